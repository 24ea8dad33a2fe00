/*
 * A serializable bundle of six String fields and one int, with a plain getter and a void setter
 * for each, used to carry request content between layers. Nothing is computed or validated, so
 * callers receive exactly what was last set.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class RequestContentRespon implements Serializable {

    private String funder_id;

    private String mname;

    private String current_userid;

    private String customer_id;

    private String cname;

    private String uname;

    /**
     * Primitive int, so it is 0 unless setIsLead runs; its meaning for other values is left to
     * callers.
     */
    private int isLead;

    /**
     * Getters return null for any String field never set.
     */
    public String getFunder_id() {
        return funder_id;
    }

    public void setFunder_id(String funder_id) {
        this.funder_id = funder_id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public int getIsLead() {
        return isLead;
    }

    public void setIsLead(int isLead) {
        this.isLead = isLead;
    }

    public String getCurrent_userid() {
        return current_userid;
    }

    public void setCurrent_userid(String current_userid) {
        this.current_userid = current_userid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

}
