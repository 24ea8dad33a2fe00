/*
 * The id arrives as an int, so it stays 0 when the key is absent.
 */
package com.lorvira.yun.beans;

//新建或修改需求后返回的需求 id
public class CreateDemand {

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
