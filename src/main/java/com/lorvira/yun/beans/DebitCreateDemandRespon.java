/*
 * Response holder for two String-to-String maps, set through chainable setters and printed
 * together by toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;

public class DebitCreateDemandRespon implements Serializable{

    private HashMap<String, String> demand_type;
    private HashMap<String, String> demand_grade;

    public HashMap<String, String> getDemand_type() {
        return demand_type;
    }

    /**
     * Keeps the given map by reference, so later changes by the caller show through
     * getDemand_type; returns this for chaining.
     */
    public DebitCreateDemandRespon setDemand_type(HashMap<String, String> demand_type) {
        this.demand_type = demand_type;
        return this;
    }

    public HashMap<String, String> getDemand_grade() {
        return demand_grade;
    }

    /**
     * Same pattern as the type setter: stores the reference, allows null, and returns this.
     */
    public DebitCreateDemandRespon setDemand_grade(HashMap<String, String> demand_grade) {
        this.demand_grade = demand_grade;
        return this;
    }

    @Override
    public String toString() {
        return "DebitCreateDemandRespon{" +
                "demand_type=" + demand_type +
                ", demand_grade=" + demand_grade +
                '}';
    }
}
