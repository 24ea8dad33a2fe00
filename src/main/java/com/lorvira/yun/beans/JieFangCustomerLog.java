/*
 * Holds a log list whose ListBean rows each carry action_type, action_cont and createdtime
 * strings, reached through DataBean.getList().
 */
package com.lorvira.yun.beans;

import java.util.List;

public class JieFangCustomerLog {

    public static class DataBean {
        /**
         * list is null, not empty, until filled, so guard it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String action_type;
            private String action_cont;
            private String createdtime;

            public String getAction_type() {
                return action_type;
            }

            public String getAction_cont() {
                return action_cont;
            }

            public String getCreatedtime() {
                return createdtime;
            }
        }
    }
}
