/*
 * Maps one row of the xUtils table zg_cleave_search, storing a name, a time and a type. The name
 * column is the primary key, so two rows with the same name share one key.
 */
package com.lorvira.yun.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "zg_cleave_search")
public class CopyLeaveBean {

    public CopyLeaveBean() {
    }

    public CopyLeaveBean(String name, String tieme, String type) {
        this.name = name;
        this.tieme = tieme;
        this.type = type;
    }

    /**
     * These public static column-name constants let queries avoid repeating literals; note that
     * field tieme maps to the column "time".
     */
    public static String COLUM_TYPE = "type";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTieme() {
        return tieme;
    }

    public void setTieme(String tieme) {
        this.tieme = tieme;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static String COLUM_TIME = "time";
    public static String COLUM_NAME = "name";
    @Column(name = "type")
    private String type;
    @Column(name = "time")
    private String tieme;
    @Column(isId = true, name = "name")
    private String name;
}
