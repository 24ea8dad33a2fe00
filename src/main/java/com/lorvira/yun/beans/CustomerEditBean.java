/*
 * Holds the editable fields of one customer or funder record as Strings: identity and contact
 * data, address parts, source, audit user ids and times, and several status flags. It also keeps a
 * source map, a customer id, a remark, and an int that drives hiding an edit field.
 * CustomerEditRespon holds two of these, one as funder and one as customer_data, so the same shape
 * serves both. Only the implicit no-argument constructor exists, so every field starts null
 * (isHide starts at 0) and is filled through setters.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serialization also covers the map, whose String keys and values serialize. No serialVersionUID
 * is declared, so any field change alters the derived id and breaks reading older serialized
 * copies.
 */
public class CustomerEditBean implements Serializable {
	private String funder_id;
	private String funder_type;
	private String realname;
	private String gender;
	private String mobilephone;
	private String telephone;
	private String identity;
	private String birthday;
	private String age;
	private String nowstrict;
	private String nowstreet;
	private String source;
	private String explain;
	/**
	 * Times are kept as text in whatever format was supplied; nothing here parses or compares
	 * them.
	 */
	private String created_time;
	private String updated_time;
	private String created_userid;
	private String current_userid;
	private String department_id;
	/**
	 * The is_* flags are Strings, so checks must compare text and handle null, which is their
	 * value until a setter runs.
	 */
	private String is_templock;
	private String is_valid;
	private String is_demand;
	private String is_deal;
	private String is_temp;
	private String last_writenotes_time;
	/**
	 * The map is declared as HashMap rather than Map, so the setter accepts only HashMap
	 * instances.
	 */
	private HashMap<String,String> customer_client_source;
	private String customer_id;	//客户id
	private String beizhu;	//备注
	/**
	 * An int, so an unset value reads as 0 and the getter cannot report that nothing was provided.
	 */
	private int isHide; //编辑框判断
	public String getFunder_id() {
		return funder_id;
	}

	public void setFunder_id(String funder_id) {
		this.funder_id = funder_id;
	}

	public String getFunder_type() {
		return funder_type;
	}

	public void setFunder_type(String funder_type) {
		this.funder_type = funder_type;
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

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getNowstrict() {
		return nowstrict;
	}

	public void setNowstrict(String nowstrict) {
		this.nowstrict = nowstrict;
	}

	public String getNowstreet() {
		return nowstreet;
	}

	public void setNowstreet(String nowstreet) {
		this.nowstreet = nowstreet;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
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

	public String getCreated_userid() {
		return created_userid;
	}

	public void setCreated_userid(String created_userid) {
		this.created_userid = created_userid;
	}

	public String getCurrent_userid() {
		return current_userid;
	}

	public void setCurrent_userid(String current_userid) {
		this.current_userid = current_userid;
	}

	public String getDepartment_id() {
		return department_id;
	}

	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
	}

	public String getIs_templock() {
		return is_templock;
	}

	public void setIs_templock(String is_templock) {
		this.is_templock = is_templock;
	}

	public String getIs_valid() {
		return is_valid;
	}

	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}

	public String getIs_demand() {
		return is_demand;
	}

	public void setIs_demand(String is_demand) {
		this.is_demand = is_demand;
	}

	public String getIs_deal() {
		return is_deal;
	}

	public void setIs_deal(String is_deal) {
		this.is_deal = is_deal;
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

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public int getIsHide() {
		return isHide;
	}

	public void setIsHide(int isHide) {
		this.isHide = isHide;
	}

	/**
	 * Returns the stored map itself, not a copy, so a caller's puts and removes change this bean's
	 * state.
	 */
	public HashMap<String, String> getCustomer_client_source() {
		return customer_client_source;
	}

	/**
	 * This is the only setter here that returns this; the rest return void, so it can start a
	 * chain but any void setter ends it.
	 */
	public CustomerEditBean setCustomer_client_source(HashMap<String, String> customer_client_source) {
		this.customer_client_source = customer_client_source;
		return this;
	}

	/**
	 * Includes all 28 fields in declaration order. The map prints through HashMap's own toString,
	 * so entry order follows hashing, not insertion.
	 */
	@Override
	public String toString() {
		return "CustomerEditBean{" +
				"funder_id='" + funder_id + '\'' +
				", funder_type='" + funder_type + '\'' +
				", realname='" + realname + '\'' +
				", gender='" + gender + '\'' +
				", mobilephone='" + mobilephone + '\'' +
				", telephone='" + telephone + '\'' +
				", identity='" + identity + '\'' +
				", birthday='" + birthday + '\'' +
				", age='" + age + '\'' +
				", nowstrict='" + nowstrict + '\'' +
				", nowstreet='" + nowstreet + '\'' +
				", source='" + source + '\'' +
				", explain='" + explain + '\'' +
				", created_time='" + created_time + '\'' +
				", updated_time='" + updated_time + '\'' +
				", created_userid='" + created_userid + '\'' +
				", current_userid='" + current_userid + '\'' +
				", department_id='" + department_id + '\'' +
				", is_templock='" + is_templock + '\'' +
				", is_valid='" + is_valid + '\'' +
				", is_demand='" + is_demand + '\'' +
				", is_deal='" + is_deal + '\'' +
				", is_temp='" + is_temp + '\'' +
				", last_writenotes_time='" + last_writenotes_time + '\'' +
				", customer_client_source=" + customer_client_source +
				", customer_id='" + customer_id + '\'' +
				", beizhu='" + beizhu + '\'' +
				", isHide=" + isHide +
				'}';
	}
}
