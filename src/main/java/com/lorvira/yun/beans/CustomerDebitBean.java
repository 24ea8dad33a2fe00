/*
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape;
 * adding or removing a field makes older serialized copies unreadable.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//借方客户列表的一行
public class CustomerDebitBean implements Serializable {
    private String customer_id;
    private String realname;
    private String customer_templock;
    private String current_username;
    private String depname;
    private String cctime;

    /**
     * The only constructor sets just customer_id; the other five fields stay null unless set by
     * reflection, as a JSON mapper does.
     */
    public CustomerDebitBean(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getCustomer_templock() {
        return customer_templock;
    }

    public String getCurrent_username() {
        return current_username;
    }

    public String getDepname() {
        return depname;
    }

    public String getCctime() {
        return cctime;
    }
}
