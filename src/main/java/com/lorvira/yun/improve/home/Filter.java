/*
 * Carries one home-page filter event: a refresh flag, a set of filter conditions, or a department
 * and user id. Each constructor sets only its own part and leaves the rest at null or false. The
 * id getters turn null or empty into "", so callers can compare ids with equals("") without a null
 * check.
 */
package com.lorvira.yun.improve.home;

import android.text.TextUtils;

import com.lorvira.yun.beans.FilterConditions;

/**
 * 筛选实体类
 */

public class Filter {
    private FilterConditions condition;
    private String department_id;
    private String user_id;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private boolean isRefresh;
    public Filter(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }



    public Filter(FilterConditions condition) {
        this.condition = condition;
    }

    public Filter(String department_id, String user_id) {
        this.department_id = department_id;
        this.user_id = user_id;
    }

    public FilterConditions getCondition() {
        return condition;
    }

    public void setCondition(FilterConditions condition) {
        this.condition = condition;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an id that was never set reads as "".
     */
    public String getDepartment_id() {
        return TextUtils.isEmpty(department_id) ? "" : department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset id shows as null here, while its getter returns "".
        return "Filter{" +
                "condition=" + condition +
                ", department_id='" + department_id + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
