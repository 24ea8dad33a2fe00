/*
 * A serializable paging descriptor: four int positions and counts, a totalRows String and a url
 * String, each with a plain getter and a void setter. The class does not compute any field from
 * the others, so the values are kept only as consistent as the code that sets them.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class SpageBean implements Serializable{
    /**
     * The four int fields default to 0 until set.
     */
    private int nowPage;
    private int firstRow;
    private int totalPages;
    private int listRows;
    /**
     * Unlike the other counts, this one is kept as a String; a caller doing arithmetic must parse
     * it first.
     */
    private String totalRows;
    private String url;

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getListRows() {
        return listRows;
    }

    public void setListRows(int listRows) {
        this.listRows = listRows;
    }

    public String getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Ints print bare and the two Strings print in single quotes.
     */
    @Override
    public String toString() {
        return "SpageBean{" +
                "nowPage=" + nowPage +
                ", firstRow=" + firstRow +
                ", totalPages=" + totalPages +
                ", listRows=" + listRows +
                ", totalRows='" + totalRows + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
