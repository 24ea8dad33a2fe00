/*
 * Carries one application record for a pending-items list: who handled it, the agent, department,
 * business type, entry time, review result, and two int flags for the review action and
 * appointment review. Two constructors fill nearly every field at once. isShow is set only
 * afterwards, through its setter. Every setter returns this, so updates chain. The object is
 * Serializable, which also requires the status object to be serializable whenever it is non-null.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes previously serialized copies unreadable.
 */
public class ApplyBean implements Serializable {
    private String id;  //主键id
    private String user_name;// 办理经纪人name
    /**
     * The only reference field that is not a String; its printed form in toString comes from
     * TextFormat's own toString.
     */
    private TextFormat status;
    private String department_info;//组织
    private String type;//业务类型
    private String created_date;  //录入时间
    private String agent_name;  //代理人姓名
    private String jobnumber;//代理人账号
    private String result;//审核结果
    /**
     * Neither constructor assigns this, so it stays null until setIsShow is called.
     */
    private String isShow;
    private String type_id;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int isCheck;//是否审核操作
    private int review_val;//预约审核

    /**
     * The parameters run result, type_id, jobnumber, while the fields are declared jobnumber,
     * result, type_id. All three are Strings, so a positional swap compiles silently and stores
     * values in the wrong fields. review_val is left at 0 here.
     */
    public ApplyBean(String id, String user_name, TextFormat status,
                     String department_info, String type, String created_date, String agent_name, String result,
                     String type_id, String jobnumber,int isCheck) {
        this.id = id;
        this.user_name = user_name;
        this.status = status;
        this.department_info = department_info;
        this.type = type;
        this.created_date = created_date;
        this.agent_name = agent_name;
        this.result = result;
        this.type_id = type_id;
        this.jobnumber = jobnumber;
        this.isCheck = isCheck;

    }

    /**
     * Takes the same arguments in the same order as the shorter constructor, plus review_val last;
     * use it when that value matters, because the other constructor leaves it at 0.
     */
    public ApplyBean(String id, String user_name, TextFormat status,
                     String department_info, String type, String created_date, String agent_name, String result,
                     String type_id, String jobnumber, int isCheck, int review_val) {
        this.id = id;
        this.user_name = user_name;
        this.status = status;
        this.department_info = department_info;
        this.type = type;
        this.created_date = created_date;
        this.agent_name = agent_name;
        this.jobnumber = jobnumber;
        this.result = result;
        this.type_id = type_id;
        this.isCheck = isCheck;
        this.review_val = review_val;
    }

    public String getIsShow() {
        return isShow;
    }

    public ApplyBean setIsShow(String isShow) {
        this.isShow = isShow;
        return this;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public ApplyBean setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
        return this;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public ApplyBean setAgent_name(String agent_name) {
        this.agent_name = agent_name;
        return this;
    }

    public String getId() {
        return id;
    }

    public ApplyBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getUser_name() {
        return user_name;
    }

    public ApplyBean setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public String getResult() {
        return result;
    }

    public ApplyBean setResult(String result) {
        this.result = result;
        return this;
    }

    public TextFormat getStatus() {
        return status;
    }

    public ApplyBean setStatus(TextFormat status) {
        this.status = status;
        return this;
    }

    public String getDepartment_info() {
        return department_info;
    }

    public ApplyBean setDepartment_info(String department_info) {
        this.department_info = department_info;
        return this;
    }

    public String getType() {
        return type;
    }

    public ApplyBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getCreated_date() {
        return created_date;
    }

    public ApplyBean setCreated_date(String created_date) {
        this.created_date = created_date;
        return this;
    }

    public String getType_id() {
        return type_id;
    }

    public ApplyBean setType_id(String type_id) {
        this.type_id = type_id;
        return this;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public ApplyBean setIsCheck(int isCheck) {
        this.isCheck = isCheck;
        return this;
    }

    public int getReview_val() {
        return review_val;
    }

    public ApplyBean setReview_val(int review_val) {
        this.review_val = review_val;
        return this;
    }

    /**
     * Prints all thirteen fields, with String values in single quotes, so an unset id shows as
     * id='null'.
     */
    @Override
    public String toString() {
        return "ApplyBean{" +
                "id='" + id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", status=" + status +
                ", department_info='" + department_info + '\'' +
                ", type='" + type + '\'' +
                ", created_date='" + created_date + '\'' +
                ", agent_name='" + agent_name + '\'' +
                ", jobnumber='" + jobnumber + '\'' +
                ", result='" + result + '\'' +
                ", isShow='" + isShow + '\'' +
                ", type_id='" + type_id + '\'' +
                ", isCheck=" + isCheck +
                ", review_val=" + review_val +
                '}';
    }
}
