/*
 * Holds one entry of six strings (id, user name, add time, area, and start and end times) with
 * getters only.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class GoOutBean implements Serializable {
    private String id;
    private String user_name;
    private String add_time;
    private String area;
    private String start_time;
    private String end_time;

    public GoOutBean() {
    }

    /**
     * Sets only id, so every other getter returns null on an instance built this way.
     */
    public GoOutBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getArea() {
        return area;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
