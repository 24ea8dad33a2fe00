/*
 * Holds a status string and an int isLead, which reads 0 when not set.
 */
package com.lorvira.yun.beans;

public class JieDemandStatus {

    public static class DataBean {
        private int isLead;
        private String status;

        public int getIsLead() {
            return isLead;
        }

        public String getStatus() {
            return status;
        }
    }
}
