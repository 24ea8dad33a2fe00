/*
 * The outer class has no fields; one search answer fills DataBean with two independent lists,
 * people in user_data and departments in company_data.
 */
package com.lorvira.yun.beans;

import java.util.List;

/**
 * Contacts search result: matching people and matching departments (morename = the department's path).
 */
public class SearchContactsBean {

    /**
     * Either list can be null or empty when nothing in its category matched, so each needs its own
     * check before its size is read or it is looped over.
     */
    public static class DataBean {
        private List<UserDataBean> user_data;
        private List<CompanyDataBean> company_data;

        public List<UserDataBean> getUser_data() {
            return user_data;
        }

        public List<CompanyDataBean> getCompany_data() {
            return company_data;
        }

        /**
         * One matching person: user_id, realname, picload and position, all strings.
         */
        public static class UserDataBean {
            private String user_id;
            private String realname;
            private String picload;
            private String position;

            public String getUser_id() {
                return user_id;
            }

            public String getRealname() {
                return realname;
            }

            public String getPicload() {
                return picload;
            }

            public String getPosition() {
                return position;
            }
        }

        /**
         * One matching department; level is a String, so ordering by depth needs parsing, and
         * morename differs from name as described above.
         */
        public static class CompanyDataBean {
            private String level;
            private String name;
            private String department_id;
            private String morename;

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getDepartment_id() {
                return department_id;
            }

            public String getMorename() {
                return morename;
            }
        }
    }
}
