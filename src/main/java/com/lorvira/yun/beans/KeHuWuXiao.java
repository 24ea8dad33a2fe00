/*
 * Holds cname, mname and an int isLead in a nested DataBean; isLead reads 0 when unset, and the
 * two strings read null.
 */
package com.lorvira.yun.beans;

public class KeHuWuXiao {

    public static class DataBean {
        private String cname;
        private String mname;
        private int isLead;

        public String getCname() {
            return cname;
        }

        public String getMname() {
            return mname;
        }

        public int getIsLead() {
            return isLead;
        }
    }
}
