package com.lorvira.yun.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of a list at a time in a container; the first one at once. Fragments are
 * added once and then hidden and shown, so each keeps its state.
 */
public class FragmentUtils<T extends Fragment> {

    private final FragmentActivity activity;
    private final int containerId;
    private T current;

    public FragmentUtils(FragmentActivity activity, List<T> fragments, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        if (!fragments.isEmpty()) switchFragment(fragments.get(0));
    }

    public void switchFragment(T fragment) {
        if (fragment == null || fragment == current) return;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (current != null) ft.hide(current);
        if (fragment.isAdded()) ft.show(fragment);
        else ft.add(containerId, fragment);
        ft.commitAllowingStateLoss();
        current = fragment;
    }
}
