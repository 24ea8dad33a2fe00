package com.lorvira.yun.beans;

import java.io.Serializable;

//时间筛选：起止时间（毫秒）或快捷时间段文字（今天、本周……）
public class FilterConditions implements Serializable {
    private long startTime;
    private long endTime;
    private String time;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "FilterConditions{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", time='" + time + '\'' +
                '}';
    }
}
