/*
 * Carries a result made of an int code, a String msg and a DataBean. That payload pairs an
 * InfoBean of person fields with a DemandBean of request fields, plus an int isDirect. Every class
 * implements Serializable because Java serialization walks the whole object graph: JieFangBaseData
 * holds DataBean, which holds InfoBean and DemandBean, and if any one lacked the interface,
 * writing the outer object would throw NotSerializableException. The classes only store and return
 * values, with no check, conversion or default applied, so a caller must null-check data, info and
 * demand before reading through them.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//客户详情
public class JieFangBaseData implements Serializable {

	/**
	 * Primitive, so an unset code reads 0 and is written and read back by serialization as 0,
	 * never as null.
	 */
	private int code;
	private String msg;
	/**
	 * Null until setData runs; every read of info, demand or isDirect goes through this reference.
	 */
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Declares no serialVersionUID, like the other classes here, so Java derives one from the
	 * class shape. Adding, removing or retyping a field changes that value, and bytes written
	 * before the change then fail to read back with InvalidClassException.
	 */
	public static class DataBean implements Serializable{

		private InfoBean info;
		private DemandBean demand;
		/**
		 * int flag defaulting to 0; any other value comes only from setIsDirect.
		 */
		private int isDirect;

		public InfoBean getInfo() {
			return info;
		}

		public void setInfo(InfoBean info) {
			this.info = info;
		}

		public DemandBean getDemand() {
			return demand;
		}

		public void setDemand(DemandBean demand) {
			this.demand = demand;
		}

		public int getIsDirect() {
			return isDirect;
		}

		public void setIsDirect(int isDirect) {
			this.isDirect = isDirect;
		}


		/**
		 * Shares customer_id, department_id, createdtime, updatedtime, created_userid,
		 * current_userid, is_templock, is_valid and beizhu with InfoBean under the same names.
		 * Each class holds its own copy, and nothing here keeps the two in step, so updating one
		 * leaves the other unchanged.
		 */
		public static class DemandBean implements Serializable{

			private String demand_id;
			private String customer_id;
			private String type;
			/**
			 * purpose_money is a String while reality_money beside it is an Object, so the two
			 * cannot be compared without first converting both to a common numeric type.
			 */
			private String purpose_money;
			/**
			 * Typed Object, unlike the String fields around it, so a reader must check its runtime
			 * type before casting. Serialization succeeds only if the object stored here is itself
			 * Serializable; a non-serializable value makes the whole JieFangBaseData fail to
			 * write.
			 */
			private Object reality_money;
			private String grade;
			private String district;
			private String det_address;
			private String acreage;
			private String description;
			private String beizhu;
			private String createdtime;
			private String updatedtime;
			private String created_userid;
			private String current_userid;
			private String department_id;
			/**
			 * Flag-style values such as is_templock, is_valid and is_chargeback are Strings, so
			 * compare them with equals, not ==, and expect null when the setter was never called.
			 */
			private String is_templock;
			private String is_valid;
			private String status;
			private String is_chargeback;

			public String getDemand_id() {
				return demand_id;
			}

			public void setDemand_id(String demand_id) {
				this.demand_id = demand_id;
			}

			public String getCustomer_id() {
				return customer_id;
			}

			public void setCustomer_id(String customer_id) {
				this.customer_id = customer_id;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getPurpose_money() {
				return purpose_money;
			}

			public void setPurpose_money(String purpose_money) {
				this.purpose_money = purpose_money;
			}

			public Object getReality_money() {
				return reality_money;
			}

			public void setReality_money(Object reality_money) {
				this.reality_money = reality_money;
			}

			public String getGrade() {
				return grade;
			}

			public void setGrade(String grade) {
				this.grade = grade;
			}

			public String getDistrict() {
				return district;
			}

			public void setDistrict(String district) {
				this.district = district;
			}

			public String getDet_address() {
				return det_address;
			}

			public void setDet_address(String det_address) {
				this.det_address = det_address;
			}

			public String getAcreage() {
				return acreage;
			}

			public void setAcreage(String acreage) {
				this.acreage = acreage;
			}

			public String getDescription() {
				return description;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public String getBeizhu() {
				return beizhu;
			}

			public void setBeizhu(String beizhu) {
				this.beizhu = beizhu;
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

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getIs_chargeback() {
				return is_chargeback;
			}

			public void setIs_chargeback(String is_chargeback) {
				this.is_chargeback = is_chargeback;
			}
		}

		/**
		 * Holds the person fields; none of the contact, identity or address strings is validated,
		 * trimmed or formatted on the way in or out.
		 */
		public static class InfoBean implements Serializable{

			private String customer_id;
			private String realname;
			private String gender;
			private String mobilephone;
			private String telephone;
			private String identity;
			private String nowstrict;
			private String nowstreet;
			private String birthday;
			private String createdtime;
			private String department_id;
			private String source;
			private String updatedtime;
			private String created_userid;
			private String current_userid;
			private String is_templock;
			private String is_valid;
			/**
			 * is_blacklist, is_demand, is_deal and is_temp are Strings like the flags in
			 * DemandBean, so the same equals-based comparison and null handling apply.
			 */
			private String is_blacklist;
			private String is_demand;
			/**
			 * Time values such as last_writenotes_time, createdtime, updatedtime and birthday stay
			 * as raw Strings, so ordering them or doing date arithmetic needs parsing by the
			 * caller.
			 */
			private String last_writenotes_time;
			private String is_deal;
			private String is_temp;
			private String beizhu;

			public String getCustomer_id() {
				return customer_id;
			}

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

			public String getIdentity() {
				return identity;
			}

			public void setIdentity(String identity) {
				this.identity = identity;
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

			public String getBirthday() {
				return birthday;
			}

			public void setBirthday(String birthday) {
				this.birthday = birthday;
			}

			public String getCreatedtime() {
				return createdtime;
			}

			public void setCreatedtime(String createdtime) {
				this.createdtime = createdtime;
			}

			public String getDepartment_id() {
				return department_id;
			}

			public void setDepartment_id(String department_id) {
				this.department_id = department_id;
			}

			public String getSource() {
				return source;
			}

			public void setSource(String source) {
				this.source = source;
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

			public String getCurrent_userid() {
				return current_userid;
			}

			public void setCurrent_userid(String current_userid) {
				this.current_userid = current_userid;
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

			public String getIs_blacklist() {
				return is_blacklist;
			}

			public void setIs_blacklist(String is_blacklist) {
				this.is_blacklist = is_blacklist;
			}

			public String getIs_demand() {
				return is_demand;
			}

			public void setIs_demand(String is_demand) {
				this.is_demand = is_demand;
			}

			public String getLast_writenotes_time() {
				return last_writenotes_time;
			}

			public void setLast_writenotes_time(String last_writenotes_time) {
				this.last_writenotes_time = last_writenotes_time;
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

			public String getBeizhu() {
				return beizhu;
			}

			public void setBeizhu(String beizhu) {
				this.beizhu = beizhu;
			}
		}
	}
}
