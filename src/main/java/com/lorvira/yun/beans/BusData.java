/*
 * An immutable pair of a string id and an integer type; both are set once by the constructor and
 * only read afterwards.
 */
package com.lorvira.yun.beans;

public class BusData {
    private String id;
    private int type;

    public BusData(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
