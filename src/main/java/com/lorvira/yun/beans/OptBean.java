/*
 * A serializable record of String fields plus one boolean display flag, filled in through setters
 * and read back through getters; nothing in the class computes or checks a value. Callers build
 * one through one of two constructors: one sets the month flag, the other sets list_header. The
 * remaining fields are then filled through setters. Three setters return the bean so they can be
 * chained; the rest return void. toString flattens every field into one line for logging or
 * debugging.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class OptBean implements Serializable {
    /**
     * Every String field from here down is null until its setter runs; identifiers, times and
     * statuses are all kept as text, and nothing in this class parses or compares them.
     */
    private String date;
    private String response_content;
    private String explain_content;
    private String customer_id;
    private String angent_id;
    private String address;
    private String is_valid;
    private String dep_name;
    private String user_name;
    private String id;
    private String flow_id;
    private String customer_realname;
    private String type;
    private String status;
    private String created_time;
    private String handled_time;
    private String sq_realname;
    private String department_name;
    private String jobnumber;
    private String pact_id;
    private String demand_id;
    private String customer_name;
    private String angent_name;
    /**
     * updatedtime and updated_time are independent fields with their own accessors, so setting one
     * leaves the other unchanged; createdtime and created_time behave the same way.
     */
    private String updatedtime;
    private String review_id;
    private String funder_realname;
    private String result;
    private String updated_time;
    private String send_username;
    private String proof_id;
    /**
     * angen_name is a separate field from angent_name; each has its own getter and setter and
     * neither copies into the other.
     */
    private String angen_name;
    //私有属性
    private String reviewVal;
    /**
     * Filled either by setList_header or by the String constructor, which sets nothing else.
     */
    private String list_header;
    private String createdtime;

    /**
     * union_name is declared further down, which Java allows; the getter simply returns whatever
     * was last set, or null.
     */
    public String getUnion_name() {
        return union_name;
    }

    /**
     * Returns this so calls can be chained, for example new
     * OptBean(false).setUnion_name(u).setZone_name(z); only setUnion_name, setZone_name and
     * setJobnumber chain, every other setter returns void.
     */
    public OptBean setUnion_name(String union_name) {
        this.union_name = union_name;
        return this;
    }

    private String union_name;
    private String zone_name;

    public String getZone_name() {
        return zone_name;
    }

    /**
     * Chains like setUnion_name, so the two name fields can be set in one expression.
     */
    public OptBean setZone_name(String zone_name) {
        this.zone_name = zone_name;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResponse_content() {
        return response_content;
    }

    public void setResponse_content(String response_content) {
        this.response_content = response_content;
    }

    public String getExplain_content() {
        return explain_content;
    }

    public void setExplain_content(String explain_content) {
        this.explain_content = explain_content;
    }

    /**
     * isShowMonth/setShowMonth here and getIsShowMonth/setIsShowMonth further down read and write
     * the same field, so whichever pair a caller uses, both report the same value.
     */
    public boolean isShowMonth() {
        return isShowMonth;
    }

    public void setShowMonth(boolean showMonth) {
        isShowMonth = showMonth;
    }

    /**
     * A primitive boolean, so it is false unless the boolean constructor or one of its setters
     * changes it; the String constructor leaves it false.
     */
    private boolean isShowMonth;

    /**
     * Because two constructors are declared there is no no-argument one; every instance starts
     * here or at the String form, and this form leaves every String field null.
     */
    public OptBean(boolean isShowMonth) {
        this.isShowMonth = isShowMonth;
    }

    /**
     * A literal null argument resolves to this constructor, since null cannot convert to the
     * primitive boolean; the result then has list_header null and isShowMonth false.
     */
    public OptBean(String list_header) {
        this.list_header = list_header;
    }

    public String getList_header() {
        return list_header;
    }

    public void setList_header(String list_header) {
        this.list_header = list_header;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored as a String here; OptListBean keeps its own reviewVal as an int, and the two are not
     * linked.
     */
    public String getReviewVal() {
        return reviewVal;
    }

    public void setReviewVal(String reviewVal) {
        this.reviewVal = reviewVal;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getAngent_id() {
        return angent_id;
    }

    public void setAngent_id(String angent_id) {
        this.angent_id = angent_id;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public String getCustomer_realname() {
        return customer_realname;
    }

    public void setCustomer_realname(String customer_realname) {
        this.customer_realname = customer_realname;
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

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getHandled_time() {
        return handled_time;
    }

    public void setHandled_time(String handled_time) {
        this.handled_time = handled_time;
    }

    public String getSq_realname() {
        return sq_realname;
    }

    public void setSq_realname(String sq_realname) {
        this.sq_realname = sq_realname;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getPact_id() {
        return pact_id;
    }

    public void setPact_id(String pact_id) {
        this.pact_id = pact_id;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getAngent_name() {
        return angent_name;
    }

    public void setAngent_name(String angent_name) {
        this.angent_name = angent_name;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getFunder_realname() {
        return funder_realname;
    }

    public void setFunder_realname(String funder_realname) {
        this.funder_realname = funder_realname;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getProof_id() {
        return proof_id;
    }

    public void setProof_id(String proof_id) {
        this.proof_id = proof_id;
    }

    public String getAngen_name() {
        return angen_name;
    }

    public void setAngen_name(String angen_name) {
        this.angen_name = angen_name;
    }

    /**
     * Same field as isShowMonth(); setIsShowMonth below writes it exactly as setShowMonth does.
     */
    public boolean getIsShowMonth() {
        return isShowMonth;
    }

    public void setIsShowMonth(boolean showMonth) {
        isShowMonth = showMonth;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    /**
     * Chaining setter, like setUnion_name and setZone_name.
     */
    public OptBean setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
        return this;
    }

    /**
     * Wraps each String field in single quotes and leaves isShowMonth bare; an unset field prints
     * as the text null, so a bean with only id "7" shows id='7' and date='null' and so on.
     */
    @Override
    public String toString() {
        return "OptBean{" +
                "date='" + date + '\'' +
                ", response_content='" + response_content + '\'' +
                ", explain_content='" + explain_content + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", angent_id='" + angent_id + '\'' +
                ", address='" + address + '\'' +
                ", is_valid='" + is_valid + '\'' +
                ", dep_name='" + dep_name + '\'' +
                ", user_name='" + user_name + '\'' +
                ", id='" + id + '\'' +
                ", flow_id='" + flow_id + '\'' +
                ", customer_realname='" + customer_realname + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", created_time='" + created_time + '\'' +
                ", handled_time='" + handled_time + '\'' +
                ", sq_realname='" + sq_realname + '\'' +
                ", department_name='" + department_name + '\'' +
                ", jobnumber='" + jobnumber + '\'' +
                ", pact_id='" + pact_id + '\'' +
                ", demand_id='" + demand_id + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", angent_name='" + angent_name + '\'' +
                ", updatedtime='" + updatedtime + '\'' +
                ", review_id='" + review_id + '\'' +
                ", funder_realname='" + funder_realname + '\'' +
                ", result='" + result + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", send_username='" + send_username + '\'' +
                ", proof_id='" + proof_id + '\'' +
                ", angen_name='" + angen_name + '\'' +
                ", reviewVal='" + reviewVal + '\'' +
                ", list_header='" + list_header + '\'' +
                ", createdtime='" + createdtime + '\'' +
                ", union_name='" + union_name + '\'' +
                ", zone_name='" + zone_name + '\'' +
                ", isShowMonth=" + isShowMonth +
                '}';
    }
}
