/*
 * Declares only an empty nested DataBean, so an instance of it carries no data.
 */
package com.lorvira.yun.beans;

public class LeaveDeal {

    public static class DataBean {
    }
}
