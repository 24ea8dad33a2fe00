/*
 * A Serializable pair of code and address strings, read only through its getters.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
    private String code;
    private String address;

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}
