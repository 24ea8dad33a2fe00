/*
 * A serializable list response that holds the OptBean rows together with several String-to-String
 * maps and two int values. It adds these fields to whatever ResponeListBaes supplies. Every getter
 * hands back the stored object itself, so changes a caller makes to a returned map or list show up
 * in this bean. Two setters return this for chaining; the rest return void.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OptListBean extends ResponeListBaes implements Serializable{
    /**
     * Each map is declared as the concrete HashMap and stays null until its setter runs; nothing
     * here fills or checks keys.
     */
    private HashMap<String,String> demand_type;
    private List<OptBean> list;
    private HashMap<String,String> conback_status;
    private HashMap<String,String> proof_status;
    private HashMap<String,String> pact_status;
    private HashMap<String,String> pact_type;
    private HashMap<String,String> review_type;
    private HashMap<String,String> flow_type;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int ischeck;

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }



    public int getReviewVal() {
        return reviewVal;
    }

    public void setReviewVal(int reviewVal) {
        this.reviewVal = reviewVal;
    }

    /**
     * An int here, independent of the String reviewVal held on each OptBean; it defaults to 0.
     */
    private int reviewVal;
    public HashMap<String, String> getProof_status() {
        return proof_status;
    }

    public HashMap<String, String> getConback_status() {
        return conback_status;
    }

    /**
     * Returns this, so setConback_status(...).setDemand_type(...) can be written as one chain.
     */
    public OptListBean setConback_status(HashMap<String, String> conback_status) {
        this.conback_status = conback_status;
        return this;
    }

    public void setProof_status(HashMap<String, String> proof_status) {
        this.proof_status = proof_status;
    }

    public HashMap<String, String> getPact_status() {
        return pact_status;
    }

    public void setPact_status(HashMap<String, String> pact_status) {
        this.pact_status = pact_status;
    }

    public HashMap<String, String> getPact_type() {
        return pact_type;
    }

    public void setPact_type(HashMap<String, String> pact_type) {
        this.pact_type = pact_type;
    }

    public HashMap<String, String> getReview_type() {
        return review_type;
    }

    public void setReview_type(HashMap<String, String> review_type) {
        this.review_type = review_type;
    }

    public HashMap<String, String> getFlow_type() {
        return flow_type;
    }

    public void setFlow_type(HashMap<String, String> flow_type) {
        this.flow_type = flow_type;
    }

    public HashMap<String, String> getReview_status() {
        return review_status;
    }

    public void setReview_status(HashMap<String, String> review_status) {
        this.review_status = review_status;
    }

    private HashMap<String, String> review_status;

    public HashMap<String, String> getDemand_type() {
        return demand_type;
    }

    public OptListBean setDemand_type(HashMap<String, String> demand_type) {
        this.demand_type = demand_type;
        return this;
    }



    public List<OptBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference directly; later edits to that list are visible through
     * getList.
     */
    public void setList(List<OptBean> list) {
        this.list = list;
    }
}
