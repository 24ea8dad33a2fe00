/*
 * Holds a status reply with the same outer shape as the demand detail beans: an int code, a String
 * msg and a DataBean. The DataBean's eight flat fields pair a demand_id with a funder_id and add
 * lock, name and status strings plus one int isLead. Accessors only store and return values, and
 * reference fields stay null until set.
 */
package com.lorvira.yun.beans;

public class ZiDemandStatus {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String demand_id;
        private String funder_id;
        private String status;
        /**
         * demand_templock and funder_templock are stored separately; setting one leaves the other
         * untouched.
         */
        private String demand_templock;
        private String realname;
        private String funder_templock;
        private String mname;
        /**
         * The only int in DataBean, so it reads 0 rather than null when never set. Its accessors
         * use the camel-case name getIsLead and setIsLead, while the other fields keep
         * underscores.
         */
        private int isLead;

        public String getDemand_id() {
            return demand_id;
        }

        public void setDemand_id(String demand_id) {
            this.demand_id = demand_id;
        }

        public String getFunder_id() {
            return funder_id;
        }

        public void setFunder_id(String funder_id) {
            this.funder_id = funder_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDemand_templock() {
            return demand_templock;
        }

        public void setDemand_templock(String demand_templock) {
            this.demand_templock = demand_templock;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getFunder_templock() {
            return funder_templock;
        }

        public void setFunder_templock(String funder_templock) {
            this.funder_templock = funder_templock;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public int getIsLead() {
            return isLead;
        }

        public void setIsLead(int isLead) {
            this.isLead = isLead;
        }
    }
}
