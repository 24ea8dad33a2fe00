/*
 * Holds one page of a leave list: DataBean carries a spage object, an approved_number string, an
 * int canAddRequest and a list of ListBean rows. Each row gives status text, applicant name,
 * holiday type, start, end and add times, and an id.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class LeaveList {

    public static class DataBean {
        private SpageBean spage;
        private String approved_number;
        /**
         * canAddRequest is an int, so it reads 0 when unset, while approved_number is a String and
         * reads null.
         */
        private int canAddRequest;
        private List<ListBean> list;

        public SpageBean getSpage() {
            return spage;
        }

        public String getApproved_number() {
            return approved_number;
        }

        public int getCanAddRequest() {
            return canAddRequest;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String status_china;
            private String application_name;
            private String holiday_type;
            private String start_time;
            private String end_time;
            private String add_time;
            /**
             * id is a String, so it is passed on as text with no numeric check.
             */
            private String id;

            public String getStatus_china() {
                return status_china;
            }

            public String getApplication_name() {
                return application_name;
            }

            public String getHoliday_type() {
                return holiday_type;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getId() {
                return id;
            }
        }
    }
}
