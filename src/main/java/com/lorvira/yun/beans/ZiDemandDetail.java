/*
 * Holds one demand record in three levels. The outer object carries an int code, a String msg and
 * a DataBean. The DataBean wraps one DemandBean, which holds forty-four String fields. No method
 * computes anything: each getter returns its field as stored, and each setter overwrites it with
 * no checks. A reader walks getData(), then getDemand(), then a field getter, and any level is
 * null until its setter has run.
 */
package com.lorvira.yun.beans;

public class ZiDemandDetail {

    /**
     * Java leaves this at 0 until setCode runs, so a stored 0 cannot be told apart from a value
     * never set. The class gives no meaning to any particular code.
     */
    private int code;
    /**
     * Null until setData is called, and in that state getData().getDemand() throws
     * NullPointerException, so callers check this level before going deeper.
     */
    private DataBean data;
    /**
     * Null until set, then returned unchanged; nothing here ties its content to the value of code.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, negative values included, without validation.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes made through that DataBean
     * are visible through getData too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created without an outer ZiDemandDetail instance; its only
     * job is to hold one DemandBean.
     */
    public static class DataBean {

        /**
         * Null until setDemand runs; every demand field is reached through this one reference.
         */
        private DemandBean demand;

        public DemandBean getDemand() {
            return demand;
        }

        public void setDemand(DemandBean demand) {
            this.demand = demand;
        }

        /**
         * Every field is typed String, including min_finance, min_rate, created_time and
         * demand_id. Any arithmetic, date handling or numeric comparison therefore needs the
         * caller to parse the value and to handle null or text that does not parse.
         */
        public static class DemandBean {

            /**
             * Field names use underscores, and each accessor repeats the name after get or set,
             * for example demand_id with getDemand_id and setDemand_id; keep both in step when
             * renaming.
             */
            private String demand_id;
            private String funder_id;
            private String grade;
            /**
             * min_finance and max_finance are independent strings with no check that min is not
             * above max, so storing "500" and "100" is accepted. Comparing them with
             * String.compareTo puts "9" after "10", so parse them as numbers before comparing.
             */
            private String min_finance;
            private String max_finance;
            /**
             * Not derived from min_finance or max_finance here; whatever the setter receives is
             * kept, even a value larger than max_finance.
             */
            private String surplus_finance;
            /**
             * The rate pair follows the same rule as the finance pair: no ordering is enforced
             * between min_rate and max_rate, and both stay unparsed text.
             */
            private String min_rate;
            private String max_rate;
            private String revert_time;
            private String revert_plan;
            /**
             * The is_ fields are Strings, not booleans, so a test must compare text, and null
             * stays distinct from every stored value.
             */
            private String is_early;
            private String is_empty;
            private String age_place;
            private String census_register;
            private String worktype;
            /**
             * The income bounds are also unchecked strings; an empty min_income and a null one are
             * different states to the caller.
             */
            private String min_income;
            private String max_income;
            private String mortgage;
            private String explain;
            private String department_id;
            private String is_search;
            /**
             * Setting is_templock has no effect on is_valid, status or any other field; each flag
             * is stored on its own.
             */
            private String is_templock;
            private String is_valid;
            private String status;
            private String matching_status;
            /**
             * Timestamps are stored as the raw strings handed to the setters; no format is imposed
             * or checked.
             */
            private String created_time;
            private String updated_time;
            private String created_userid;
            private String current_userid;
            /**
             * house_loucs through other_require exist only in this DemandBean and not in the one
             * inside ZiFangDemandDetail, so code that handles both types cannot read these from
             * the latter.
             */
            private String house_loucs;
            private String landtime;
            private String decorate;
            private String min_avgprice;
            private String min_area;
            private String totalprice;
            private String other_require;
            /**
             * Each title is a separate string from the field it sits beside. Setting grade does
             * not update demand_grade_title, so the two can disagree unless the caller sets both.
             */
            private String demand_mortgage_title;
            private String demand_grade_title;
            private String revert_time_title;
            private String revert_plan_title;
            private String work_type_title;
            private String house_landtime_title;
            private String house_decorate_title;
            /**
             * Declared last, but its accessors come first; member order has no effect on behavior
             * in Java.
             */
            private String age_place_title;

            public String getAge_place_title() {
                return age_place_title;
            }

            public void setAge_place_title(String age_place_title) {
                this.age_place_title = age_place_title;
            }

            public String getDemand_id() {
                return demand_id;
            }

            public void setDemand_id(String demand_id) {
                this.demand_id = demand_id;
            }

            public String getFunder_id() {
                return funder_id;
            }

            public void setFunder_id(String funder_id) {
                this.funder_id = funder_id;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getMin_finance() {
                return min_finance;
            }

            public void setMin_finance(String min_finance) {
                this.min_finance = min_finance;
            }

            public String getMax_finance() {
                return max_finance;
            }

            public void setMax_finance(String max_finance) {
                this.max_finance = max_finance;
            }

            public String getSurplus_finance() {
                return surplus_finance;
            }

            public void setSurplus_finance(String surplus_finance) {
                this.surplus_finance = surplus_finance;
            }

            public String getMin_rate() {
                return min_rate;
            }

            public void setMin_rate(String min_rate) {
                this.min_rate = min_rate;
            }

            public String getMax_rate() {
                return max_rate;
            }

            public void setMax_rate(String max_rate) {
                this.max_rate = max_rate;
            }

            public String getRevert_time() {
                return revert_time;
            }

            public void setRevert_time(String revert_time) {
                this.revert_time = revert_time;
            }

            public String getRevert_plan() {
                return revert_plan;
            }

            public void setRevert_plan(String revert_plan) {
                this.revert_plan = revert_plan;
            }

            public String getIs_early() {
                return is_early;
            }

            public void setIs_early(String is_early) {
                this.is_early = is_early;
            }

            public String getIs_empty() {
                return is_empty;
            }

            public void setIs_empty(String is_empty) {
                this.is_empty = is_empty;
            }

            public String getAge_place() {
                return age_place;
            }

            public void setAge_place(String age_place) {
                this.age_place = age_place;
            }

            public String getCensus_register() {
                return census_register;
            }

            public void setCensus_register(String census_register) {
                this.census_register = census_register;
            }

            public String getWorktype() {
                return worktype;
            }

            public void setWorktype(String worktype) {
                this.worktype = worktype;
            }

            public String getMin_income() {
                return min_income;
            }

            public void setMin_income(String min_income) {
                this.min_income = min_income;
            }

            public String getMax_income() {
                return max_income;
            }

            public void setMax_income(String max_income) {
                this.max_income = max_income;
            }

            public String getMortgage() {
                return mortgage;
            }

            public void setMortgage(String mortgage) {
                this.mortgage = mortgage;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getIs_search() {
                return is_search;
            }

            public void setIs_search(String is_search) {
                this.is_search = is_search;
            }

            public String getIs_templock() {
                return is_templock;
            }

            public void setIs_templock(String is_templock) {
                this.is_templock = is_templock;
            }

            public String getIs_valid() {
                return is_valid;
            }

            public void setIs_valid(String is_valid) {
                this.is_valid = is_valid;
            }

            /**
             * status and matching_status are independent strings; nothing here keeps them
             * consistent with each other.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMatching_status() {
                return matching_status;
            }

            public void setMatching_status(String matching_status) {
                this.matching_status = matching_status;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getUpdated_time() {
                return updated_time;
            }

            public void setUpdated_time(String updated_time) {
                this.updated_time = updated_time;
            }

            public String getCreated_userid() {
                return created_userid;
            }

            public void setCreated_userid(String created_userid) {
                this.created_userid = created_userid;
            }

            public String getCurrent_userid() {
                return current_userid;
            }

            public void setCurrent_userid(String current_userid) {
                this.current_userid = current_userid;
            }

            /**
             * The accessor keeps the field's spelling house_loucs exactly, so callers must use
             * that name.
             */
            public String getHouse_loucs() {
                return house_loucs;
            }

            public void setHouse_loucs(String house_loucs) {
                this.house_loucs = house_loucs;
            }

            public String getLandtime() {
                return landtime;
            }

            public void setLandtime(String landtime) {
                this.landtime = landtime;
            }

            public String getDecorate() {
                return decorate;
            }

            public void setDecorate(String decorate) {
                this.decorate = decorate;
            }

            public String getMin_avgprice() {
                return min_avgprice;
            }

            public void setMin_avgprice(String min_avgprice) {
                this.min_avgprice = min_avgprice;
            }

            public String getMin_area() {
                return min_area;
            }

            public void setMin_area(String min_area) {
                this.min_area = min_area;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getOther_require() {
                return other_require;
            }

            public void setOther_require(String other_require) {
                this.other_require = other_require;
            }

            /**
             * Holds only the title text for the mortgage entry; getMortgage is unaffected by this
             * setter and the reverse.
             */
            public String getDemand_mortgage_title() {
                return demand_mortgage_title;
            }

            public void setDemand_mortgage_title(String demand_mortgage_title) {
                this.demand_mortgage_title = demand_mortgage_title;
            }

            public String getDemand_grade_title() {
                return demand_grade_title;
            }

            public void setDemand_grade_title(String demand_grade_title) {
                this.demand_grade_title = demand_grade_title;
            }

            public String getRevert_time_title() {
                return revert_time_title;
            }

            public void setRevert_time_title(String revert_time_title) {
                this.revert_time_title = revert_time_title;
            }

            public String getRevert_plan_title() {
                return revert_plan_title;
            }

            public void setRevert_plan_title(String revert_plan_title) {
                this.revert_plan_title = revert_plan_title;
            }

            public String getWork_type_title() {
                return work_type_title;
            }

            public void setWork_type_title(String work_type_title) {
                this.work_type_title = work_type_title;
            }

            public String getHouse_landtime_title() {
                return house_landtime_title;
            }

            public void setHouse_landtime_title(String house_landtime_title) {
                this.house_landtime_title = house_landtime_title;
            }

            /**
             * Like every accessor here it neither trims nor defaults, so an empty string and null
             * come back exactly as stored.
             */
            public String getHouse_decorate_title() {
                return house_decorate_title;
            }

            public void setHouse_decorate_title(String house_decorate_title) {
                this.house_decorate_title = house_decorate_title;
            }
        }
    }
}
