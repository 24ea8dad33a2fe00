/*
 * The outer class has no members; DataBean carries the two counts as strings, so callers must
 * parse them before doing arithmetic.
 */
package com.lorvira.yun.beans;

//今天过生日的客户数
public class Birthday {

    public static class DataBean {
        private String customer_count;
        private String funder_count;

        public String getCustomer_count() {
            return customer_count;
        }

        public String getFunder_count() {
            return funder_count;
        }
    }
}
