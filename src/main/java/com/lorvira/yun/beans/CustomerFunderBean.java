/*
 * Describes one customer as shown in a list: name, gender, phones, birthday, age, owner and
 * creator names, status and a temporary flag. It also holds lock flags for the contact phone and
 * the purchase demand, the demand id and number, and a store name. The only constructor takes the
 * funder id, and every other field is null until a setter runs. Setter styles are mixed: some
 * return this, others return void.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class CustomerFunderBean implements Serializable {
    private String funder_id;	//客户id
    private String realname;	//姓名
    private String gender;	//性别
    private String mobilephone;	//手机号
    private String telephone;	//固定电话
    private String birthday;	//出生日期
    /**
     * Age and birthday are stored separately and nothing here derives one from the other, so a
     * stored age does not change when setBirthday is called.
     */
    private String age;	//年龄
    private String current_username;    //当前所属用户
    private String created_username;    //录入人
    /**
     * Any set of allowed status values is not enforced here; any String is stored.
     */
    private String status;     //状态
    private String is_temp;	//临时客源

    /**
     * No no-argument constructor is declared, so code that creates empty instances must still pass
     * a funder id, which may be null.
     */
    public CustomerFunderBean(String funder_id) {
        this.funder_id = funder_id;
    }

    public String getDemand_num() {
        return demand_num;
    }

    public CustomerFunderBean setDemand_num(String demand_num) {
        this.demand_num = demand_num;
        return this;
    }

    public String getDepname() {
        return depname;
    }

    public CustomerFunderBean setDepname(String depname) {
        this.depname = depname;
        return this;
    }

    public String getCustomer_templock() {
        return customer_templock;
    }

    /**
     * Returns void, so it cannot continue a chain begun with setDemand_num or setDepname.
     */
    public void setCustomer_templock(String customer_templock) {
        this.customer_templock = customer_templock;
    }

    public String getDemand_templock() {
        return demand_templock;
    }

    public void setDemand_templock(String demand_templock) {
        this.demand_templock = demand_templock;
    }

    /**
     * These fields are declared after the first getters; Java allows fields anywhere in a class,
     * so they behave like the ones at the top.
     */
    private String customer_templock;   //联系电话是否在锁定
    private String demand_templock;     //购买需求是否在锁定
    private String created_time;	//录入时间
    private String demand_id;	//需求单id
    private String last_writenotes_time;	//上次写笔记时间
    /**
     * This lock flag is stored independently of customer_templock and demand_templock, and nothing
     * here keeps the three consistent.
     */
    private String funder_templock;
    private String demand_num;  //需求单编号
    private String depname;  //销售公司店名

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getLast_writenotes_time() {
        return last_writenotes_time;
    }

    public void setLast_writenotes_time(String last_writenotes_time) {
        this.last_writenotes_time = last_writenotes_time;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(String is_temp) {
        this.is_temp = is_temp;
    }

    public String getFunder_id() {
        return funder_id;
    }

    public void setFunder_id(String funder_id) {
        this.funder_id = funder_id;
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

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCurrent_username() {
        return current_username;
    }

    public void setCurrent_username(String current_username) {
        this.current_username = current_username;
    }

    public String getCreated_username() {
        return created_username;
    }

    public void setCreated_username(String created_username) {
        this.created_username = created_username;
    }

    public String getFunder_templock() {
        return funder_templock;
    }

    /**
     * Returns this, unlike the setters just above it, so it can sit inside a chain.
     */
    public CustomerFunderBean setFunder_templock(String funder_templock) {
        this.funder_templock = funder_templock;
        return this;
    }

    /**
     * Prints 16 of the 19 fields; funder_templock, demand_num and depname are left out, so logging
     * this object does not show them.
     */
    @Override
    public String toString() {
        return "CustomerFunderBean{" +
                "customer_templock='" + customer_templock + '\'' +
                ", demand_templock='" + demand_templock + '\'' +
                ", created_time='" + created_time + '\'' +
                ", status='" + status + '\'' +
                ", demand_id='" + demand_id + '\'' +
                ", last_writenotes_time='" + last_writenotes_time + '\'' +
                ", age='" + age + '\'' +
                ", is_temp='" + is_temp + '\'' +
                ", funder_id='" + funder_id + '\'' +
                ", realname='" + realname + '\'' +
                ", gender='" + gender + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", telephone='" + telephone + '\'' +
                ", birthday='" + birthday + '\'' +
                ", current_username='" + current_username + '\'' +
                ", created_username='" + created_username + '\'' +
                '}';
    }
}
