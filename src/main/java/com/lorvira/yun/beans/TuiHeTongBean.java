/*
 * Holds twelve string fields read through getters; nothing is computed or checked.
 */
package com.lorvira.yun.beans;

/**
 * A contract-return (退合同) record: the contract, the customer, the reason and the reply.
 */
public class TuiHeTongBean {
    /**
     * status is text, not an int, so callers compare strings.
     */
    private String status;
    /**
     * Creation and confirm times are kept as raw strings; con_confirmtime may be empty or null
     * while the return is not yet confirmed.
     */
    private String con_createdtime;
    private String con_confirmtime;
    private String contract_number;
    private String type_title;
    private String customer_name;
    private String identity;
    private String mobilephone;
    private String address;
    /**
     * loan_money stays a String, so sums or formatting need parsing first.
     */
    private String loan_money;
    /**
     * explain_content holds the reason given; response_content holds the reply and may be empty
     * until someone answers.
     */
    private String explain_content;
    private String response_content;

    public String getStatus() {
        return status;
    }

    public String getCon_createdtime() {
        return con_createdtime;
    }

    public String getCon_confirmtime() {
        return con_confirmtime;
    }

    public String getContract_number() {
        return contract_number;
    }

    public String getType_title() {
        return type_title;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getAddress() {
        return address;
    }

    public String getLoan_money() {
        return loan_money;
    }

    public String getExplain_content() {
        return explain_content;
    }

    public String getResponse_content() {
        return response_content;
    }
}
