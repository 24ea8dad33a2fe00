/*
 * A Serializable holder of id, name and status strings; it has no setters, so it is read-only once
 * filled.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//组织架构中的一个部门（公司、区域或连队）
public class FilterBean implements Serializable {
    private String id;
    private String name;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Prints all three fields, for example FilterBean{id='3', name='East', status='1'}, so a log
     * line shows the whole object.
     */
    @Override
    public String toString() {
        return "FilterBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
