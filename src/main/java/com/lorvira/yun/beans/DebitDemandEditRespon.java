/*
 * Response holder for one demand record plus two String-to-String maps and a String flag. Setters
 * store references and return this, so the object can be built in one chained expression. toString
 * prints the demand through its own toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;

public class DebitDemandEditRespon implements Serializable{

    /**
     * Typed as DebitDemandEditBean, whose text comes from that class's toString when this object
     * is printed.
     */
    private DebitDemandEditBean demand;
    private HashMap<String, String> demand_type;
    private HashMap<String, String> demand_grade;
    /**
     * A String, not a boolean, so any text or null may be stored; toString wraps it in single
     * quotes.
     */
    private String isHideFy;

    public DebitDemandEditBean getDemand() {
        return demand;
    }

    /**
     * No copy is taken; edits to the passed bean after this call are reflected here.
     */
    public DebitDemandEditRespon setDemand(DebitDemandEditBean demand) {
        this.demand = demand;
        return this;
    }

    public HashMap<String, String> getDemand_type() {
        return demand_type;
    }

    public DebitDemandEditRespon setDemand_type(HashMap<String, String> demand_type) {
        this.demand_type = demand_type;
        return this;
    }

    public HashMap<String, String> getDemand_grade() {
        return demand_grade;
    }

    public DebitDemandEditRespon setDemand_grade(HashMap<String, String> demand_grade) {
        this.demand_grade = demand_grade;
        return this;
    }

    public String getIsHideFy() {
        return isHideFy;
    }

    public DebitDemandEditRespon setIsHideFy(String isHideFy) {
        this.isHideFy = isHideFy;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the word null; for example, an unset isHideFy appears as
        // isHideFy='null'.
        return "DebitDemandEditRespon{" +
                "demand=" + demand +
                ", demand_type=" + demand_type +
                ", demand_grade=" + demand_grade +", isHideFy='"+isHideFy+"'"+
                '}';
    }
}
