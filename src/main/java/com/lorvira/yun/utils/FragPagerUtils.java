package com.lorvira.yun.utils;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A ViewPager of fragments and its TabLayout.
 */
public class FragPagerUtils<T extends Fragment> {

    public interface TabBinder {
        void bind(TabLayout.Tab tab, int index);
    }

    private ViewPager viewPager;

    /** For a TabLayout without pager (addTabLayout with withPager false). */
    public FragPagerUtils(FragmentActivity activity) {
    }

    public FragPagerUtils(FragmentActivity activity, ViewPager viewPager, List<T> fragments) {
        this.viewPager = viewPager;
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * withPager: tabs follow the pager (one per page; count is the pager's off-screen page limit);
     * otherwise count tabs are made. scrollable picks MODE_SCROLLABLE. binder dresses each tab.
     */
    public void addTabLayout(TabLayout tabLayout, boolean withPager, boolean scrollable, int count, TabBinder binder) {
        tabLayout.setTabMode(scrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        if (withPager && viewPager != null) {
            viewPager.setOffscreenPageLimit(count);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            tabLayout.removeAllTabs();
            for (int i = 0; i < count; i++) tabLayout.addTab(tabLayout.newTab(), i == 0);
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            binder.bind(tabLayout.getTabAt(i), i);
        }
    }

    /** Sets the left and right margins (dp) of each tab, which narrows the indicator under it. */
    public void setUpIndicatorWidth(TabLayout tabLayout, int marginLeftDp, int marginRightDp) {
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) return;
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = DensityUtils.dp2px(tabLayout.getContext(), marginLeftDp);
            lp.rightMargin = DensityUtils.dp2px(tabLayout.getContext(), marginRightDp);
            tab.setLayoutParams(lp);
            tab.invalidate();
        }
    }
}
