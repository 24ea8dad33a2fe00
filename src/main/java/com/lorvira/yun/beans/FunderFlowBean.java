/*
 * Holds one row of nine string fields exposed through getters only; nothing in the class sets
 * them, so each field stays null until it is filled from outside the class.
 */
package com.lorvira.yun.beans;

//跟进助手资方需求列表的一行
public class FunderFlowBean {
    private String funder_id;
    private String demand_id;
    private String realname;
    private String status;
    /**
     * customer_templock and demand_templock are separate strings, and nothing here keeps them
     * consistent, so callers read each one on its own.
     */
    private String customer_templock;
    private String demand_templock;
    private String current_username;
    private String depname;
    private String cctime;

    public String getFunder_id() {
        return funder_id;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomer_templock() {
        return customer_templock;
    }

    public String getDemand_templock() {
        return demand_templock;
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
