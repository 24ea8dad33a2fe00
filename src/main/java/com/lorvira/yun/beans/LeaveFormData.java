/*
 * Gathers one filled-in leave request: the constructor takes twelve values at once, from leave
 * type and times through a BitmapDecorator list, scores, promise and reason to the allow and to
 * lists. The start and end longs are outside the constructor and are set afterwards through
 * setStart and setEnd. Getters return the stored values and lists as given.
 */
package com.lorvira.yun.beans;

import com.lorvira.yun.decorator.BitmapDecorator;

import java.util.List;

public class LeaveFormData {
    private String leaveType;
    private String startTime;
    private String endTime;
    private String restTime;
    private String leaveTime;
    private List<BitmapDecorator> bitmapDecorators;
    private String targetScore;
    private String doneScore;
    private String promise;
    private String reason;
    private List<LeaveForm.DataBean.DefaultAllowBean> allowBeans;
    private List<LeaveForm.DataBean.DefaultToBean> toBeans;
    /**
     * start and end are not set by the constructor and hold 0 until setStart and setEnd are
     * called.
     */
    private long start;
    private long end;

    /**
     * Every argument is stored as given, with no null or range checks, and the times and scores
     * stay strings.
     */
    public LeaveFormData(String leaveType, String startTime, String endTime, String restTime, String leaveTime, List<BitmapDecorator> bitmapDecorators, String targetScore, String doneScore, String promise, String reason, List<LeaveForm.DataBean.DefaultAllowBean> allowBeans, List<LeaveForm.DataBean.DefaultToBean> toBeans) {
        this.leaveType = leaveType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.restTime = restTime;
        this.leaveTime = leaveTime;
        // The three lists are stored by reference, so later changes the caller makes to those
        // lists show through the getters.
        this.bitmapDecorators = bitmapDecorators;
        this.targetScore = targetScore;
        this.doneScore = doneScore;
        this.promise = promise;
        this.reason = reason;
        this.allowBeans = allowBeans;
        this.toBeans = toBeans;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRestTime() {
        return restTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public List<BitmapDecorator> getBitmapDecorators() {
        return bitmapDecorators;
    }

    public String getTargetScore() {
        return targetScore;
    }

    public String getDoneScore() {
        return doneScore;
    }

    public String getPromise() {
        return promise;
    }

    public String getReason() {
        return reason;
    }

    public List<LeaveForm.DataBean.DefaultAllowBean> getAllowBeans() {
        return allowBeans;
    }

    public List<LeaveForm.DataBean.DefaultToBean> getToBeans() {
        return toBeans;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
