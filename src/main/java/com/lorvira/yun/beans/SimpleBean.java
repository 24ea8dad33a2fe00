/*
 * The outer class and its DataBean have no fields, so they carry no data.
 */
package com.lorvira.yun.beans;

public class SimpleBean {

    public static class DataBean {
    }
}
