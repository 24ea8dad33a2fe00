/*
 * Holds one record as plain mutable state: top-level identifier, text, status and timestamp
 * strings, plus two nested snapshots, new_json and old_json, typed as the static nested classes
 * NewJsonBean and OldJsonBean. No method computes anything. Every getter returns the field as
 * stored and every setter overwrites it, so values stay null until set and nothing is validated or
 * trimmed. The two nested beans share nearly all property names, so a value in one can be paired
 * with its same-named value in the other. Getter and setter names follow JavaBean conventions, so
 * the property names derived from them match the snake_case field names exactly.
 */
package com.lorvira.yun.beans;

public class ZiFangType3 {
    /**
     * All identifiers here (review_id, send_userid, funder_id, demand_id, department_id) are
     * Strings. Compare them with equals rather than ==, and parse them before any numeric
     * ordering.
     */
    private String review_id;
    private String send_userid;
    private String funder_id;
    private String funder_realname;
    private String send_username;
    private String position;
    private String demand_id;
    private String department_id;
    private String explain_content;
    private String reply_content;
    /**
     * result, type and change_status are free-form Strings. The class defines no allowed codes, so
     * any value is accepted, including an empty string or null.
     */
    private String result;
    private String type;
    private String change_status;
    /**
     * Timestamps are kept as text in whatever format the setter receives, with no parsing. Sorting
     * them as strings orders them correctly only if every value uses one fixed-width format; for
     * example "9:00" sorts after "10:00" because '9' > '1'.
     */
    private String created_time;
    private String updated_time;
    /**
     * Unlike ZiFangType4, the two snapshots here are typed objects rather than raw strings. Either
     * may be null when unset, so callers must null-check before calling the nested getters.
     */
    private NewJsonBean new_json;
    private OldJsonBean old_json;


    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getSend_userid() {
        return send_userid;
    }

    public void setSend_userid(String send_userid) {
        this.send_userid = send_userid;
    }

    public String getFunder_id() {
        return funder_id;
    }

    public void setFunder_id(String funder_id) {
        this.funder_id = funder_id;
    }

    public String getFunder_realname() {
        return funder_realname;
    }

    public void setFunder_realname(String funder_realname) {
        this.funder_realname = funder_realname;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getExplain_content() {
        return explain_content;
    }

    public void setExplain_content(String explain_content) {
        this.explain_content = explain_content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getResult() {
        return result;
    }

    /**
     * Replaces the previous value with any String, null included. Nothing ties result to type or
     * change_status, so changing one never adjusts the others.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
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

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * NewJsonBean show up through this object as well.
     */
    public NewJsonBean getNew_json() {
        return new_json;
    }

    public void setNew_json(NewJsonBean new_json) {
        this.new_json = new_json;
    }

    public OldJsonBean getOld_json() {
        return old_json;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that OldJsonBean also
     * change what this object reports. Passing null clears the snapshot.
     */
    public void setOld_json(OldJsonBean old_json) {
        this.old_json = old_json;
    }

    public String getSend_username() {
        return send_username;
    }

    /**
     * send_username is kept apart from send_userid. Setting one never updates the other, so
     * keeping the two in step is up to the caller.
     */
    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Static nested class, so instances need no enclosing ZiFangType3 and can be created and
     * filled on their own. It has 26 String properties: every one in OldJsonBean plus
     * surplus_finance.
     */
    public static class NewJsonBean {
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

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        /**
         * This funder_id is independent of the outer ZiFangType3 funder_id. Nothing copies one
         * into the other or checks them against each other, so they can disagree.
         */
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

        /**
         * is_early, is_empty and is_search are Strings rather than booleans. Any truth test must
         * compare text, and null only means the setter was never called.
         */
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

        public String getIs_search() {
            return is_search;
        }

        public void setIs_search(String is_search) {
            this.is_search = is_search;
        }

        /**
         * The min_/max_ pairs (finance, income, rate) are stored as text and never checked against
         * each other, so a minimum larger than its maximum is accepted. Numeric comparison needs
         * parsing first, since as strings "9" sorts after "10".
         */
        public String getMax_finance() {
            return max_finance;
        }

        public void setMax_finance(String max_finance) {
            this.max_finance = max_finance;
        }

        public String getMax_income() {
            return max_income;
        }

        public void setMax_income(String max_income) {
            this.max_income = max_income;
        }

        public String getMax_rate() {
            return max_rate;
        }

        public void setMax_rate(String max_rate) {
            this.max_rate = max_rate;
        }

        public String getMin_finance() {
            return min_finance;
        }

        public void setMin_finance(String min_finance) {
            this.min_finance = min_finance;
        }

        public String getMin_income() {
            return min_income;
        }

        public void setMin_income(String min_income) {
            this.min_income = min_income;
        }

        public String getMin_rate() {
            return min_rate;
        }

        public void setMin_rate(String min_rate) {
            this.min_rate = min_rate;
        }

        public String getMortgage() {
            return mortgage;
        }

        public void setMortgage(String mortgage) {
            this.mortgage = mortgage;
        }

        public String getRevert_plan() {
            return revert_plan;
        }

        public void setRevert_plan(String revert_plan) {
            this.revert_plan = revert_plan;
        }

        public String getRevert_time() {
            return revert_time;
        }

        public void setRevert_time(String revert_time) {
            this.revert_time = revert_time;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }

        /**
         * Fields are declared after most of their accessors, and declaration order has no effect
         * on behavior. A new property needs both a field and a matching getter/setter pair,
         * because bean introspection finds properties through the accessors, not the fields.
         */
        private String age_place;
        private String census_register;
        private String explain;
        private String funder_id;
        private String grade;
        private String is_early;
        private String is_empty;
        private String is_search;
        private String max_finance;
        private String max_income;
        private String max_rate;
        private String min_finance;
        private String min_income;
        private String min_rate;
        private String mortgage;
        private String revert_plan;
        private String revert_time;
        private String worktype;
        /**
         * surplus_finance has no counterpart in OldJsonBean. Code that pairs new and old values by
         * property name must handle this one separately.
         */
        private String surplus_finance;

        public String getSurplus_finance() {
            return surplus_finance;
        }

        public void setSurplus_finance(String surplus_finance) {
            this.surplus_finance = surplus_finance;
        }

        public String getDecorate() {
            return decorate;
        }

        public void setDecorate(String decorate) {
            this.decorate = decorate;
        }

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

        /**
         * min_area, min_avgprice and totalprice are held as Strings with no format enforced here,
         * so empty or non-numeric text passes through unchanged.
         */
        public String getMin_area() {
            return min_area;
        }

        public void setMin_area(String min_area) {
            this.min_area = min_area;
        }

        public String getMin_avgprice() {
            return min_avgprice;
        }

        public void setMin_avgprice(String min_avgprice) {
            this.min_avgprice = min_avgprice;
        }

        public String getOther_require() {
            return other_require;
        }

        public void setOther_require(String other_require) {
            this.other_require = other_require;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        private String decorate;
        private String house_loucs;
        private String landtime;
        private String min_area;
        private String min_avgprice;
        private String other_require;
        private String totalprice;
    }

    /**
     * Carries the same 25 property names as NewJsonBean, without surplus_finance. Its fields are
     * listed first and in a different order, but declaration order has no meaning for the
     * accessors.
     */
    public static class OldJsonBean {
        private String age_place;
        private String census_register;
        private String explain;
        private String funder_id;
        private String is_early;
        private String is_search;
        private String max_finance;
        private String max_income;
        private String max_rate;
        private String min_finance;
        private String min_income;
        private String min_rate;
        private String mortgage;
        private String revert_plan;
        private String revert_time;
        private String worktype;
        private String decorate;
        private String house_loucs;
        private String landtime;
        private String min_area;
        private String min_avgprice;
        private String other_require;
        private String totalprice;
        private String grade;
        private String is_empty;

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

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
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

        public String getIs_search() {
            return is_search;
        }

        public void setIs_search(String is_search) {
            this.is_search = is_search;
        }

        public String getMax_finance() {
            return max_finance;
        }

        public void setMax_finance(String max_finance) {
            this.max_finance = max_finance;
        }

        public String getMax_income() {
            return max_income;
        }

        public void setMax_income(String max_income) {
            this.max_income = max_income;
        }

        public String getMax_rate() {
            return max_rate;
        }

        public void setMax_rate(String max_rate) {
            this.max_rate = max_rate;
        }

        public String getMin_finance() {
            return min_finance;
        }

        public void setMin_finance(String min_finance) {
            this.min_finance = min_finance;
        }

        public String getMin_income() {
            return min_income;
        }

        public void setMin_income(String min_income) {
            this.min_income = min_income;
        }

        public String getMin_rate() {
            return min_rate;
        }

        public void setMin_rate(String min_rate) {
            this.min_rate = min_rate;
        }

        public String getMortgage() {
            return mortgage;
        }

        public void setMortgage(String mortgage) {
            this.mortgage = mortgage;
        }

        public String getRevert_plan() {
            return revert_plan;
        }

        public void setRevert_plan(String revert_plan) {
            this.revert_plan = revert_plan;
        }

        public String getRevert_time() {
            return revert_time;
        }

        public void setRevert_time(String revert_time) {
            this.revert_time = revert_time;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }

        public String getDecorate() {
            return decorate;
        }

        public void setDecorate(String decorate) {
            this.decorate = decorate;
        }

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

        public String getMin_area() {
            return min_area;
        }

        public void setMin_area(String min_area) {
            this.min_area = min_area;
        }

        public String getMin_avgprice() {
            return min_avgprice;
        }

        public void setMin_avgprice(String min_avgprice) {
            this.min_avgprice = min_avgprice;
        }

        public String getOther_require() {
            return other_require;
        }

        public void setOther_require(String other_require) {
            this.other_require = other_require;
        }

        /**
         * Like every accessor in this class, returns null until its setter runs, since no field
         * has an initializer.
         */
        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }
    }
}
