/*
 * Holds the status and the sign time of a sign result as ints; the outer class itself has no
 * members.
 */
package com.lorvira.yun.beans;

public class CardResult {

    public static class DataBean {
        private int status;
        private int sign_time;

        public int getStatus() {
            return status;
        }

        public int getSign_time() {
            return sign_time;
        }
    }
}
