/*
 * Shows the user's approval lists as two tabs, pending and approved, each a fragment driven by its
 * own presenter, with a filter popup and a search entry. initWidget builds the pager and
 * presenters. The filter checkbox opens a popup that is rebuilt on each opening from the filter
 * saved for the current tab. Its one filter title is submission time: the range is picked in
 * TimeSelectActivity and comes back as a SHOW_DATE event over EventBus, which fills condition.
 * Submit or reset hands a ListFilter to the current tab's presenter. UPDATE_PAGE events, page
 * switches and network retries refresh the visible list.
 */
package com.lorvira.yun.improve.station.working;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.improve.home.TimeSelectActivity;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;
import com.lorvira.yun.views.TextViewDrawable;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 审批列表界面
 */
public class WorkingActivity extends BackActivity implements BaseContract.EmptyView {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_search)
    TextViewDrawable mTvSearch;
    @BindView(R.id.cb_filter)
    CheckBox mCbFilter;
    @BindView(R.id.line2)
    View mLine2;

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;

    private List<Fragment> mFragments;
    private FragPagerUtils fragPagerUtils;
    private ApprovedPresenter mApprovedPresenter;
    private PendingPresenter pendingPresenter;
    private View popMenuView;
    private RecyclerView rv_title;
    private RecyclerView rv_content;
    /**
     * Filter titles shown in the popup's left list. It is filled in initPopView with a single
     * entry, so index 0 is the default title used by reset and by empty selections.
     */
    private List<String> filter_titles = null;
    /**
     * Title currently ticked in the popup. It decides which content list initContentList builds
     * and is sent with every ListFilter.
     */
    private String checkedTitle;
    private PopupWindow mWindow;
    private ListFilter listFilter;
    /**
     * Time-range condition shared by the popup, the SHOW_DATE handler and the filter sent to
     * presenters. Null means no range chosen.
     */
    private FilterConditions condition;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    private String url;
    /**
     * Backing list of rv_content. It is cleared before each rebuild so it holds only the single
     * time-range row.
     */
    private List<String> mContent_Items = new ArrayList<>();
    /**
     * Lets the first selection of the approved tab go by without a refresh. Later selections of
     * that tab refresh it.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_approval_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTvTitle is used right after super.onCreate, so the base class must have bound the views
        // by then. Registering here lets update receive events until onDestroy unregisters.
        super.onCreate(savedInstanceState);
        mTvTitle.setText("我审批的");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent to other subscribers while this one is still registered; update here ignores UPDATE_MSG,
        // because it handles only SHOW_DATE and UPDATE_PAGE.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_MSG));//记录审批列表刷新
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(UpdateEvent event) {
        Logger.d(event);
        int type = event.getType();
        // SHOW_DATE carries the chosen filter conditions. The time string is split into a start and
        // end day and turned into milliseconds. If parsing fails, the earlier start and end values
        // are kept. rv_content is rebuilt so the new range shows.
        if (type == UpdateEvent.SHOW_DATE) {
            // Replaces the whole condition, even with null. A null or blank time string leaves the
            // start and end values as the sender set them.
            this.condition = (FilterConditions) event.getObj();
            if (condition != null && !TextUtils.isEmpty(condition.getTime())) {
                String[] times = TimeUtil.convertStrToDate(condition.getTime());
                try {
                    condition.setStartTime(SDFUtils.sdfYMD.parse(times[0]).getTime());
                    condition.setEndTime(SDFUtils.sdfYMD.parse(times[1]).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // rv_content belongs to the popup view, so this assumes the popup has been built by
            // initPopView.
            rv_content.getAdapter().notifyDataSetChanged();
        } else if (type == UpdateEvent.UPDATE_PAGE) {
            // Only the visible tab is refreshed. The other tab picks up changes when it is
            // selected again, through onPageSelected.
            switch (mVp.getCurrentItem()) {
                case 0:
                    pendingPresenter.onRefreshing();
                    break;
                case 1:
                    mApprovedPresenter.onRefreshing();
                    break;
            }
        }
    }

    /**
     * Builds a fresh popup view on every call from showPopWindow. State set here, such as
     * checkedTitle and condition, is then overwritten from the filter saved for the current tab.
     */
    private void initPopView() {
        popMenuView = View.inflate(mContext, R.layout.customer_pop_list, null);
        rv_title = (RecyclerView) popMenuView.findViewById(R.id.rv_title);
        rv_content = (RecyclerView) popMenuView.findViewById(R.id.rv_content);
        filter_titles = new ArrayList<>();
        filter_titles.addAll(Arrays.asList("提交时间"));
        // The binder falls back to the first title when none is ticked, so exactly one box shows
        // as checked. A click makes that title current, redraws the ticks and rebuilds the content
        // list for it.
        new RVUtils(rv_title).adapter(filter_titles, (holder, pos) -> {
            CheckBox checkBox = holder.getView(R.id.cb_title);
            if (TextUtils.isEmpty(checkedTitle)) {
                checkedTitle = filter_titles.get(0);
            }
            String title = filter_titles.get(pos);
            checkBox.setChecked(checkedTitle.equals(title));
            checkBox.setOnClickListener(v -> {
                mContent_Items.clear();
                checkedTitle = title;
                rv_title.getAdapter().notifyDataSetChanged();
                initContentList(title);
            });
            checkBox.setText(title);
        }, position -> 0, R.layout.item_pop_title);

        // Clears the saved filter of the current page, goes back to the first title and no
        // condition (the local listFilter is always null here), and sends that.
        popMenuView.findViewById(R.id.btn_reset).setOnClickListener(v -> {
            mWindow.dismiss();
            ListFilter listFilter = null;
            resetFilterCondition(listFilter);
            switch (mVp.getCurrentItem()) {
                case 0:
                    SPUtils.saveString(mContext, "ref_myapprove_pending", "");
                    // checkedTitle and condition were just reset, so the presenter gets the first
                    // title with a null condition.
                    pendingPresenter.doFilter(new ListFilter(checkedTitle, condition));
                    break;
                case 1:
                    SPUtils.saveString(mContext, "ref_myapprove_approved", "");
                    mApprovedPresenter.doFilter(new ListFilter(checkedTitle, condition));
                    break;
            }
        });
        // Sends the current title and condition without changing what is saved in SPUtils.
        popMenuView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            mWindow.dismiss();
            switch (mVp.getCurrentItem()) {
                case 0:
                    pendingPresenter.doFilter(new ListFilter(checkedTitle, condition));
                    break;
                case 1:
                    mApprovedPresenter.doFilter(new ListFilter(checkedTitle, condition));
                    break;
            }
        });
        // Loads the saved filter for the current page. If reading fails, the field stays null.
        listFilter = null;
        try {
            // Each tab keeps its own saved filter, under ref_myapprove_pending or
            // ref_myapprove_approved. The same keys are blanked by the reset button.
            switch (mVp.getCurrentItem()) {
                case 0:
                    listFilter = SPUtils.getListFilter(mContext, "ref_myapprove_pending", null);
                    break;
                case 1:
                    listFilter = SPUtils.getListFilter(mContext, "ref_myapprove_approved", null);
                    break;
            }
            Logger.d(listFilter);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Runs whether or not loading worked. A null listFilter gives the defaults: first title,
        // no condition.
        resetFilterCondition(listFilter);
    }

    /**
     * Applies a saved filter to the popup, or defaults when it is null. It then redraws the title
     * list and rebuilds the content list, so rv_title must already have its adapter from
     * initPopView.
     */
    private void resetFilterCondition(ListFilter listFilter) {
        mContent_Items.clear();
        if (listFilter == null) {
            checkedTitle = filter_titles.get(0);
            condition = null;
        } else {
            checkedTitle = listFilter.getTitle();
            condition = listFilter.getCondition();
        }
        rv_title.getAdapter().notifyDataSetChanged();
        initContentList(checkedTitle);
    }

    private void showPopWindow() {
        initPopView();
        // Full-size, focusable and touchable outside, so a tap outside the content dismisses it.
        // The dismiss listener below then unticks the filter checkbox.
        mWindow = new PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x66000000);//点击其他区域是否关闭
        mWindow.setBackgroundDrawable(dw);
        mWindow.setAnimationStyle(R.style.PopupAnimation);
        mWindow.update();
        Logger.d(Build.VERSION.SDK_INT);
        // Below API 24 the popup is dropped under mLine2, shifted up by 30 pixels. From 24 on, the
        // popup is sized to fill the screen below mLine2. For example, a 1920-pixel screen with
        // mLine2 at y = 300 and 2 pixels high gives a height of 1920 - 302 = 1618.
        if (Build.VERSION.SDK_INT < 24) {
            mWindow.showAsDropDown(mLine2, 0, -30);
        } else {
            int[] location = new int[2];
            mLine2.getLocationOnScreen(location);
            int y = (location[1]);
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - (y + mLine2.getHeight());
            mWindow.setHeight(height);
            mWindow.showAsDropDown(mLine2, 0, 0);
        }
        mWindow.setOnDismissListener(() -> mCbFilter.setChecked(false));
        popMenuView.findViewById(R.id.fl_empty).setOnClickListener(v -> mWindow.dismiss());
    }

    /**
     * Only the submission-time title has a content list. It is one row that shows the chosen range
     * as start至end, or a prompt when condition is null. Any other title leaves rv_content
     * unchanged.
     */
    private void initContentList(String finalTitle) {
        if (TextUtils.isEmpty(finalTitle)) {
            // An empty title is treated as the first filter title.
            finalTitle = filter_titles.get(0);
        }
        if (finalTitle.equals("提交时间")) {
            mContent_Items.addAll(Arrays.asList("请选择时间段"));
            // The row binder reads condition each time it binds, so notifyDataSetChanged after a
            // SHOW_DATE event shows the new range.
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                if (condition != null) {
                    long lStartTime = condition.getStartTime();
                    long lEndTime = condition.getEndTime();
                    String startTime = SDFUtils.sdfYMD.format(new Date(lStartTime));
                    String endTime = SDFUtils.sdfYMD.format(new Date(lEndTime));
                    holder1.setText(R.id.tv_chose, String.format("%s至%s", startTime, endTime));
                } else {
                    holder1.setText(R.id.tv_chose, "请选择时间段");
                }
                holder1.setOnItemViewClickListener(v -> {
                    // Passes the current condition, which may be null. A range chosen later comes
                    // back here through a SHOW_DATE event.
                    startActivity((new Intent(this, TimeSelectActivity.class)).putExtra("condition", condition));
                });
            }, position -> 0, R.layout.item_time_chose);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        // While loading, tabs, filter and search are disabled so the user cannot switch or filter
        // mid-request. They are re-enabled on stop.
        mProgressUtils.setListener(new ProgressUtils.OnShowListener() {
            @Override
            public void start() {
                mTabLayout.setEnabled(false);
                mCbFilter.setEnabled(false);
                mTvSearch.setEnabled(false);
            }

            @Override
            public void stop() {
                mTabLayout.setEnabled(true);
                mCbFilter.setEnabled(true);
                mTvSearch.setEnabled(true);
            }
        });
        // Read here but not used anywhere in this class.
        url = getIntent().getStringExtra("extra_url_tag");
        mFragments = new ArrayList<>();
        ApprovedFragment approvedFragment = ApprovedFragment.newInstance();
        mApprovedPresenter = new ApprovedPresenter(mContext, approvedFragment, this);
        PendingFragment pendingFragment = PendingFragment.newInstance();
        pendingPresenter = new PendingPresenter(mContext, pendingFragment, this);
        // Pending is added first, so it is page 0 and approved is page 1. Every currentItem switch
        // in this class relies on that order.
        mFragments.add(pendingFragment);
        mFragments.add(approvedFragment);
        fragPagerUtils = new FragPagerUtils<>(this, mVp, mFragments);
        // Tabs get custom views and tags 1 and 2 for pending and approved, in the same order as
        // mFragments.
        fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (tab, index) -> {
            switch (index) {
                case 0:
                    tab.setTag(1);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("未审批");
                    break;
                case 1:
                    tab.setTag(2);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("已审批");
                    break;
            }
        });
        fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pending refreshes on every selection. Approved skips only its first selection,
                // through isFirst.
                switch (position) {
                    case 0:
                        pendingPresenter.onRefreshing();
                        break;
                    case 1:
                        if (!isFirst) mApprovedPresenter.onRefreshing();
                        isFirst = false;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, WorkingActivity.class));
    }

    @OnClick({R.id.cb_filter, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter:
                // By the time onClick runs the checkbox has already toggled. Checked opens a
                // freshly built popup; unchecked dismisses the open one.
                if (mCbFilter.isChecked()) {
                    showPopWindow();
                } else {
                    mWindow.dismiss();
                }
                break;
            case R.id.tv_search:
                // Both tabs open SearchActivity with the same list constant.
                switch (mVp.getCurrentItem()) {
                    case 0:
                        SearchActivity.show(mContext, Constants.MY_APPROVE_LIST);
                        break;
                    case 1:
                        SearchActivity.show(mContext, Constants.MY_APPROVE_LIST);
                        break;
                }
                break;
        }
    }

    @Override
    public void showLoading(int status) {
        // A status of 1 starts the progress overlay, which also disables the controls through the
        // listener set in initWidget. Any other value stops it.
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int status) {
        // A status of 1 builds a new retry overlay. Its click shows a toast while offline,
        // otherwise it refreshes the visible tab. Any other value hides the last overlay, if one
        // exists.
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    switch (mVp.getCurrentItem()) {
                        case 0:
                            pendingPresenter.onRefreshing();
                            break;
                        case 1:
                            mApprovedPresenter.onRefreshing();
                            break;
                    }
                }
            });
        } else {
            if (mNetDisconnectUtils != null) mNetDisconnectUtils.hide();
        }
    }


}
