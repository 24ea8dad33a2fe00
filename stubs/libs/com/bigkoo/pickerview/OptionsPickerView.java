// Stand-in for Android-PickerView 3.x OptionsPickerView: one to three option wheels (Android NumberPickers) in a Dialog; 确定 reports the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<NumberPicker> wheels = new ArrayList<>();

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder);
        listener = builder.listener;
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        clearWheels();
        wheels.clear();
        for (List<T> items : Arrays.asList(options1Items, options2Items, options3Items)) {
            if (items == null || items.isEmpty()) continue;
            NumberPicker wheel = addWheel();
            String[] texts = new String[items.size()];
            // Each option shows its toString text, whereas the library shows getPickerViewText for
            // items that implement its IPickerViewData.
            for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheels.add(wheel);
        }
    }

    public void setSelectOptions(int... options) {
        for (int i = 0; i < options.length && i < wheels.size(); i++) {
            NumberPicker wheel = wheels.get(i);
            wheel.setValue(Math.max(wheel.getMinValue(), Math.min(options[i], wheel.getMaxValue())));
        }
    }

    @Override
    protected void returnData() {
        if (listener == null) return;
        int[] picked = new int[3];
        for (int i = 0; i < wheels.size(); i++) picked[i] = wheels.get(i).getValue();
        // The view argument is always null here, whereas the library passes the view of the
        // clicked button.
        listener.onOptionsSelect(picked[0], picked[1], picked[2], null);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
