/*
 * Pairs a code with an address text as a serializable value object; setters return the same object
 * so calls can be chained.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class AddressModel implements Serializable {
    private String code;
    private String address;

    public String getCode() {
        return code;
    }

    public AddressModel setCode(String code) {
        this.code = code;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public AddressModel setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * This is the only constructor, so every instance starts with both values supplied, though
     * either may be null.
     */
    public AddressModel(String code, String address) {
        this.code = code;
        this.address = address;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "code='" + code + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
