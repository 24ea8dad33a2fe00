/*
 * Bundles the demand being edited, held in list as a FunderDemandBean, with the option sets an
 * edit form chooses from, plus isHideFy and mortgage. revert_plan, revert_time and work_type are
 * LinkedHashMaps, which keep insertion order, so their entries iterate in the order the parser
 * read the JSON keys.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

//修改资方需求时取回的需求内容和各选项
public class FunderDemandEditRespon implements Serializable {
    private String isHideFy;
    private FunderDemandBean list;
    private LackBean mortgage;
    /**
     * A plain HashMap gives no iteration order, so a form listing the levels should sort them or
     * look them up by key.
     */
    private HashMap<String, String> funder_level;
    private LinkedHashMap<String, String> revert_plan;
    private LinkedHashMap<String, String> revert_time;
    private LinkedHashMap<String, String> work_type;
    /**
     * These three option sets arrive as arrays of strings, kept in the order of the answer.
     */
    private List<String> house_decorate;
    private List<String> house_landtime;
    private List<String> funder_demand_ageplace;

    public String getIsHideFy() {
        return isHideFy;
    }

    public FunderDemandBean getList() {
        return list;
    }

    public LackBean getMortgage() {
        return mortgage;
    }

    public HashMap<String, String> getFunder_level() {
        return funder_level;
    }

    public LinkedHashMap<String, String> getRevert_plan() {
        return revert_plan;
    }

    public LinkedHashMap<String, String> getRevert_time() {
        return revert_time;
    }

    public LinkedHashMap<String, String> getWork_type() {
        return work_type;
    }

    public List<String> getHouse_decorate() {
        return house_decorate;
    }

    public List<String> getHouse_landtime() {
        return house_landtime;
    }

    public List<String> getFunder_demand_ageplace() {
        return funder_demand_ageplace;
    }
}
