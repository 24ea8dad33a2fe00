// Stand-in for Android-PickerView 3.x TimePickerView: year/month/day/hour/minute/second wheels (Android NumberPickers, those setType enables) in a Dialog; 确定 reports the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder);
        listener = builder.listener;
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            final String label = builder.labels[i];
            final int field = i;
            NumberPicker wheel = addWheel();
            wheel.setMinValue(i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0);
            wheel.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            wheel.setFormatter(v -> v + label);
            wheel.setOnValueChangedListener((p, oldVal, newVal) -> {
                int day = date.get(Calendar.DAY_OF_MONTH);
                if (field < 2) date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                if (field < 2) {
                    date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    fitDays();
                }
            });
            wheels[i] = wheel;
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        fitDays();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private void fitDays() {
        if (wheels[2] == null) return;
        wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData() {
        // The view passed to the listener is always null here, whereas the library passes the
        // button that was clicked.
        if (listener != null) listener.onTimeSelect(date.getTime(), null);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
