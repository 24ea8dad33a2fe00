/*
 * Models the detail of one leave request: DataBean carries the applicant, company and department,
 * holiday type and times, day counts, targets, commitment, reason and pictures, plus a list of
 * ApprovalInfoBean entries and a list of ToInfoBean entries. All fields are read through getters
 * only, and nothing here fills them. Until they are set, every String and list is null and
 * is_business is 0.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class LeaveFormDetail {

    public static class DataBean {
        /**
         * is_business is an int here, while LeaveForm.DataBean keeps a field of the same name as a
         * String, so values from the two types can't be compared without converting one.
         */
        private int is_business;
        private String final_result;
        private String application_name;
        private String departname;
        private String intotime;
        private String company_name;
        private String holiday_type;
        private String start_time;
        private String end_time;
        /**
         * leave_day and should_day are strings, so any arithmetic between them needs parsing
         * first.
         */
        private String leave_day;
        private String should_day;
        private String target;
        private String order_target;
        private String comnitment;
        private String holiday_why;
        /**
         * picture is null rather than empty when absent, so check it before iterating; the same
         * holds for approval_info and to_info.
         */
        private List<String> picture;
        private List<ApprovalInfoBean> approval_info;
        private List<ToInfoBean> to_info;

        public int getIs_business() {
            return is_business;
        }

        public String getFinal_result() {
            return final_result;
        }

        public String getApplication_name() {
            return application_name;
        }

        public String getDepartname() {
            return departname;
        }

        public String getIntotime() {
            return intotime;
        }

        public String getCompany_name() {
            return company_name;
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

        public String getLeave_day() {
            return leave_day;
        }

        public String getShould_day() {
            return should_day;
        }

        public String getTarget() {
            return target;
        }

        public String getOrder_target() {
            return order_target;
        }

        public String getComnitment() {
            return comnitment;
        }

        public String getHoliday_why() {
            return holiday_why;
        }

        public List<String> getPicture() {
            return picture;
        }

        public List<ApprovalInfoBean> getApproval_info() {
            return approval_info;
        }

        public List<ToInfoBean> getTo_info() {
            return to_info;
        }

        public static class ApprovalInfoBean {
            /**
             * Each entry keeps its time, status, name and id as strings; status is not interpreted
             * here.
             */
            private String update_time;
            private String status;
            private String approval_name;
            private String approval_id;

            public String getUpdate_time() {
                return update_time;
            }

            public String getStatus() {
                return status;
            }

            public String getApproval_name() {
                return approval_name;
            }

            public String getApproval_id() {
                return approval_id;
            }
        }

        public static class ToInfoBean {
            private String picload;
            private String to_people;

            public String getPicload() {
                return picload;
            }

            public String getTo_people() {
                return to_people;
            }
        }
    }
}
