/*
 * Holds one branch record tying a job number, user, department, client type and demand id to a
 * deal flag, a number and a commission value, all as Strings. The constructor takes all nine
 * values in the same order the fields are declared at the bottom of the class. Setters return this
 * for chaining.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so every instance must be built with all nine values, even
 * if some are null.
 */
public class BranchBean implements Serializable {
    /**
     * All nine parameters are Strings, so a swapped pair such as user_id and department_id
     * compiles without error; keep the argument order aligned with the field order.
     */
    public BranchBean(String is_branch, String num, String jobnumber, String user_id, String department_id,
                      String client_type, String demand_id, String is_deal, String commision) {
        this.is_branch = is_branch;
        this.num = num;
        this.jobnumber = jobnumber;
        this.user_id = user_id;
        this.department_id = department_id;
        this.client_type = client_type;
        this.demand_id = demand_id;
        this.is_deal = is_deal;
        this.commision = commision;
    }

    public String getIs_branch() {
        return is_branch;
    }

    public BranchBean setIs_branch(String is_branch) {
        this.is_branch = is_branch;
        return this;
    }

    public String getNum() {
        return num;
    }

    public BranchBean setNum(String num) {
        this.num = num;
        return this;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public BranchBean setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
        return this;
    }

    public String getUser_id() {
        return user_id;
    }

    public BranchBean setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public BranchBean setDepartment_id(String department_id) {
        this.department_id = department_id;
        return this;
    }

    public String getClient_type() {
        return client_type;
    }

    public BranchBean setClient_type(String client_type) {
        this.client_type = client_type;
        return this;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public BranchBean setDemand_id(String demand_id) {
        this.demand_id = demand_id;
        return this;
    }

    public String getIs_deal() {
        return is_deal;
    }

    public BranchBean setIs_deal(String is_deal) {
        this.is_deal = is_deal;
        return this;
    }

    /**
     * The commission is stored as text exactly as given; any numeric parsing or rounding is left
     * to the caller.
     */
    public String getCommision() {
        return commision;
    }

    public BranchBean setCommision(String commision) {
        this.commision = commision;
        return this;
    }

    /**
     * Lists the fields in declaration order with each value quoted, so nulls appear as 'null'.
     */
    @Override
    public String toString() {
        return "BranchBean{" +
                "is_branch='" + is_branch + '\'' +
                ", num='" + num + '\'' +
                ", jobnumber='" + jobnumber + '\'' +
                ", user_id='" + user_id + '\'' +
                ", department_id='" + department_id + '\'' +
                ", client_type='" + client_type + '\'' +
                ", demand_id='" + demand_id + '\'' +
                ", is_deal='" + is_deal + '\'' +
                ", commision='" + commision + '\'' +
                '}';
    }

    /**
     * These fields are package-private, not private. Any class in com.lorvira.yun.beans can read or
     * write them directly without going through the setters.
     */
    String is_branch;
    String num;
    String jobnumber;
    String user_id;
    String department_id;
    String client_type;
    String demand_id;
    String is_deal;
    String commision;
}
