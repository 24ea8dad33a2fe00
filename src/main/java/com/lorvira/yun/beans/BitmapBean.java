package com.lorvira.yun.beans;

import java.util.List;

/**
 * Answer of an image upload: the URLs of the stored images, in upload order.
 */
public class BitmapBean {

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

    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
