/*
 * A mutable holder with a getter and setter per choice, so a popup can toggle each one and read
 * the whole set back. Every field starts false or 0, which is the nothing-selected state. Unlike
 * FilterConditions it is not Serializable, so it cannot be written with Java serialization.
 */
package com.lorvira.yun.beans;

/**
 * The choices of the list filter popup: up to six kinds, four status colours, a date range (ms, 0 = open) and "only mine".
 */
public class FilterCondition {
    /**
     * The six kind flags are numbered 0 to 5, and no mapping to kinds lives here; several can be
     * true at once, so callers combine them themselves.
     */
    private boolean select0, select1, select2, select3, select4, select5;
    /**
     * The colour flags are independent booleans rather than one choice, so any mix of the four can
     * be on.
     */
    private boolean selectRed, selectOrange, selectGreen, selectGrey;
    /**
     * checked is a single boolean with no link to the other flags.
     */
    private boolean checked;
    /**
     * Nothing checks that startTime comes before endTime; the setters store any value, negative
     * ones included.
     */
    private long startTime, endTime;

    public boolean isSelect0() {
        return select0;
    }

    public void setSelect0(boolean select0) {
        this.select0 = select0;
    }

    public boolean isSelect1() {
        return select1;
    }

    public void setSelect1(boolean select1) {
        this.select1 = select1;
    }

    public boolean isSelect2() {
        return select2;
    }

    public void setSelect2(boolean select2) {
        this.select2 = select2;
    }

    public boolean isSelect3() {
        return select3;
    }

    public void setSelect3(boolean select3) {
        this.select3 = select3;
    }

    public boolean isSelect4() {
        return select4;
    }

    public void setSelect4(boolean select4) {
        this.select4 = select4;
    }

    public boolean isSelect5() {
        return select5;
    }

    public void setSelect5(boolean select5) {
        this.select5 = select5;
    }

    public boolean isSelectRed() {
        return selectRed;
    }

    public void setSelectRed(boolean selectRed) {
        this.selectRed = selectRed;
    }

    public boolean isSelectOrange() {
        return selectOrange;
    }

    public void setSelectOrange(boolean selectOrange) {
        this.selectOrange = selectOrange;
    }

    public boolean isSelectGreen() {
        return selectGreen;
    }

    public void setSelectGreen(boolean selectGreen) {
        this.selectGreen = selectGreen;
    }

    public boolean isSelectGrey() {
        return selectGrey;
    }

    public void setSelectGrey(boolean selectGrey) {
        this.selectGrey = selectGrey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stores the value as given; passing 0 returns this bound to its open state.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
