/*
 * The outer class has no members; DataBean carries six strings that are read only through getters.
 * Any key missing from the answer leaves its field null, so views showing these values should
 * guard against null.
 */
package com.lorvira.yun.beans;

/**
 * One contact's card: name, company, department, post, mobile phone.
 */
public class ContactInfo {

    public static class DataBean {
        private String picload;
        private String realname;
        private String name;
        private String department_name;
        private String position;
        private String mobilephone;

        public String getPicload() {
            return picload;
        }

        public String getRealname() {
            return realname;
        }

        public String getName() {
            return name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getPosition() {
            return position;
        }

        /**
         * The phone number is kept as text, so leading zeros or a plus sign survive.
         */
        public String getMobilephone() {
            return mobilephone;
        }
    }
}
