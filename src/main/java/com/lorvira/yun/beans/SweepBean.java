/*
 * A response with an int code and a msg, plus a DataBean holding page_title and demand_id strings.
 */
package com.lorvira.yun.beans;

public class SweepBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Null when data is absent; check it before reading page_title or demand_id.
     */
    public static class DataBean {
        private String page_title;
        private String demand_id;

        public String getPage_title() {
            return page_title;
        }

        public String getDemand_id() {
            return demand_id;
        }
    }
}
