/*
 * Carries a single String-to-String map from a response and prints it through the map's own
 * toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;

public class CustomerSourceRespon implements Serializable{

    /**
     * Package-private, so classes in the same package can read or replace the map directly without
     * the accessors.
     */
    HashMap<String,String> source_type;

    public HashMap<String, String> getSource_type() {
        return source_type;
    }

    /**
     * Stores the caller's map itself and returns this, so calls can be chained.
     */
    public CustomerSourceRespon setSource_type(HashMap<String, String> source_type) {
        this.source_type = source_type;
        return this;
    }

    @Override
    public String toString() {
        return "CustomerSourceRespon{" +
                "source_type=" + source_type +
                '}';
    }
}
