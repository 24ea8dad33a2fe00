/*
 * DataBean has no fields, so any content of the data object is ignored on parsing.
 */
package com.lorvira.yun.beans;

public class CommonBean {

    public static class DataBean {
    }
}
