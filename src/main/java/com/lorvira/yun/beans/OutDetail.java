/*
 * The outer class has no fields; all data sits in the nested DataBean as an add_time, high_title,
 * area, note, area_xy and a picture list of strings.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class OutDetail {

    /**
     * Every value here is kept as a string, so callers parse add_time or area_xy themselves;
     * picture stays null when nothing sets it.
     */
    public static class DataBean {
        private String add_time;
        private String high_title;
        private String area;
        private String note;
        private String area_xy;
        private List<String> picture;

        public String getAdd_time() {
            return add_time;
        }

        public String getHigh_title() {
            return high_title;
        }

        public String getArea() {
            return area;
        }

        public String getNote() {
            return note;
        }

        public String getArea_xy() {
            return area_xy;
        }

        public List<String> getPicture() {
            return picture;
        }
    }
}
