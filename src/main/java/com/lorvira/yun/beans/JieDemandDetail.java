/*
 * Wraps one demand record: DataBean holds a single DemandBean whose ten string fields, from
 * demand_id to beizhu, are exposed through getters only. Both nested types are static, so they are
 * created without an outer instance, and the outer class declares no fields.
 */
package com.lorvira.yun.beans;

public class JieDemandDetail {

    public static class DataBean {
        /**
         * demand is null when absent, so callers must check it before reading any DemandBean
         * getter.
         */
        private DemandBean demand;

        public DemandBean getDemand() {
            return demand;
        }

        public static class DemandBean {
            private String demand_id;
            private String createdtime;
            private String type_title;
            private String purpose_money;
            /**
             * purpose_money and acreage are strings, so any numeric use needs parsing and a
             * fallback for bad values.
             */
            private String grade_title;
            private String district;
            private String det_address;
            private String acreage;
            private String description;
            private String beizhu;

            public String getDemand_id() {
                return demand_id;
            }

            public String getCreatedtime() {
                return createdtime;
            }

            public String getType_title() {
                return type_title;
            }

            public String getPurpose_money() {
                return purpose_money;
            }

            public String getGrade_title() {
                return grade_title;
            }

            public String getDistrict() {
                return district;
            }

            public String getDet_address() {
                return det_address;
            }

            public String getAcreage() {
                return acreage;
            }

            public String getDescription() {
                return description;
            }

            public String getBeizhu() {
                return beizhu;
            }
        }
    }
}
