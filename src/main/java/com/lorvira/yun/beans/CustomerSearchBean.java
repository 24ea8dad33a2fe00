/*
 * Stores one search entry as a row of the xUtils table zg_customer_search. name is the primary
 * key, so two entries cannot share a name; time and type are plain strings.
 */
package com.lorvira.yun.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "zg_customer_search")
public class CustomerSearchBean {

    /**
     * The COLUM_ fields hold the same strings as the column names, so queries can refer to columns
     * without literal text; they are not final, so any code can reassign them.
     */
    public static String COLUM_TYPE="type";
    public static String COLUM_TIME="time";
    public static String COLUM_NAME="name";

    @Column(name = "name", isId = true)
    private String name;

    @Column(name = "time")
    private String time;

    @Column(name = "type")
    private String type;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    /**
     * xUtils uses this no-argument constructor to create objects when it reads rows.
     */
    public CustomerSearchBean() {
    }

    public CustomerSearchBean(String name, String time, String type) {
        this.name = name;
        this.time = time;
        this.type = type;
    }
}
