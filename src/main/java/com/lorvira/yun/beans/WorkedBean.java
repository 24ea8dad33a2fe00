/*
 * A Serializable application record: id, application_name, holiday_type, start and end times,
 * add_time and status_china, all strings.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class WorkedBean implements Serializable {
    private String id;
    private String application_name;
    private String holiday_type;
    /**
     * Times are kept as raw strings, so ordering or duration needs parsing, and nothing checks
     * that end_time follows start_time.
     */
    private String start_time;
    private String end_time;
    private String add_time;
    private String status_china;

    public String getId() {
        return id;
    }

    public String getApplication_name() {
        return application_name;
    }

    public String getHoliday_type() {
        return holiday_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus_china() {
        return status_china;
    }
}
