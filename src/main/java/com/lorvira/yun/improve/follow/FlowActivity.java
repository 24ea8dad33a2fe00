/*
 * Hosts a two-page pager of follow-up demand lists, with debit demands at index 0 and funder
 * demands at index 1, plus a shared filter popup and a search entry. Each page's fragment is
 * driven by its own presenter, and this activity is passed to both presenters as the view that
 * shows loading and network errors. The popup is rebuilt on every open. Its title list comes from
 * the current page's presenter response, and its selections live in the checked_* fields,
 * filter_area and condition. The saved per-page filter is read back from SPUtils when the popup
 * opens. Time and area choices are made in other activities and come back as EventBus
 * UpdateEvents, which update() applies.
 */
package com.lorvira.yun.improve.follow;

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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.DebitFlowBean;
import com.lorvira.yun.beans.FilterBean;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.beans.FlowListRespon;
import com.lorvira.yun.beans.FunderFlowBean;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.improve.common.CompanyListActivity;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.improve.home.Filter;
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
 * Acts as the BaseContract.EmptyView for both presenters, so loading and network-error callbacks
 * from either page land in showLoading() and showNetError() here.
 */
public class FlowActivity extends BackActivity implements BaseContract.EmptyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.cb_filter)
    CheckBox mCbFilter;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.tv_search)
    TextViewDrawable mTvSearch;
    /**
     * Popup views are replaced each time initPopView() runs, so any listener or adapter set on
     * them lasts only for one popup.
     */
    private View popMenuView;
    private RecyclerView rv_title;
    private RecyclerView rv_content;
    /**
     * Left-hand popup titles for the current page. showPopWindow() refills this list before the
     * popup is built, and the "区域连队" entry is present only when dept_filter is "1".
     */
    private List<String> filter_titles = new ArrayList<>();
    private List<Fragment> mFragments;
    private PopupWindow mWindow;
    /**
     * The selected title and the selected single-choice values are matched by string equality
     * against row text. A null or empty value means nothing is highlighted.
     */
    private String checkedTitle;
    private String checked_birth;
    private String checked_self;
    private String checked_type;
    private String checked_status;
    /**
     * Area and time selections are set from UpdateEvents in update() and from a restored
     * ListFilter. They are cleared to null on reset.
     */
    private FilterBean filter_area;
    private FilterConditions condition;
    /**
     * Backing list for the right-hand popup list. initContentList() only appends to it, so every
     * caller clears it first; resetFilterCondition() and the title click handler both do this.
     */
    private List<String> mContent_Items = new ArrayList<>();
    private FunderPresenter mFunderPresenter;
    private DebitPresenter debitPresenter;
    /**
     * Lets the first selection of the funder page go by without a refresh; later selections of
     * that page refresh it.
     */
    private boolean isFirst = true;
    /**
     * Filter read back from SPUtils when the popup is built. It stays null when nothing is read or
     * reading throws.
     */
    private ListFilter listFilter;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    private FragPagerUtils fragPagerUtils;

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initWidget() {
        // Builds the loading overlay, creates both fragment/presenter pairs, attaches them to the
        // pager and tabs, and wires page changes to list refreshes.
        super.initWidget();
        mTvTitle.setText("跟进助手");
        mFragments = new ArrayList<>();

        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        // While a load is running, the tabs, filter toggle and search entry are disabled. This
        // keeps the popup and page switches from acting on data that is still loading.
        mProgressUtils.setListener(new ProgressUtils.OnShowListener() {
            public void start() {
                mTabLayout.setEnabled(false);
                mCbFilter.setEnabled(false);
                mTvSearch.setEnabled(false);
            }

            public void stop() {
                mTabLayout.setEnabled(true);
                mCbFilter.setEnabled(true);
                mTvSearch.setEnabled(true);
            }
        });

        // Each presenter gets its fragment to render into and this activity to report loading and
        // errors to.
        FunderFragment funderFragment = FunderFragment.newInstance();
        mFunderPresenter = new FunderPresenter(
                mContext, funderFragment, this);
        DebitFragment debitFragment = DebitFragment.newInstance();
        debitPresenter = new DebitPresenter(mContext, debitFragment, this);

        // Insertion order fixes the page indices: 0 is debit and 1 is funder. Every switch on
        // getCurrentItem() in this class relies on that mapping.
        mFragments.add(debitFragment);
        mFragments.add(funderFragment);
        fragPagerUtils = new FragPagerUtils(this, mVp, mFragments);
        // Gives each tab the tv_tab custom view and a tag of 1 or 2, keyed by the page index the
        // callback receives.
        fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (tab, index) -> {
            switch (index) {
                case 0: {
                    tab.setTag(1);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("借方需求");
                }
                break;

                case 1: {
                    tab.setTag(2);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("资方需求");
                }
                break;
            }
        });
        fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any overlay left over from the page being left is stopped before the newly
                // selected page starts its refresh.
                mProgressUtils.stop();
                switch (position) {
                    case 0: {
                        debitPresenter.onRefreshing();
                    }
                    break;

                    case 1: {
                        // The first time page 1 is selected no refresh is issued, and the flag is
                        // cleared. Every later selection of page 1 calls onRefreshing().
                        if (!isFirst)
                            mFunderPresenter.onRefreshing();
                        isFirst = false;
                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Inflates a fresh popup layout, binds the title list and the reset and submit buttons, then
     * restores the saved filter for the current page. It needs filter_titles to be filled first,
     * which showPopWindow() does.
     */
    private void initPopView() {
        popMenuView = View.inflate(mContext, R.layout.customer_pop_list, null);
        rv_title = popMenuView.findViewById(R.id.rv_title);
        rv_content = popMenuView.findViewById(R.id.rv_content);


        // Each title row is a check box that is checked only when its text equals checkedTitle. An
        // empty checkedTitle falls back to the first title while binding.
        new RVUtils(rv_title).adapter(filter_titles, (holder, pos) -> {
                    CheckBox checkBox = holder.getView(R.id.cb_title);
                    if (TextUtils.isEmpty(checkedTitle)) {
                        checkedTitle = filter_titles.get(0);
                    }
                    final String title = filter_titles.get(pos);

                    checkBox.setChecked(checkedTitle.equals(title));
                    // Switching titles clears the shared content list, redraws the title column so
                    // only the new title is checked, and rebuilds the right-hand list for that
                    // title.
                    checkBox.setOnClickListener(view -> {
                        mContent_Items.clear();
                        checkedTitle = title;
                        rv_title.getAdapter().notifyDataSetChanged();
                        initContentList(title);

                    });
                    checkBox.setText(title);
                }, view -> 0,
                R.layout.item_pop_title);

        // Reset writes an empty string under the current page's preference key. It then clears
        // every selection through resetFilterCondition(null) and filters that page with the
        // now-empty conditions.
        popMenuView.findViewById(R.id.btn_reset).setOnClickListener(view -> {
            mWindow.dismiss();

            ListFilter flowListFilter = null;
            switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                case 0: {
                    SPUtils.saveString(mContext, "ref_flow_debit", "");

                    // flowListFilter is always null here, so this takes the clear-all branch,
                    // which sets checkedTitle back to the first title.
                    resetFilterCondition(flowListFilter);
                    debitPresenter.doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, checked_status,
                            checked_type, filter_area, condition));
                }
                break;

                case 1: {
                    SPUtils.saveString(mContext, "ref_flow_funder", "");

                    resetFilterCondition(flowListFilter);
                    mFunderPresenter.doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, checked_status,
                            checked_type, filter_area, condition));
                }
                break;
            }
        });

        // Submit sends the current selections to the visible page's presenter without touching the
        // preference keys.
        popMenuView.findViewById(R.id.btn_submit).setOnClickListener(view -> {
            mWindow.dismiss();
            switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                case 0: {
                    debitPresenter.doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, checked_status,
                            checked_type, filter_area, condition));
                }
                break;
                case 1: {
                    mFunderPresenter.doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, checked_status,
                            checked_type, filter_area, condition));
                }
                break;
            }
        });

        // Restores the filter saved for the current page; if reading fails, listFilter stays null
        // and every selection resets.
        listFilter = null;
        try {
            switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                case 0:
                    listFilter = SPUtils.getListFilter(mContext, "ref_flow_debit", null);
                    Logger.d(listFilter);
                    break;
                case 1:
                    listFilter = SPUtils.getListFilter(mContext, "ref_flow_funder", null);
                    Logger.d(listFilter);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Applies the restored filter, or clears everything when it is null. This also builds the
        // right-hand list for the restored title, so the popup opens on that title.
        resetFilterCondition(listFilter);
    }

    /**
     * Fills mContent_Items for one title and installs a matching adapter on rv_content. A title
     * that matches no branch leaves the right-hand list unchanged.
     */
    private void initContentList(String title) {
        // An empty title falls back to the first popup title, so filter_titles must not be empty
        // when this runs.
        if (TextUtils.isEmpty(title)) title = filter_titles.get(0);
        // The time title shows a single row with the chosen range. Tapping that row opens
        // TimeSelectActivity with the current condition as an extra.
        if (title.equals("创建时间")) {
            mContent_Items.addAll(Arrays.asList("请选择时间段"));
            new RVUtils(rv_content).adapter(mContent_Items, (holder, pos) -> {
                        // With a condition, the row shows both millisecond bounds formatted by
                        // sdfYMD and joined by "至", e.g. start and end days shown as "start至end".
                        // Without a condition it shows the placeholder.
                        if (condition != null) {
                            long lStartTime = condition.getStartTime();
                            long lEndTime = condition.getEndTime();
                            String startTime = SDFUtils.sdfYMD.format(new Date(lStartTime));
                            String endTime = SDFUtils.sdfYMD.format(new Date(lEndTime));
                            holder.setText(R.id.tv_chose, String.format("%s至%s", startTime, endTime));
                        } else {
                            holder.setText(R.id.tv_chose, "请选择时间段");
                        }

                        // The chosen range comes back through the SHOW_DATE UpdateEvent handled in
                        // update().
                        holder.setOnItemViewClickListener(view -> startActivity(new Intent(this, TimeSelectActivity.class).putExtra("condition", condition)));
                    }, view -> 0,
                    R.layout.item_time_chose);
        } else if (title.equals("区域连队")) {
            mContent_Items.addAll(Arrays.asList("选择区域和连队"));
            new RVUtils(rv_content).adapter(mContent_Items, (holder, pos) -> {
                        // Shows the chosen area's name, or the fallback label while filter_area is
                        // null. Tapping the row opens CompanyListActivity.
                        holder.setText(R.id.tv_chose, filter_area != null ? filter_area.getName() : "区域连队");
                        // filter_area is replaced by the SHOW_DEPARTMENT UpdateEvent handled in update().
                        holder.setOnItemViewClickListener(view -> CompanyListActivity.show(mContext));
                    }, view -> 0,
                    R.layout.item_pop_chose);
        } else if (title.equals("客户生日")) {
            // Single choice of "全部" or today's birthdays. A row is highlighted in color_4b99f4 and
            // its radio checked only when checked_birth equals that row's text.
            mContent_Items.addAll(Arrays.asList("全部", "今日生日客户"));
            new RVUtils(rv_content).adapter(mContent_Items, (holder, pos) -> {
                        String title1 = mContent_Items.get(pos);
                        TextView tv_chose = holder.getView(R.id.tv_chose);
                        tv_chose.setText(title1);
                        if (!TextUtils.isEmpty(checked_birth) && checked_birth.equals(title1)) {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                        } else {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                        }

                        RadioButton rb_chose = holder.getView(R.id.rb_chose);
                        rb_chose.setChecked(!TextUtils.isEmpty(checked_birth) && checked_birth.equals(title1));
                        // Picking a row stores its text and redraws the whole list, so the
                        // previously chosen row loses its highlight.
                        rb_chose.setOnClickListener(view -> {
                            checked_birth = title1;
                            rv_content.getAdapter().notifyDataSetChanged();
                        });
                    }, view -> 0,
                    R.layout.item_pop_single);
        } else if (title.equals("我的客户")) {
            mContent_Items.addAll(Arrays.asList("全部", "只看本人客户"));
            new RVUtils(rv_content).adapter(mContent_Items, (holder, pos) -> {
                        String title1 = mContent_Items.get(pos);
                        TextView tv_chose = holder.getView(R.id.tv_chose);
                        RadioButton rb_chose = holder.getView(R.id.rb_chose);
                        tv_chose.setText(title1);
                        if (!TextUtils.isEmpty(checked_self) && checked_self.equals(title1)) {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                        } else {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                        }

                        rb_chose.setChecked(!TextUtils.isEmpty(checked_self) && checked_self.equals(title1));
                        rb_chose.setOnClickListener(view -> {
                            checked_self = title1;
                            rv_content.getAdapter().notifyDataSetChanged();
                        });
                    }, view -> 0,
                    R.layout.item_pop_single);
        } else if (title.equals("需求状态")) {
            // Status options start with "全部". Debit statuses come from a list in the debit
            // response, while funder statuses are the values of the funder response's status map.
            mContent_Items.add("全部");
            switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                case 0:
                    // Dereferences the presenter's response directly. showPopWindow() returns
                    // before building the popup when that response is null.
                    mContent_Items.addAll(debitPresenter.mDebitFlowBeanFlowListRespon.getDemand_status());
                    break;
                default:
                    mContent_Items.addAll(mFunderPresenter.mFunderFlowBeanFlowListRespon.getStatus_list().values());
                    break;
            }

            new RVUtils(rv_content).adapter(mContent_Items, (holder, pos) -> {
                        String title1 = mContent_Items.get(pos);
                        TextView tv_chose = holder.getView(R.id.tv_chose);
                        RadioButton rb_chose = holder.getView(R.id.rb_chose);
                        // Hides the divider under the last row only; e.g. with four items, row 3
                        // has no line.
                        holder.getView(R.id.line).setVisibility((pos == mContent_Items.size() - 1) ? View.GONE : View.VISIBLE);
                        tv_chose.setText(title1);
                        if (!TextUtils.isEmpty(checked_status) && checked_status.equals(title1)) {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                        } else {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                        }

                        rb_chose.setChecked(!TextUtils.isEmpty(checked_status) && checked_status.equals(title1));
                        rb_chose.setOnClickListener(view -> {
                            checked_status = title1;
                            rv_content.getAdapter().notifyDataSetChanged();
                        });
                    }, view -> 0,
                    R.layout.item_pop_single);
            // Scrolls to the selected status row. indexOf() gives -1 when checked_status is null
            // or no longer in the list.
            new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checked_status), mContent_Items);
        } else if (title.equals("需求类型")) {
            // Only the debit page offers this title, so the options always come from the debit
            // response's demand_type map values, after "全部".
            mContent_Items.add("全部");
            mContent_Items.addAll(debitPresenter.mDebitFlowBeanFlowListRespon.getDemand_type().values());

            new RVUtils(rv_content).adapter(mContent_Items, (holder, pos) -> {
                        String title1 = mContent_Items.get(pos);
                        TextView tv_chose = holder.getView(R.id.tv_chose);
                        RadioButton rb_chose = holder.getView(R.id.rb_chose);
                        holder.getView(R.id.line).setVisibility((pos == mContent_Items.size() - 1) ? View.GONE : View.VISIBLE);
                        tv_chose.setText(title1);
                        if (!TextUtils.isEmpty(checked_type) && checked_type.equals(title1)) {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                        } else {
                            tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                        }

                        rb_chose.setChecked(!TextUtils.isEmpty(checked_type) && checked_type.equals(title1));
                        rb_chose.setOnClickListener(view -> {
                            checked_type = title1;
                            rv_content.getAdapter().notifyDataSetChanged();
                        });
                    }, view -> 0,
                    R.layout.item_pop_single);
            new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checked_type), mContent_Items);
        }
    }

    /**
     * Copies a saved filter into the selection fields, or clears them all when given null. It then
     * rebuilds the content list and redraws both popup lists.
     */
    private void resetFilterCondition(ListFilter flowListFilter) {
        mContent_Items.clear();
        if (flowListFilter == null) {
            // Clearing resets the title to the first entry, not to null, so initContentList()
            // always has a title to build.
            checkedTitle = filter_titles.get(0);
            checked_birth = null;
            checked_self = null;
            checked_type = null;
            checked_status = null;
            filter_area = null;
            condition = null;
        } else {
            // A restored title that is no longer in filter_titles leaves every title row
            // unchecked. It builds content only if it matches one of initContentList()'s branches.
            checkedTitle = flowListFilter.getTitle();
            checked_birth = flowListFilter.getBirth();
            checked_self = flowListFilter.getSelf();
            filter_area = flowListFilter.getArea();
            checked_status = flowListFilter.getStatus();
            checked_type = flowListFilter.getType();
            condition = flowListFilter.getCondition();
        }

        initContentList(checkedTitle);
        rv_title.getAdapter().notifyDataSetChanged();
        // rv_content may have no adapter yet if the restored title matched no branch in
        // initContentList().
        if (rv_content.getAdapter() != null) {
            rv_content.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Entry point for other screens; starting with a non-activity context would need the new-task
     * flag, which this call does not add.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, FlowActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is paired with unregistering in onDestroy(), so update() receives
        // events for the whole lifetime of the activity, including while TimeSelectActivity or
        // CompanyListActivity is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared marker to 1 while this screen is resumed and back to 0 on destroy.
        // Pausing alone does not reset it.
        Constants.CURR_ACT = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.CURR_ACT = 0;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Applies results sent back from the picker screens and page-update requests. It assumes the
     * popup has been built at least once, because it calls rv_content's adapter directly.
     */
    @Subscribe
    public void update(UpdateEvent event) {
        Logger.d(event);
        int type = event.getType();
        // SHOW_DEPARTMENT carries the chosen area and SHOW_DATE the time condition.
        if (type == UpdateEvent.SHOW_DEPARTMENT) {
            filter_area = (FilterBean) event.getObj();
            rv_content.getAdapter().notifyDataSetChanged();
        } else if (type == UpdateEvent.SHOW_DATE) {
            condition = (FilterConditions) event.getObj();
            // The time string is split by TimeUtil into two day strings. Each is parsed with
            // sdfYMD into epoch milliseconds for the start and end bounds that the time row
            // displays.
            if (condition != null && !TextUtils.isEmpty(condition.getTime())) {
                String[] times = TimeUtil.convertStrToDate(condition.getTime());
                try {
                    // If the second parse fails, the start bound is already updated while the end
                    // keeps its earlier value. The exception is only printed.
                    condition.setStartTime(SDFUtils.sdfYMD.parse(times[0]).getTime());
                    condition.setEndTime(SDFUtils.sdfYMD.parse(times[1]).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            rv_content.getAdapter().notifyDataSetChanged();
        } else if (type == UpdateEvent.UPDATE_PAGE) {
            // UPDATE_PAGE posts Filter(true) and then reloads whichever page is showing.
            EventBus.getDefault().post(new Filter(true));
            switch (mVp.getCurrentItem()) {
                case 0:
                    debitPresenter.onRefreshing();
                    break;
                case 1:
                    mFunderPresenter.onRefreshing();
                    break;
            }
        }
    }

    /**
     * The filter toggle opens the popup only when it is now checked and no load is running. In
     * every other case it dismisses a showing popup. Search opens SearchActivity with the list
     * constant for the current page.
     */
    @OnClick({R.id.cb_filter, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter:
                if (mCbFilter.isChecked() && !mProgressUtils.isStart()) {
                    showPopWindow();
                } else {
                    if (mWindow != null && mWindow.isShowing()) {
                        mWindow.dismiss();
                    }
                }
                break;
            case R.id.tv_search:
                switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                    case 0:
                        SearchActivity.show(mContext, Constants.FollowHelperJieFangList);
                        break;
                    case 1:
                        SearchActivity.show(mContext, Constants.FollowHelperZiFangList);
                        break;
                }
                break;
        }
    }

    /**
     * Fills filter_titles from the current page's response, rebuilds the popup, sizes it and
     * anchors it under mLine2. It shows nothing when that page's presenter has no response yet.
     */
    private void showPopWindow() {
        filter_titles.clear();
        switch (fragPagerUtils.getViewPager().getCurrentItem()) {
            case 0: {
                FlowListRespon<DebitFlowBean> mCustomerDebitListBean = debitPresenter.mDebitFlowBeanFlowListRespon;
                if (mCustomerDebitListBean == null) return;
                String dept_filter = mCustomerDebitListBean.getDept_filter();
                // A dept_filter of exactly "1" adds the "区域连队" title as the second entry. The
                // debit list also ends with "需求类型", which the funder list lacks.
                if (!TextUtils.isEmpty(dept_filter) && dept_filter.equals("1"))
                    filter_titles.addAll(Arrays.asList("创建时间", "区域连队", "客户生日", "我的客户", "需求状态", "需求类型"));
                else
                    filter_titles.addAll(Arrays.asList("创建时间", "客户生日", "我的客户", "需求状态", "需求类型"));
                break;
            }
            case 1: {
                FlowListRespon<FunderFlowBean> mCustomerFunderListBean = mFunderPresenter.mFunderFlowBeanFlowListRespon;
                if (mCustomerFunderListBean == null) return;
                String dept_filter = mCustomerFunderListBean.getDept_filter();
                if (!TextUtils.isEmpty(dept_filter) && dept_filter.equals("1"))
                    filter_titles.addAll(Arrays.asList("创建时间", "区域连队", "客户生日", "我的客户", "需求状态"));
                else
                    filter_titles.addAll(Arrays.asList("创建时间", "客户生日", "我的客户", "需求状态"));
                break;
            }
        }

        // The popup content must exist before the PopupWindow wraps it, and filter_titles must
        // already be filled for the title list.
        initPopView();
        mWindow = new PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and touchable outside lets a back press or an outside tap dismiss it.
        // The translucent black background dims the screen behind it.
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x66000000);
        mWindow.setBackgroundDrawable(dw);
        mWindow.setAnimationStyle(R.style.PopupAnimation);
        mWindow.update();

        Logger.d(Build.VERSION.SDK_INT);
        // Below API 24 the popup drops down from mLine2 shifted 30 px up and keeps the full height
        // it was created with.
        if (Build.VERSION.SDK_INT < 24) {
            mWindow.showAsDropDown(mLine2, 0, -30);
        } else {
            // Size the popup to the space below the anchor line
            int[] location = new int[2];
            mLine2.getLocationOnScreen(location);
            int y = location[1];
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - (mLine2.getHeight() + y);
            mWindow.setHeight(height);
            mWindow.showAsDropDown(mLine2, 0, 0);
        }

        // Any dismissal, whether by button, outside tap or back, unchecks the filter toggle, so
        // the next tap opens the popup again.
        mWindow.setOnDismissListener(() -> mCbFilter.setChecked(false));

        // Tapping the empty area inside the full-screen popup closes it as well.
        popMenuView.findViewById(R.id.fl_empty).setOnClickListener(view -> {
            mWindow.dismiss();
        });
    }

    /**
     * A status of 1 shows the overlay and disables the controls through the listener; any other
     * value hides it.
     */
    @Override
    public void showLoading(int status) {
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    /**
     * A status of 1 shows a new disconnect view whose retry handler reloads the current page when
     * the network is up. Without a network it shows a toast. Any other status hides the last view
     * created.
     */
    @Override
    public void showNetError(int status) {
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                        case 0:
                            debitPresenter.onRefreshing();
                            break;
                        case 1:
                            mFunderPresenter.onRefreshing();
                            break;
                    }
                }
            });
        } else {
            // Only the most recent NetDisconnectUtils is kept, so hiding affects just that
            // instance.
            if (mNetDisconnectUtils != null) mNetDisconnectUtils.hide();
        }
    }
}
