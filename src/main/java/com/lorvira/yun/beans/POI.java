package com.lorvira.yun.beans;

/**
 * Fields h and i carry the names the AMap search SDK gives PoiItem's title and snippet in JSON.
 */
public class POI {
    private String h;
    private String i;

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }
}
