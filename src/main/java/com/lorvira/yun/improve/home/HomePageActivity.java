/*
 * Drives the home dashboard: binds the views, builds a HomePagePresenter around this screen, sets
 * up the rank list, two five-column number grids and two icon badges, then asks for the first and
 * second data sets. Loaded data comes back through the HomePageListener methods below. They fill
 * text views and, for list rows, install global layout listeners that write values once the rows
 * exist. Filter events posted on EventBus reach filter(), which builds the parameters for the
 * second request by joining a date range with the last department or user pick kept in lastFilter.
 * The subscription lasts from onCreate to onDestroy.
 */
package com.lorvira.yun.improve.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.contact_tree.ContactsActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.beans.HomeFirst;
import com.lorvira.yun.beans.HomeSecond;
import com.lorvira.yun.improve.apply.ApplyActivity;
import com.lorvira.yun.improve.approval.ApprovalActivity;
import com.lorvira.yun.improve.customer.CustomerActivity;
import com.lorvira.yun.improve.follow.FlowActivity;
import com.lorvira.yun.improve.station.reminder.ReminderListActivity;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomePageActivity extends BaseActivity implements HomePageListener {
    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.tvBuMenRenYuan)
    TextView tvBuMenRenYuan;
    @BindView(R.id.tvYeJIBuMen)
    TextView tvYeJIBuMen;
    @BindView(R.id.tvDateRange)
    TextView tvDateRange;
    @BindView(R.id.tvYeJiED)
    TextView tvYeJiED;
    @BindView(R.id.tvYeJiTime)
    TextView tvYeJiTime;
    @BindView(R.id.tvYeJiPM)
    TextView tvYeJiPM;
    @BindView(R.id.tvYeJiZW)
    TextView tvYeJiZW;
    @BindView(R.id.tvMTL)
    TextView tvMTL;
    @BindView(R.id.tvNewCustomer)
    TextView tvNewCustomer;
    @BindView(R.id.tvGJL)
    TextView tvGJL;
    @BindView(R.id.tvNewDemand)
    TextView tvNewDemand;
    @BindView(R.id.tvQDL)
    TextView tvQDL;
    @BindView(R.id.tvNewNote)
    TextView tvNewNote;
    @BindView(R.id.rvJFYW)
    RecyclerView rvJFYW;
    @BindView(R.id.rvZFYW)
    RecyclerView rvZFYW;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvGroupPeople)
    TextView tvGroupPeople;
    @BindView(R.id.tvTuanDuiZongEDu)
    TextView tvTuanDuiZongEDu;
    @BindView(R.id.tvShowED)
    TextView tvShowED;
    @BindView(R.id.ivHelper)
    ImageView ivHelper;

    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    /**
     * Created in onCreate before init(), because the adapters built in init() read the presenter's
     * lists (itemList, jfywList, zifwList) directly.
     */
    HomePagePresenter presenter;
    @BindView(R.id.GJL)
    TextView mGJL;
    @BindView(R.id.MTL)
    TextView mMTL;
    @BindView(R.id.QDL)
    TextView mQDL;
    @BindView(R.id.YJMX)
    TextView mYJMX;
    @BindView(R.id.TDRJ)
    TextView mTDRJ;
    @BindView(R.id.ED)
    TextView mED;
    @BindView(R.id.XZXQ)
    LinearLayout mXZXQ;
    @BindView(R.id.L1)
    TextView mL1;
    @BindView(R.id.XZBJ)
    LinearLayout mXZBJ;
    @BindView(R.id.L2)
    TextView mL2;
    @BindView(R.id.XZKH)
    LinearLayout mXZKH;
    @BindView(R.id.L3)
    TextView mL3;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.L)
    TextView mL;

    @BindView(R.id.llWDSQ)
    LinearLayout llWDSQ;
    @BindView(R.id.llSPGL)
    LinearLayout llSPGL;
    @BindView(R.id.llWDKH)
    LinearLayout llWDKH;
    @BindView(R.id.llGJZS)
    LinearLayout llGJZS;
    @BindView(R.id.ivWDSQ)
    ImageView ivWDSQ;
    @BindView(R.id.ivSPGL)
    ImageView ivSPGL;
    @BindView(R.id.ivWDKH)
    ImageView ivWDKH;
    @BindView(R.id.ivGJZS)
    ImageView ivGJZS;
    /**
     * Both badges are created in init(); showConnerText uses them, so it depends on init() having
     * run first.
     */
    private Badge badgeApp;
    private Badge badgeFlow;
    /**
     * Kept so that each new response can remove the listener installed for the previous one before
     * adding its own.
     */
    private ViewTreeObserver.OnGlobalLayoutListener rankLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener jfywLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener zfywLayoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be bound before anything touches them, the presenter must
        // exist before init() reads its lists, and init() must build the adapters and badges
        // before any request result arrives.
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        // Registration lets filter(Filter) receive Filter events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        presenter = new HomePagePresenter(this);
        init();
        presenter.requestFirst();
        // The first load sends only the base map from MapUtils, with no date range, department or
        // user.
        presenter.requestSecond(new MapUtils(this).get());

        tvBuMenRenYuan.setOnClickListener(v -> startActivity(new Intent(HomePageActivity.this , ContactsActivity.class).putExtra
                ("from_leave",true)));

        // Passes the current condition, which is null until a non-refresh filter event has
        // arrived.
        tvYeJiTime.setOnClickListener(v -> startActivity(new Intent(HomePageActivity.this, TimeSelectActivity
                .class).putExtra("isHome", true).putExtra("condition" , condition)));

        // mTvReminderCount is declared further down, but ButterKnife.bind has already filled it,
        // so it can be used here.
        mTvReminderCount.setOnClickListener(v->ReminderListActivity.start(mContext));
    }
    /**
     * Holds whatever condition the latest non-refresh event carried, which may be null; it is also
     * sent to TimeSelectActivity.
     */
    private FilterConditions condition;
    /**
     * Set by showRankList as "¥" plus the total; shown only when the show/hide toggle reveals it.
     */
    private String groupTotalNum;
    private Filter lastFilter;

    /**
     * Refresh events reload both data sets and leave lastFilter alone. A condition that is present
     * and not reset leads to a date request. Anything else leads to a department/user request. For
     * example, if lastFilter holds department "12" and a new condition has a time string, the map
     * gets start_time and end_time from convertStrToDate plus department_id=12.
     */
    @Subscribe
    public void filter(Filter filter) {
        Logger.d(filter);
        L.d("TimeTest" , "new filter is " + gson.toJson(filter));
        if (filter.isRefresh()) {
            presenter.requestFirst();
            presenter.requestSecond(new MapUtils(this).get());
        } else {
            condition = filter.getCondition();
            if (condition != null && !condition.isReset()) {
                    // A time string takes precedence over the numeric start and end times of the
                    // same condition.
                    if (!isEmpty(condition.getTime())) {
                        // Element 0 becomes start_time and element 1 becomes end_time.
                        String[] times = presenter.convertStrToDate(condition.getTime());
                        HashMap<String, String> map = new MapUtils(this).put("start_time", times[0]).put("end_time", times[1]).get();
                        // lastFilter carries the latest department or user pick (see the end of
                        // this method), so a pick holds over any number of date changes.
                        if (lastFilter != null) {
                            // 如果有选择过员工或者部门,在这里添加上字段.
                            if (!lastFilter.getDepartment_id().equals("")) {
                                map.put("department_id", lastFilter.getDepartment_id());
                            }
                            if (!lastFilter.getUser_id().equals("")) {
                                map.put("user_id", lastFilter.getUser_id());
                            }
                        }
                        presenter.requestSecond(map);
                    } else {
                        // With no time string, the condition's start and end values are formatted
                        // as dates through SDFUtils.sdfYMD.
                        HashMap<String, String> map = new MapUtils(this).put("start_time", SDFUtils.sdfYMD.format(condition.getStartTime()))
                                .put("end_time", SDFUtils.sdfYMD.format(condition.getEndTime())).get();
                        if (lastFilter != null) {
                            if (!lastFilter.getDepartment_id().equals("")) {
                                map.put("department_id", lastFilter.getDepartment_id());
                            }
                            if (!lastFilter.getUser_id().equals("")) {
                                map.put("user_id", lastFilter.getUser_id());
                            }
                        }
                        presenter.requestSecond(map);
                    }

            } else {
                // This branch also takes reset conditions. An event with neither id sends the base
                // request with no date range.
                if (isEmpty(filter.getDepartment_id()) && isEmpty(filter.getUser_id())) {
                    presenter.requestSecond(new MapUtils(this).get());
                } else {
                    // When both ids are set, one request goes out for the department and a second
                    // for the user.
                    if (!isEmpty(filter.getDepartment_id())) {
                        HashMap<String, String> map = new MapUtils(this).put("department_id", filter.getDepartment_id()).get();
                        // The date range is taken from lastFilter's condition, which carries the
                        // latest date change. If that condition has no time string and a start of
                        // 0, the request is sent without a date range.
                        if (lastFilter != null && lastFilter.getCondition() != null) {

                            if (!TextUtils.isEmpty(lastFilter.getCondition().getTime())) {
                                String[] times = presenter.convertStrToDate(lastFilter.getCondition().getTime());
                                map.put("start_time", times[0]);
                                map.put("end_time", times[1]);
                                presenter.requestSecond(map);
                            } else {
                                // A start or end of 0 counts as unset, so that key is left out of
                                // the map.
                                if (lastFilter.getCondition().getStartTime() != 0) {
                                    map.put("start_time", SDFUtils.sdfYMD.format(lastFilter.getCondition().getStartTime()));
                                }
                                if (lastFilter.getCondition().getEndTime() != 0) {
                                    map.put("end_time", SDFUtils.sdfYMD.format(lastFilter.getCondition().getEndTime()));
                                }
                                presenter.requestSecond(map);
                            }
                        } else {
                            presenter.requestSecond(map);
                        }
                    }
                    // Builds the same date range as the department branch, but keyed by user_id.
                    if (!isEmpty(filter.getUser_id())) {
                        HashMap<String, String> map = new MapUtils(this).put("user_id", filter.getUser_id()).get();
                        L.d("TimeTest", "is null? " + (lastFilter == null));
                        if (lastFilter != null && lastFilter.getCondition() != null) {
                            L.d("TimeTest", gson.toJson(lastFilter));

                            if (!TextUtils.isEmpty(lastFilter.getCondition().getTime())) {
                                String[] times = presenter.convertStrToDate(lastFilter.getCondition().getTime());
                                map.put("start_time", times[0]);
                                map.put("end_time", times[1]);
                                presenter.requestSecond(map);
                            } else {
                                if (lastFilter.getCondition().getStartTime() != 0) {
                                    map.put("start_time", SDFUtils.sdfYMD.format(lastFilter.getCondition().getStartTime()));
                                }
                                if (lastFilter.getCondition().getEndTime() != 0) {
                                    map.put("end_time", SDFUtils.sdfYMD.format(lastFilter.getCondition().getEndTime()));
                                }
                                presenter.requestSecond(map);
                            }
                        } else {
                            presenter.requestSecond(map);
                        }
                    }
                }
            }
            // Every non-refresh event replaces lastFilter, including department/user picks, so the
            // next date change can merge them. Each event first takes over what it does not set
            // itself: a pick keeps the last date range, and a date change keeps the last pick.
            if (lastFilter != null) {
                // A pick, or an event with no condition, inherits the previous condition. For
                // example, if lastFilter held condition C, a department event now carries C, and a
                // later user event reads its dates from C.
                if (condition == null) {
                    filter.setCondition(lastFilter.getCondition());
                } else if (!condition.isReset() && filter.getDepartment_id().equals("") && filter.getUser_id().equals("")) {
                    filter.setDepartment_id(lastFilter.getDepartment_id());
                    filter.setUser_id(lastFilter.getUser_id());
                }
            }
            // Refresh events never reach this line, so a refresh keeps the remembered filter
            // unchanged.
            lastFilter = filter;
        }

    }

    @BindView(R.id.tv_reminder_count)
    TextView mTvReminderCount;

    /**
     * Each adapter uses a single view type (position -> 0) and one row layout. Both grids lay
     * their items out in five columns.
     */
    private void init() {
        new RVUtils(rvRank).adapter(presenter.getRankList(), (holder, pos) -> {
            // Only the first row's amount is coloured red.
            if (pos == 0)
                ((TextView) holder.getView(R.id.tvED)).setTextColor(Color.parseColor("#F91919"));
            holder.setText(R.id.tvRank, String.valueOf(presenter.itemList.get(pos).getRank()));
            holder.setText(R.id.tvCode, presenter.itemList.get(pos).getCode());
            holder.setText(R.id.tvName, presenter.itemList.get(pos).getName());
            holder.setText(R.id.tvDanShu, String.valueOf(presenter.itemList.get(pos).getTotalNum()));
            holder.setText(R.id.tvED, String.valueOf(presenter.itemList.get(pos).getTotalWan()));
        }, position -> 0, R.layout.item_rank);

        new RVUtils(rvJFYW).gridManager(5, true).adapter(presenter.getJFYWList(), (holder, pos) -> {
            // getSixLineShape picks the cell background by position.
            holder.getView(R.id.tvTop).setBackground(getResources().getDrawable(presenter.getSixLineShape(pos)));
            holder.setText(R.id.tvTop, presenter.jfywList.get(pos).getNum());
            holder.setText(R.id.tvBottom, presenter.jfywList.get(pos).getName());
        }, position -> 0, R.layout.item_jfyw);

        new RVUtils(rvZFYW).gridManager(5, true).adapter(presenter.getZFYWList(), (holder, pos) -> {
            // INVISIBLE keeps the fifth cell's space in the grid while hiding it; the ZFYW layout
            // listener fills only cells 0 to 3.
            if (pos == 4) {
                holder.getItemView().setVisibility(View.INVISIBLE);
            }
            holder.getView(R.id.tvTop).setBackground(getResources().getDrawable(presenter.getSixLineShape(pos)));
            holder.setText(R.id.tvTop, presenter.zifwList.get(pos).getNum());
            holder.setText(R.id.tvBottom, presenter.zifwList.get(pos).getName());
        }, position -> 0, R.layout.item_jfyw);

        tvShowED.setOnClickListener(v -> {
            TextView btn = (TextView) v;
            // A label containing 显示 means the amount is currently masked. Tapping it shows
            // groupTotalNum and switches the label to 隐藏额度; tapping again masks the total with
            // asterisks and restores the label.
            if (btn.getText().toString().contains("显示")) {
                tvTuanDuiZongEDu.setText(groupTotalNum);
                btn.setText("隐藏额度");
            } else {
                tvTuanDuiZongEDu.setText("******");
                btn.setText("显示额度");
            }
        });

        //应用/我的手申请图标红点设置
        badgeApp = new QBadgeView(this)
                .bindTarget(ivWDSQ)
                .setShowShadow(false);
        badgeFlow = new QBadgeView(this)
                .bindTarget(ivSPGL)
                .setShowShadow(false);
    }

    @Override
    public BaseActivity getCtx() {
        return this;
    }

    @Override
    public void showRankList(HomeFirst.DataBean.DeptStatsDataBean data) {
        L.d("Test" , "执行了这句代码......");
        if (data.getStatsList()==null)
            llRank.setVisibility(View.GONE);
        else{
        if (data.getStatsList() != null && data.getStatsList().size() != 0) {
            // Rows exist only after layout, so values are written from a layout listener. The
            // previous one is removed first; the current one runs again on every layout pass.
            // Child i is assumed to hold list item i.
            if (rankLayoutListener != null)
                rvRank.getViewTreeObserver().removeOnGlobalLayoutListener(rankLayoutListener);
            // Child i is matched to list item i. The null check skips list items that have no
            // laid-out row yet.
            rankLayoutListener = () -> {
                for (int i = 0; i < data.getStatsList().size(); i++) {
                    if (rvRank.getChildAt(i) != null) {
                        ((TextView) rvRank.getChildAt(i).findViewById(R.id.tvCode)).setText(data.getStatsList().get(i).getJobnumber());
                        ((TextView) rvRank.getChildAt(i).findViewById(R.id.tvName)).setText(data.getStatsList().get(i).getRealname());
                        ((TextView) rvRank.getChildAt(i).findViewById(R.id.tvDanShu)).setText(data.getStatsList().get(i).getBis_number());
                        ((TextView) rvRank.getChildAt(i).findViewById(R.id.tvED)).setText(data.getStatsList().get(i).getMoney());
                    }
                }
            };
            rvRank.getViewTreeObserver().addOnGlobalLayoutListener(rankLayoutListener);
        }
        tvGroupPeople.setText("团队人数：".concat(data.getUserCount()).concat("人"));
        tvGroupName.setText(data.getDepartment_name());
        // Only stored here; tvTuanDuiZongEDu shows it after the toggle is tapped.
        groupTotalNum = "¥".concat(data.getTotal_money());
        tvMTL.setText(String.valueOf(data.getBusinessStats().getMt()));
        tvGJL.setText(String.valueOf(data.getBusinessStats().getXq()));
        tvQDL.setText(String.valueOf(data.getBusinessStats().getQw()));
    }
    }

    @Override
    public void showConnerText(int myApplyCount, int approveCount) {
        // Counts from 1 to 99 show as numbers, and anything larger shows as "99+". For example, 42
        // shows 42, while 150 shows "99+". A count of 0 sets the number to 0.
        if (myApplyCount!=0){
            if (myApplyCount<=99){
                badgeApp.setBadgeNumber(myApplyCount);
            }else{
                badgeApp.setBadgeText("99+");
            }
        }else{
            badgeApp.setBadgeNumber(0);
        }

        if (approveCount!=0){
            if (approveCount<=99){
                badgeFlow.setBadgeNumber(approveCount);
            }else{
                badgeFlow.setBadgeText("99+");
            }
        }else{
            badgeFlow.setBadgeNumber(0);
        }
    }

    @Override
    public void showHomeSecond(HomeSecond.DataBean response) {
        // A null response leaves every view as it was.
        if (response == null) {
        } else {
            // Only the value 1 makes the department/staff picker visible; other values do not hide
            // it again.
            if (response.getShow_dept_sx() == 1)
                tvBuMenRenYuan.setVisibility(View.VISIBLE);
            tvYeJIBuMen.setText(check(response.getTitle()));
            tvDateRange.setText(check(response.getDete_range()));
            // A value containing a decimal point goes through valueFormatWithTwo and any other
            // value through valueFormat. For example, "1234.5" takes the first path and "1234" the
            // second.
            tvYeJiED.setText("¥".concat((response.getTotal_commision().contains(".") ? ETUtils.valueFormatWithTwo(response.getTotal_commision()) : ETUtils.valueFormat(response.getTotal_commision()))));
            tvYeJiPM.setText("排名：".concat(check(response.getRank_text())));
            // Replaced on each response, so the toast always shows the latest rank title, centred
            // on screen.
            ivHelper.setOnClickListener(v -> {
                Toast toast = Toast.makeText(HomePageActivity.this, response.getRank_title(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            });
            tvYeJiZW.setText(response.getPosition());
            if (response.getBusiness_stats() != null) {
                tvNewCustomer.setText(check(response.getBusiness_stats().getBusiness_stats_kh()));//新增客户
                tvNewDemand.setText(check(response.getBusiness_stats().getBusiness_stats_xq()));//新增需求
                tvNewNote.setText(check(response.getBusiness_stats().getBusiness_stats_bj()));//新增报价
            } else {
                tvNewCustomer.setText("");//新增客户
                tvNewDemand.setText("");//新增需求
                tvNewNote.setText("");//新增报价
            }
            if (response.getCustomer_num() != null) {
                if (jfywLayoutListener != null)
                    rvJFYW.getViewTreeObserver().removeOnGlobalLayoutListener(jfywLayoutListener);
                // Writes the five counts into the top text of cells 0 to 4 in the order gj, mt,
                // qw, cj, jd. If a cell is not laid out yet, getChildAt returns null; the
                // resulting NullPointerException is ignored and the next layout pass tries again.
                jfywLayoutListener = () -> {
                    try {
                        tv(rvJFYW.getChildAt(0), R.id.tvTop).setText(check999(response.getCustomer_num().getCustomer_num_gj()));
                        tv(rvJFYW.getChildAt(1), R.id.tvTop).setText(check999(response.getCustomer_num().getCustomer_num_mt()));
                        tv(rvJFYW.getChildAt(2), R.id.tvTop).setText(check999(response.getCustomer_num().getCustomer_num_qw()));
                        tv(rvJFYW.getChildAt(3), R.id.tvTop).setText(check999(response.getCustomer_num().getCustomer_num_cj()));
                        tv(rvJFYW.getChildAt(4), R.id.tvTop).setText(check999(response.getCustomer_num().getCustomer_num_jd()));
                    } catch (NullPointerException e) {
                    }
                };
                rvJFYW.getViewTreeObserver().addOnGlobalLayoutListener(jfywLayoutListener);
            }
            if (response.getFunder_num() != null) {
                if (zfywLayoutListener != null)
                    rvZFYW.getViewTreeObserver().removeOnGlobalLayoutListener(zfywLayoutListener);
                // Fills only cells 0 to 3 (gj, mt, dpz, jd); the hidden fifth cell is left
                // untouched.
                zfywLayoutListener = () -> {
                    try {
                        tv(rvZFYW.getChildAt(0), R.id.tvTop).setText(check999(response.getFunder_num().getFunder_num_gj()));
                        tv(rvZFYW.getChildAt(1), R.id.tvTop).setText(check999(response.getFunder_num().getFunder_num_mt()));
                        tv(rvZFYW.getChildAt(2), R.id.tvTop).setText(check999(response.getFunder_num().getFunder_num_dpz()));
                        tv(rvZFYW.getChildAt(3), R.id.tvTop).setText(check999(response.getFunder_num().getFunder_num_jd()));
                    } catch (NullPointerException e) {
                    }
                };
                rvZFYW.getViewTreeObserver().addOnGlobalLayoutListener(zfywLayoutListener);
            }
        }
    }

    @Override
    public void toast(String text) {
        showToast(text);
    }

    @Override
    public BGABanner getBanner() {
        return banner;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so filter events stop arriving once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes the four shortcut tiles: customers, my applications, follow-up and approvals, each
     * opened through its activity's show method.
     */
    @OnClick({R.id.llWDKH, R.id.llWDSQ, R.id.llGJZS, R.id.llSPGL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llWDKH:
                CustomerActivity.show(mContext);
                break;
            case R.id.llWDSQ:
                ApplyActivity.show(mContext);
                break;
            case R.id.llGJZS:
                FlowActivity.show(mContext);
                break;
            case R.id.llSPGL:
                ApprovalActivity.show(mContext);
                break;
        }
    }
}
