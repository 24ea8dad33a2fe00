/*
 * Drives date-range selection: it offers six preset period labels, maps a label back to its tab
 * index, and opens date pickers for the start and end of a custom range. Each picker shows only
 * year, month and day and opens on the current date. A confirmed date is checked against the other
 * bound, then stored in a private field and in the public FilterConditions, and finally passed to
 * the listener. Both bound fields hold 0 until set, and the checks read 0 as no bound.
 */
package com.lorvira.yun.improve.home;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.utils.TextUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeSelectPresenter {

    private Context ctx;
    private TimeSelectListener listener;
    /**
     * Filled by the pickers as each bound is accepted; it is public, so the owner can read the
     * chosen range from here.
     */
    public FilterConditions condition;

    public TimeSelectPresenter(Context ctx, TimeSelectListener listener) {
        this.ctx = ctx;
        this.listener = listener;
        condition = new FilterConditions();
    }

    public List<String> getTimeList() {
        // Order matters: index i of this list is the value getPosByText returns for that label.
        return Arrays.asList("今天", "昨天", "本周", "本月", "本季度", "本年");
    }

    /**
     * Epoch milliseconds of the accepted bounds; 0 means not chosen yet, which turns off the
     * cross-check in the other picker.
     */
    private long startTime;
    private long endTime;

    public void getStartTime() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(ctx, (date, v) -> {
            //选中事件回调
            // A start later than the end is rejected once an end exists; equal times pass.
            if ((date.getTime() > endTime) && (endTime != 0)) {
                Common.toast(ctx, "开始时间不能大于结束时间");
            } else {
                // Example: with an end of 1000 ms, picking 900 is stored here; picking 1100 only
                // toasts and leaves the previous start in place.
                startTime = date.getTime();
                condition.setStartTime(date.getTime());
                listener.showStartTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(Color.parseColor("#4B99F4"))
                .setCancelColor(Color.parseColor("#666666"))
                .isDialog(false)
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .build();
        // The picker opens on today's date, not on a previously chosen bound.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    public void getEndTime() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(ctx, (date, v) -> {
            //选中事件回调
            // Mirrors the start check: an end before the start is rejected once a start exists.
            if ((date.getTime() < startTime) && (startTime != 0)) {
                Common.toast(ctx, "结束不能小于开始时间");
            } else {
                // Example: with a start of 1000 ms, picking 1000 is accepted because only strictly
                // earlier times are rejected.
                endTime = date.getTime();
                condition.setEndTime(date.getTime());
                listener.showEndTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(Color.parseColor("#4B99F4"))
                .setCancelColor(Color.parseColor("#666666"))
                .isDialog(false)
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    public int getPosByText(String time) {
        int pos = -1;
        // Null or empty text gives -1; a known label gives its list index, e.g. "本月" gives 3.
        if (TextUtils.isEmpty(time)) return pos;
        // unknown non-empty text falls back to the first tab
        pos = 0;
        switch (time) {
            case "今天":
                pos = 0;
                break;
            case "昨天":
                pos = 1;
                break;
            case "本周":
                pos = 2;
                break;
            case "本月":
                pos = 3;
                break;
            case "本季度":
                pos = 4;
                break;
            case "本年":
                pos = 5;
                break;
        }
        return pos;
    }
}
