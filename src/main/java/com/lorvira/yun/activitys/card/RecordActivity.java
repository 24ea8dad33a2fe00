/*
 * Shows a vertical pager of month calendars. It builds 1000 consecutive month fragments from
 * January 2010, derives a title for each and opens on the current month. On each page change it
 * updates the header title and resizes the pager to 336 or 280 dp, depending on how many entries
 * the month's nums list holds. A network-retry view re-initialises a fragment and hides itself.
 */
package com.lorvira.yun.activitys.card;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.HeaderUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.TimeUtils;
import com.lorvira.yun.utils.VerticalFragPagerUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.vpCalendar)
    VerticalViewPager vpCalendar;
    @BindView(R.id.ll_wrapper)
    LinearLayout llWrapper;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.tvUpTime)
    TextView tvUpTime;
    @BindView(R.id.tvUpState)
    TextView tvUpState;
    @BindView(R.id.tvDownTime)
    TextView tvDownTime;
    @BindView(R.id.tvDownState)
    TextView tvDownState;
    @BindView(R.id.tvNoRecord)
    TextView tvNoRecord;
    @BindView(R.id.llUpCard)
    LinearLayout llUpCard;
    @BindView(R.id.llDownCard)
    LinearLayout llDownCard;
    @BindView(R.id.rvOut)
    RecyclerView rvOut;
    @BindView(R.id.tvKaoQingDaKa)
    TextView tvKaoQingDaKa;
    @BindView(R.id.tvWaiChuDaKa)
    TextView tvWaiChuDaKa;

    VerticalFragPagerUtils fragPagerUtils;
    /**
     * One fragment per month; index i is the number of months after January 2010.
     */
    List<CalendarFragment> fragments = new ArrayList<>();
    /**
     * Parallel to fragments, so titles.get(i) is the header text for page i.
     */
    List<String> titles = new ArrayList<>();
    ProgressUtils progressUtils;
    NetDisconnectUtils netDisconnectUtils;
    @BindView(R.id.headerView)
    HeaderView headerView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Set once in initFragmentList to the current month's index. The page listener does not update
     * it, so the retry callback re-initialises that month's fragment.
     */
    int currPosition;
    HeaderUtils headerUtils;
    /**
     * True while the pager has the taller 336 dp height. It lets the short branch skip rebuilding
     * the layout when the pager is already 280 dp.
     */
    boolean isMoreHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        progressUtils = new ProgressUtils(this, FrameLayout.class);
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
            fragments.get(currPosition).init();
            netDisconnectUtils.hide();
        });

        // The progress view is started before the 1000 fragments are built.
        progressUtils.start();
        initFragmentList();
        for (int i = 0; i < fragments.size(); i++) {
            // Worked example: dateStr "2010-1_1" splits on "_" to "2010-1", the "-" becomes "年",
            // and "月" is appended, giving "2010年1月".
            titles.add(fragments.get(i).dateStr.split("_")[0].replace("-", "年") + "月");
        }
        // Both header texts start from the first page's title, not from currPosition.
        headerUtils = new HeaderUtils(this, titles.get(0));
        headerView.tvTitle.setText(titles.get(0));
        fragPagerUtils = new VerticalFragPagerUtils<>(this, vpCalendar, fragments);
        vpCalendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                headerUtils.setTitle(titles.get(position));
                headerView.tvTitle.setText(titles.get(position));
                // More than 35 entries means more than five rows of seven, so the pager gets 336
                // dp; otherwise it returns to 280 dp, but only if it was enlarged.
                if (fragments.get(position).nums.size() > 35) {
                    isMoreHeight = true;
                    // The pager is removed and re-added at index 1 with new LayoutParams, which
                    // keeps it as the second child of llWrapper.
                    llWrapper.removeView(vpCalendar);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 336));
                    llWrapper.addView(vpCalendar, 1, params);
                } else {
                    if (isMoreHeight) {
                        llWrapper.removeView(vpCalendar);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 280));
                        llWrapper.addView(vpCalendar, 1, params);
                        isMoreHeight = false;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the current month, for example index 170 for March 2024 (14 years × 12 + 2).
        vpCalendar.setCurrentItem(currPosition);
    }

    private void initFragmentList() {
        // Both values must parse as plain integers from the SDFUtils formats. If the current date
        // falls outside the 1000 months, currPosition stays 0.
        int currYear = Integer.parseInt(SDFUtils.sdfYear.format(new Date(System.currentTimeMillis())));
        int currMonth = Integer.parseInt(SDFUtils.sdfMonth.format(new Date(System.currentTimeMillis())));
        int year = 2010;
        int month = 1;
        // 1000 months from January 2010 end at index 999, which is 83 years and 3 months later:
        // April 2093.
        for (int i = 0; i < 1000; i++) {
            if (year == currYear && month == currMonth) {
                currPosition = i;
                // The date string is not zero-padded, for example "2024-3_1". The third argument
                // marks only the current month as true.
                fragments.add(new CalendarFragment(year + "-" + month + "_" + 1, month, true, TimeUtils.isRunYear(year)));
            } else
                fragments.add(new CalendarFragment(year + "-" + month + "_" + 1, month, false, TimeUtils.isRunYear(year)));
            // Rolls December over to January of the next year.
            if (month != 12)
                month++;
            else {
                month = 1;
                year++;
            }
        }

    }
}
