/*
 * Holds one record as plain mutable String state: the same top-level fields as ZiFangType3 plus
 * type_title and result_title, with new_json and old_json kept as raw strings rather than nested
 * beans. Every getter returns the stored value and every setter overwrites it without validation,
 * and unset fields stay null.
 */
package com.lorvira.yun.beans;

public class ZiFangType4 {
    private String review_id;
    private String send_userid;
    private String funder_id;
    private String funder_realname;
    private String send_username;
    private String position;
    private String demand_id;
    private String department_id;
    private String explain_content;
    private String reply_content;
    private String result;
    private String type;
    private String change_status;
    /**
     * Timestamps are stored verbatim as text. String ordering matches time order only when all
     * values share one fixed-width format.
     */
    private String created_time;
    private String updated_time;
    /**
     * new_json and old_json hold unparsed text, and this class never reads their contents. Turning
     * that text into ZiFangType3.NewJsonBean or OldJsonBean, and coping with text that doesn't
     * parse, falls to callers.
     */
    private String new_json;
    private String old_json;
    /**
     * type_title and result_title sit beside type and result but are set independently. Nothing
     * here derives a title from its code or keeps a pair in sync, so a caller that changes type or
     * result must also update the matching title.
     */
    private String type_title;
    private String result_title;

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public String getResult_title() {
        return result_title;
    }

    public void setResult_title(String result_title) {
        this.result_title = result_title;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getSend_userid() {
        return send_userid;
    }

    public void setSend_userid(String send_userid) {
        this.send_userid = send_userid;
    }

    public String getFunder_id() {
        return funder_id;
    }

    public void setFunder_id(String funder_id) {
        this.funder_id = funder_id;
    }

    public String getFunder_realname() {
        return funder_realname;
    }

    public void setFunder_realname(String funder_realname) {
        this.funder_realname = funder_realname;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getExplain_content() {
        return explain_content;
    }

    public void setExplain_content(String explain_content) {
        this.explain_content = explain_content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getNew_json() {
        return new_json;
    }

    public void setNew_json(String new_json) {
        this.new_json = new_json;
    }

    public String getOld_json() {
        return old_json;
    }

    public void setOld_json(String old_json) {
        this.old_json = old_json;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
