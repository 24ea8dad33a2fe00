/*
 * Models a response envelope with a numeric code, a message and a DataBean payload for one
 * attendance page. DataBean holds the attendance location settings in AttendanceSetupBean, a list
 * of working-time strings, and a list of SignRecordBean entries, each with a sign time and late,
 * early and out flags. Getters return the stored objects themselves, including the lists, so a
 * caller's changes to a returned list are seen by every other holder. Unlike most beans in this
 * package, none of these classes is Serializable.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class CardPage {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without a CardPage instance; the same holds for its two
     * nested classes.
     */
    public static class DataBean {

        private AttendanceSetupBean attendance_setup;
        /**
         * The int fields default to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int is_abnormal;
        private int now_time;
        private String new_work_time;
        private int up_sign_edit;
        private int id;
        private int down_sign_edit;
        /**
         * Null until setWork_arr is called, so callers iterating it must check for null first.
         */
        private List<String> work_arr;
        private List<SignRecordBean> sign_record;

        public AttendanceSetupBean getAttendance_setup() {
            return attendance_setup;
        }

        public void setAttendance_setup(AttendanceSetupBean attendance_setup) {
            this.attendance_setup = attendance_setup;
        }

        public int getIs_abnormal() {
            return is_abnormal;
        }

        public void setIs_abnormal(int is_abnormal) {
            this.is_abnormal = is_abnormal;
        }

        public int getNow_time() {
            return now_time;
        }

        public void setNow_time(int now_time) {
            this.now_time = now_time;
        }

        public String getNew_work_time() {
            return new_work_time;
        }

        public void setNew_work_time(String new_work_time) {
            this.new_work_time = new_work_time;
        }

        public int getUp_sign_edit() {
            return up_sign_edit;
        }

        public void setUp_sign_edit(int up_sign_edit) {
            this.up_sign_edit = up_sign_edit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDown_sign_edit() {
            return down_sign_edit;
        }

        public void setDown_sign_edit(int down_sign_edit) {
            this.down_sign_edit = down_sign_edit;
        }

        public List<String> getWork_arr() {
            return work_arr;
        }

        public void setWork_arr(List<String> work_arr) {
            this.work_arr = work_arr;
        }

        public List<SignRecordBean> getSign_record() {
            return sign_record;
        }

        public void setSign_record(List<SignRecordBean> sign_record) {
            this.sign_record = sign_record;
        }

        /**
         * lat_lng and lat_lng_range are kept as raw strings; splitting them or parsing them into
         * numbers is up to the caller.
         */
        public static class AttendanceSetupBean {

            private String lat_lng;
            private String lat_lng_range;

            public String getLat_lng() {
                return lat_lng;
            }

            public void setLat_lng(String lat_lng) {
                this.lat_lng = lat_lng;
            }

            public String getLat_lng_range() {
                return lat_lng_range;
            }

            public void setLat_lng_range(String lat_lng_range) {
                this.lat_lng_range = lat_lng_range;
            }
        }

        /**
         * The flags are Strings, not booleans, so comparisons must match the exact text the data
         * carries and must handle null.
         */
        public static class SignRecordBean {

			private String sign_time;
            private String is_late;
            private String is_early;
            private String is_out;

			public String getSign_time() {
				return sign_time;
			}

			public void setSign_time(String sign_time) {
				this.sign_time = sign_time;
			}

			public String getIs_late() {
				return is_late;
			}

			public void setIs_late(String is_late) {
				this.is_late = is_late;
			}

			public String getIs_early() {
				return is_early;
			}

			public void setIs_early(String is_early) {
				this.is_early = is_early;
			}

			public String getIs_out() {
				return is_out;
			}

			public void setIs_out(String is_out) {
				this.is_out = is_out;
			}
        }
    }
}
