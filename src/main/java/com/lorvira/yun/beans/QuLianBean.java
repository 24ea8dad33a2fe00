/*
 * The outer class has no fields; one department page lives in DataBean, which splits its
 * sub-departments (ListBean) from its own members (UserListBean).
 */
package com.lorvira.yun.beans;

import java.util.List;

/**
 * A department page of the contacts: sub-departments, the people of the department itself, the head count below it.
 */
public class QuLianBean {

    public static class DataBean {
        private List<ListBean> list;
        private List<UserListBean> user_list;
        /**
         * The head count comes as a String, not an int, so any arithmetic needs parsing first; it
         * is null when absent.
         */
        private String user_count;

        public List<ListBean> getList() {
            return list;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public String getUser_count() {
            return user_count;
        }

        /**
         * One sub-department: its shown name and the department_id that identifies it.
         */
        public static class ListBean {
            private String name;
            private String department_id;

            public String getName() {
                return name;
            }

            public String getDepartment_id() {
                return department_id;
            }
        }

        /**
         * Has the same four fields as SearchContactsBean's UserDataBean but is a separate type, so
         * lists of the two cannot be mixed without converting each entry.
         */
        public static class UserListBean {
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
    }
}
