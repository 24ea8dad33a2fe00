/*
 * Maps one row of the local xUtils table zg_myapproved_search, with three string columns and name
 * as the primary key.
 */
package com.lorvira.yun.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "zg_myapproved_search")
public class MyapprovedSearchBean {

    /**
     * These constants repeat the column names used in the annotations below; nothing ties them
     * together, so renaming a column means changing both.
     */
    public static String COLUM_TYPE="type";
    public static String COLUM_TIME="time";
    public static String COLUM_NAME="name";

    @Column(name = "name", isId = true ) //保存名字
    private String name;

    @Column(name = "time")
    private String tieme;//时间

    @Column(name = "type")
    private String type;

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

    /**
     * Declaring the three-argument constructor removes Java's default one, so this explicit empty
     * constructor keeps new MyapprovedSearchBean() possible.
     */
    public MyapprovedSearchBean() {
    }

    public MyapprovedSearchBean(String name, String tieme, String type) {
        this.name = name;
        this.tieme = tieme;
        this.type = type;
    }
}
