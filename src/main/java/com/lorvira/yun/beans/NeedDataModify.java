/*
 * Carries the same change-request properties as ModifyDataFlow, but here the before and after
 * states are typed objects. old_json holds an inner OldJson and new_json an inner NewJson, each
 * with ten string properties, instead of raw text. All other properties are plain strings behind
 * getters and setters that store and return values unchanged, with no checks between fields.
 */
package com.lorvira.yun.beans;

public  class   NeedDataModify {
    /**
     * These fields use the nested OldJson and NewJson declared below, not ModifyDataFlow's nested
     * types of the same names; the two pairs are distinct classes with different fields, so values
     * cannot be passed from one pair to the other.
     */
    private  OldJson old_json;
    private  NewJson new_json;
    private String flow_id;
    private String type;
    private String demand_id;
    private String department_id ;
    private String sq_userid;
    private String sq_realname;
    private String customer_realname;
    private String customer_id ;
    private String new_old_val;
    private String explain_content;
    private String reply_content;
    private String created_time;
    private String	handled_time;
    private String	status;

    /**
     * Both nested objects start as null, so this getter and getNew_json() can return null until
     * set, and callers must check before reading their fields.
     */
    public OldJson getOld_json() {
        return old_json;
    }
    /**
     * The setter stores the given reference, so later changes made through that OldJson object are
     * visible through this record as well.
     */
    public void setOld_json(OldJson old_json) {
        this.old_json = old_json;
    }
    public NewJson getNew_json() {
        return new_json;
    }
    public void setNew_json(NewJson new_json) {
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
     * type_title does not follow type: setting type leaves it unchanged, and likewise for
     * status_title and status, so a caller must keep each pair in step itself.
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
     * These fields are declared after their accessors, which Java allows since order only affects
     * initializers; with none here, both start as null.
     */
    private String type_title;
    private String status_title;


    /**
     * OldJson is a non-static inner class, so it is built as record.new OldJson() and keeps a
     * hidden reference to the NeedDataModify that created it, which need not be the record it is
     * later set on.
     */
    public  class OldJson{
        private String det_address ;
        /**
         * demand_id, customer_id and type here are separate from the outer record's fields of the
         * same names; setting one never changes the other.
         */
        private String demand_id;
        private String description;
        private String grade;
        private String beizhu;
        /**
         * acreage and purpose_money are kept as text, so any arithmetic needs parsing by the
         * caller, and a non-numeric value is not rejected here.
         */
        private String  acreage;
        private String district;
        private String type ;
        private String customer_id;
        private String purpose_money;

        public String getDet_address() {
            return det_address;
        }

        public void setDet_address(String det_address) {
            this.det_address = det_address;
        }

        public String getDemand_id() {
            return demand_id;
        }

        public void setDemand_id(String demand_id) {
            this.demand_id = demand_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getAcreage() {
            return acreage;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getPurpose_money() {
            return purpose_money;
        }

        public void setPurpose_money(String purpose_money) {
            this.purpose_money = purpose_money;
        }
    }
    /**
     * NewJson mirrors OldJson's ten fields and accessors exactly, so a before/after comparison can
     * pair getters by name, though the two types cannot be assigned to each other.
     */
    public class NewJson{
        private String det_address ;
        private String demand_id;
        private String description;
        private String grade;
        private String beizhu;
        private String  acreage;
        private String district;
        private String type ;
        private String customer_id;
        private String purpose_money;

        public String getDet_address() {
            return det_address;
        }

        public void setDet_address(String det_address) {
            this.det_address = det_address;
        }

        public String getDemand_id() {
            return demand_id;
        }

        public void setDemand_id(String demand_id) {
            this.demand_id = demand_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getAcreage() {
            return acreage;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getPurpose_money() {
            return purpose_money;
        }

        public void setPurpose_money(String purpose_money) {
            this.purpose_money = purpose_money;
        }
    }

}
