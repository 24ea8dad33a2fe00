/*
 * Holds five unread counts as strings, one per kind, each with a getter only.
 */
package com.lorvira.yun.beans;

//审批管理各类未读数
public class HomeMsgBean {
    /**
     * Being Strings, each count is null when absent and must be parsed before it is compared with
     * zero or added.
     */
    private String customer_unread_num;
    private String funder_unread_num;
    private String pact_unread_num;
    private String proof_unread_num;
    private String cancle_unread_num;

    public String getCustomer_unread_num() {
        return customer_unread_num;
    }

    public String getFunder_unread_num() {
        return funder_unread_num;
    }

    public String getPact_unread_num() {
        return pact_unread_num;
    }

    public String getProof_unread_num() {
        return proof_unread_num;
    }

    public String getCancle_unread_num() {
        return cancle_unread_num;
    }
}
