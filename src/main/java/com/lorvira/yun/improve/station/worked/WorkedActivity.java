/*
 * Shows the worked list for the url given in the extras, with a filter popup and a way into
 * SearchActivity. initData builds a WorkedPresenter with the fragment, that url and this activity
 * as EmptyView, so loading and network errors come back here. The popup is rebuilt on every open:
 * initPopView restores a saved ListFilter through SPUtils, resetFilterCondition copies it into
 * checkedTitle, checked_result and condition, and initContentList binds rv_content to a date-range
 * row or to result choices. Submit and reset pass a new ListFilter to presenter.doFilter. A
 * SHOW_DATE UpdateEvent received over EventBus sets condition.
 */
package com.lorvira.yun.improve.station.worked;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkedActivity extends BackActivity implements BaseContract.EmptyView {
    public static final String EXTRA_TITLE_TAG = "extra_title_tag";
    public static final String EXTRA_URL_TAG = "extra_type_tag";
    /*--------------------------筛选------------------------------*/
    private View popMenuView;
    private PopupWindow mWindow;
    private RecyclerView rv_title, rv_content;
    /**
     * filter_titles stays null until initPopView runs. mContent_Items is shared by whichever
     * rv_content adapter was bound last, so it must be cleared before each rebind.
     */
    private List<String> filter_titles = null, mContent_Items = new ArrayList<>();
    /**
     * checkedTitle is the selected popup tab and checked_result the selected result text; null
     * means nothing is chosen.
     */
    private String checkedTitle, checked_type, checked_result, checkedValid,checked_self;
    /**
     * The chosen date range. It is null when no range is set, and then the time row shows its
     * placeholder text.
     */
    private FilterConditions condition;

    @Override
    protected int getContentView() {
        return R.layout.activity_worked;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra(EXTRA_TITLE_TAG);
        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        super.initData();
        // While loading, the filter checkbox and the search entry are disabled, so neither the
        // popup nor the search screen can be opened.
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        mProgressUtils.setListener(new ProgressUtils.OnShowListener() {
            @Override
            public void start() {
                mCbFilter.setEnabled(false);
                mLlDoSearch.setEnabled(false);
            }

            @Override
            public void stop() {
                mCbFilter.setEnabled(true);
                mLlDoSearch.setEnabled(true);
            }
        });
        url = getIntent().getStringExtra(EXTRA_URL_TAG);
        WorkedFragment fragment = WorkedFragment.newInstance();
        // Unlike SearchResultActivity, no keyword is passed here, so the presenter starts without
        // a search term.
        presenter = new WorkedPresenter(mContext, fragment, url, this);
        addFragment(R.id.fl_content, fragment);
    }

    public static void show(Context context, String title, String url) {
        context.startActivity(new Intent(context, WorkedActivity.class).putExtra(EXTRA_TITLE_TAG, title).putExtra(EXTRA_URL_TAG, url));
    }

    @BindView(R.id.cb_filter)
    CheckBox mCbFilter;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    private WorkedPresenter presenter;
    @BindView(R.id.ll_do_search)
    LinearLayout mLlDoSearch;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so update receives events for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is posted before unregistering, so this screen also receives it. It ignores it,
        // because update handles only SHOW_DATE and UPDATE_PAGE.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_MSG));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(UpdateEvent event) {
        Logger.d(event);
        int type = event.getType();
        // SHOW_DATE carries a FilterConditions whose time string is split into start and end dates. On
        // a parse failure the start and end values are left unchanged. Assumes the popup was
        // built, since rv_content is created in initPopView.
        if (type == UpdateEvent.SHOW_DATE) {
            // condition is replaced even when the event carries null, which turns the time row
            // back into its placeholder.
            condition = (FilterConditions) event.getObj();
            if (condition != null && !TextUtils.isEmpty(condition.getTime())) {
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
            // UPDATE_PAGE reloads the list.
            presenter.onRefreshing();
        }
    }

    @BindView(R.id.ll_opt)
    LinearLayout ll_opt;

    private ListFilter listFilter;

    /**
     * Called from showPopWindow on every open, so both adapters and all listeners are rebuilt. Any
     * selection not yet submitted is overwritten by the saved filter, or cleared when none is
     * found.
     */
    private void initPopView() {
        popMenuView = View.inflate(mContext, R.layout.customer_pop_list, null);
        rv_title = popMenuView.findViewById(R.id.rv_title);
        rv_content = popMenuView.findViewById(R.id.rv_content);
        filter_titles = new ArrayList<>();
        filter_titles.addAll(Arrays.asList("提交时间", "审批结果"));
        new RVUtils(rv_title)
                .adapter(filter_titles, (holder, pos) -> {
                    CheckBox checkBox = holder.getView(R.id.cb_title);
                    String title = filter_titles.get(pos);
                    // The first bind picks the first tab when none is selected.
                    if (TextUtils.isEmpty(checkedTitle)) checkedTitle = filter_titles.get(0);
                    checkBox.setChecked(checkedTitle.equals(title));
                    // Switching tabs clears the content rows before initContentList adds the rows
                    // for the new tab; without the clear, rows would pile up.
                    checkBox.setOnClickListener(view -> {
                        mContent_Items.clear();
                        checkedTitle = title;
                        rv_title.getAdapter().notifyDataSetChanged();
                        initContentList(title);
                    });
                    checkBox.setText(title);
                }, position -> 0, R.layout.item_pop_title);
        popMenuView.findViewById(R.id.btn_reset).setOnClickListener(view -> {
            mWindow.dismiss();
            //点击重置按钮，除了重置sp的值，还置空过滤器
            ListFilter listFilter = null;
            if (url.equals(Constants.HOLIDAY_COPY)) {
                SPUtils.saveString(mContext, "ref_leave_copy", "");
            } else if (url.equals(Constants.HOLIDAY_FROM)) {
                SPUtils.saveString(mContext, "ref_leave_from", "");
            }
            resetFilterCondition(listFilter);
            presenter.doFilter(new ListFilter(checkedTitle, condition, checked_result));
        });
        popMenuView.findViewById(R.id.btn_submit).setOnClickListener(view -> {
            mWindow.dismiss();
            // Sends the current selections without saving them here.
            presenter.doFilter(new ListFilter(checkedTitle, condition, checked_result));
        });
        // Only HOLIDAY_COPY and HOLIDAY_FROM have a stored filter. For other url values the field
        // listFilter is never set, so it stays null and the selections get cleared.
        try {
            if (url.equals(Constants.HOLIDAY_COPY)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_leave_copy", null);
            } else if (url.equals(Constants.HOLIDAY_FROM)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_leave_from", null);
            }
            Logger.d(listFilter);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        resetFilterCondition(listFilter);
    }

    /**
     * Requires rv_title's adapter to exist, so it can only run after initPopView binds it.
     * Example: a saved filter with title 审批结果 and result 通过 rebuilds the content list with five
     * options, and 通过 is checked.
     */
    private void resetFilterCondition(ListFilter listFilter) {
        mContent_Items.clear();
        if (listFilter == null) {
            checkedTitle = filter_titles.get(0);
            checked_type = null;
            checked_result = null;
            checkedValid = null;
            condition = null;
        } else {
            checkedTitle = listFilter.getTitle();
            checked_result = listFilter.getResult();
            checked_type = listFilter.getType();
            checkedValid = listFilter.getValid();
            condition = listFilter.getCondition();
        }
        rv_title.getAdapter().notifyDataSetChanged();
        initContentList(checkedTitle);
    }

    private void showPopWindow() {
        initPopView();
        // -1 is MATCH_PARENT for both width and height.
        mWindow = new PopupWindow(popMenuView, -1, -1);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        // ARGB colour with alpha 0x66 (102 of 255) over black, which dims the list behind the
        // popup.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        mWindow.setBackgroundDrawable(dw);
        mWindow.setAnimationStyle(R.style
                .PopupAnimation);
        mWindow.update();
        Logger.d(Build.VERSION.SDK_INT);
        // Below Android N the popup drops down with a -30 px offset. From N on, its height is set
        // to the space below ll_opt. Example: screen height 1920, ll_opt top at y=300, height 120,
        // so the height is 1920 - (120 + 300) = 1500 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(ll_opt, 0, -30);
        } else {
            int[] location = new int[2];
            ll_opt.getLocationOnScreen(location);
            int y = location[1];
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - (ll_opt.getHeight() + y);
            mWindow.setHeight(height);
            mWindow.showAsDropDown(ll_opt, 0, 0);
        }

        mWindow.setOnDismissListener(() -> {
            // Any dismissal unchecks the filter checkbox, so the next tap opens the popup again.
            mCbFilter.setChecked(false);
        });
        popMenuView.findViewById(R.id.fl_empty).setOnClickListener(view -> mWindow.dismiss());
    }

    /**
     * An empty or null title falls back to the first tab. Rows are appended to mContent_Items, so
     * callers must clear it first.
     */
    private void initContentList(String finalTitle) {
        if (TextUtils.isEmpty(finalTitle)) finalTitle = filter_titles.get(0);
        if (finalTitle.equals(filter_titles.get(0))) {
            mContent_Items.addAll(Arrays.asList("请选择时间段"));
            new RVUtils(rv_content)
                    .adapter(mContent_Items, (holder, pos) -> {
                        if (condition != null) {
                            long lStartTime = condition.getStartTime();
                            long lEndTime = condition.getEndTime();
                            String startTime = SDFUtils.sdfYMD.format(new Date(lStartTime));
                            String endTime = SDFUtils.sdfYMD.format(new Date(lEndTime));
                            holder.setText(R.id.tv_chose, String.format("%s至%s", startTime, endTime));
                        }
                        else holder.setText(R.id.tv_chose, "请选择时间段");
                        holder.setOnItemViewClickListener(view ->{
                            // Passes the current range, possibly null, to the time picker. The
                            // picked range comes back through a SHOW_DATE event in update.
                            startActivity(new Intent(this, TimeSelectActivity.class).putExtra("condition", condition));
                        });
                    }, position -> 0, R.layout.item_time_chose);
        } else if (finalTitle.equals(filter_titles.get(1))) {
            String[] strings = {"全部", "未通过", "通过", "处理中", "撤回"};
            mContent_Items.addAll(Arrays.asList(strings));
            new RVUtils(rv_content)
                    .adapter(mContent_Items, (holder, pos) -> {
                        String item = mContent_Items.get(pos);
                        TextView tv_chose = holder.getView(R.id.tv_chose);
                        RadioButton rb_chose = holder.getView(R.id.rb_chose);
                        // The divider is hidden only under the last row.
                        holder.getView(R.id.line).setVisibility(pos == mContent_Items.size() - 1 ? View.GONE : View.VISIBLE);
                        tv_chose.setText(item);
                        if (!TextUtils.isEmpty(checked_result) && checked_result.equals(item))
                            tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                        else tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                        // Checked state comes only from checked_result, so setting it on a click
                        // and notifying unchecks every other option.
                        rb_chose.setChecked(!TextUtils.isEmpty(checked_result) && checked_result.equals(item));
                        String finalItem = item;
                        rb_chose.setOnClickListener(view -> {

                            checked_result = finalItem;
                            rv_content.getAdapter().notifyDataSetChanged();
                        });
                    }, position -> 0, R.layout.item_pop_single);
            // indexOf gives -1 when checked_result is null or not one of the five options.
            new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checked_result), mContent_Items);
        }
    }

    @OnClick({R.id.cb_filter, R.id.ll_do_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter:
                // Checking the box opens a freshly built popup; unchecking it dismisses the popup
                // that is showing.
                if (mCbFilter.isChecked()) {
                    showPopWindow();
                } else {
                    mWindow.dismiss();
                }
                break;
            case R.id.ll_do_search:
                SearchActivity.show(mContext,url);
                break;
        }
    }

    @Override
    public void showLoading(int status) {
        // Status 1 starts the progress overlay, which also disables the filter and search controls
        // through the listener; any other value stops it.
        if (status == 1)
            mProgressUtils.start();
        else mProgressUtils.stop();
    }

    @Override
    public void showNetError(int status) {
        // Status 1 builds a retry view that refreshes only when the network is connected. Any
        // other status hides the view, if one was built.
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class,
                    view1 -> {
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            showToast("当前无网络");
                        } else {
                            presenter.onRefreshing();
                        }
                    });
        } else {
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }
    }
}
