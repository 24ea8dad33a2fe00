/*
 * Maps a month answer in which each day, keyed "01" to "31", carries one string. SerializedName
 * binds each two-digit JSON key to a field, because such keys are not valid Java identifiers. A
 * key absent from the JSON leaves its field null, so callers must check each day before use.
 */
package com.lorvira.yun.beans;

import com.google.gson.annotations.SerializedName;

public class Calendar {

    /**
     * Despite its name, list is a single object with one field per day, not a collection.
     */
    public static class DataBean {
        private ListBean list;

        /**
         * Returns null if the JSON had no list key, so the day getters cannot be reached without a
         * null check.
         */
        public ListBean getList() {
            return list;
        }

        /**
         * Each of the 31 fields has a matching getter, so a day is read by name, such as get_$05()
         * for the fifth. There is no index-based accessor, so looping over a month means calling
         * each getter in turn.
         */
        public static class ListBean {
            /**
             * The keys keep their leading zero: day 5 binds only from "05", so a key sent as "5"
             * would not reach _$05 and the field would stay null.
             */
            @SerializedName("01")
            private String _$01;
            @SerializedName("02")
            private String _$02;
            @SerializedName("03")
            private String _$03;
            @SerializedName("04")
            private String _$04;
            @SerializedName("05")
            private String _$05;
            @SerializedName("06")
            private String _$06;
            @SerializedName("07")
            private String _$07;
            @SerializedName("08")
            private String _$08;
            @SerializedName("09")
            private String _$09;
            @SerializedName("10")
            private String _$10;
            @SerializedName("11")
            private String _$11;
            @SerializedName("12")
            private String _$12;
            @SerializedName("13")
            private String _$13;
            @SerializedName("14")
            private String _$14;
            @SerializedName("15")
            private String _$15;
            @SerializedName("16")
            private String _$16;
            @SerializedName("17")
            private String _$17;
            @SerializedName("18")
            private String _$18;
            @SerializedName("19")
            private String _$19;
            @SerializedName("20")
            private String _$20;
            @SerializedName("21")
            private String _$21;
            @SerializedName("22")
            private String _$22;
            @SerializedName("23")
            private String _$23;
            @SerializedName("24")
            private String _$24;
            @SerializedName("25")
            private String _$25;
            @SerializedName("26")
            private String _$26;
            @SerializedName("27")
            private String _$27;
            @SerializedName("28")
            private String _$28;
            @SerializedName("29")
            private String _$29;
            @SerializedName("30")
            private String _$30;
            /**
             * This is the last day field; the class has no field past 31, so any further key in
             * the JSON is skipped by the parser.
             */
            @SerializedName("31")
            private String _$31;

            /**
             * Every getter returns the raw string as parsed, possibly null or empty; no parsing or
             * defaulting happens here.
             */
            public String get_$01() {
                return _$01;
            }

            public String get_$02() {
                return _$02;
            }

            public String get_$03() {
                return _$03;
            }

            public String get_$04() {
                return _$04;
            }

            public String get_$05() {
                return _$05;
            }

            public String get_$06() {
                return _$06;
            }

            public String get_$07() {
                return _$07;
            }

            public String get_$08() {
                return _$08;
            }

            public String get_$09() {
                return _$09;
            }

            public String get_$10() {
                return _$10;
            }

            public String get_$11() {
                return _$11;
            }

            public String get_$12() {
                return _$12;
            }

            public String get_$13() {
                return _$13;
            }

            public String get_$14() {
                return _$14;
            }

            public String get_$15() {
                return _$15;
            }

            public String get_$16() {
                return _$16;
            }

            public String get_$17() {
                return _$17;
            }

            public String get_$18() {
                return _$18;
            }

            public String get_$19() {
                return _$19;
            }

            public String get_$20() {
                return _$20;
            }

            public String get_$21() {
                return _$21;
            }

            public String get_$22() {
                return _$22;
            }

            public String get_$23() {
                return _$23;
            }

            public String get_$24() {
                return _$24;
            }

            public String get_$25() {
                return _$25;
            }

            public String get_$26() {
                return _$26;
            }

            public String get_$27() {
                return _$27;
            }

            public String get_$28() {
                return _$28;
            }

            public String get_$29() {
                return _$29;
            }

            public String get_$30() {
                return _$30;
            }

            public String get_$31() {
                return _$31;
            }
        }
    }
}
