/*
 * Holds one need record as string properties with plain getters and setters, and is Serializable
 * so it can travel inside NeedListRespon. The sample in the Javadoc shows times as numeric strings
 * such as 1447381519 and a lock value of null, all stored as text. toString prints a fixed subset
 * of the fields for logging.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * members changes it, and bytes written by the earlier shape will not read back.
 */
public class NeedsBean implements Serializable{


    /**
     * demand_id : 15
     * customer_id : 101
     * type : 2
     * status : 1
     * createdtime : 1447381519
     * demand_templock : null
     * customer_templock : 1447583815
     * department_name : 事业六部
     */

    private String demand_id;
    private String customer_id;
    private String type;
    private String status;
    /**
     * createdtime and created_time are two distinct fields with their own accessors; filling one
     * leaves the other null.
     */
    private String createdtime;
    /**
     * As in the sample, demand_templock can be null while other fields are set, so callers reading
     * it must allow for null.
     */
    private String demand_templock;
    private String customer_name;
    private String customer_templock;
    private String realname;
    private String department_name;
    private String funder_id;
    private String created_time;
    private String funder_templock;

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getDemand_templock() {
        return demand_templock;
    }

    public void setDemand_templock(String demand_templock) {
        this.demand_templock = demand_templock;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_templock() {
        return customer_templock;
    }

    public void setCustomer_templock(String customer_templock) {
        this.customer_templock = customer_templock;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Covers only the first ten fields, leaving out funder_id, created_time and funder_templock; a
     * null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "NeedsBean{" +
                "demand_id='" + demand_id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", createdtime='" + createdtime + '\'' +
                ", demand_templock='" + demand_templock + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", customer_templock='" + customer_templock + '\'' +
                ", realname='" + realname + '\'' +
                ", department_name='" + department_name + '\'' +
                '}';
    }

    public String getFunder_id() {
        return funder_id;
    }

    public void setFunder_id(String funder_id) {
        this.funder_id = funder_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getFunder_templock() {
        return funder_templock;
    }

    public void setFunder_templock(String funder_templock) {
        this.funder_templock = funder_templock;
    }
}
