/*
 * Option holder for creating a funder demand: one String-to-String map for grades and six String
 * lists of choices. Every setter stores the caller's object by reference and returns this, so the
 * response can be filled in one chain. Fields start null, and a getter returns null until its
 * setter has run.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class FunderCreateDamandRespon implements Serializable {

    /**
     * The only keyed field here; the others are ordered lists, so their order is whatever the
     * caller supplied.
     */
    private HashMap<String, String> funder_demand_grade;
    /**
     * Kept as given, including any duplicates or empty strings; nothing here filters the list.
     */
    private List<String> funder_demand_revertime;
    private List<String> funder_demand_reverplan;
    private List<String> house_landtime;
    /**
     * No check is made on list content or size.
     */
    private List<String> house_decorate;
    private List<String> funder_demand_worktype;
    /**
     * Declared last but first among the accessors below; its position has no effect on behaviour.
     */
    private List<String> funder_demand_ageplace;

    /**
     * Returns the stored list itself, so adding or removing items through it changes this
     * response.
     */
    public List<String> getFunder_demand_ageplace() {
        return funder_demand_ageplace;
    }

    /**
     * Passing null clears this field; no copy of a non-null list is taken.
     */
    public FunderCreateDamandRespon setFunder_demand_ageplace(List<String> funder_demand_ageplace) {
        this.funder_demand_ageplace = funder_demand_ageplace;
        return this;
    }

    public HashMap<String, String> getFunder_demand_grade() {
        return funder_demand_grade;
    }

    /**
     * Stores the map reference; later changes by the caller show through the getter.
     */
    public FunderCreateDamandRespon setFunder_demand_grade(HashMap<String, String> funder_demand_grade) {
        this.funder_demand_grade = funder_demand_grade;
        return this;
    }

    public List<String> getFunder_demand_revertime() {
        return funder_demand_revertime;
    }

    public FunderCreateDamandRespon setFunder_demand_revertime(List<String> funder_demand_revertime) {
        this.funder_demand_revertime = funder_demand_revertime;
        return this;
    }

    public List<String> getFunder_demand_reverplan() {
        return funder_demand_reverplan;
    }

    /**
     * Replaces any earlier list completely rather than merging with it.
     */
    public FunderCreateDamandRespon setFunder_demand_reverplan(List<String> funder_demand_reverplan) {
        this.funder_demand_reverplan = funder_demand_reverplan;
        return this;
    }

    public List<String> getHouse_landtime() {
        return house_landtime;
    }

    public FunderCreateDamandRespon setHouse_landtime(List<String> house_landtime) {
        this.house_landtime = house_landtime;
        return this;
    }

    public List<String> getHouse_decorate() {
        return house_decorate;
    }

    /**
     * Like the other setters, it accepts an empty list, which getHouse_decorate then returns as
     * is.
     */
    public FunderCreateDamandRespon setHouse_decorate(List<String> house_decorate) {
        this.house_decorate = house_decorate;
        return this;
    }

    public List<String> getFunder_demand_worktype() {
        return funder_demand_worktype;
    }

    /**
     * Returns this, so a chain such as new
     * FunderCreateDamandRespon().setHouse_landtime(a).setFunder_demand_worktype(b) fills two
     * fields in one expression.
     */
    public FunderCreateDamandRespon setFunder_demand_worktype(List<String> funder_demand_worktype) {
        this.funder_demand_worktype = funder_demand_worktype;
        return this;
    }

    @Override
    public String toString() {
        // Each map and list is printed through its own toString, and unset ones print as null.
        return "FunderCreateDamandRespon{" +
                "funder_demand_grade=" + funder_demand_grade +
                ", funder_demand_revertime=" + funder_demand_revertime +
                ", funder_demand_reverplan=" + funder_demand_reverplan +
                ", house_landtime=" + house_landtime +
                ", house_decorate=" + house_decorate +
                ", funder_demand_worktype=" + funder_demand_worktype +
                '}';
    }
}
