/*
 * Models a nested data tree: HomeFirst wraps a DataBean holding BunnerListBean entries, two int
 * counts and a DeptStatsDataBean, which in turn holds per-person StatsListBean rows and one
 * BusinessStatsBean. Every level is reached through getters only, so a caller walks getData(),
 * then getDeptStatsData(), then getStatsList() or getBusinessStats(). Nothing here fills the
 * fields, so each step must be checked for null.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class HomeFirst {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * bunnerList is null rather than empty when absent; each element exposes only pic_load.
         */
        private List<BunnerListBean> bunnerList;
        /**
         * myApplyCount and approveCount are ints, so a missing value reads 0, unlike the String
         * fields, which read null.
         */
        private int myApplyCount;
        private int approveCount;
        private DeptStatsDataBean deptStatsData;

        public List<BunnerListBean> getBunnerList() {
            return bunnerList;
        }

        public int getMyApplyCount() {
            return myApplyCount;
        }

        public int getApproveCount() {
            return approveCount;
        }

        public DeptStatsDataBean getDeptStatsData() {
            return deptStatsData;
        }

        public static class BunnerListBean {
            private String pic_load;

            public String getPic_load() {
                return pic_load;
            }
        }

        public static class DeptStatsDataBean {
            private List<StatsListBean> statsList;
            /**
             * userCount and total_money are Strings, so a caller doing arithmetic must parse them
             * and handle a value that isn't a number.
             */
            private String userCount;
            private String department_name;
            private String total_money;
            private BusinessStatsBean businessStats;

            public List<StatsListBean> getStatsList() {
                return statsList;
            }

            public String getUserCount() {
                return userCount;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public String getTotal_money() {
                return total_money;
            }

            public BusinessStatsBean getBusinessStats() {
                return businessStats;
            }

            public static class StatsListBean {
                /**
                 * Each row keeps jobnumber, realname, bis_number and money as strings, so sorting
                 * or summing by money needs parsing first.
                 */
                private String jobnumber;
                private String realname;
                private String bis_number;
                private String money;

                public String getJobnumber() {
                    return jobnumber;
                }

                public String getRealname() {
                    return realname;
                }

                public String getBis_number() {
                    return bis_number;
                }

                public String getMoney() {
                    return money;
                }
            }

            public static class BusinessStatsBean {
                private String mt;
                private String xq;
                private String qw;

                public String getMt() {
                    return mt;
                }

                public String getXq() {
                    return xq;
                }

                public String getQw() {
                    return qw;
                }
            }
        }
    }
}
