/*
 * Flat record that mixes customer fields (names, phones, birthday, source) with demand fields
 * (demand_id, type, status, timestamps) and a few display fields such as depname and notes. Every
 * field is a String, and nothing is parsed or validated; values are stored and returned exactly as
 * set. It is Serializable because all its fields are Strings, and toString prints every field in
 * declaration order.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class DebitFlowBean implements Serializable {
    /**
     * Kept separate from demand_templock further down, so a customer and its demand can carry
     * different values.
     */
    private String customer_templock;
    private String is_temp;
    /**
     * Stored as raw text, so ordering or comparing these times needs parsing by the caller.
     */
    private String last_writenotes_time;
    /**
     * Both customer_id and demand_id are kept on the same row, so one object identifies a customer
     * and a demand together.
     */
    private String customer_id;
    private String realname;
    private String gender;
    /**
     * Phone numbers are plain Strings with no format check, and both appear in toString output.
     */
    private String mobilephone;
    private String telephone;
    private String birthday;
    private String source;
    /**
     * Holds a name rather than an id, unlike created_userid and cus_created_userid.
     */
    private String current_username;
    /**
     * Separate from created_userid below; the two creator ids are stored independently and can
     * differ.
     */
    private String cus_created_userid;
    /**
     * Separate from createdtime and updatedtime; each of the three is set through its own setter.
     */
    private String cctime;
    /**
     * From here on, the fields sit beside the customer fields in the same object rather than in a
     * nested bean.
     */
    private String demand_id;
    private String type;
    /**
     * Free text with no allowed-value check.
     */
    private String status;
    private String createdtime;
    private String updatedtime;
    private String created_userid;
    /**
     * Independent of customer_templock; setting one never changes the other.
     */
    private String demand_templock;
    private String depname;
    /**
     * A single String; this class does not split or order notes.
     */
    private String notes;

    public String getCustomer_templock() {
        return customer_templock;
    }

    /**
     * Like every setter in this class, it returns void and accepts null or empty input without
     * checks.
     */
    public void setCustomer_templock(String customer_templock) {
        this.customer_templock = customer_templock;
    }

    public String getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(String is_temp) {
        this.is_temp = is_temp;
    }

    public String getLast_writenotes_time() {
        return last_writenotes_time;
    }

    public void setLast_writenotes_time(String last_writenotes_time) {
        this.last_writenotes_time = last_writenotes_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * The value is returned unchanged by getCustomer_id; no trimming or normalising happens.
     */
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stored as given; an invalid date is not rejected here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCurrent_username() {
        return current_username;
    }

    public void setCurrent_username(String current_username) {
        this.current_username = current_username;
    }

    public String getCus_created_userid() {
        return cus_created_userid;
    }

    public void setCus_created_userid(String cus_created_userid) {
        this.cus_created_userid = cus_created_userid;
    }

    public String getCctime() {
        return cctime;
    }

    public void setCctime(String cctime) {
        this.cctime = cctime;
    }

    public String getDemand_id() {
        return demand_id;
    }

    /**
     * No check ties this id to customer_id; both are set separately.
     */
    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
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

    /**
     * Any string is stored, including null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

    public String getDemand_templock() {
        return demand_templock;
    }

    public void setDemand_templock(String demand_templock) {
        this.demand_templock = demand_templock;
    }

    public String getDepname() {
        return depname;
    }

    /**
     * Plain display text, stored without change.
     */
    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Replaces any earlier notes value rather than appending to it.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        // Null fields show inside quotes as the word null, for example realname='null', so a
        // missing value and the text "null" look the same in this output. Phone numbers and
        // birthday are printed as well.
        return "DebitFlowBean{" +
                "customer_templock='" + customer_templock + '\'' +
                ", is_temp='" + is_temp + '\'' +
                ", last_writenotes_time='" + last_writenotes_time + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", realname='" + realname + '\'' +
                ", gender='" + gender + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", telephone='" + telephone + '\'' +
                ", birthday='" + birthday + '\'' +
                ", source='" + source + '\'' +
                ", current_username='" + current_username + '\'' +
                ", cus_created_userid='" + cus_created_userid + '\'' +
                ", cctime='" + cctime + '\'' +
                ", demand_id='" + demand_id + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", createdtime='" + createdtime + '\'' +
                ", updatedtime='" + updatedtime + '\'' +
                ", created_userid='" + created_userid + '\'' +
                ", demand_templock='" + demand_templock + '\'' +
                ", depname='" + depname + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
