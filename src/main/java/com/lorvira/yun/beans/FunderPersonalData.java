/*
 * Holds one funder's profile in a static nested DataBean whose thirteen string fields are exposed
 * through getters only. Nothing in the class sets them, so each stays null until it is filled from
 * outside.
 */
package com.lorvira.yun.beans;

public class FunderPersonalData {

    public static class DataBean {
        private String funder_type;
        private String funder_id;
        private String created_time;
        private String realname;
        private String grade;
        private String source;
        private String identity;
        /**
         * birthday and created_time are plain strings, so any date parsing and its failure
         * handling belong to the caller.
         */
        private String birthday;
        private String nowstrict;
        private String nowstreet;
        private String explain;
        /**
         * mobilephone and telephone are held separately and either can be null on its own, so a
         * caller showing one number needs its own fallback.
         */
        private String mobilephone;
        private String telephone;

        public String getFunder_type() {
            return funder_type;
        }

        public String getFunder_id() {
            return funder_id;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getRealname() {
            return realname;
        }

        public String getGrade() {
            return grade;
        }

        public String getSource() {
            return source;
        }

        public String getIdentity() {
            return identity;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNowstrict() {
            return nowstrict;
        }

        public String getNowstreet() {
            return nowstreet;
        }

        public String getExplain() {
            return explain;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
