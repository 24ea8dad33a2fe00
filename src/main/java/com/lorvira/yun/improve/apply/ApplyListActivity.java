/*
 * Hosts an approval-application list screen whose fragment and presenter depend on the URL passed
 * in the intent, and lays a filter popup over it. initData picks the filter category titles for
 * that URL and wires an ApplyPresenter to an ApplyFragment. Each filter click builds a popup with
 * a category list on the left and an option list on the right. Both lists read and write the same
 * selection fields, which are restored from a per-URL saved ListFilter when the popup opens and
 * sent to presenter.doFilter on submit or reset. EventBus events bring back a chosen date range or
 * ask for a reload, and the presenter drives the loading and offline views through the EmptyView
 * calls.
 */
package com.lorvira.yun.improve.apply;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorvira.yun.beans.OptListBean;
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

public class ApplyListActivity extends BackActivity implements BaseContract.EmptyView {

    /**
     * Intent extra keys: the title text shown in the header and the list URL that selects
     * categories, option sets and the preference key.
     */
    public static final String EXTRA_TITLE_TAG = "extra_title_tag";
    public static final String EXTRA_URL_TAG = "extra_url_tag";
    @BindView(R.id.cb_filter)
    CheckBox mCbFilter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_do_search)
    LinearLayout mLlDoSearch;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Current popup selections: checkedTitle is the highlighted category, and the others hold the
     * chosen option text, null meaning nothing picked.
     */
    private String checkedTitle, checked_type, checked_self, checked_result;
    /**
     * Category titles for the left-hand list, filled once in initData according to the URL.
     */
    private List<String> filter_titles = null;
    private PopupWindow mWindow;
    private View popMenuView;

    /**
     * Backing list for the right-hand option list; initContentList only appends to it, so every
     * caller clears it first.
     */
    private List<String> mContent_Items = new ArrayList<>();
    private RecyclerView rv_content, rv_title;
    private FilterConditions condition;
    private ListFilter listFilter;
    private String url;
    private ApplyPresenter presenter;
    private String checkedValid;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    @BindView(R.id.ll_opt)
    LinearLayout ll_opt;

    @Override
    protected void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra(EXTRA_TITLE_TAG);
        mTvTitle.setText(title);
        // Progress overlay; while it shows, the listener disables the filter checkbox and the
        // search row so the popup cannot be opened mid-load.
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
    }

    @Override
    protected void initData() {
        super.initData();
        filter_titles = new ArrayList<>();
        url = getIntent().getStringExtra(EXTRA_URL_TAG);
        // The URL extra must be present, since equals is called on it; a URL matching none of the
        // five constants leaves filter_titles empty.
        if (url.equals(Constants.CUSTOMER_APP_LIST)) {
            filter_titles.addAll(Arrays.asList("提交时间", "需求类型", "审批结果"));
        } else if (url.equals(Constants.FUNDER_APP_LIST)) {
            filter_titles.addAll(Arrays.asList("提交时间", "需求类型", "审批结果"));
        } else if (url.equals(Constants.PACT_APP_LIST)) {
            filter_titles.addAll(Arrays.asList("提交时间", "是否有效", "审批结果"));
        } else if (url.equals(Constants.PROOF_APP_LIST)) {
            filter_titles.addAll(Arrays.asList("提交时间", "是否有效", "审批结果"));
        } else if (url.equals(Constants.CANCON_APP_LIST)) {
            filter_titles.addAll(Arrays.asList("提交时间", "是否有效", "审批结果"));
        }
        ApplyFragment applyFragment = ApplyFragment.newInstance();
        // The fragment is the presenter's list view and this activity its EmptyView, so loading
        // and network state come back through showLoading and showNetError.
        presenter = new ApplyPresenter(mContext, applyFragment, url, this);
        addFragment(R.id.fl_content, applyFragment);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers for UpdateEvent delivery to update; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(UpdateEvent event) {
        Logger.d(event);
        int type = event.getType();
        // SHOW_DATE replaces the whole condition with the event payload, then splits its time text
        // into two dates and stores them as epoch millis; a parse failure leaves start and end as
        // the payload had them.
        if (type == UpdateEvent.SHOW_DATE) {
            condition = (FilterConditions) event.getObj();
            if (condition != null && !TextUtils.isEmpty(condition.getTime())) {
                String[] strings = TimeUtil.convertStrToDate(condition.getTime());
                try {
                    condition.setStartTime(SDFUtils.sdfYMD.parse(strings[0]).getTime());
                    condition.setEndTime(SDFUtils.sdfYMD.parse(strings[1]).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Redraws the option list so the time row shows the new range.
            rv_content.getAdapter().notifyDataSetChanged();
        } else if (type == UpdateEvent.UPDATE_PAGE) {
            // UPDATE_PAGE reloads the list through the presenter.
            presenter.onRefreshing();
        }
    }

    /**
     * Rebuilt on every popup opening because showPopWindow inflates a fresh view; ends by
     * restoring the saved filter for this URL, which also fills the option list.
     */
    private void initPopView() {
        rv_title = popMenuView.findViewById(R.id.rv_title);
        rv_content = popMenuView.findViewById(R.id.rv_content);
        // Left list: an empty checkedTitle falls back to the first title, and clicking a title
        // clears the options, marks it checked, redraws the titles and rebuilds the option list
        // for it.
        new RVUtils(rv_title).adapter(filter_titles, (holder1, pos1) -> {
            CheckBox checkBox = holder1.getView(R.id.cb_title);
            String title = filter_titles.get(pos1);
            Logger.e(String.format("title========%s=====checkedTitle=======%s", title, checkedTitle));
            if (TextUtils.isEmpty(checkedTitle)) {
                checkedTitle = filter_titles.get(0);
            }
            checkBox.setChecked(checkedTitle.equals(title));
            checkBox.setOnClickListener(v -> {
                mContent_Items.clear();
                checkedTitle = title;
                rv_title.getAdapter().notifyDataSetChanged();
                initContentList(title);
            });
            checkBox.setText(title);
        }, position -> 0, R.layout.item_pop_title);
//重置
        popMenuView.findViewById(R.id.btn_reset).setOnClickListener(v -> {
            mWindow.dismiss();
            ListFilter filter = null;
            if (url.equals(Constants.CUSTOMER_APP_LIST)) {
                SPUtils.saveString(mContext, "ref_apply_debit", "");
            } else if (url.equals(Constants.FUNDER_APP_LIST)) {
                SPUtils.saveString(mContext, "ref_apply_funder", "");
            } else if (url.equals(Constants.PACT_APP_LIST)) {
                SPUtils.saveString(mContext, "ref_apply_pact", "");
            } else if (url.equals(Constants.PROOF_APP_LIST)) {
                SPUtils.saveString(mContext, "ref_apply_proof", "");
            } else if (url.equals(Constants.CANCON_APP_LIST)) {
                SPUtils.saveString(mContext, "ref_apply_cancon", "");
            }
            // Passing null takes the default branch of resetFilterCondition, so the filter sent
            // below has null type, valid, result and condition.
            resetFilterCondition(filter);
            presenter.doFilter(new ListFilter(checkedTitle, checked_type, condition, checkedValid, checked_result));
        });

        // Submit sends the current selections in the constructor order title, type, condition,
        // valid, result.
        popMenuView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            mWindow.dismiss();
            presenter.doFilter(new ListFilter(checkedTitle, checked_type, condition, checkedValid, checked_result));
        });
// 读取保存的筛选条件
        try {
            if (url.equals(Constants.CUSTOMER_APP_LIST)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_apply_debit", null);
            } else if (url.equals(Constants.FUNDER_APP_LIST)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_apply_funder", null);
            } else if (url.equals(Constants.PACT_APP_LIST)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_apply_pact", null);
            } else if (url.equals(Constants.PROOF_APP_LIST)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_apply_proof", null);
            } else if (url.equals(Constants.CANCON_APP_LIST)) {
                listFilter = SPUtils.getListFilter(mContext, "ref_apply_cancon", null);
            }
            Logger.d(listFilter);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        resetFilterCondition(listFilter);
    }

    private void showPopWindow() {
        // Focusable plus outside-touchable lets a tap outside the window dismiss it; the
        // 0x66000000 drawable gives a translucent dark backdrop.
        popMenuView = View.inflate(mContext, R.layout.customer_pop_list, null);
        mWindow = new PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x66000000);
        mWindow.setBackgroundDrawable(dw);
        mWindow.setAnimationStyle(R.style.PopupAnimation);
        mWindow.update();
        Logger.d(Build.VERSION.SDK_INT);
        // Below API 24 the window drops down with a -30 pixel vertical offset. From API 24 its
        // height is computed so it ends at the screen bottom; for example, a 1920-pixel screen
        // with the bar at y 300 and 120 high gives 1920 - (120 + 300) = 1500.
        if (Build.VERSION.SDK_INT < 24) {
            mWindow.showAsDropDown(ll_opt, 0, -30);
        } else {
            // 从 Android 7.0 起手动限制弹窗高度到筛选栏下方
            int[] location = new int[2];
            ll_opt.getLocationOnScreen(location);
            int y = location[1];
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - (ll_opt.getHeight() + y);
            mWindow.setHeight(height);
            mWindow.showAsDropDown(ll_opt, 0, 0);
        }
        // Unchecking the checkbox on dismiss keeps it in step, so the next click opens the popup
        // again.
        mWindow.setOnDismissListener(() -> mCbFilter.setChecked(false));
        initPopView();
        // Tapping the empty area of the popup view also closes it.
        popMenuView.findViewById(R.id.fl_empty).setOnClickListener(v -> mWindow.dismiss());
    }


    /**
     * Appends the options for one category into mContent_Items and attaches a new adapter; an
     * empty title falls back to the first category.
     */
    private void initContentList(String title) {
        if (TextUtils.isEmpty(title)) {
            title = filter_titles.get(0);
        }
        OptListBean optListBean = presenter.optListBean;
        // The time category has a single row that shows the stored range or a prompt, and tapping
        // it opens TimeSelectActivity with the current condition, which may be null.
        if (title.equals("提交时间")) {
            mContent_Items.addAll(Arrays.asList("请选择时间段"));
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
                holder1.setOnItemViewClickListener((v1) -> startActivity(new Intent(this, TimeSelectActivity.class).putExtra("condition", condition)));
            }, position -> 0, R.layout.item_time_chose);
        } else if (title.equals("需求类型")) {
            // "全部" always comes first; only the customer and funder URLs add type values, taken
            // from the presenter's optListBean, which must be non-null here.
            mContent_Items.add("全部");
            if (url.equals(Constants.CUSTOMER_APP_LIST)) {
                mContent_Items.addAll(optListBean.getFlow_type().values());
            } else if (url.equals(Constants.FUNDER_APP_LIST)) {
                mContent_Items.addAll(optListBean.getReview_type().values());
            }
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                String title1 = mContent_Items.get(pos1);
                TextView tv_chose = holder1.getView(R.id.tv_chose);
                RadioButton rb_chose = holder1.getView(R.id.rb_chose);
                // The divider is hidden on the last row only.
                holder1.getView(com.alorma.timeline.R.id.line).setVisibility(pos1 == mContent_Items.size() - 1 ? View.GONE : View.VISIBLE);
                tv_chose.setText(title1);
                // The row whose text equals checked_type is coloured and its radio checked; a
                // radio click stores that text and redraws, so only one option stays selected.
                if (!TextUtils.isEmpty(checked_type) && checked_type.equals(title1)) {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                } else {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                }
                rb_chose.setChecked(!TextUtils.isEmpty(checked_type) && checked_type.equals(title1));
                rb_chose.setOnClickListener(v -> {
                    checked_type = title1;
                    rv_content.getAdapter().notifyDataSetChanged();
                });
            }, position -> 0, R.layout.item_pop_single);
            // indexOf gives -1 when no option matches the stored type.
            new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checked_type), mContent_Items);
        } else if (title.equals("审批结果")) {
            // Approval result options come from a different status map per URL; customer and
            // funder share review_status.
            mContent_Items.add("全部");
            if (url.equals(Constants.CUSTOMER_APP_LIST)) {
                mContent_Items.addAll(optListBean.getReview_status().values());
            } else if (url.equals(Constants.FUNDER_APP_LIST)) {
                mContent_Items.addAll(optListBean.getReview_status().values());
            } else if (url.equals(Constants.PACT_APP_LIST)) {
                mContent_Items.addAll(optListBean.getPact_status().values());
            } else if (url.equals(Constants.PROOF_APP_LIST)) {
                mContent_Items.addAll(optListBean.getProof_status().values());
            } else if (url.equals(Constants.CANCON_APP_LIST)) {
                mContent_Items.addAll(optListBean.getConback_status().values());
            }
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                String title1 = mContent_Items.get(pos1);
                TextView tv_chose = holder1.getView(R.id.tv_chose);
                RadioButton rb_chose = holder1.getView(R.id.rb_chose);
                holder1.getView(com.alorma.timeline.R.id.line).setVisibility(pos1 == mContent_Items.size() - 1 ? View.GONE : View.VISIBLE);
                tv_chose.setText(title1);
                if (!TextUtils.isEmpty(checked_result) && checked_result.equals(title1)) {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                } else {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                }
                rb_chose.setChecked(!TextUtils.isEmpty(checked_result) && checked_result.equals(title1));
                rb_chose.setOnClickListener(v -> {
                    checked_result = title1;
                    rv_content.getAdapter().notifyDataSetChanged();
                });
            }, position -> 0, R.layout.item_pop_single);
            new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checked_result), mContent_Items);
        } else if (title.equals("是否有效")) {
            // The validity category uses a fixed list of three options rather than presenter data.
            mContent_Items.addAll(Arrays.asList("全部", "有效", "无效"));
            new RVUtils(rv_content).adapter(mContent_Items, (holder1, pos1) -> {
                String title1 = mContent_Items.get(pos1);
                TextView tv_chose = holder1.getView(R.id.tv_chose);
                RadioButton rb_chose = holder1.getView(R.id.rb_chose);
                holder1.getView(com.alorma.timeline.R.id.line).setVisibility(pos1 == mContent_Items.size() - 1 ? View.GONE : View.VISIBLE);
                tv_chose.setText(title1);
                if (!TextUtils.isEmpty(checkedValid) && checkedValid.equals(title1)) {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
                } else {
                    tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
                }
                rb_chose.setChecked(!TextUtils.isEmpty(checkedValid) && checkedValid.equals(title1));
                rb_chose.setOnClickListener(v -> {
                    checkedValid = title1;
                    rv_content.getAdapter().notifyDataSetChanged();
                });
            }, position -> 0, R.layout.item_pop_single);
            new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checkedValid), mContent_Items);
        }
    }

    /**
     * Null resets every selection to defaults with the first category; otherwise all five values
     * are copied from the saved filter. The title list is redrawn and the option list rebuilt
     * afterwards, so rv_title must already exist.
     */
    private void resetFilterCondition(ListFilter filter) {
        // Cleared first because initContentList appends rather than replaces.
        mContent_Items.clear();
        if (filter == null) {
            checkedTitle = filter_titles.get(0);
            checked_type = null;
            checked_result = null;
            checkedValid = null;
            condition = null;
        } else {
            checkedTitle = filter.getTitle();
            checked_result = filter.getResult();
            checked_type = filter.getType();
            checkedValid = filter.getValid();
            condition = filter.getCondition();
        }
        rv_title.getAdapter().notifyDataSetChanged();
        initContentList(checkedTitle);
    }

    /**
     * The filter checkbox opens the popup when it becomes checked and dismisses it when unchecked;
     * the search row opens SearchActivity for the same URL.
     */
    @OnClick({R.id.cb_filter, R.id.ll_do_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter:
                if (mCbFilter.isChecked()) {
                    showPopWindow();
                } else {
                    mWindow.dismiss();
                }
                break;
            case R.id.ll_do_search:
                SearchActivity.show(mContext, url);
                break;
        }
    }

    @Override
    public void showLoading(int status) {
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int status) {
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v1 -> {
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
