/*
 * Serves the pager the fragment at each position of the list passed in and reports that list's
 * size as the page count. FragmentPagerAdapter calls getItem only for a page whose fragment is not
 * yet in the FragmentManager.
 */
package com.lorvira.yun.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments.
 */
public class FragAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> mFragments;

    public FragAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
