/*
 * A Serializable holder of fifteen strings, read through getters only, so its values arrive by
 * reflection-based filling. Ranges come as min/max pairs for finance, rate and income, all kept as
 * text; nothing here parses them or checks that min is not above max. A form filled from this bean
 * must therefore parse the values and handle null or empty ones.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//待修改的资方需求
public class FunderDemandBean implements Serializable {
    private String grade;
    private String min_finance;
    private String max_finance;
    private String min_rate;
    private String max_rate;
    private String revert_time;
    private String revert_plan;
    /**
     * is_early and is_empty are flag strings, not booleans, so callers compare their text.
     */
    private String is_early;
    private String is_empty;
    private String age_place;
    private String census_register;
    private String worktype;
    private String min_income;
    private String max_income;
    private String explain;

    public String getGrade() {
        return grade;
    }

    public String getMin_finance() {
        return min_finance;
    }

    public String getMax_finance() {
        return max_finance;
    }

    public String getMin_rate() {
        return min_rate;
    }

    public String getMax_rate() {
        return max_rate;
    }

    public String getRevert_time() {
        return revert_time;
    }

    public String getRevert_plan() {
        return revert_plan;
    }

    public String getIs_early() {
        return is_early;
    }

    public String getIs_empty() {
        return is_empty;
    }

    public String getAge_place() {
        return age_place;
    }

    public String getCensus_register() {
        return census_register;
    }

    public String getWorktype() {
        return worktype;
    }

    public String getMin_income() {
        return min_income;
    }

    public String getMax_income() {
        return max_income;
    }

    public String getExplain() {
        return explain;
    }
}
