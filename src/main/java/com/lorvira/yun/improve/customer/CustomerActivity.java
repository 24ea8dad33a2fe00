/*
 * Hosts two customer lists in tabs, with debit customers at position 0 and funder customers at
 * position 1, each run by its own presenter. Both presenters report loading and network errors
 * back through this activity as their EmptyView. A filter popup is rebuilt from the visible tab's
 * loaded list bean each time it opens. Its choices are held in activity fields and handed to that
 * tab's presenter as a ListFilter. Date ranges and areas are picked in other screens and come back
 * as EventBus UpdateEvents. A birthday request at startup may show a dialog at most once per day.
 */
package com.lorvira.yun.improve.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.lorvira.yun.beans.Birthday;
import com.lorvira.yun.beans.CustomerDebitListBean;
import com.lorvira.yun.beans.CustomerFunderListBean;
import com.lorvira.yun.beans.FilterBean;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.dialog.BirthdayDialog;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.improve.common.CompanyListActivity;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.home.TimeSelectActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;
import com.lorvira.yun.views.fab.FloatingActionButton;
import com.lorvira.yun.views.fab.FloatingActionMenu;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements EmptyView so both presenters can drive the shared progress overlay and network-error
 * view through showLoading and showNetError.
 */
public class CustomerActivity extends BackActivity implements BaseContract.EmptyView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_filter)
    CheckBox mCbFilter;
    @BindView(R.id.cb_search)
    CheckBox mCbSearch;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.content)
    FrameLayout mFrameLayout;
    @BindView(R.id.menu_red)
    FloatingActionMenu menuRed;
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.line2)
    View mLin2;

    /**
     * Index 0 is the debit fragment and index 1 the funder fragment, and every switch on the
     * current pager item depends on this order.
     */
    private List<Fragment> mFragments;
    private FragPagerUtils fragPagerUtils;
    private PopupWindow mWindow;
    private View popMenuView;
    private List<String> filter_titles = new ArrayList<>();
    private RecyclerView rv_title;
    private RecyclerView rv_content;
    /**
     * Label of the category highlighted in the popup's left list; null until the first bind or a
     * reset sets it.
     */
    private String checkedTitle;
    /**
     * Option text picked in the birthday category; null means no option is selected.
     */
    private String checked_birth;
    private String checked_self;
    /**
     * Area returned by a SHOW_DEPARTMENT event; null shows the default label.
     */
    private FilterBean filter_area;
    /**
     * Date range returned by a SHOW_DATE event; its start and end millis drive the time row.
     */
    private FilterConditions condition;

    private Handler mUiHandler = new Handler();
    /**
     * Backs the popup's right-hand list; initContentList only appends to it, so callers clear it
     * first.
     */
    private List<String> mContent_Items = new ArrayList<>();
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    private DebitPresenter debitPresenter;
    private FunderPresenter mFunderPresenter;
    /**
     * Preference key whose value "2", written by the dialog's close button, stops the birthday
     * request on later launches.
     */
    public static final String ref_birth_status = "ref_birth_status";
    /**
     * Preference key holding the millis when the birthday dialog was last shown, used to limit it
     * to once per day.
     */
    public static final String birth_save_time = "birth_save_time";
    private boolean isFunder;

    @Override
    protected int getContentView() {
        return R.layout.activity_customer;
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, CustomerActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mTvTitle.setText("我的客户");
        mFragments = new ArrayList<>();
        // While the overlay shows, the tabs, the filter box and the search box are disabled, so
        // the tab and its filter cannot change in the middle of a load.
        mProgressUtils = new ProgressUtils(CustomerActivity.this, FrameLayout.class);
        mProgressUtils.setListener(new ProgressUtils.OnShowListener() {
            @Override
            public void start() {
                mTabLayout.setEnabled(false);
                mCbFilter.setEnabled(false);
                mCbSearch.setEnabled(false);
            }

            @Override
            public void stop() {
                mTabLayout.setEnabled(true);
                mCbFilter.setEnabled(true);
                mCbSearch.setEnabled(true);
            }
        });
        //funder fragment presenter
        FunderFragment funderFragment = FunderFragment.newInstance();
        // Each presenter gets its fragment as the list view and this activity as the EmptyView for
        // loading and error states.
        mFunderPresenter = new FunderPresenter(mContext, funderFragment, this);

        //debit fragment presenter
        DebitFragment debitFragment = DebitFragment.newInstance();
        debitPresenter = new DebitPresenter(mContext, debitFragment, this);

        // The add order fixes the tab positions, with debit first and funder second.
        mFragments.add(debitFragment);
        mFragments.add(funderFragment);
        fragPagerUtils = new FragPagerUtils<Fragment>(this, mVp, mFragments);
        // Each tab gets a numeric tag (1 for debit, 2 for funder) and the tv_tab custom view with
        // its label.
        fragPagerUtils.addTabLayout(mTabLayout, true,
                false, 3, (tab, position) -> {
                    switch (position) {
                        case 0:
                            tab.setTag(1);
                            tab.setCustomView(R.layout.tv_tab);
                            tv(tab.getCustomView(), R.id.tvTxt).setText("借方客户");
                            break;
                        case 1:
                            tab.setTag(2);
                            tab.setCustomView(R.layout.tv_tab);
                            tv(tab.getCustomView(), R.id.tvTxt).setText("资方客户");
                            break;
                    }
                });

        //自适应指示器
        fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);

        //setting
        menuRed.setOnMenuButtonClickListener(v -> menuRed.toggle(true));
        // The menu button starts hidden without animation and is shown with animation 400 ms later
        // from the main-thread handler.
        menuRed.hideMenuButton(false);
        menuRed.setClosedOnTouchOutside(true);
        int delay = 400;
        mUiHandler.postDelayed(() -> menuRed.showMenuButton(true), delay);
        initLable(mFab2);
        initLable(mFab1);

        // The request runs when the flag is missing (default "") or holds anything other than "2".
        String birth_Status = SPUtils.getString(mContext, ref_birth_status, "");
        if (TextUtils.isEmpty(birth_Status) || !birth_Status.equals("2")) {
            requestBirthdayPeople();
        }
    }

    /**
     * Builds a new popup view on each call. It leaves popMenuView null when the visible tab's list
     * bean has not loaded yet, and showPopWindow checks for that. When dept_filter equals "1", the
     * area category is added as the second of four titles; otherwise only three titles are used.
     */
    private void initPopView() {
        filter_titles.clear();
        popMenuView = null;
        // Cleared first, so an early return below leaves null as the signal that there is nothing
        // to show.
        int currentItem = fragPagerUtils.getViewPager().getCurrentItem();
        switch (currentItem) {
            case 0:
                CustomerDebitListBean debitListBean = debitPresenter.mCustomerDebitListBean;
                if (debitListBean != null) {
                    String dept_filter = debitListBean.getDept_filter();
                    if (!TextUtils.isEmpty(dept_filter) && dept_filter.equals("1")) {
                        filter_titles.addAll(Arrays.asList(new String[]{"创建时间", "区域连队", "近三天生日客户", "我的客户"}));
                    } else {
                        filter_titles.addAll(Arrays.asList(new String[]{"创建时间", "近三天生日客户", "我的客户"}));
                    }
                } else {
                    return;
                }
                break;
            case 1:
                CustomerFunderListBean customerFunderListBean = mFunderPresenter.mCustomerFunderListBean;
                if (customerFunderListBean != null) {
                    String dept_filter = customerFunderListBean.getDept_filter();
                    if (!TextUtils.isEmpty(dept_filter) && dept_filter.equals("1")) {
                        filter_titles.addAll(Arrays.asList(new String[]{"创建时间", "区域连队", "近三天生日客户", "我的客户"}));
                    } else {
                        filter_titles.addAll(Arrays.asList(new String[]{"创建时间", "近三天生日客户", "我的客户"}));
                    }
                } else {
                    return;
                }
                break;
        }

        //设置窗口的内容页面
        popMenuView = View.inflate(mContext, R.layout.customer_pop_list, null);
        rv_title = (RecyclerView) popMenuView.findViewById(R.id.rv_title);
        rv_content = (RecyclerView) popMenuView.findViewById(R.id.rv_content);

        // On bind, an unset checkedTitle defaults to the first title. A tap marks that title,
        // redraws every title so only one box stays checked, and rebuilds the right-hand list for
        // it.
        new RVUtils(rv_title)
                .adapter(filter_titles, (holder, pos) -> {
                    CheckBox checkBox = holder.getView(R.id.cb_title);
                    String title = filter_titles.get(pos);
                    if (TextUtils.isEmpty(checkedTitle)) {
                        checkedTitle = filter_titles.get(0);
                    }
                    checkBox.setChecked(checkedTitle.equals(title));
                    checkBox.setOnClickListener(view -> {
                        mContent_Items.clear();
                        checkedTitle = title;
                        rv_title.getAdapter().notifyDataSetChanged();
                        initContentList(title);
                    });
                    checkBox.setText(title);
                }, position -> 0, R.layout.item_pop_title);

        // Dismisses the window, blanks the visible tab's saved filter, restores the defaults
        // (first title, other fields null) and applies that empty filter at once.
        popMenuView.findViewById(R.id.btn_reset).setOnClickListener(view -> {
            mWindow.dismiss();
            switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                case 0:
                    SPUtils.saveString(mContext, "ref_debit_filter", "");
                    resetFilterCondition(null);
                    debitPresenter
                            .doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, filter_area, condition));
                    break;
                case 1:
                    SPUtils.saveString(mContext, "ref_funder_filter", "");
                    resetFilterCondition(null);
                    mFunderPresenter
                            .doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, filter_area, condition));
                    break;
            }
        });

        // Applies the current selection to the visible tab's presenter; nothing is written to
        // preferences here.
        popMenuView.findViewById(R.id.btn_submit).setOnClickListener(view -> {
            mWindow.dismiss();
            switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                case 0:
                    debitPresenter
                            .doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, filter_area, condition));
                    break;
                case 1:
                    mFunderPresenter
                            .doFilter(new ListFilter(checkedTitle, checked_birth, checked_self, filter_area, condition));
                    break;
            }
        });

        // Restores the visible tab's saved filter into the fields; a null result resets them to
        // the defaults. It runs after rv_title has its adapter, because resetFilterCondition
        // notifies it. On an IOException or ClassNotFoundException, the trace is printed and
        // resetFilterCondition is skipped.
        try {
            ListFilter listFilter = null;
            switch (mVp.getCurrentItem()) {
                case 0:
                    listFilter = SPUtils.getListFilter(mContext, "ref_debit_filter", null);
                    break;
                case 1:
                    listFilter = SPUtils.getListFilter(mContext, "ref_funder_filter", null);
                    break;
            }
            resetFilterCondition(listFilter);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of four row layouts by category title, appends that category's rows to
     * mContent_Items and sets a new adapter on rv_content. An empty title falls back to the first
     * title, and an unknown title adds nothing. For example, the self category appends two rows,
     * and tapping the second stores its label in checked_self.
     */
    private void initContentList(String title) {
        title = TextUtils.isEmpty(title) ? filter_titles.get(0) : title;
        if (title.equals("创建时间")) {
            mContent_Items.addAll(Arrays.asList(new String[]{"请选择时间段"}));
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                // A start time of 0 or less counts as unset. Otherwise both ends are formatted
                // with sdfYMD and joined as "start至end".
                if (condition != null && condition.getStartTime() > 0) {
                    long lStartTime = condition.getStartTime();
                    long lEndTime = condition.getEndTime();
                    String startTime = SDFUtils.sdfYMD.format(new Date(lStartTime));
                    String endTime = SDFUtils.sdfYMD.format(new Date(lEndTime));
                    holder1.setText(R.id.tv_chose, String.format("%s至%s", startTime, endTime));
                } else {
                    holder1.setText(R.id.tv_chose, "请选择时间段");
                }

                // The chosen range does not come back as an activity result. It arrives through
                // EventBus as event type SHOW_DATE.
                holder1.setOnItemViewClickListener(view1 -> startActivity(new Intent(this, TimeSelectActivity.class)
                        .putExtra("condition", condition)));
            }, position -> 0, R.layout.item_time_chose);
        } else if (title.equals("区域连队")) {
            mContent_Items.addAll(Arrays.asList(new String[]{"选择区域和连队"}));
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                // Shows the chosen area's name, or the default label until a SHOW_DEPARTMENT event
                // fills filter_area.
                holder1.setText(R.id.tv_chose, filter_area != null ? filter_area.getName() : "区域连队");
                holder1.setOnItemViewClickListener(view1 -> {
                    // The chosen area arrives through EventBus as event type SHOW_DEPARTMENT.
                    CompanyListActivity.show(mContext);
                });
            }, position -> 0, R.layout.item_pop_chose);
        } else if (title.equals("近三天生日客户")) {
            mContent_Items.addAll(Arrays.asList(new String[]{"全部", "近三天生日客户"}));
            // Each row's label is fixed by its position. The highlight colour and the radio state
            // follow a text compare with checked_birth. A tap stores the row label and redraws the
            // list, so the earlier radio unchecks; with checked_birth null, neither row is
            // checked.
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                String title1 = null;
                switch (pos1) {
                    case 0:
                        title1 = "全部";
                        break;
                    case 1:
                        title1 = "近三天生日客户";
                        break;
                }
                TextView tv_chose = holder1.getView(R.id.tv_chose);
                tv_chose.setText(title1);
                if (!TextUtils.isEmpty(checked_birth) && checked_birth.equals(title1)) {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                } else {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                }

                RadioButton rb_chose = holder1.getView(R.id.rb_chose);
                rb_chose.setChecked(!TextUtils.isEmpty(checked_birth) && checked_birth.equals(title1));
                // Effectively final copy so the click lambda can capture the label.
                String finalTitle = title1;
                rb_chose.setOnClickListener(view1 -> {
                    checked_birth = finalTitle;
                    rv_content.getAdapter().notifyDataSetChanged();
                });
            }, position -> 0, R.layout.item_pop_single);
        } else if (title.equals("我的客户")) {
            mContent_Items.addAll(Arrays.asList(new String[]{"全部", "只看本人客户"}));
            // Same two-row single choice as the birthday category, but the picked label goes into
            // checked_self.
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                String title1 = null;
                switch (pos1) {
                    case 0:
                        title1 = "全部";
                        break;
                    case 1:
                        title1 = "只看本人客户";
                        break;
                }
                TextView tv_chose = holder1.getView(R.id.tv_chose);
                RadioButton rb_chose = holder1.getView(R.id.rb_chose);
                tv_chose.setText(title1);
                if (!TextUtils.isEmpty(checked_self) && checked_self.equals(title1)) {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                } else {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                }
                rb_chose.setChecked(!TextUtils.isEmpty(checked_self) && checked_self.equals(title1));
                String finalTitle = title1;
                rb_chose.setOnClickListener(view1 -> {
                    checked_self = finalTitle;
                    rv_content.getAdapter().notifyDataSetChanged();
                });
            }, position -> 0, R.layout.item_pop_single);
        }
    }

    /**
     * With null, the fields go back to the first title and no other choice; otherwise they are
     * copied from the saved filter. filter_titles must be non-empty and rv_title must already have
     * its adapter, so this runs only after the title list is built.
     */
    private void resetFilterCondition(ListFilter listFilter) {
        mContent_Items.clear();
        if (listFilter == null) {
            checkedTitle = filter_titles.get(0);
            checked_birth = null;
            checked_self = null;
            filter_area = null;
            condition = null;
        } else {
            checkedTitle = listFilter.getTitle();
            checked_birth = listFilter.getBirth();
            checked_self = listFilter.getSelf();
            filter_area = listFilter.getArea();
            condition = listFilter.getCondition();
        }
        rv_title.getAdapter().notifyDataSetChanged();
        // The content rows were cleared at the top, so the category list is rebuilt from scratch
        // for the restored title.
        initContentList(checkedTitle);
        if (rv_content.getAdapter() != null) {
            rv_content.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * All three label colours are set to fully transparent #00000000, so only the label text in
     * color_171d23 shows.
     */
    private void initLable(FloatingActionButton fab) {
        fab.setLabelColors(Color.parseColor("#00000000"),
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000"));
        fab.setLabelTextColor(getResources().getColor(R.color.color_171d23));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events from TimeSelectActivity and
        // CompanyListActivity still arrive while those screens cover this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles area and date results while the popup's right-hand list is showing, and list refresh
     * requests. The SHOW_DATE branch turns the event's time string into start and end millis that
     * the time row can format.
     */
    @Subscribe
    public void update(UpdateEvent event) {
        Logger.d(event);
        int type = event.getType();
        if (type == UpdateEvent.SHOW_DEPARTMENT) {
            filter_area = (FilterBean) event.getObj();
            rv_content.getAdapter().notifyDataSetChanged();
        } else if (type == UpdateEvent.SHOW_DATE) {
            condition = (FilterConditions) event.getObj();
            if (condition != null && !TextUtils.isEmpty(condition.getTime())) {
                // Element 0 is taken as the start date and element 1 as the end date; each is
                // parsed with sdfYMD.
                String[] times = TimeUtil.convertStrToDate(condition.getTime());
                try {
                    condition.setStartTime(SDFUtils.sdfYMD.parse(times[0]).getTime());
                    condition.setEndTime(SDFUtils.sdfYMD.parse(times[1]).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            rv_content.getAdapter().notifyDataSetChanged();
        } else if (type == UpdateEvent.UPDATE_PAGE) {
            // Event type UPDATE_PAGE refreshes the list chosen by the last fab tap (isFunder), not the
            // visible tab. isFunder starts false, so with no fab tap the debit list is refreshed.
            EventBus.getDefault().post(new Filter(true));
            if (!isFunder) {
                debitPresenter.onRefreshing();
            } else {
                mFunderPresenter.onRefreshing();
            }
        }
    }

    @OnClick({R.id.cb_filter, R.id.cb_search, R.id.fab1, R.id.fab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter:
                //判断是否需要加载
                if (mCbFilter.isChecked()) {
                    showPopWindow();
                } else {
                    mWindow.dismiss();
                }
                break;
            case R.id.cb_search:
                // Opens search with the list constant that matches the visible tab.
                switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                    case 0:
                        SearchActivity.show(mContext, Constants.CUSTOMER_DEBIT_LIST);
                        break;
                    case 1:
                        SearchActivity.show(mContext, Constants.CUSTOMER_FUNDER_LIST);
                        break;
                }
                break;

            case R.id.fab1:
                // With no connection, only a toast shows and the menu stays open.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    // This records which side the form was opened for, so the UPDATE_PAGE refresh reloads
                    // the matching list.
                    isFunder = false;
                    // The second argument is false for the debit form here and true for the funder
                    // form under fab2.
                    FormActivity.start(mContext, false, false);
                    menuRed.close(true);
                }
                break;
            case R.id.fab2:
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    isFunder = true;
                    FormActivity.start(mContext, true, false);
                    menuRed.close(true);
                }
                break;
        }
    }

    /**
     * Errors and status callbacks are ignored. On a result, the dialog shows only when the
     * combined count is above zero and at least one whole day has passed since the saved time. For
     * example, 23 hours gives 82,800,000 / 86,400,000 = 0, so it is skipped; 25 hours gives 1, so
     * it shows. A saved time of 0 always passes. The saved time is updated only when the dialog is
     * shown.
     */
    public void requestBirthdayPeople() {
        new NetWork(mContext, Constants.BIRTHDAY_PEOPLE, new MapUtils(mContext).get(), false,
                new ResultCallback<Birthday.DataBean>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onResult(Birthday.DataBean response) {
                        // Both counts arrive as strings and are parsed with Integer.parseInt.
                        String customer_count = response.getCustomer_count();
                        String funder_count = response.getFunder_count();

                        long currentTimeMillis = System.currentTimeMillis();
                        long saveTime = SPUtils.getSaveTime(mContext, birth_save_time, 0);
                        // 一天时间
                        long time = 24 * 60 * 60 * 1000;
                        long diff_day = (currentTimeMillis - saveTime) / time;
                        if ((Integer.parseInt(customer_count) + Integer.parseInt(funder_count) > 0) && diff_day > 0) {
                            getBirthdayPeople(response);
                            SPUtils.saveTime(mContext, birth_save_time, currentTimeMillis);
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {

                    }
                });
    }

    /**
     * Shows a dialog that the back key cannot dismiss, with the summed count in its heading.
     * Confirm applies ListFilter("1") to both presenters, so both tabs are filtered, not only the
     * visible one. Cancel only dismisses. Close also writes "2" to ref_birth_status, so initWidget
     * skips the request from then on.
     */
    public void getBirthdayPeople(Birthday.DataBean response) {
        BirthdayDialog birthdayDialog = new BirthdayDialog(this);
        birthdayDialog.setCancelable(false);
        birthdayDialog.show();
        TextView tvTop = (TextView) birthdayDialog.getDialogView().findViewById(R.id.tvTop);
        // Same sum of the customer and funder counts that onResult checked against zero.
        int count = Integer.parseInt(response.getCustomer_count())
                + Integer.parseInt(response.getFunder_count());
        tvTop.setText("您有 " + String.valueOf(count) + " 位客户今天过生日");
        birthdayDialog.getDialogView().findViewById(R.id.tvConfirm)
                .setOnClickListener(v -> {
                    debitPresenter
                            .doFilter(new ListFilter("1"));
                    mFunderPresenter
                            .doFilter(new ListFilter("1"));
                    birthdayDialog.dismiss();
                });
        birthdayDialog.getDialogView().findViewById(R.id.tvCancel)
                .setOnClickListener(v -> {
                    birthdayDialog.dismiss();
                });
        birthdayDialog.getDialogView().findViewById(R.id.tv_close)
                .setOnClickListener(view -> {
                    SPUtils.saveString(mContext, ref_birth_status, "2");
                    birthdayDialog.dismiss();
                });
    }

    /**
     * Opens the filter popup under the mLin2 line, or unchecks the filter box when initPopView
     * produced no view. A new window is built on each open, full size, focusable and touchable
     * outside, over a 0x66000000 translucent black background.
     */
    private void showPopWindow() {
        initPopView();
        if (popMenuView == null) {
            mCbFilter.setChecked(false);
            return;
        }
        mWindow = new PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置可以点击
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        mWindow.setBackgroundDrawable(dw);

        //设置动画
        mWindow.setAnimationStyle(R.style.PopupAnimation);
        //刷新popView状态
        mWindow.update();
        int y = -30;
        Logger.d(Build.VERSION.SDK_INT);
        // Below N, the window drops from mLin2 shifted up 30 px. From N on, its height is set to
        // the space below the line: for a 1920 px screen and a 2 px line at y 300, that is 1920 -
        // (2 + 300) = 1618.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(mLin2, 0, y);
        } else {
            int[] location = new int[2];
            mLin2.getLocationOnScreen(location);
            int y1 = location[1];
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - (mLin2.getHeight() + y1);
            mWindow.setHeight(height);
            mWindow.showAsDropDown(mLin2, 0, 0);
        }

        // Every dismissal, whether by reset, submit, an empty-area tap or an outside touch,
        // unchecks the filter box so the next tap opens the popup again.
        mWindow.setOnDismissListener(() -> {
            //改变选中状态
            mCbFilter.setChecked(false);
        });
        // Tapping the empty area of the popup closes it.
        popMenuView.findViewById(R.id.fl_empty).setOnClickListener((c) -> {
            mWindow.dismiss();
        });
    }

    @Override
    public void showLoading(int status) {
        // Status 1 starts the overlay; any other value stops it.
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int status) {
        // Status 1 creates a new error view whose retry refreshes the visible tab when connected
        // and shows a toast otherwise. Any other status hides an existing error view, if there is
        // one.
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this,
                    FrameLayout.class, (v) -> {
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    switch (fragPagerUtils.getViewPager().getCurrentItem()) {
                        case 0:
                            debitPresenter.onRefreshing();
                            break;
                        case 1:
                            mFunderPresenter.onRefreshing();
                            break;
                    }
                } else {
                    showToast("当前无网络");
                }
            });
        } else if (mNetDisconnectUtils != null) {
            mNetDisconnectUtils.hide();
        }
    }
}
