/*
 * Holds a detail record of seven string fields: six with getter and setter pairs, so callers can
 * change them after filling, plus count, which has a getter only.
 */
package com.lorvira.yun.beans;

public class GOutDetialBean {
    private String start_time;
    private String end_time;
    private String why;
    private String area;
    /**
     * area and area_xy are set independently, so nothing here keeps them consistent with each
     * other.
     */
    private String area_xy;
    private String high_title;
    private String count;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_xy() {
        return area_xy;
    }

    public void setArea_xy(String area_xy) {
        this.area_xy = area_xy;
    }

    public String getHigh_title() {
        return high_title;
    }

    public void setHigh_title(String high_title) {
        this.high_title = high_title;
    }

    /**
     * count has no setter, so unlike the other fields it can't be changed through this class once
     * the bean is filled.
     */
    public String getCount() {
        return count;
    }
}
