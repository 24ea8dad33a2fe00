/*
 * Holds a log list: DataBean wraps a list of ListBean rows, each with an action type, action
 * content and creation time as strings.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class FunderLog {

    public static class DataBean {
        /**
         * list is null, not empty, when it was never filled, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String action_type;
            private String action_cont;
            private String created_time;

            public String getAction_type() {
                return action_type;
            }

            public String getAction_cont() {
                return action_cont;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
