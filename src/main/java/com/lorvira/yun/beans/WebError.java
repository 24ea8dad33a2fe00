package com.lorvira.yun.beans;

/**
 * The error envelope a web page request answers with instead of the page.
 */
public class WebError {
    private String code;

    public String getCode() {
        return code;
    }
}
