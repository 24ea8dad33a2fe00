/*
 * Carries one day's attendance detail in two lists: sign_res holds sign records with four flag
 * strings, and out_sign holds outside sign-ins with a time, a title, an area and an id. Everything
 * is text, and nothing here interprets it.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class CardDetail {

    public static class DataBean {
        /**
         * Either list is null if its key is missing from the answer, so callers should check it
         * before iterating.
         */
        private List<SignResBean> sign_res;
        private List<OutSignBean> out_sign;

        public List<SignResBean> getSign_res() {
            return sign_res;
        }

        public List<OutSignBean> getOut_sign() {
            return out_sign;
        }

        /**
         * Every flag is a string, not a boolean, so callers compare its text rather than testing
         * it directly.
         */
        public static class SignResBean {
            private String is_late;
            private String no_sign;
            private String is_out;
            private String is_early;

            public String getIs_late() {
                return is_late;
            }

            public String getNo_sign() {
                return no_sign;
            }

            public String getIs_out() {
                return is_out;
            }

            public String getIs_early() {
                return is_early;
            }
        }

        /**
         * One entry per outside sign-in; add_time is kept as a string, and no date parsing happens
         * here.
         */
        public static class OutSignBean {
            private String add_time;
            private String high_title;
            private String area;
            private String id;

            public String getAdd_time() {
                return add_time;
            }

            public String getHigh_title() {
                return high_title;
            }

            public String getArea() {
                return area;
            }

            public String getId() {
                return id;
            }
        }
    }
}
