/*
 * The outer class has no fields; DataBean pairs a list of demand_id, status and funder_id rows
 * with a FunderDemandStatusBean. That object holds one string for each of the keys "0", "1", "2",
 * "3" and "888".
 */
package com.lorvira.yun.beans;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ZiFangDemandLog1 {

    public static class DataBean {
        private List<ListBean> list;
        private FunderDemandStatusBean funder_demand_status;

        public List<ListBean> getList() {
            return list;
        }

        public FunderDemandStatusBean getFunder_demand_status() {
            return funder_demand_status;
        }

        public static class FunderDemandStatusBean {
            @SerializedName("0")
            private String _$0;
            @SerializedName("1")
            private String _$1;
            @SerializedName("2")
            private String _$2;
            @SerializedName("3")
            private String _$3;
            @SerializedName("888")
            private String _$888;

            public String get_$0() {
                return _$0;
            }

            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public String get_$3() {
                return _$3;
            }

            public String get_$888() {
                return _$888;
            }
        }

        /**
         * One row per demand: demand_id, status and funder_id, all strings.
         */
        public static class ListBean {
            private String demand_id;
            private String status;
            private String funder_id;

            public String getDemand_id() {
                return demand_id;
            }

            public String getStatus() {
                return status;
            }

            public String getFunder_id() {
                return funder_id;
            }
        }
    }
}
