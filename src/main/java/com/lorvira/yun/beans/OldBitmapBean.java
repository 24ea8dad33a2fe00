/*
 * Holds a response with an int code, a msg and a list of strings; fields have no setters, so only
 * reflection can fill them.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class OldBitmapBean {
    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
