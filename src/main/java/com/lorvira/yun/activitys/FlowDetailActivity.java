/*
 * Shows the detail of one approval flow, chosen by the intent's "type" extra, and lets the user
 * agree, reject or withdraw it. onCreate binds views, registers with EventBus and calls loadPage.
 * loadPage clears the static responses, decides which action buttons show, and sends one request;
 * its callback inflates a layout into the container and fills it. Types 0 and 3 get a two-page
 * before/after pager fed by text lists and the static isNeedRed flags, while types 2, 4 and 5 get
 * a single status layout. The stored response lets goToCommitOrBack pass the flow's data to
 * CommitBackActivity, and doReBack withdraws the flow.
 */
package com.lorvira.yun.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.FragAdapter;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.beans.CustomerDataModify;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.ModifyDataFlow;
import com.lorvira.yun.beans.NeedDataModify;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.fragments.ModifyAfterFragment;
import com.lorvira.yun.fragments.ModifyBeforeFragment;
import com.lorvira.yun.fragments.ModifyDataAfterFragment;
import com.lorvira.yun.fragments.ModifyDataBeforeFragment;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NumberToCN;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.EmptyLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The class inherits mContext, showToast and loadData from SimpleBackBaseActivity. Every response
 * handler below writes into the bound views and the fields declared here, so these fields are the
 * state shared between loading, display and the action buttons.
 */
public class FlowDetailActivity extends SimpleBackBaseActivity {

    /**
     * Bundle key for the customer id passed to FlowTimeListActivity. Both the header's right
     * button and the tv_show_fuyan click use it.
     */
    public static final String EXTRA_USER_ID = "customer_info";
    public static final int REFRESH_JIE_CANCEL = 291;

    /**
     * Holds the last loaded response, one field per payload shape: mResponse0 for type 0,
     * mResponse3 for type 3 and mResponse245 for types 2, 4 and 5. The fields are static, so all
     * instances of this activity share them. loadPage nulls all three before each request, so
     * goToCommitOrBack does nothing until the new response has arrived.
     */
    public static CustomerDataModify mResponse0;
    public static ModifyDataFlow mResponse245;
    public static NeedDataModify mResponse3;

    private TextView tv_back;
    /**
     * Largest pager height reported through HeightInfo so far, in pixels. It starts at 0 and only
     * grows.
     */
    private int mHeight;

    /**
     * Both values are copied from each successful response and passed to FlowTimeListActivity.
     * They stay null until a response arrives.
     */
    private String customer_id;
    private String customer_name;
    /**
     * When true, the two back controls put view back into the container instead of finishing the
     * activity. It starts false, and those handlers set it back to false.
     */
    private boolean topLeftBackFlag;

    @BindView(R.id.tv_shenqingfuyan)
    TextView tvShenqingfuyan;
    @BindView(R.id.tvShenPiFuYan)
    TextView tvShenPiFuYan;
    @BindView(R.id.ll_shen_he_pi_fu)
    LinearLayout llShenHePiFu;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.btnBack)
    Button btnBack;

    /**
     * Root of the layout inflated for the current flow. setViewPagerHeight finds the pager through
     * it, and the back handlers re-add it to the container, so it is null until the first
     * successful response.
     */
    private ViewGroup view;

    /**
     * Pager pages used by type 0.
     */
    private ModifyDataAfterFragment afterFragment;
    private ModifyDataBeforeFragment beforeFragment;

    /**
     * Pager pages used by type 3.
     */
    private ModifyBeforeFragment beforeFrag;
    private ModifyAfterFragment afterFrag;

    /**
     * Pager pages in order: the after fragment at index 0, then the before fragment at index 1.
     * The radio button clicks and onPageSelected both depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.fl_container)
    ViewGroup container;

    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.btn_reject)
    TextView btnReject;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.ll_wrapper)
    LinearLayout llWrapper;

    @BindView(R.id.tv_bullet)
    TextView tv_bullet;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_show_fuyan)
    TextView tvShowFuyan;

    @BindView(R.id.btmMenu)
    BottomMenu btmMenu;

    /**
     * Per-field change flags. A flag is set true when the old and new values differ after passing
     * through trim. Each response handler rewrites only the flags it uses: type 3 sets 0 through 8
     * and leaves isNeedRed9 as an earlier type 0 load left it. Being public static, the flags
     * outlive the activity.
     */
    public static boolean isNeedRed0;
    public static boolean isNeedRed1;
    public static boolean isNeedRed2;
    public static boolean isNeedRed3;
    public static boolean isNeedRed4;
    public static boolean isNeedRed5;
    public static boolean isNeedRed6;
    public static boolean isNeedRed7;
    public static boolean isNeedRed8;
    public static boolean isNeedRed9;

    /**
     * Display rows for the after and before pages. The type 0 and type 3 handlers fill them in a
     * fixed order and pass them to the fragment constructors.
     */
    private List<String> newTexts = new ArrayList<>();
    private List<String> oldTexts = new ArrayList<>();

    /**
     * Chooses the wording of the type 4 summary. When true, the sentence ends with the question
     * asking whether to approve.
     */
    private boolean needShenPi = true;

    /**
     * Underline drawn under the selected pager tab. Its bounds are set once in onCreate and it is
     * reused for both tabs.
     */
    private Drawable drawableBtm;

    @BindView(R.id.iv_note)
    TextView ivNote;

    @BindView(R.id.header)
    HeaderView header;

    /**
     * EventBus payload for setViewPagerHeight. Built with true, it asks this screen to close;
     * built with an int, it carries a page height in pixels.
     */
    public static class HeightInfo {
        public HeightInfo(boolean isFinish) {
            this.isFinish = isFinish;
        }

        public HeightInfo(int height) {
            this.height = height;
        }

        public boolean isFinish;
        public int height;
    }

    /**
     * Handles HeightInfo posts. A finish request closes the activity; otherwise the pager is
     * resized only when the reported height beats mHeight. Example: reports of 800, 600 and 950
     * leave the pager at 800 after the second and 950 after the third. The -1 width is
     * MATCH_PARENT. The pager is looked up through view, so a height report needs a response to
     * have inflated the layout first.
     */
    @Subscribe
    public void setViewPagerHeight(HeightInfo info) {
        if (info.isFinish) {
            finish();
        } else {
            if (info.height > mHeight) {
                ViewPager vp = (ViewPager) view.findViewById(R.id.viewpager);
                mHeight = info.height;
                vp.setLayoutParams(new LinearLayout.LayoutParams(-1, mHeight));
            }
        }
    }

    /**
     * The order matters here: content view, then EventBus registration, then binding, then
     * drawable setup, then the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_detail);
        // Registered before the first load so HeightInfo posts sent while this screen is alive
        // reach setViewPagerHeight. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // ivNote, header and the other @BindView fields stay null until this runs, so it must come
        // before any of them is touched.
        ButterKnife.bind(this);
        drawableBtm = getResources().getDrawable(R.drawable.line_blue);
        // Sizes the underline to half the screen width and 2 dp tall. On a screen 1080 pixels wide
        // it is 540 pixels wide.
        drawableBtm.setBounds(0, 0, (getResources().getDisplayMetrics().widthPixels) / 2, DensityUtils.dp2px(mContext, 2));

        ivNote.setVisibility(View.VISIBLE);
        // Shows the application-detail title when "is_app" is true and the approval-detail title
        // otherwise.
        header.tvTitle.setText(getIntent().getBooleanExtra("is_app", false) ? "借方业务申请详情" : "借方业务审批详情");
        // Tapping the empty view reloads only when a network connection exists. Otherwise it shows
        // a "no network" toast and the screen stays as it is.
        emptyView.setOnLayoutClickListener(v -> {
            if (NetWorkUtils.isNetworkConnected(v.getContext())) {
                loadPage();
            } else {
                Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
            }
        });

        loadPage();

        // On every global layout pass this gives llContent the current height of llWrapper and
        // places it below fl_container. setLayoutParams triggers another layout pass, so the early
        // return when the heights already match is what stops repeated resizing. The listener is
        // never removed, so it runs for the life of the view tree.
        llWrapper.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (llContent.getLayoutParams() != null && llContent.getLayoutParams().height == llWrapper.getHeight()) return;
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, llWrapper.getHeight());
            rl.addRule(RelativeLayout.BELOW, R.id.fl_container);
            llContent.setLayoutParams(rl);
        });
    }

    /**
     * Opens the bottom confirm menu and hides mFlBack while it is showing. Confirming withdraws
     * the flow through doReBack; cancelling shows mFlBack again. Both listeners are set again on
     * every call.
     */
    private void showReBackDialog() {
        btmMenu.show();
        mFlBack.setVisibility(View.GONE);
        btmMenu.setOnConfirmListener(view -> {
            doReBack();
        });
        btmMenu.setOnCancelListener(view -> {
            mFlBack.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Flow type read from the "type" extra in loadPage, -1 when the extra is absent. It picks the
     * request branch and the static response that goToCommitOrBack reads.
     */
    private int type;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, EventBus would keep a reference to
        // the destroyed activity and still deliver HeightInfo to it.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // Cleared before every request so goToCommitOrBack returns early until this load succeeds.
        mResponse0 = null;
        mResponse3 = null;
        mResponse245 = null;

//        需要显示申批安扭
        if (getIntent().getBooleanExtra("is_show", false)) {
            // The action bar is settled before the request goes out: "is_show" enables actions at
            // all, then "is_app" picks the withdraw button instead of agree and reject. The
            // response handlers later test btnAgree's visibility to decide whether the reply
            // section shows, so this block must run first.
            if (getIntent().getBooleanExtra("is_app", false)) {
                mFlBack.setVisibility(View.VISIBLE);
                btnBack.setOnClickListener(v -> showReBackDialog());
            } else {
                btnReject.setVisibility(View.VISIBLE);
                btnAgree.setVisibility(View.VISIBLE);
            }
        }

        // The bullet starts hidden. Its translation uses the current width, which is 0 before the
        // first layout pass.
        tv_bullet.setVisibility(View.INVISIBLE);
        tv_bullet.setTranslationX(tv_bullet.getWidth());

        // Wires the back and header buttons again. setOnClickListener replaces the previous
        // listener, so repeated loads do not stack handlers.
        initData();

        type = getIntent().getIntExtra("type", -1);
        // Every callback of the type 0, 2, 3, 4 and 5 requests below stops this spinner.
        loading.start();

        // Request body: user id and session id from SPUtils, each defaulting to "0" when not
        // stored, plus the flow id from the "flow_id" extra.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getString(this, LoginBean.USER_ID, "0"));
        map.put("sessionId", SPUtils.getString(this, LoginBean.SESSION_ID, "0"));
        map.put("flowId", getIntent().getStringExtra("flow_id"));

        // Every case calls the same endpoint, chosen by "is_app", but parses the answer into its
        // own bean and builds a different layout. A type with no case sends no request.
        switch (type) {
            case 0:

                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.JIE_APP_DETAIL : Constants.JIE_FANG_SHEN_PI, map, false, new ResultCallback<CustomerDataModify>() {

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        loading.stop();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResult(CustomerDataModify response) {
                        // On success the empty view is hidden and the response is kept in the
                        // static field that goToCommitOrBack reads.
                        emptyView.setVisibility(View.GONE);
                        loading.stop();
                        mResponse0 = response;
                        customer_id = response.getCustomer_id();
                        customer_name = response.getCustomer_realname();

                        // setBackground needs API 16, which is why onResult carries @RequiresApi.
                        container.setBackground(getResources().getDrawable(R.drawable.bg_rect));
                        // Logs the whole response serialized back to JSON with Gson.
                        Log.d("flowlog", "我接受到的结果是----- " + new Gson().toJson(response));
                        CustomerDataModify.OldJson oldJsonBean = response.getOld_json();
                        CustomerDataModify.NewJson newJsonBean = response.getNew_json();

                        // The layout is inflated without a parent and then added, so the container
                        // becomes its parent and the setLayoutParams call in setViewPagerHeight
                        // applies to it.
                        view = (ViewGroup) LayoutInflater.from(FlowDetailActivity.this).inflate(R.layout.modify_before_after, null);
                        container.addView(view);

                        ((TextView) view.findViewById(R.id.tvJingJiRen)).setText(response.getSq_realname());
                        ((TextView) view.findViewById(R.id.tvRequestTime)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) view.findViewById(R.id.tvKeHuName)).setText(response.getCustomer_realname().concat("(客户编号").concat(response.getCustomer_id()).concat(")"));
                        // Missing or empty explain content shows "无" (none).
                        tvShenqingfuyan.setText(TextUtils.isEmpty(response.getExplain_content()) ? "无" : response.getExplain_content());

                        // The two checks are complementary. In approval mode, where btnAgree is
                        // visible, the reply block is hidden; otherwise it shows the reply
                        // content, or "无" when that is empty.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            llShenHePiFu.setVisibility(View.GONE);
                        }

                        if (btnAgree.getVisibility() != View.VISIBLE) {
                            llShenHePiFu.setVisibility(View.VISIBLE);
                            tvShenPiFuYan.setText(TextUtils.isEmpty(response.getReply_content()) ? "无" : response.getReply_content());
                        }

                        ViewPager vp_modify = (ViewPager) view.findViewById(R.id.viewpager);
                        RadioButton rb_before_modify = (RadioButton) view.findViewById(R.id.rb_before_modify);
                        RadioButton rb_after_modify = (RadioButton) view.findViewById(R.id.rb_after_modify);

                        // Every comparison goes through trim, which turns null into "" but keeps
                        // spaces. So null against "" counts as unchanged, while "abc" against "abc
                        // " is flagged. Flag numbers match row positions here: 0 realname, 1
                        // gender, 2 mobilephone, 3 telephone, 4 identity, 5 birthday, 6 nowstrict,
                        // 7 source, 8 beizhu, 9 nowstreet.
                        if (!trim(oldJsonBean.getRealname()).equals(trim(newJsonBean.getRealname()))) {
                            isNeedRed0 = true;
                        } else {
                            isNeedRed0 = false;
                        }
                        if (!trim(oldJsonBean.getGender()).equals(trim(newJsonBean.getGender()))) {
                            isNeedRed1 = true;
                            MyActivity.fmtLog("参数1是%s， 参数2是%s", oldJsonBean.getGender(), newJsonBean.getGender());
                            L.fmt1("奇特线索1%s", isNeedRed0);
                        } else {
                            isNeedRed1 = false;
                        }
                        MyActivity.fmtLog("参数1是%s， 参数2是%s", oldJsonBean.getGender(), newJsonBean.getGender());
                        if (!trim(oldJsonBean.getMobilephone()).equals(trim(newJsonBean.getMobilephone()))) {
                            isNeedRed2 = true;
                        } else {
                            isNeedRed2 = false;
                        }
                        L.fmt2("red2 is %s", isNeedRed2 + "");
                        if (!trim(oldJsonBean.getTelephone()).equals(trim(newJsonBean.getTelephone()))) {
                            isNeedRed3 = true;
                        } else {
                            isNeedRed3 = false;
                        }
                        if (!trim(oldJsonBean.getIdentity()).equals(trim(newJsonBean.getIdentity()))) {
                            isNeedRed4 = true;
                        } else {
                            isNeedRed4 = false;
                        }
                        if (!trim(oldJsonBean.getBirthday()).equals(trim(newJsonBean.getBirthday()))) {
                            isNeedRed5 = true;
                        } else {
                            isNeedRed5 = false;
                        }
                        if (!trim(oldJsonBean.getNowstrict()).equals(trim(newJsonBean.getNowstrict()))) {
                            isNeedRed6 = true;
                            MyActivity.fmtLog("标红了");
                        } else {
                            isNeedRed6 = false;
                        }
                        if (!trim(oldJsonBean.getSource()).equals(trim(newJsonBean.getSource()))) {
                            isNeedRed7 = true;
                        } else {
                            isNeedRed7 = false;
                        }
                        if (!trim(oldJsonBean.getBeizhu()).equals(trim(newJsonBean.getBeizhu()))) {
                            isNeedRed8 = true;
                        } else {
                            isNeedRed8 = false;
                        }
                        if (!trim(oldJsonBean.getNowstreet()).equals(trim(newJsonBean.getNowstreet()))) {
                            isNeedRed9 = true;
                            MyActivity.fmtLog("标红了");
                        } else {
                            isNeedRed9 = false;
                        }

                        // Adds the ten old values in the same order as the flags, one row per
                        // compared field.
                        oldTexts.add(oldJsonBean.getRealname());
                        oldTexts.add(oldJsonBean.getGender());
                        oldTexts.add(oldJsonBean.getMobilephone());
                        oldTexts.add(oldJsonBean.getTelephone());
                        oldTexts.add(oldJsonBean.getIdentity());
                        oldTexts.add(oldJsonBean.getBirthday());

                        oldTexts.add(oldJsonBean.getNowstrict());
                        oldTexts.add(oldJsonBean.getSource());
                        oldTexts.add(oldJsonBean.getBeizhu());
                        oldTexts.add(oldJsonBean.getNowstreet());

                        beforeFragment = new ModifyDataBeforeFragment(oldTexts);

                        // Adds the new values in the same ten-field order, then the old
                        // mobilephone and telephone values at positions 10 and 11. That makes
                        // twelve rows added here, against ten for the old side.
                        newTexts.add(newJsonBean.getRealname());
                        newTexts.add(newJsonBean.getGender());
                        newTexts.add(newJsonBean.getMobilephone());
                        newTexts.add(newJsonBean.getTelephone());
                        newTexts.add(newJsonBean.getIdentity());
                        newTexts.add(newJsonBean.getBirthday());
                        newTexts.add(newJsonBean.getNowstrict());
                        newTexts.add(newJsonBean.getSource());
                        newTexts.add(newJsonBean.getBeizhu());
                        newTexts.add(newJsonBean.getNowstreet());
                        newTexts.add(oldJsonBean.getMobilephone());
                        newTexts.add(oldJsonBean.getTelephone());

                        afterFragment = new ModifyDataAfterFragment(newTexts);

                        // Index 0 is the after page, so the pager opens on the new values. The
                        // underline and colors set just below mark rb_after_modify as the selected
                        // tab from the start.
                        fragments.add(afterFragment);
                        fragments.add(beforeFragment);

                        rb_after_modify.setCompoundDrawables(null, drawableBtm, null, null);
                        rb_before_modify.setTextColor(Color.parseColor("#cccccc"));
                        rb_after_modify.setTextColor(Color.parseColor("#333333"));

                        vp_modify.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
                        // Restyles both tabs when the page changes. The selected tab gets the
                        // underline, dark text and a white background; the other gets no drawable,
                        // gray text and a gray background. Position 0 selects the after tab,
                        // position 1 the before tab.
                        vp_modify.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                switch (position) {
                                    case 0:
                                        rb_before_modify.setCompoundDrawables(null, null, null, null);
                                        rb_after_modify.setCompoundDrawables(null, drawableBtm, null, null);
                                        rb_before_modify.setTextColor(Color.parseColor("#999999"));
                                        rb_before_modify.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                        rb_after_modify.setTextColor(Color.parseColor("#171D23"));
                                        rb_after_modify.setBackgroundColor(Color.parseColor("#ffffff"));
                                        break;
                                    case 1:
                                        rb_before_modify.setCompoundDrawables(null, drawableBtm, null, null);
                                        rb_after_modify.setCompoundDrawables(null, null, null, null);
                                        rb_before_modify.setTextColor(Color.parseColor("#171D23"));
                                        rb_before_modify.setBackgroundColor(Color.parseColor("#ffffff"));
                                        rb_after_modify.setTextColor(Color.parseColor("#999999"));
                                        rb_after_modify.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // Tapping the before tab shows page 1 and tapping the after tab shows page
                        // 0, following the order of fragments.
                        rb_before_modify.setOnClickListener(v -> vp_modify.setCurrentItem(1));
                        rb_after_modify.setOnClickListener(v -> vp_modify.setCurrentItem(0));
                    }

                    // A non-success status shows its message as a toast and stops the spinner. The
                    // empty view keeps its current visibility.
                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        loading.stop();
                    }
                });

                break;
            // Types 2, 4 and 5 share the ModifyDataFlow bean and the need_state_change layout, and
            // all three store their response in mResponse245.
            case 2://客户无效申请

                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.JIE_APP_DETAIL : Constants.JIE_FANG_SHEN_PI, map, false, new ResultCallback<ModifyDataFlow>() {

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        loading.stop();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(ModifyDataFlow response) {
                        emptyView.setVisibility(View.GONE);
                        loading.stop();
                        mResponse245 = response;
                        customer_id = response.getCustomer_id();
                        customer_name = response.getCustomer_realname();

                        mResponse245 = response;
                        customer_id = response.getCustomer_id();

                        Log.d("FlowDetail", "请求成功" + new Gson().toJson(response));

                        // This type uses only the status layout, so the section below the
                        // container is hidden.
                        llContent.setVisibility(View.GONE);

                        view = (ViewGroup) LayoutInflater.from(FlowDetailActivity.this).inflate(R.layout.need_state_change, null);
                        container.addView(view);

                        // Status "0" to "3" each pick a colored dot; any other value leaves the
                        // dot as the layout inflated it. IV and TV search the whole window, which
                        // includes view once it has been added to the container.
                        switch (mResponse245.getStatus()) {
                            case "0":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                                break;
                            case "1":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                                break;
                            case "2":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                                break;
                            case "3":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                                break;
                        }

                        TV(R.id.tv_type).setText("客户无效申请");

                        // Status color and label both come from the raw status string, so both
                        // helpers see the same value.
                        CommonUtils.setStatusColor(TV(R.id.tv_status), mResponse245.getStatus());
                        TV(R.id.tv_status).setText(ModifyDataBeforeFragment.getStatus(mResponse245.getStatus()));
                        TV(R.id.tv_agent_name).setText(mResponse245.getSq_realname());
                        // The created time arrives in seconds as a string and is scaled to
                        // milliseconds; for example "1000" becomes 1000000 ms. Long.parseLong
                        // throws NumberFormatException for null or non-numeric text, and here that
                        // happens inside the callback.
                        TV(R.id.tvSQSJ).setText(SDFUtils.sdfYMD.format(Long.parseLong(mResponse245.getCreated_time()) * 1000));
                        // The label reads name "(客户编号" id ")". String.concat throws
                        // NullPointerException if the customer id is null.
                        TV(R.id.tvCustomerName).setText(response.getCustomer_realname().concat("(客户编号").concat(response.getCustomer_id()).concat(")"));
                        TV(R.id.tvSQFY).setText(response.getExplain_content());

                        CommonUtils.hideTV(TV(R.id.tv2), mResponse245.getExplain_content());

                        // The department text comes from the "liandui" extra, not from the
                        // response.
                        TV(R.id.tv_department_name).setText(getIntent().getStringExtra("liandui"));

                        ((TextView) view.findViewById(R.id.tv1)).setText("申请附言");
                        ((TextView) view.findViewById(R.id.tvNeiRong)).setText(Html.fromHtml("经纪人（" + response.getSq_realname() + "）申请将客户（" + response.getCustomer_realname() + "）进行" + response.getType_title()));

                        // In approval mode the section holding the approver's reply is hidden.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.llSPFY).setVisibility(View.GONE);
                        }
                        // The reply replaces the layout's default text in tv3 only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(response.getReply_content())) {
                            ((TextView) view.findViewById(R.id.tv3)).setText(response.getReply_content());
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        loading.stop();
                    }
                });


                break;

            // Type 3 uses the same before/after pager as type 0, filled with the NeedDataModify
            // fields and stored in mResponse3.
            case 3:

                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.JIE_APP_DETAIL : Constants.JIE_FANG_SHEN_PI, map, false, new ResultCallback<NeedDataModify>() {

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        loading.stop();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResult(NeedDataModify response) {
                        emptyView.setVisibility(View.GONE);
                        loading.stop();
                        mResponse3 = response;
                        customer_id = response.getCustomer_id();
                        customer_name = response.getCustomer_realname();

                        mResponse3 = response;

                        container.setBackground(getResources().getDrawable(R.drawable.bg_rect));
                        Log.d("flowlog", "我接受到的结果是----- " + new Gson().toJson(response));
                        NeedDataModify.OldJson oldJsonBean = response.getOld_json();
                        NeedDataModify.NewJson newJsonBean = response.getNew_json();

                        view = (ViewGroup) LayoutInflater.from(FlowDetailActivity.this).inflate(R.layout.modify_before_after, null);
                        container.addView(view);

                        ((TextView) view.findViewById(R.id.tvType)).setText("需求资料修改");
                        ((TextView) view.findViewById(R.id.tvJingJiRen)).setText(response.getSq_realname());
                        ((TextView) view.findViewById(R.id.tvRequestTime)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) view.findViewById(R.id.tvKeHuName)).setText(response.getCustomer_realname().concat("(需求编号").concat(response.getDemand_id()).concat(")"));
                        // Empty explain content shows "无", as in type 0.
                        tvShenqingfuyan.setText(TextUtils.isEmpty(response.getExplain_content()) ? "无" : response.getExplain_content());

                        // Same complementary visibility rule as type 0: hide the reply block in
                        // approval mode, otherwise show the reply or "无".
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            llShenHePiFu.setVisibility(View.GONE);
                        }
                        if (btnAgree.getVisibility() != View.VISIBLE) {
                            llShenHePiFu.setVisibility(View.VISIBLE);
                            tvShenPiFuYan.setText(TextUtils.isEmpty(response.getReply_content()) ? "无" : response.getReply_content());
                        }

                        ViewPager vp_modify = (ViewPager) view.findViewById(R.id.viewpager);
                        RadioButton rb_before_modify = (RadioButton) view.findViewById(R.id.rb_before_modify);
                        RadioButton rb_after_modify = (RadioButton) view.findViewById(R.id.rb_after_modify);

                        // Flag numbers here are not row positions: 0 demand_id, 1 type, 2
                        // purpose_money, 3 grade, 4 district, 5 acreage, 6 description, 7 beizhu,
                        // 8 det_address. The rows insert the amount written in Chinese at position
                        // 3, so grade is flag 3 but row 4, and det_address is flag 8 but row 9.
                        // isNeedRed9 is not set.
                        if (!trim(oldJsonBean.getDemand_id()).equals(trim(newJsonBean.getDemand_id()))) {
                            isNeedRed0 = true;
                        } else {
                            isNeedRed0 = false;
                        }
                        if (!trim(oldJsonBean.getType()).equals(trim(newJsonBean.getType()))) {
                            isNeedRed1 = true;
                        } else {
                            isNeedRed1 = false;
                        }
                        if (!trim(oldJsonBean.getPurpose_money()).equals(trim(newJsonBean.getPurpose_money()))) {
                            isNeedRed2 = true;
                        } else {
                            isNeedRed2 = false;
                        }
                        if (!trim(oldJsonBean.getGrade()).equals(trim(newJsonBean.getGrade()))) {
                            isNeedRed3 = true;
                        } else {
                            isNeedRed3 = false;
                        }
                        if (!trim(oldJsonBean.getDistrict()).equals(trim(newJsonBean.getDistrict()))) {
                            isNeedRed4 = true;
                        } else {
                            isNeedRed4 = false;
                        }
                        if (!trim(oldJsonBean.getDet_address()).equals(trim(newJsonBean.getDet_address()))) {
                            isNeedRed8 = true;
                        } else {
                            isNeedRed8 = false;
                        }
                        if (!trim(oldJsonBean.getAcreage()).equals(trim(newJsonBean.getAcreage()))) {
                            isNeedRed5 = true;
                        } else {
                            isNeedRed5 = false;
                        }
                        if (!trim(oldJsonBean.getDescription()).equals(trim(newJsonBean.getDescription()))) {
                            isNeedRed6 = true;
                        } else {
                            isNeedRed6 = false;
                        }
                        if (!trim(oldJsonBean.getBeizhu()).equals(trim(newJsonBean.getBeizhu()))) {
                            isNeedRed7 = true;
                        } else {
                            isNeedRed7 = false;
                        }

                        oldTexts.add(oldJsonBean.getDemand_id());
                        oldTexts.add(oldJsonBean.getType());
                        oldTexts.add(oldJsonBean.getPurpose_money());
                        // Adds the amount again, written out in Chinese monetary units. new
                        // BigDecimal(char[]) throws NumberFormatException for empty or non-numeric
                        // text, and toCharArray throws NullPointerException on null. So
                        // purpose_money must be a plain number in both the old and the new data.
                        oldTexts.add(NumberToCN.number2CNMontrayUnit(new BigDecimal(oldJsonBean.getPurpose_money().toCharArray())));
                        oldTexts.add(oldJsonBean.getGrade());
                        oldTexts.add(oldJsonBean.getDistrict());
                        // An empty acreage gives an empty row; otherwise the square-metre sign is
                        // appended, so "120" becomes "120㎡".
                        oldTexts.add(TextUtils.isEmpty(oldJsonBean.getAcreage()) ? "" : oldJsonBean.getAcreage().concat("㎡"));
                        oldTexts.add(oldJsonBean.getDescription());
                        oldTexts.add(oldJsonBean.getBeizhu());
                        oldTexts.add(oldJsonBean.getDet_address());

                        beforeFrag = new ModifyBeforeFragment(oldTexts);

                        newTexts.add(newJsonBean.getDemand_id());
                        newTexts.add(newJsonBean.getType());
                        newTexts.add(newJsonBean.getPurpose_money());
                        newTexts.add(NumberToCN.number2CNMontrayUnit(new BigDecimal(newJsonBean.getPurpose_money().toCharArray())));
                        newTexts.add(newJsonBean.getGrade());
                        newTexts.add(newJsonBean.getDistrict());
                        newTexts.add(TextUtils.isEmpty(newJsonBean.getAcreage()) ? "" : newJsonBean.getAcreage().concat("㎡"));
                        newTexts.add(newJsonBean.getDescription());
                        newTexts.add(newJsonBean.getBeizhu());
                        // A null or empty det_address becomes "" in the new rows, while the old
                        // rows pass det_address through as received.
                        newTexts.add(TextUtils.isEmpty(newJsonBean.getDet_address()) ? "" : newJsonBean.getDet_address());

                        afterFrag = new ModifyAfterFragment(newTexts);

                        // Same page order as type 0: after at index 0, before at index 1.
                        fragments.add(afterFrag);
                        fragments.add(beforeFrag);

                        // Only the underline is set up front here. The tab colors stay as the
                        // layout defines them until onPageSelected first runs.
                        rb_after_modify.setCompoundDrawables(null, drawableBtm, null, null);

                        vp_modify.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
                        vp_modify.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                switch (position) {
                                    case 0:
                                        rb_before_modify.setCompoundDrawables(null, null, null, null);
                                        rb_after_modify.setCompoundDrawables(null, drawableBtm, null, null);
                                        rb_before_modify.setTextColor(Color.parseColor("#999999"));
                                        rb_before_modify.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                        rb_after_modify.setTextColor(Color.parseColor("#171D23"));
                                        rb_after_modify.setBackgroundColor(Color.parseColor("#ffffff"));
                                        break;
                                    case 1:
                                        rb_before_modify.setCompoundDrawables(null, drawableBtm, null, null);
                                        rb_after_modify.setCompoundDrawables(null, null, null, null);
                                        rb_before_modify.setTextColor(Color.parseColor("#171D23"));
                                        rb_before_modify.setBackgroundColor(Color.parseColor("#ffffff"));
                                        rb_after_modify.setTextColor(Color.parseColor("#999999"));
                                        rb_after_modify.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }

                        });

                        // Same tab-to-page mapping as type 0.
                        rb_before_modify.setOnClickListener(v -> vp_modify.setCurrentItem(1));
                        rb_after_modify.setOnClickListener(v -> vp_modify.setCurrentItem(0));
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        loading.stop();
                    }
                });

                break;
            // Type 4 shows the status layout with the old and new state taken from new_old_val.
            case 4:   //需求状态变更

                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.JIE_APP_DETAIL : Constants.JIE_FANG_SHEN_PI, map, false, new ResultCallback<ModifyDataFlow>() {

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        loading.stop();
                        Log.d("Test", "请求失败" + msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(ModifyDataFlow response) {
                        emptyView.setVisibility(View.GONE);
                        loading.stop();
                        // Stores the response in mResponse245 and copies the customer fields used
                        // by FlowTimeListActivity.
                        mResponse245 = response;
                        customer_id = response.getCustomer_id();
                        customer_name = response.getCustomer_realname();

                        llContent.setVisibility(View.GONE);

                        view = (ViewGroup) LayoutInflater.from(FlowDetailActivity.this).inflate(R.layout.need_state_change, null);
                        container.addView(view);


                        // Same status-to-dot mapping as type 2; unknown statuses keep the inflated
                        // dot.
                        switch (mResponse245.getStatus()) {
                            case "0":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                                break;
                            case "1":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                                break;
                            case "2":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                                break;
                            case "3":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                                break;
                        }
                        TV(R.id.tv_type).setText("需求状态变更");

                        CommonUtils.setStatusColor(TV(R.id.tv_status), mResponse245.getStatus());
                        TV(R.id.tv_status).setText(ModifyDataBeforeFragment.getStatus(mResponse245.getStatus()));
                        TV(R.id.tv_agent_name).setText("经纪人："+mResponse245.getSq_realname());
                        CommonUtils.hideTV(TV(R.id.tv2), mResponse245.getExplain_content());
                        TV(R.id.tv_department_name).setText(getIntent().getStringExtra("liandui"));
                        TV(R.id.tv_agent_name).setText(mResponse245.getSq_realname());
                        // Created time in seconds is scaled to milliseconds before formatting;
                        // non-numeric text throws.
                        TV(R.id.tvSQSJ).setText(SDFUtils.sdfYMD.format(Long.parseLong(mResponse245.getCreated_time()) * 1000));
                        TV(R.id.tvCustomerName).setText(response.getCustomer_realname().concat("(需求编号").concat(response.getDemand_id()).concat(")"));
                        TV(R.id.tvSQFY).setText(response.getExplain_content());
                        // "|" as a regex matches the empty string, so this splits into single characters
                        String[] states = response.getNew_old_val().split("|");
                        // Entries 8 and 9 of the split array form the old state and entries 11 and
                        // 12 the new one, two characters each. A value that yields fewer than 13
                        // entries throws ArrayIndexOutOfBoundsException.
                        String cull =states[8] + states[9];
                        String after = states[11] + states[12];
                        TV(R.id.tvType).setText("需求状态变更(" + cull + "至" + after + ")");
                        ((TextView) view.findViewById(R.id.tv1)).setText("申请附言");
                        // The summary names the applicant, the customer, the flow title and the
                        // state change; the two branches differ only in the closing question.
                        String content;
                        if (needShenPi) {
                            content = "经纪人（" + response.getSq_realname() + "）申请将客户（" + response.getCustomer_realname() + "）进行" + response.getType_title() + "，状态由"+cull+"变更为"+after+"是否同意此次审批？";
                        } else {
                            content = "经纪人（" + response.getSq_realname() + "）申请将客户 （" + response.getCustomer_realname() + "）进行" + response.getType_title() +"，状态由"+cull+"变更为"+after;
                        }
                        ((TextView) view.findViewById(R.id.tvNeiRong)).setText(Html.fromHtml(content));
                        // Status "1" reads as agreed, "2" as rejected, "0" as waiting, and any other value as
                        // expired. While the agree button is visible, a question is shown instead.
                        if (btnAgree.getVisibility() != View.VISIBLE) {
                            ((TextView) view.findViewById(R.id.tv2half)).setText(String.format("审批结果：%s",response.getStatus().equals("1") ? "同意此次审批":response.getStatus().equals("2") ? "拒绝此次审批" : response.getStatus().equals("0") ? "待审批" : "审批已失效"));
                        } else {
                            ((TextView) view.findViewById(R.id.tv2half)).setText("是否同意此次审批");
                        }
                        // In approval mode the reply section inside the inflated layout is hidden.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.ll_shen_he_pi_fu).setVisibility(View.GONE);
                        }

                        // tv3 gets the reply only when it is non-empty; otherwise it keeps the
                        // layout's text.
                        if (!TextUtils.isEmpty(response.getReply_content())) {
                            ((TextView) view.findViewById(R.id.tv3)).setText(response.getReply_content());
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        loading.stop();
                    }
                });

                break;
            // Type 5 builds the same status layout as type 4 but has no state range; the type
            // label goes into both tv_type and tvType.
            case 5:   //需求无效申请

                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.JIE_APP_DETAIL : Constants.JIE_FANG_SHEN_PI, map, false, new ResultCallback<ModifyDataFlow>() {

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        loading.stop();
                        Log.d("Test", "请求失败" + msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(ModifyDataFlow response) {
                        emptyView.setVisibility(View.GONE);
                        loading.stop();
                        mResponse245 = response;
                        customer_id = response.getCustomer_id();
                        customer_name = response.getCustomer_realname();

                        mResponse245 = response;

                        llContent.setVisibility(View.GONE);

                        view = (ViewGroup) LayoutInflater.from(FlowDetailActivity.this).inflate(R.layout.need_state_change, null);
                        container.addView(view);

                        switch (mResponse245.getStatus()) {
                            case "0":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                                break;
                            case "1":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                                break;
                            case "2":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                                break;
                            case "3":
                                IV(R.id.iv_point).setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                                break;
                        }

                        TV(R.id.tv_type).setText("需求无效申请");
                        CommonUtils.setStatusColor(TV(R.id.tv_status), mResponse245.getStatus());
                        TV(R.id.tv_status).setText(ModifyDataBeforeFragment.getStatus(mResponse245.getStatus()));
                        TV(R.id.tv_agent_name).setText("经纪人："+mResponse245.getSq_realname());
                        CommonUtils.hideTV(TV(R.id.tv2), mResponse245.getExplain_content());
                        TV(R.id.tv_department_name).setText(getIntent().getStringExtra("liandui"));
                        TV(R.id.tv_agent_name).setText(mResponse245.getSq_realname());
                        // Seconds become milliseconds before formatting; a null or non-numeric
                        // created time throws NumberFormatException.
                        TV(R.id.tvSQSJ).setText(SDFUtils.sdfYMD.format(Long.parseLong(mResponse245.getCreated_time()) * 1000));
                        TV(R.id.tvCustomerName).setText(response.getCustomer_realname().concat("(需求编号").concat(response.getDemand_id()).concat(")"));
                        TV(R.id.tvSQFY).setText(response.getExplain_content());
                        TV(R.id.tvType).setText("需求无效申请");

                        ((TextView) view.findViewById(R.id.tv1)).setText("申请附言");
                        ((TextView) view.findViewById(R.id.tvNeiRong)).setText(Html.fromHtml("经纪人（" + response.getSq_realname() + "） 申请将客户（" + response.getCustomer_realname() + "）进行" + response.getType_title()));

                        // Result wording follows the same status rule as type 4.
                        if (btnAgree.getVisibility() != View.VISIBLE) {
                            ((TextView) view.findViewById(R.id.tv2half)).setText(String.format("审批结果：%s",response.getStatus().equals("1") ? "同意此次审批":response.getStatus().equals("2") ? "拒绝此次审批" : response.getStatus().equals("0") ? "待审批" : "审批已失效"));
                        } else {
                            ((TextView) view.findViewById(R.id.tv2half)).setText("是否同意此次审批");
                        }
                        // In approval mode the reply section is hidden, as in type 4.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.ll_shen_he_pi_fu).setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(response.getReply_content())) {
                            ((TextView) view.findViewById(R.id.tv3)).setText(response.getReply_content());
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        loading.stop();
                    }
                });

                break;
        }

    }

    @NonNull
    private void doReBack() {
        // Withdraws with type "c" and the flow id as sid. On success it posts Filter(true) and
        // UpdateEvent(UPDATE_PAGE) before finish(), so subscribers can refresh. Errors and other statuses
        // only show a toast and keep the screen open.
        new NetWork(this, Constants.APP_CANCEL,
                new MapUtils(this).put("type", "c")
                        .put("sid", getIntent().getStringExtra("flow_id")).get(), false, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                Common.toast(FlowDetailActivity.this, msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                Common.toast(FlowDetailActivity.this, "撤回成功");
                EventBus.getDefault().post(new Filter(true));
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                Common.toast(FlowDetailActivity.this, msg);
            }
        });
    }

    /**
     * Searches the activity's whole window and casts. It returns null when the id is absent and
     * throws ClassCastException when the view is not a TextView.
     */
    private TextView TV(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * Same lookup as TV, cast to ImageView.
     */
    private ImageView IV(int id) {
        return (ImageView) findViewById(id);
    }

    /**
     * Left empty; loading starts from onCreate and from the empty view's click, both through
     * loadPage.
     */
    @Override
    protected void loadData() {

    }

    private void initData() {
        // Both back controls use this same logic, so keep this handler and the tv_back handler in
        // step. Normally they finish the activity. When topLeftBackFlag is set, they instead make
        // view the container's only child, restore the "同意" and "驳回" labels, show the note and
        // title again, and clear the flag.
        header.ivBack.setOnClickListener(v -> {
            if (!topLeftBackFlag) {
                finish();
            } else {
                container.removeAllViews();
                container.addView(view);
                btnAgree.setText("同意");
                btnReject.setText("驳回");
                ivNote.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                topLeftBackFlag = false;
            }
        });

        // Opens FlowTimeListActivity for the current customer with redirect type "借方". Before a
        // response arrives, the id and name it passes are null.
        header.tvRight.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(FlowTimeListActivity.EXTRA_REDIRECT_TYPE, "借方");
            bundle.putSerializable(EXTRA_USER_ID, customer_id);
            bundle.putString(FlowTimeListActivity.EXTRA_USER_NAME, customer_name);
            Tools.toNoidBundleAimPage(mContext, FlowTimeListActivity.class, bundle);
        });

        tv_back = (TextView) findViewById(R.id.tv_back);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the 12 by 22 dp
        // bounds are set first.
        Drawable drawable = getResources().getDrawable(R.mipmap.nav_icon_back);
        drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 12), DensityUtils.dp2px(mContext, 22));
        tv_back.setCompoundDrawables(drawable, null, null, null);
        tv_back.setOnClickListener(v -> {
            if (!topLeftBackFlag) {
                finish();
            } else {
                container.removeAllViews();
                container.addView(view);
                btnAgree.setText("同意");
                btnReject.setText("驳回");
                ivNote.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                topLeftBackFlag = false;
            }
        });
    }

    /**
     * Sends "同意" as the action to goToCommitOrBack.
     */
    public void agree(View view) {      //同意
        goToCommitOrBack("同意");
    }

    /**
     * Sends "拒绝" as the action, which differs from the button's own label "驳回".
     */
    public void reject(View view) {     //驳回
        goToCommitOrBack("拒绝");
    }

    /**
     * Reads the static response for the current type: 0 uses mResponse0, 3 uses mResponse3, and
     * every other value uses mResponse245. Until the matching response has loaded it is null and
     * nothing happens.
     */
    public void goToCommitOrBack(String str) {
        if ((type == 0 ? mResponse0 : type == 3 ? mResponse3 : mResponse245) == null) return;
        // The inner Intent already targets CommitBackActivity; the outer one is a copy of it.
        Intent intent = new Intent(new Intent(FlowDetailActivity.this, CommitBackActivity.class));
        // Sends the source marker "jiefang" and the chosen action. The response-specific extras
        // are added below.
        intent.putExtra("from", "jiefang");
        intent.putExtra("btn_type", str);
        // This switch follows the same selection as the null check above, so the response read
        // here is the one just confirmed non-null.
        switch (type) {
            case 0:
                intent.putExtra("jing_ji_ren", mResponse0.getSq_realname());
                intent.putExtra("ke_hu", mResponse0.getCustomer_realname());
                intent.putExtra("type", mResponse0.getType());
                intent.putExtra("flow_id", mResponse0.getFlow_id());
                break;
            case 3:
                intent.putExtra("jing_ji_ren", mResponse3.getSq_realname());
                intent.putExtra("ke_hu", mResponse3.getCustomer_realname());
                intent.putExtra("type", mResponse3.getType());
                intent.putExtra("flow_id", mResponse3.getFlow_id());
                break;
            default:
                intent.putExtra("jing_ji_ren", mResponse245.getSq_realname());
                intent.putExtra("ke_hu", mResponse245.getCustomer_realname());
                intent.putExtra("type", mResponse245.getType());
                intent.putExtra("flow_id", mResponse245.getFlow_id());
                break;
        }
        // Starts the commit screen without finishing this one, so returning leaves this detail
        // screen open.
        startActivity(intent);
    }

    /**
     * Same navigation as the header's right button: opens the customer's flow timeline.
     */
    @OnClick(R.id.tv_show_fuyan)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString(FlowTimeListActivity.EXTRA_REDIRECT_TYPE, "借方");
        bundle.putSerializable(EXTRA_USER_ID, customer_id);
        bundle.putString(FlowTimeListActivity.EXTRA_USER_NAME, customer_name);
        Tools.toNoidBundleAimPage(mContext, FlowTimeListActivity.class, bundle);
    }

    /**
     * Turns null and "" into "" and returns any other string unchanged, without stripping
     * whitespace. It exists so the old/new comparisons can call equals without a null check.
     */
    public String trim(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
