/*
 * Backs step two of the form: it hands the shared form data to its view and lets the user pick a
 * start date and an end date. The constructor registers this presenter with the view through
 * setPresenter, so the view holds it once construction ends. startTime and endTime persist between
 * picks. Each picker checks a new date against the opposite bound before accepting it.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Calendar;

public class Step2Presenter implements Step2Contract.Presenter {
    private Context mContext;
    private Step2Contract.View mView;
    private CJBBFormBean.DataBean mDataBean;

    /**
     * Epoch milliseconds of the accepted picks. 0 means nothing has been picked yet and turns off
     * the bound check in the opposite picker.
     */
    private long startTime;
    private long endTime;
    private String type;

    public Step2Presenter(Context context, Step2Contract.View view, CJBBFormBean.DataBean dataBean) {
        this.mContext = context;
        this.mView = view;
        this.mDataBean = dataBean;
        this.mView.setPresenter(this);
    }

    @Override
    public CJBBFormBean.DataBean getFormData() {
        return mDataBean;
    }

    @Override
    public void onRefreshing() {
        // Nothing is reloaded; the view gets the same DataBean that was passed to the constructor.
        mView.onRefreshSuccess(getFormData());
    }

    @Override
    public void getStartTime(TextView tv) {
        // The picker shows only the first three columns (year, month and day) with empty labels,
        // and the result callback validates the pick before storing it.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date, v) -> {
            long picked = date.getTime();
            // A pick later than a chosen end is refused. For example, with endTime 1000 a pick of
            // 2000 shows a toast and keeps the old start and text. An equal time passes.
            if (picked > endTime && endTime != 0) {
                Common.toast(mContext, "开始时间不能大于结束时间");
            } else {
                // The field and the label change together only on acceptance, so a refused pick
                // leaves both untouched.
                startTime = picked;
                tv.setText(SDFUtils.sdfYMD.format(startTime));
            }

        })
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(Color.parseColor("#4B99F4"))
                .setCancelColor(Color.parseColor("#666666"))
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .build();
        // Each call builds a new picker opened on today's date, not on the value chosen before.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public void getEndTime(TextView tv) {
        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date, v) -> {
            long picked = date.getTime();
            // Mirrors the start check: a pick earlier than a chosen start is refused, and an equal
            // time passes.
            if (picked < startTime && startTime != 0) {
                Common.toast(mContext, "结束不能小于开始时间");
            } else {
                endTime = picked;
                tv.setText(SDFUtils.sdfYMD.format(endTime));
            }
        })
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(Color.parseColor("#4B99F4"))
                .setCancelColor(Color.parseColor("#666666"))
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public void setType(String type) {
        // Set by the activity from the demand_type intent extra; this class only stores it.
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }
}
