/*
 * Holds a contact's id, name and picture string as a mutable bean: each field has a getter and a
 * setter, and a new instance starts with all three null until the setters run.
 */
package com.lorvira.yun.beans;

public class IntentBean {
    private String contact_id;
    private String contact_name;
    private String contact_pic;

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_pic() {
        return contact_pic;
    }

    public void setContact_pic(String contact_pic) {
        this.contact_pic = contact_pic;
    }
}
