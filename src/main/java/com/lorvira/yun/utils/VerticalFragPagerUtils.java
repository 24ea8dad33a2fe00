/*
 * Backs a VerticalViewPager with a FragmentPagerAdapter that serves pages straight from the given
 * fragment list, using the activity's support FragmentManager.
 */
package com.lorvira.yun.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * A vertical pager of fragments.
 */
public class VerticalFragPagerUtils<T extends Fragment> {

    private final VerticalViewPager viewPager;

    public VerticalFragPagerUtils(FragmentActivity activity, VerticalViewPager viewPager, List<T> fragments) {
        this.viewPager = viewPager;
        // The adapter reads the list on every getCount and getItem call, so a change to the list
        // needs notifyDataSetChanged on getViewPager().getAdapter().
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when a page's fragment is first created; the manager keeps it and
                // reuses it afterwards.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    public VerticalViewPager getViewPager() {
        return viewPager;
    }
}
