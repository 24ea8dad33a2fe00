/*
 * Holds one change-request record as plain mutable string properties. Each property has a getter
 * and a setter that only read or write the field, so null or malformed values pass through
 * untouched and nothing checks one field against another. The before and after states sit in
 * old_json and new_json as unparsed text. The inner classes OldJson and NewJson each declare the
 * same thirteen string properties, giving a typed shape that matches that content.
 */
package com.lorvira.yun.beans;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts as
 * null until its setter runs.
 */
public  class   ModifyDataFlow {
    /**
     * Identifiers are kept as String rather than numbers, so no parsing happens here and
     * comparisons between them must use equals, not ==.
     */
    private String flow_id;
    private String type;
    private String demand_id;
    private String department_id ;
    private String sq_userid;
    private String sq_realname;
    private String customer_realname;
    private String customer_id ;
    private String new_old_val;
    /**
     * old_json and new_json stay raw strings; nothing in this class turns them into OldJson or
     * NewJson objects, so a caller that wants the typed fields must parse the text itself.
     */
    private String old_json;
    private String new_json;
    private String explain_content;
    private String reply_content;
    private String created_time;
    /**
     * created_time and handled_time are stored as text with no format check, so comparing two of
     * them with compareTo orders by characters, not by time.
     */
    private String	handled_time;
    private String	status;

    public String getOld_json() {
        return old_json;
    }
    /**
     * These setters return void, unlike the chaining setters in NeedListRespon, so calls on this
     * class cannot be chained.
     */
    public void setOld_json(String old_json) {
        this.old_json = old_json;
    }
    public String getNew_json() {
        return new_json;
    }
    public void setNew_json(String new_json) {
        this.new_json = new_json;
    }
    public String getFlow_id() {
        return flow_id;
    }
    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }
    public String getSq_userid() {
        return sq_userid;
    }
    public void setSq_userid(String sq_userid) {
        this.sq_userid = sq_userid;
    }
    public String getCustomer_realname() {
        return customer_realname;
    }
    public void setCustomer_realname(String customer_realname) {
        this.customer_realname = customer_realname;
    }
    public String getCustomer_id() {
        return customer_id;
    }
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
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
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getNew_old_val() {
        return new_old_val;
    }
    public void setNew_old_val(String new_old_val) {
        this.new_old_val = new_old_val;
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
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getSq_realname() {
        return sq_realname;
    }
    public void setSq_realname(String sq_realname) {
        this.sq_realname = sq_realname;
    }
    /**
     * type_title is independent of type: setting type leaves type_title unchanged, so a caller
     * that changes one must set the other itself, and the same holds for status and status_title.
     */
    public String getType_title() {
        return type_title;
    }
    public void setType_title(String type_title) {
        this.type_title = type_title;
    }
    public String getStatus_title() {
        return status_title;
    }
    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }
    /**
     * These fields are declared after the accessors that use them; Java allows that because
     * declaration order only matters for initializers, and with none here both start as null.
     */
    private String type_title;
    private String status_title;


    /**
     * OldJson is a non-static inner class, so each instance is bound to an enclosing
     * ModifyDataFlow and must be created as flow.new OldJson(); a static method cannot build one
     * with plain new.
     */
    public  class OldJson{
          private String beizhu ;
          private String customer_id;
          private String realname;
          private String birthday;
          private String gender ;
          private String identity ;
          private String mobilephone ;
          private String telephone ;
          private String source;
          private String created_userid;
          private String current_userid;
          private String nowstrict;
          private String nowstreet;

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        /**
         * birthday is held as free text with no format or range check, so any value the source
         * sends is kept as is.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getNowstreet() {
            return nowstreet;
        }

        public void setNowstreet(String nowstreet) {
            this.nowstreet = nowstreet;
        }

        public String getNowstrict() {
            return nowstrict;
        }

        public void setNowstrict(String nowstrict) {
            this.nowstrict = nowstrict;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
    /**
     * NewJson repeats OldJson's thirteen fields with identical names and accessors, so a
     * field-by-field copy needs no renaming, yet the two are unrelated types and one cannot be
     * assigned to the other.
     */
    public class NewJson{
        private String beizhu ;
        private String customer_id;
        private String realname;
        private String birthday;
        private String gender ;
        private String identity ;
        private String mobilephone ;
        private String telephone ;
        private String source;
        private String created_userid;
        private String current_userid;
        private String nowstrict;
        private String nowstreet;

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getNowstreet() {
            return nowstreet;
        }

        public void setNowstreet(String nowstreet) {
            this.nowstreet = nowstreet;
        }

        public String getNowstrict() {
            return nowstrict;
        }

        public void setNowstrict(String nowstrict) {
            this.nowstrict = nowstrict;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

}
