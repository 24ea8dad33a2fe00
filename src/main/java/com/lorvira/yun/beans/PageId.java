/*
 * Describes one page of a list response: the nested DataBean pairs a list of demand_id and
 * customer_id entries with the total page count.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class PageId {

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Stays 0 until set, so a caller paging by countPage stops at once when no count is given.
         */
        private int countPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getCountPage() {
            return countPage;
        }

        public static class ListBean {
            private String demand_id;
            private String customer_id;

            public String getDemand_id() {
                return demand_id;
            }

            public String getCustomer_id() {
                return customer_id;
            }
        }
    }
}
