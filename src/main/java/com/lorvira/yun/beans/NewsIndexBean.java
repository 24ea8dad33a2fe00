/*
 * Exposes six string fields through getters only and is Serializable, which all six String fields
 * allow.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

/**
 * One notice of the notices overview.
 */
public class NewsIndexBean implements Serializable {

    private String type;
    private String title;
    private String content;
    private String created_username;
    private String updated_time;
    private String is_select;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_username() {
        return created_username;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public String getIs_select() {
        return is_select;
    }

    @Override
    public String toString() {
        // Prints only type, title and is_select. For type "1", title "A" and is_select "0" it
        // gives NewsIndexBean{type='1', title='A', is_select='0'}, and a null field prints as
        // null.
        return "NewsIndexBean{type='" + type + "', title='" + title + "', is_select='" + is_select + "'}";
    }
}
