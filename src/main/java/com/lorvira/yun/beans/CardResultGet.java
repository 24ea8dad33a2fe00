/*
 * Reads back the last sign time: DataBean wraps list, which despite its name is one object holding
 * a single last_time string.
 */
package com.lorvira.yun.beans;

public class CardResultGet {

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String last_time;

            public String getLast_time() {
                return last_time;
            }
        }
    }
}
