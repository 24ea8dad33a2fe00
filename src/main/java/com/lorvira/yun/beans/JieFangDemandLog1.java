/*
 * Holds a demand history: DataBean pairs a list of HistoryBean rows, each with demand id, status,
 * val and customer id, with a separate list of demand_status strings.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class JieFangDemandLog1 {

    public static class DataBean {
        private List<HistoryBean> history;
        /**
         * The two lists are independent; nothing here ties a demand_status entry to a history row,
         * and either list can be null.
         */
        private List<String> demand_status;

        public List<HistoryBean> getHistory() {
            return history;
        }

        public List<String> getDemand_status() {
            return demand_status;
        }

        public static class HistoryBean {
            private String demand_id;
            private String status;
            private String val;
            private String customer_id;

            public String getDemand_id() {
                return demand_id;
            }

            public String getStatus() {
                return status;
            }

            public String getVal() {
                return val;
            }

            public String getCustomer_id() {
                return customer_id;
            }
        }
    }
}
