/*
 * Holds a response whose data object carries realname and mname; fields are read only through
 * getters and stay null until populated.
 */
package com.lorvira.yun.improve.cjbb_form.model;

public class DemandChange {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realname;
        private String mname;

        public String getRealname() {
            return realname;
        }

        public String getMname() {
            return mname;
        }
    }
}
