package com.lorvira.yun.beans;

import java.util.List;

/**
 * The company page of the contacts: its departments and how many people work there.
 */
public class CompanyBean {

    public static class DataBean {
        private List<ListBean> list;
        private String user_count;

        public List<ListBean> getList() {
            return list;
        }

        public String getUser_count() {
            return user_count;
        }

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
    }
}
