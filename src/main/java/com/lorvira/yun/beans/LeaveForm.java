/*
 * Describes the setup for a leave form: DataBean carries flags, a list of type strings and two
 * lists of default entries, DefaultAllowBean and DefaultToBean, each entry with an int id, a name
 * and a picload. Unlike the outer fields, both entry types have setters, so a caller can edit
 * them. LeaveFormData keeps lists of these same entry types.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class LeaveForm {

    public static class DataBean {
        /**
         * is_business is a String here while cc_switch and isCompile are ints, so the ints read 0
         * when absent and is_business reads null.
         */
        private String is_business;
        private int cc_switch;
        private List<String> type_arr;
        private List<DefaultAllowBean> default_allow;
        private List<DefaultToBean> default_to;
        private int isCompile;

        public String getIs_business() {
            return is_business;
        }

        public int getCc_switch() {
            return cc_switch;
        }

        public List<String> getType_arr() {
            return type_arr;
        }

        public List<DefaultAllowBean> getDefault_allow() {
            return default_allow;
        }

        public List<DefaultToBean> getDefault_to() {
            return default_to;
        }

        public int getIsCompile() {
            return isCompile;
        }

        public static class DefaultAllowBean {
            /**
             * allow_id is an int, so an entry built without setAllow_id carries id 0.
             */
            private int allow_id;
            private String allow_name;
            private String picload;

            public int getAllow_id() {
                return allow_id;
            }

            public void setAllow_id(int allow_id) {
                this.allow_id = allow_id;
            }

            public String getAllow_name() {
                return allow_name;
            }

            public void setAllow_name(String allow_name) {
                this.allow_name = allow_name;
            }

            public String getPicload() {
                return picload;
            }

            public void setPicload(String picload) {
                this.picload = picload;
            }
        }

        public static class DefaultToBean {
            /**
             * to_id, like allow_id, stays 0 until setTo_id runs.
             */
            private int to_id;
            private String to_name;
            private String picload;

            public int getTo_id() {
                return to_id;
            }

            public void setTo_id(int to_id) {
                this.to_id = to_id;
            }

            public String getTo_name() {
                return to_name;
            }

            public void setTo_name(String to_name) {
                this.to_name = to_name;
            }

            public String getPicload() {
                return picload;
            }

            public void setPicload(String picload) {
                this.picload = picload;
            }
        }
    }
}
