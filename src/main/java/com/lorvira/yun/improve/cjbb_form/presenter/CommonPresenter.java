package com.lorvira.yun.improve.cjbb_form.presenter;

import com.lorvira.yun.improve.cjbb_form.view.Step1Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonPresenter {

    /**
     * Returns the map's values and puts its keys, in the same order, into the fragment's keyListYWLX.
     */
    public static List<String> map2List(Step1Fragment fragment, LinkedHashMap<String, String> map) {
        List<String> values = new ArrayList<>();
        fragment.keyListYWLX = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                fragment.keyListYWLX.add(entry.getKey());
                values.add(entry.getValue());
            }
        }
        return values;
    }
}
