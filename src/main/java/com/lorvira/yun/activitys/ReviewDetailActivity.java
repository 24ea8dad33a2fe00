/*
 * Shows one funder-side review record, fetched by the review_id extra, and lets a reviewer open
 * the agree/reject screen or lets an applicant withdraw the request. onCreate binds the views and
 * calls requestPage. requestPage sets up the buttons from the is_show and is_app extras, then
 * sends one request chosen by the type extra (0, 2, 3, 4 or 5). Each success callback stores the
 * parsed record in a static field, inflates a layout into the container and fills it. Types 0 and
 * 3 build old and new text lists plus the static isNeedRed flags and show them in a two-page
 * ViewPager, while types 2, 4 and 5 show a single status card. goToCommitOrBack reads the stored
 * record, so it does nothing until a response has arrived, and HeightInfo events from EventBus
 * resize the pager or close the screen between registration in onCreate and unregistration in
 * onDestroy.
 */
package com.lorvira.yun.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.FragAdapter;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.ZiFangType0;
import com.lorvira.yun.beans.ZiFangType3;
import com.lorvira.yun.beans.ZiFangType4;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.fragments.ModifyAfterFragment;
import com.lorvira.yun.fragments.ModifyBeforeFragment;
import com.lorvira.yun.fragments.ModifyDataAfterFragment;
import com.lorvira.yun.fragments.ModifyDataBeforeFragment;
import com.lorvira.yun.fragments.ZiFangType3Fragment1;
import com.lorvira.yun.fragments.ZiFangType3Fragment2;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.ETUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen state lives partly in instance fields and partly in public statics. The record fields and
 * the isNeedRed flags are static, so they hold whatever the most recent response, loaded by any
 * instance of this activity, put there.
 */
public class ReviewDetailActivity extends MyActivity {

    public static final int REFRESH_ZI_CANCEL = 292;

    /**
     * Each isNeedRedN is true when position N of the old and new text lists differs after
     * trimming. Type 0 sets flags 0 to 9, and type 3 sets 0 to 20 with 0 always false. Flags the
     * current type does not set keep the value left by an earlier load.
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
    public static boolean isNeedRed10;
    public static boolean isNeedRed11;
    public static boolean isNeedRed12;
    public static boolean isNeedRed13;
    public static boolean isNeedRed14;
    public static boolean isNeedRed15;
    public static boolean isNeedRed16;
    public static boolean isNeedRed17;
    public static boolean isNeedRed18;
    public static boolean isNeedRed19;
    public static boolean isNeedRed20;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.iv_note)
    TextView ivNote;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.fl_back)
    FrameLayout mFrameLayout;
    @BindView(R.id.btmMenu)
    BottomMenu btmMenu;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.ll_shen_he_pi_fu)
    LinearLayout llShenHePiFu;
    @BindView(R.id.btn_reject)
    TextView btnReject;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.tvShenPiFuYan)
    TextView tvShenPiFuYan;
    @BindView(R.id.fl_container)
    FrameLayout container;
    @BindView(R.id.tv_shenqingfuyan)
    TextView tvShenqingfuyan;
    @BindView(R.id.tv_bullet)
    TextView tv_bullet;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_wrapper)
    LinearLayout llWrapper;
    @BindView(R.id.tv_show_fuyan)
    TextView tvShowFuyan;

    /**
     * Pages for the ViewPager in types 0 and 3, appended in onResult with the after page at index
     * 0 and the before page at index 1. requestPage does not clear this list before a new request.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ModifyBeforeFragment beforeFrag;
    private ModifyAfterFragment afterFrag;

    /**
     * Type 0 pages, built from the ten-entry oldTexts and the twelve-entry newTexts.
     */
    private ModifyDataBeforeFragment beforeFragment;
    private ModifyDataAfterFragment afterFragment;

    /**
     * Type 3 pages, each given a 21-entry list whose positions match flags 0 to 20.
     */
    private ZiFangType3Fragment1 ziBeforeFrag;
    private ZiFangType3Fragment2 ziAfterFrag;

    /**
     * Underline drawn above whichever tab is selected. Its bounds are set once in onCreate, which
     * is required because setCompoundDrawables draws a drawable with its own bounds.
     */
    private Drawable drawableBtm;

    /**
     * Last loaded record for each response type. requestPage sets all three to null before a
     * request, and the matching onResult fills one. goToCommitOrBack picks ziFangType0 for type 0,
     * ziFangType3 for type 3 and ziFangType245 for any other type.
     */
    public static ZiFangType0 ziFangType0;
    public static ZiFangType3 ziFangType3;
    public static ZiFangType4 ziFangType245;
    /**
     * Copied from the review_id extra in requestPage. It is sent as reviewId in the detail request
     * and saved through SPUtils in goToCommitOrBack.
     */
    private String reviewId;
    /**
     * Intent extra type, or -1 when absent. It selects the request and layout in requestPage and
     * the record in goToCommitOrBack.
     */
    private int type;
    private TextView tvTitle;

    /**
     * Display strings for the after page, in the same order as the isNeedRed flags, and appended
     * in onResult. Type 0 adds twelve entries: ten from the new record, then the old mobile phone
     * and the old telephone.
     */
    private List<String> newTexts = new ArrayList<>();
    /**
     * Display strings for the before page, appended in onResult in flag order. Type 0 adds ten
     * entries and type 3 adds 21.
     */
    private List<String> oldTexts = new ArrayList<>();
    /**
     * Layout inflated by the latest onResult and added to the container. setViewPagerHeight looks
     * up the pager inside it, so it must be non-null before a height event arrives.
     */
    private ViewGroup view;
    /**
     * Funder id from the response, passed as customer_info to FlowTimeListActivity. It is null
     * until a response has arrived.
     */
    private String custom_id;

    /**
     * Funder real name from the response, passed as the user name extra to FlowTimeListActivity.
     * It is null until a response has arrived.
     */
    private String customer_name;
    private TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so HeightInfo events reach
        // setViewPagerHeight only while this activity exists.
        EventBus.getDefault().register(this);
        drawableBtm = getResources().getDrawable(R.drawable.line_blue);
        // The underline is half the screen wide, the width of one of the two tabs, and 2dp tall.
        // On a 1080px-wide screen it is 540px wide.
        drawableBtm.setBounds(0, 0, getResources().getDisplayMetrics().widthPixels / 2,
                DensityUtils.dp2px(this, 2));
        ivNote.setVisibility(View.VISIBLE);
        // Tapping the empty layout reruns the whole request, but only when a network is connected;
        // otherwise it shows a no-network toast and sends nothing.
        emptyView.setOnLayoutClickListener(v -> {
            if (NetWorkUtils.isNetworkConnected(v.getContext()))
                requestPage();
            else Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
        });
        // First load. The response fills the container asynchronously, after onCreate has
        // returned.
        requestPage();
        // Runs after every layout pass. It gives llContent the current llWrapper height and places
        // it directly below the container.
        llWrapper.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Returns once the height already matches. setLayoutParams requests another layout, so
            // without this check every pass would trigger the next one.
            if (llContent.getLayoutParams() != null && llContent.getLayoutParams().height == llWrapper.getHeight()) return;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, llWrapper.getHeight()
            );
            // A BELOW rule keeps llContent under the container, whose height changes when a
            // response adds its layout.
            params.addRule(RelativeLayout.BELOW, R.id.fl_container);
            llContent.setLayoutParams(params);
        });
    }

    @Subscribe
    public void setViewPagerHeight(HeightInfo info) {
        if (info.isFinish) finish();
        else {
            if (info.height > mHeight){
                // Requires view to be set and to contain R.id.viewpager. The assignment inside the
                // call updates mHeight, so the next event is compared against the new height.
                view.findViewById(R.id.viewpager).setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mHeight = info.height
                ));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the screen for the review in the intent. It resets the static records, wires the
     * withdraw or agree/reject controls, the header and the back button, then starts one
     * asynchronous request; the type extra decides which callback and layout fill the views.
     */
    private void requestPage() {
        // Cleared first so that goToCommitOrBack ignores taps until the new response is stored.
        ziFangType0 = null;
        ziFangType3 = null;
        ziFangType245 = null;

        // Controls appear only when is_show is true. With is_app the applicant gets the withdraw
        // button; otherwise the reviewer gets agree and reject.
        if (getIntent().getBooleanExtra("is_show", false)) {
            if (getIntent().getBooleanExtra("is_app", false)) { // 如果是申请来的, 显示出撤回按钮
                mFrameLayout.setVisibility(View.VISIBLE);
                // Each tap opens the bottom menu, hides the withdraw button while the menu is
                // open, and replaces the menu's confirm and cancel listeners.
                btnBack.setOnClickListener(v -> {
                    btmMenu.show();
                    mFrameLayout.setVisibility(View.GONE);
                    btmMenu.setOnConfirmListener(view -> {     // 点击确定撤回此次申请
                        // Sends the withdraw request with type d and the review id as sid. Errors
                        // and non-success statuses only show a toast and leave the screen open.
                        new NetWork(this, Constants.APP_CANCEL,
                                new MapUtils(this)
                                        .put("type", "d")
                                        .put("sid", getIntent().getStringExtra("review_id"))
                                        .get(), false, new ResultCallback<CommonBean.DataBean>() {
                            @Override
                            public void onError(String msg) {
                                Common.toast(ReviewDetailActivity.this, msg);
                            }

                            @Override
                            public void onResult(CommonBean.DataBean response) {
                                Common.toast(ReviewDetailActivity.this, "撤回成功");
                                // After a successful withdraw, UpdateEvent(UPDATE_PAGE) and Filter(true)
                                // are posted before finish() so other screens can react first.
                                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                                EventBus.getDefault().post(new Filter(true));
                                finish();
                            }

                            @Override
                            public void onStatus(String result, String code, String msg) {
                                Common.toast(ReviewDetailActivity.this, msg);
                            }
                        });
                    });
                    // Cancelling the menu shows the withdraw button again, so the applicant can
                    // retry.
                    btmMenu.setOnCancelListener(view -> mFrameLayout.setVisibility(View.VISIBLE));
                });
            } else {
                // The reviewer path shows both decision buttons. Later callbacks test btnAgree
                // visibility to tell a pending reviewer view from every other view.
                btnReject.setVisibility(View.VISIBLE);
                btnAgree.setVisibility(View.VISIBLE);
            }
        }


        tvTitle = (TextView) findViewById(R.id.tv_title);

        // Applicant view reads 资方业务申请详情; reviewer view reads 资方业务审批详情.
        header.tvTitle.setText(getIntent().getBooleanExtra("is_app", false) ? "资方业务申请详情" : "资方业务审批详情");
        // Opens the flow history for this funder. Before a response has loaded, custom_id and
        // customer_name are still null and are passed as such.
        header.tvRight.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(FlowTimeListActivity.EXTRA_REDIRECT_TYPE, "资方");
            bundle.putSerializable("customer_info", custom_id);
            bundle.putString(FlowTimeListActivity.EXTRA_USER_NAME, customer_name);
            Tools.toNoidBundleAimPage(this, FlowTimeListActivity.class, bundle);
        });

        tv_back = (TextView) findViewById(R.id.tv_back);

        // Back arrow sized 12dp by 22dp. The bounds must be set because setCompoundDrawables uses
        // them as given.
        final Drawable dr = getResources().getDrawable(R.mipmap.nav_icon_back);
        dr.setBounds(0, 0, DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 22));
        tv_back.setCompoundDrawables(dr, null, null, null);
        tv_back.setOnClickListener(v -> finish());

        tv_bullet.setVisibility(View.INVISIBLE);

        tv_bullet.setTranslationX(tv_bullet.getWidth());

        initData();

        // Defaults to -1 when absent. -1 and 1 match no case below, so no request is sent and the
        // statics stay null.
        type = getIntent().getIntExtra("type", -1);

        // Request body: the saved user and session ids, each "0" when nothing is saved, plus the
        // review id.
        HashMap<String, String> map = new HashMap<>();
        reviewId = getIntent().getStringExtra("review_id");
        map.put("userId", SPUtils.getString(this, LoginBean.USER_ID, "0"));
        map.put("sessionId", SPUtils.getString(this, LoginBean.SESSION_ID, "0"));
        map.put("reviewId", reviewId);
        fmtLog("this review_id is " + getIntent().getStringExtra("review_id"));
        switch (type) { // 根据类型请求相应数据并填充控件
            case 0: { // 客户资料修改
                // Every case uses the applicant detail endpoint when is_app is true and the
                // approval endpoint otherwise, with the same map.
                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.ZI_APP_DETAIL : Constants.ZI_FANG_SHEN_PI, map, false, new ResultCallback<ZiFangType0>() {
                    @Override
                    public void onError(String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResult(ZiFangType0 response) {
                        // Only the success path hides the empty layout; the error and status
                        // callbacks just show a toast.
                        emptyView.setVisibility(View.GONE);
                        // Stored in the static so that goToCommitOrBack can build its intent from
                        // it.
                        ziFangType0 = response;
                        custom_id = response.getFunder_id();
                        customer_name = response.getFunder_realname();

                        container.setBackground(getResources().getDrawable(R.drawable.bg_rect));

                        handleBulletScreen(response.getExplain_content());

                        Log.d("zogalog", "我接受到的结果是----- " + new Gson().toJson(response));

                        ZiFangType0.OldJsonBean oldJson = response.getOld_json();
                        ZiFangType0.NewJsonBean newJson = response.getNew_json();

                        view = (ViewGroup) LayoutInflater.from(ReviewDetailActivity.this)
                                .inflate(R.layout.modify_before_after, null);
                        // Added without removing earlier children of the container. The request
                        // time below is created_time parsed as a long and multiplied by 1000, so
                        // 1500000000 becomes 1500000000000; a non-numeric value throws
                        // NumberFormatException.
                        container.addView(view);

                        ((TextView) view.findViewById(R.id.tvJingJiRen)).setText(response.getSend_username());
                        ((TextView) view.findViewById(R.id.tvRequestTime)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) view.findViewById(R.id.tvKeHuName)).setText(response.getFunder_realname()
                                .concat("(客户编号").concat(response.getFunder_id()).concat(")"));

                        ((TextView) view.findViewById(R.id.tvType)).setText("客户资料修改");

                        // Shows 无 when the applicant's note is null or empty.
                        tvShenqingfuyan.setText(TextUtils.isEmpty(response.getExplain_content()) ? "无" : response.getExplain_content());

                        // The two visibility checks are complementary. A pending reviewer view
                        // (agree visible) hides the reply panel; every other view shows it with
                        // the reply text, or 无 when there is none.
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

                        // Compares trimmed values, so padding alone does not count as a change: "
                        // Bob" and "Bob" are equal, and two empty values are equal.
                        if (!trim(oldJson.getRealname()).equals(trim(newJson.getRealname())))
                            isNeedRed0 = true;
                        else isNeedRed0 = false;

                        if (!trim(oldJson.getGender()).equals(trim(newJson.getGender())))
                            isNeedRed1 = true;
                        else isNeedRed1 = false;

                        if (!trim(oldJson.getMobilephone()).equals(trim(newJson.getMobilephone())))
                            isNeedRed2 = true;
                        else isNeedRed2 = false;

                        if (!trim(oldJson.getTelephone()).equals(trim(newJson.getTelephone())))
                            isNeedRed3 = true;
                        else isNeedRed3 = false;

                        if (!trim(oldJson.getIdentity()).equals(trim(newJson.getIdentity())))
                            isNeedRed4 = true;
                        else isNeedRed4 = false;

                        if (!trim(oldJson.getBirthday()).equals(trim(newJson.getBirthday())))
                            isNeedRed5 = true;
                        else isNeedRed5 = false;

                        if (!trim(oldJson.getNowstrict()).equals(trim(newJson.getNowstrict())))
                            isNeedRed6 = true;
                        else isNeedRed6 = false;

                        // Street sets flag 9, matching its last position in both text lists, while
                        // source and explain keep 7 and 8.
                        if (!trim(oldJson.getNowstreet()).equals(trim(newJson.getNowstreet())))
                            isNeedRed9 = true;
                        else isNeedRed9 = false;

                        if (!trim(oldJson.getSource()).equals(trim(newJson.getSource())))
                            isNeedRed7 = true;
                        else isNeedRed7 = false;

                        if (!trim(oldJson.getExplain()).equals(trim(newJson.getExplain()))) {
                            isNeedRed8 = true;
                            Log.d("Test", "标红了");
                        } else isNeedRed8 = false;


                        // The order here defines the rows of the before page and matches flag
                        // numbers 0 to 9.
                        oldTexts.add(oldJson.getRealname());
                        oldTexts.add(oldJson.getGender());
                        oldTexts.add(oldJson.getMobilephone());
                        oldTexts.add(oldJson.getTelephone());
                        oldTexts.add(oldJson.getIdentity());
                        oldTexts.add(oldJson.getBirthday());
                        oldTexts.add(oldJson.getNowstrict());
                        oldTexts.add(oldJson.getSource());
                        oldTexts.add(oldJson.getExplain());
                        oldTexts.add(oldJson.getNowstreet());

                        // The fragment receives the list itself, filled just above.
                        beforeFragment = new ModifyDataBeforeFragment(oldTexts);

                        newTexts.add(newJson.getRealname());
                        newTexts.add(newJson.getGender());
                        newTexts.add(newJson.getMobilephone());
                        newTexts.add(newJson.getTelephone());
                        newTexts.add(newJson.getIdentity());
                        newTexts.add(newJson.getBirthday());
                        newTexts.add(newJson.getNowstrict());
                        newTexts.add(newJson.getSource());
                        newTexts.add(newJson.getExplain());
                        newTexts.add(newJson.getNowstreet());

                        // The after list ends with the old mobile phone and the old telephone,
                        // which gives it twelve entries against ten in oldTexts.
                        newTexts.add(oldJson.getMobilephone());
                        newTexts.add(oldJson.getTelephone());

                        afterFragment = new ModifyDataAfterFragment(newTexts);

                        // After page first, so page 0 shows the new data and the before tab maps
                        // to page 1.
                        fragments.add(afterFragment);
                        fragments.add(beforeFragment);

                        // Page 0 is shown first, so the underline starts on the after tab.
                        rb_after_modify.setCompoundDrawables(null, drawableBtm, null, null);
                        // The pager's adapter holds the accumulated fragments list, in the order
                        // it was appended.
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
                                        rb_after_modify.setBackgroundColor(Color.WHITE);
                                        break;
                                    case 1:
                                        rb_before_modify.setCompoundDrawables(null, drawableBtm, null, null);
                                        rb_after_modify.setCompoundDrawables(null, null, null, null);
                                        rb_before_modify.setTextColor(Color.parseColor("#171D23"));
                                        rb_before_modify.setBackgroundColor(Color.WHITE);
                                        rb_after_modify.setTextColor(Color.parseColor("#999999"));
                                        rb_after_modify.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Tab-to-page mapping follows the fragment order: before is page 1 and
                        // after is page 0.
                        rb_before_modify.setOnClickListener(v -> vp_modify.setCurrentItem(1));
                        rb_after_modify.setOnClickListener(v -> vp_modify.setCurrentItem(0));
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
            break;
            case 3: {
                // Same flow as type 0, but for demand data: 21 rows, some with amounts converted
                // to 万.
                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.ZI_APP_DETAIL : Constants.ZI_FANG_SHEN_PI, map, false, new ResultCallback<ZiFangType3>() {

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResult(ZiFangType3 response) {
                        // Success path: hide the empty layout, store the record, remember the ids
                        // used by the history buttons.
                        emptyView.setVisibility(View.GONE);
                        ziFangType3 = response;
                        custom_id = response.getFunder_id();
                        customer_name = response.getFunder_realname();

                        container.setBackground(getResources().getDrawable(R.drawable.bg_rect));

                        handleBulletScreen(response.getExplain_content());

                        Log.d("zogalog", "我接受到的结果是----- " + new Gson().toJson(response));

                        ZiFangType3.OldJsonBean oldJson = response.getOld_json();
                        ZiFangType3.NewJsonBean newJson = response.getNew_json();

                        // Same before/after layout as type 0, added to the container.
                        view = (ViewGroup) LayoutInflater.from(ReviewDetailActivity.this)
                                .inflate(R.layout.modify_before_after, null);
                        container.addView(view);

                        ((TextView) view.findViewById(R.id.tvType)).setText("需求资料修改");
                        ((TextView) view.findViewById(R.id.tvJingJiRen)).setText(response.getSend_username());
                        ((TextView) view.findViewById(R.id.tvRequestTime)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) view.findViewById(R.id.tvKeHuName)).setText(response.getFunder_realname()
                                .concat("(需求编号").concat(response.getFunder_id()).concat(")"));


                        // Shows 无 when the applicant's note is null or empty.
                        tvShenqingfuyan.setText(TextUtils.isEmpty(response.getExplain_content()) ? "无" : response.getExplain_content());

                        // Pending reviewer view hides the reply panel; every other view shows it
                        // with the reply text or 无.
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

                        // Flag 0 is the demand id row, which both lists take from the same record,
                        // so it is never marked.
                        isNeedRed0 = false;

                        if (!trim(oldJson.getGrade()).equals(trim(newJson.getGrade())))
                            isNeedRed1 = true;
                        else isNeedRed1 = false;

                        // Amounts are compared after conversion to 万, so equal numbers written
                        // differently match: "100000" and "100000.00" both give "10.0". A
                        // non-numeric amount throws NumberFormatException from toWan.
                        if (!trim(toWan(oldJson.getMin_finance())).equals(trim(toWan(newJson.getMin_finance()))))
                            isNeedRed2 = true;
                        else isNeedRed2 = false;

                        L.fmt2("need2 标红了吗%s, %s, %s",
                                isNeedRed2 + " ", trim(toWan(oldJson.getMin_finance())), trim(toWan(newJson.getMin_finance())));

                        // Flag 2 covers the whole finance range. The max is checked only when the
                        // min is unchanged, so a change at either end marks the row.
                        if (!isNeedRed2) {
                            if (!trim(toWan(oldJson.getMax_finance())).equals(trim(toWan(newJson.getMax_finance())))) {
                                isNeedRed2 = true;
                            } else isNeedRed2 = false;
                        }
                        // Rates are compared as trimmed strings without numeric conversion, so "5"
                        // and "5.0" count as different.
                        if (!trim(oldJson.getMin_rate()).equals(trim(newJson.getMin_rate())))
                            isNeedRed3 = true;
                        else isNeedRed3 = false;

                        // Flag 3 covers the rate range the same way: the max rate is checked only
                        // when the min rate matched.
                        if (!isNeedRed3) {
                            if (!trim(oldJson.getMax_rate()).equals(trim(newJson.getMax_rate()))) {
                                isNeedRed3 = true;
                            } else isNeedRed3 = false;
                        }

                        // The remaining fields each map to one flag, 4 to 18 and 20, in the same
                        // order as the text lists below.
                        if (!trim(oldJson.getRevert_time()).equals(trim(newJson.getRevert_time())))
                            isNeedRed4 = true;
                        else isNeedRed4 = false;

                        if (!trim(oldJson.getRevert_plan()).equals(trim(newJson.getRevert_plan())))
                            isNeedRed5 = true;
                        else isNeedRed5 = false;

                        if (!trim(oldJson.getIs_early()).equals(trim(newJson.getIs_early())))
                            isNeedRed6 = true;
                        else isNeedRed6 = false;

                        if (!trim(oldJson.getIs_empty()).equals(trim(newJson.getIs_empty())))
                            isNeedRed7 = true;
                        else isNeedRed7 = false;

                        if (!trim(oldJson.getMortgage()).equals(trim(newJson.getMortgage())))
                            isNeedRed8 = true;
                        else isNeedRed8 = false;

                        if (!trim(oldJson.getHouse_loucs()).equals(trim(newJson.getHouse_loucs())))
                            isNeedRed9 = true;
                        else isNeedRed9 = false;

                        if (!trim(oldJson.getLandtime()).equals(trim(newJson.getLandtime())))
                            isNeedRed10 = true;
                        else isNeedRed10 = false;

                        if (!trim(oldJson.getDecorate()).equals(trim(newJson.getDecorate())))
                            isNeedRed11 = true;
                        else isNeedRed11 = false;

                        if (!trim(oldJson.getMin_avgprice()).equals(trim(newJson.getMin_avgprice())))
                            isNeedRed12 = true;
                        else isNeedRed12 = false;

                        if (!trim(oldJson.getMin_area()).equals(trim(newJson.getMin_area())))
                            isNeedRed13 = true;
                        else isNeedRed13 = false;

                        if (!trim(oldJson.getTotalprice()).equals(trim(newJson.getTotalprice())))
                            isNeedRed14 = true;
                        else isNeedRed14 = false;

                        if (!trim(oldJson.getOther_require()).equals(trim(newJson.getOther_require())))
                            isNeedRed15 = true;
                        else isNeedRed15 = false;

                        if (!trim(oldJson.getAge_place()).equals(trim(newJson.getAge_place())))
                            isNeedRed16 = true;
                        else isNeedRed16 = false;

                        if (!trim(oldJson.getCensus_register()).equals(trim(newJson.getCensus_register())))
                            isNeedRed17 = true;
                        else isNeedRed17 = false;

                        if (!trim(oldJson.getWorktype()).equals(trim(newJson.getWorktype())))
                            isNeedRed18 = true;
                        else isNeedRed18 = false;

                        if (!trim(oldJson.getMin_income()).equals(trim(newJson.getMin_income())))
                            isNeedRed19 = true;
                        else isNeedRed19 = false;

                        // Flag 19 covers the income range, compared as raw trimmed strings even
                        // though its display is converted to 万.
                        if (!isNeedRed19) {
                            if (!trim(oldJson.getMax_income()).equals(trim(newJson.getMax_income()))) {
                                isNeedRed19 = true;
                            } else isNeedRed19 = false;
                        }

                        if (!trim(oldJson.getExplain()).equals(trim(newJson.getExplain())))
                            isNeedRed20 = true;
                        else isNeedRed20 = false;

                        // 这个是申请的具体项目
                        oldTexts.add(ziFangType3.getDemand_id());

                        // From here the rows follow flag order 1 to 20, after the demand id at
                        // position 0.
                        oldTexts.add(oldJson.getGrade());
                        // Finance range text: toWan turns 100000 and 500000 into 10.0 and 50.0,
                        // each is formatted by addBreaksForMoney, then they are joined by "-" and
                        // " (万元)" is appended.
                        oldTexts.add(ETUtils.addBreaksForMoney(toWan(oldJson.getMin_finance())) + "-" + ETUtils.addBreaksForMoney(toWan(oldJson.getMax_finance())).concat(" (万元)"));
                        // Rate range as "min%~max%", so 5 and 8 give "5%~8%". A null rate is
                        // concatenated as the text null.
                        oldTexts.add(oldJson.getMin_rate() + "%~" + oldJson.getMax_rate() + "%");
                        oldTexts.add(oldJson.getRevert_time());
                        oldTexts.add(oldJson.getRevert_plan());
                        oldTexts.add(oldJson.getIs_early());
                        oldTexts.add(oldJson.getIs_empty());


                        oldTexts.add(oldJson.getMortgage());
                        oldTexts.add(oldJson.getHouse_loucs());
                        oldTexts.add(oldJson.getLandtime());
                        oldTexts.add(oldJson.getDecorate());
                        // Average price stays in yuan, with no 万 conversion, and gets the 元/平方
                        // unit.
                        oldTexts.add(ETUtils.addBreaksForMoney(oldJson.getMin_avgprice()) + "元/平方");
                        // The area unit is appended only when an area is present, so a missing
                        // area shows an empty row.
                        oldTexts.add(TextUtils.isEmpty(oldJson.getMin_area()) ? "" : oldJson.getMin_area().concat("平方"));
                        // Total price is converted to 万 before formatting; 2000000 becomes 200.0
                        // (万元).
                        oldTexts.add((ETUtils.addBreaksForMoney(toWan(oldJson.getTotalprice()))) + " (万元)");


                        oldTexts.add(oldJson.getOther_require());

                        oldTexts.add(oldJson.getAge_place());
                        oldTexts.add(oldJson.getCensus_register());
                        oldTexts.add(oldJson.getWorktype());
                        // Income range in 万 without addBreaksForMoney: 50000 and 100000 give
                        // "5.0-10.0 (万元)".
                        oldTexts.add(toWan(oldJson.getMin_income()) + "-" + toWan(oldJson.getMax_income()).concat(" (万元)"));
                        oldTexts.add(oldJson.getExplain());

                        // The before fragment receives the 21-entry oldTexts list.
                        ziBeforeFrag = new ZiFangType3Fragment1(oldTexts);

                        // Same 21 rows with the same formatting, so unchanged values render
                        // identically on both pages.
                        newTexts.add(ziFangType3.getDemand_id());

                        newTexts.add(newJson.getGrade());
                        newTexts.add((ETUtils.addBreaksForMoney(toWan(newJson.getMin_finance())) + "-" + ETUtils.addBreaksForMoney(toWan(newJson.getMax_finance())).concat(" (万元)")));
                        newTexts.add(newJson.getMin_rate() + "%~" + newJson.getMax_rate() + "%");
                        newTexts.add(newJson.getRevert_time());
                        newTexts.add(newJson.getRevert_plan());
                        newTexts.add(newJson.getIs_early());
                        newTexts.add(newJson.getIs_empty());


                        newTexts.add(newJson.getMortgage());
                        newTexts.add(newJson.getHouse_loucs());
                        newTexts.add(newJson.getLandtime());
                        newTexts.add(newJson.getDecorate());
                        newTexts.add(ETUtils.addBreaksForMoney(newJson.getMin_avgprice()) + "元/平方");
                        newTexts.add(TextUtils.isEmpty(newJson.getMin_area()) ? "" : newJson.getMin_area() + "平方");
                        newTexts.add((ETUtils.addBreaksForMoney(toWan(newJson.getTotalprice()))) + " (万元)");

                        newTexts.add(newJson.getOther_require());

                        newTexts.add(newJson.getAge_place());
                        newTexts.add(newJson.getCensus_register());
                        newTexts.add(newJson.getWorktype());
                        newTexts.add(toWan(newJson.getMin_income()) + "-" + toWan(newJson.getMax_income()).concat(" (万元)"));
                        newTexts.add(newJson.getExplain());

                        ziAfterFrag = new ZiFangType3Fragment2(newTexts);

                        // After page first, as in type 0, so page 0 is the new data.
                        fragments.add(ziAfterFrag);
                        fragments.add(ziBeforeFrag);

                        rb_after_modify.setCompoundDrawables(null, drawableBtm, null, null);
                        vp_modify.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
                        // Same tab handling as type 0: position 0 underlines the after tab and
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
                                        rb_after_modify.setBackgroundColor(Color.WHITE);
                                        break;
                                    case 1:
                                        rb_before_modify.setCompoundDrawables(null, drawableBtm, null, null);
                                        rb_after_modify.setCompoundDrawables(null, null, null, null);
                                        rb_before_modify.setTextColor(Color.parseColor("#171D23"));
                                        rb_before_modify.setBackgroundColor(Color.WHITE);
                                        rb_after_modify.setTextColor(Color.parseColor("#999999"));
                                        rb_after_modify.setBackgroundColor(Color.parseColor("#f6f6f6"));
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Before tab opens page 1 and after tab opens page 0.
                        rb_before_modify.setOnClickListener(v -> vp_modify.setCurrentItem(1));
                        rb_after_modify.setOnClickListener(v -> vp_modify.setCurrentItem(0));
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
            break;
            case 2: { // 2, 5 类型无效申请 没有修改信息
                // Response parsed as ZiFangType4; this type has no before and after data, only a
                // status card.
                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.ZI_APP_DETAIL : Constants.ZI_FANG_SHEN_PI, map, false, new ResultCallback<ZiFangType4>() {
                    @Override
                    public void onError(String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                        Log.d("Test", "请求失败" + msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(ZiFangType4 response) {

                        // Success path: hide the empty layout and store the record for
                        // goToCommitOrBack.
                        emptyView.setVisibility(View.GONE);

                        ziFangType245 = response;

                        custom_id = response.getFunder_id();
                        customer_name = response.getFunder_realname();

                        // No comparison is shown for this type, so the content area sized in
                        // onCreate is hidden.
                        llContent.setVisibility(View.GONE);
                        
                        handleBulletScreen(response.getExplain_content());

                        // The status card replaces the two-page layout used by types 0 and 3.
                        view = (ViewGroup) LayoutInflater.from(ReviewDetailActivity.this).inflate(R.layout.need_state_change, null);
                        container.addView(view);

                        ((TextView) view.findViewById(R.id.tvType)).setText("客户无效申请");

                        // The result code picks the status dot: 0 orange, 1 green, 2 red, 3 grey.
                        // Other codes leave the dot as the layout has it, and a null result throws
                        // NullPointerException in the string switch.
                        switch (ziFangType245.getResult()) {
                            case "0": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                            }
                            break;
                            case "1": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                            }
                            break;
                            case "2": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                            }
                            break;
                            case "3": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                            }
                            break;
                        }
                        ((TextView) findViewById(R.id.tv_type)).setText("客户无效申请");
                        // Status color and label both come from the result code. Activity-level
                        // lookups also reach the card, since it is now inside the container.
                        CommonUtils.setStatusColor(((TextView) findViewById(R.id.tv_status)), ziFangType245.getResult());
                        ((TextView) findViewById(R.id.tv_status)).setText(ModifyDataBeforeFragment.getStatus(ziFangType245.getResult()));
                        ((TextView) findViewById(R.id.tv_agent_name)).setText("经纪人：" + ziFangType245.getSend_username());    // 处理的是经纪人
                        CommonUtils.hideTV(((TextView) findViewById(R.id.tv2)), ziFangType245.getReply_content());
                        ((TextView) findViewById(R.id.tv_department_name)).setText(getIntent().getStringExtra("liandui"));

                        ((TextView) findViewById(R.id.tv_agent_name)).setText(response.getSend_username());
                        ((TextView) findViewById(R.id.tvSQSJ)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) findViewById(R.id.tvCustomerName)).setText(response.getFunder_realname().concat("(客户编号".concat(response.getFunder_id()).concat(")")));
                        ((TextView) findViewById(R.id.tvSQFY)).setText(response.getExplain_content());

                        // getTextView looks inside the inflated card. The labels and the note fill
                        // its first two rows.
                        getTextView(view, R.id.tv1).setText("申请附言");
                        getTextView(view, R.id.tv2).setText(response.getExplain_content());
                        // Html.fromHtml parses the sentence as HTML, so markup characters in names
                        // or type titles are interpreted rather than shown as written.
                        getTextView(view, R.id.tvNeiRong).setText(
                                Html.fromHtml("经纪人（" + response.getSend_username() +
                                        "）申请将客户 （" + response.getFunder_realname() +
                                        "）进行" + response.getType_title()));

                        // A pending reviewer view asks for a decision; other views show the result
                        // line.
                        if (isVisible(btnAgree)) {
                            getTextView(view, R.id.tv2half).setText("是否同意此次审批");
                        } else {
                            // "1" reads as agreed, "2" as refused and "0" as waiting. Every other result code
                            // shows "审批已失效".
                            getTextView(view, R.id.tv2half).setText(String.format("审批结果：%s", response.getResult().equals("1") ? "同意此次审批" : (response.getResult().equals("2") ? "拒绝此次审批" : response.getResult().equals("0") ? "待审批" : "审批已失效")));
                        }

                        // The reply section is hidden while the decision is still pending.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.llSPFY).setVisibility(View.GONE);
                        }

                        // Reply text is set only when present; otherwise tv3 keeps the text from
                        // the layout.
                        if (!isEmptyStr(response.getReply_content())) {
                            getTextView(view, R.id.tv3).setText(response.getReply_content());
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
            break;
            case 5: {
                // Same card as type 2, labelled as a demand and numbered with demand_id rather
                // than funder_id.
                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.ZI_APP_DETAIL : Constants.ZI_FANG_SHEN_PI, map, false, new ResultCallback<ZiFangType4>() {
                    @Override
                    public void onError(String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                        Log.d("Test", "请求失败" + msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(ZiFangType4 response) {

                        // Success path: hide the empty layout and the comparison area, and store
                        // the record.
                        emptyView.setVisibility(View.GONE);

                        llContent.setVisibility(View.GONE);
                        ziFangType245 = response;

                        custom_id = response.getFunder_id();
                        customer_name = response.getFunder_realname();

                        handleBulletScreen(response.getExplain_content());

                        view = (ViewGroup) LayoutInflater.from(ReviewDetailActivity.this).inflate(R.layout.need_state_change, null);
                        container.addView(view);
                        ((TextView) view.findViewById(R.id.tvType)).setText("需求无效申请");

                        // Same dot colors per result code as type 2; unknown codes leave the dot
                        // unchanged.
                        switch (ziFangType245.getResult()) {
                            case "0": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                            }
                            break;
                            case "1": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                            }
                            break;
                            case "2": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                            }
                            break;
                            case "3": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                            }
                            break;
                        }

                        ((TextView) findViewById(R.id.tv_agent_name)).setText(response.getSend_username());
                        ((TextView) findViewById(R.id.tvSQSJ)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) findViewById(R.id.tvCustomerName)).setText(response.getFunder_realname().concat("(需求编号".concat(response.getDemand_id()).concat(")")));
                        ((TextView) findViewById(R.id.tvSQFY)).setText(response.getExplain_content());

                        ((TextView) findViewById(R.id.tv_type)).setText("需求无效申请");
                        // Status color and label come from the result code, as in type 2.
                        CommonUtils.setStatusColor(((TextView) findViewById(R.id.tv_status)), ziFangType245.getResult());
                        ((TextView) findViewById(R.id.tv_status)).setText(ModifyDataBeforeFragment.getStatus(ziFangType245.getResult()));
                        ((TextView) findViewById(R.id.tv_agent_name)).setText(ziFangType245.getSend_username());
                        CommonUtils.hideTV(((TextView) findViewById(R.id.tv2)), ziFangType245.getReply_content());

                        ((TextView) findViewById(R.id.tv_department_name)).setText(getIntent().getStringExtra("liandui"));

                        ((TextView) view.findViewById(R.id.tv1)).setText("申请附言");
                        ((TextView) view.findViewById(R.id.tvNeiRong)).setText(Html.fromHtml("经纪人（" + response.getSend_username() +
                                "） 申请将客户（" + response.getFunder_realname() +
                                "）进行" + response.getType_title()));

                        // A pending reviewer view asks for a decision; every other view shows the
                        // result, as worded for type 2.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            ((TextView) view.findViewById(R.id.tv2half)).setText("是否同意此次审批");
                        } else {
                            ((TextView) view.findViewById(R.id.tv2half)).setText(String.format("审批结果：%s", response.getResult().equals("1") ? "同意此次审批" : (response.getResult().equals("2") ? "拒绝此次审批" : response.getResult().equals("0") ? "待审批" : "审批已失效")));
                        }

                        // Looks up ll_shen_he_pi_fu inside the card, not through the bound
                        // llShenHePiFu field.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.ll_shen_he_pi_fu).setVisibility(View.GONE);
                        }

                        // The applicant note goes to tv2 only when it is present.
                        if (!isEmptyStr(response.getExplain_content())) {
                            ((TextView) view.findViewById(R.id.tv2)).setText(response.getExplain_content());
                        }

                        // The reply goes to tv3 only when it is present.
                        if (!isEmptyStr(response.getReply_content())) {
                            ((TextView) view.findViewById(R.id.tv3)).setText(response.getReply_content());
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
            break;
            case 4: { // 4状态变更
                // Status-change card: the same layout as types 2 and 5, plus the old and new
                // states read from change_status.
                new NetWork(this, getIntent().getBooleanExtra("is_app", false) ? Constants.ZI_APP_DETAIL : Constants.ZI_FANG_SHEN_PI, map, false, new ResultCallback<ZiFangType4>() {
                    @Override
                    public void onError(String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                        Log.d("Test", "请求失败" + msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(ZiFangType4 response) {

                        L.fmt2("需求状态变更");

                        emptyView.setVisibility(View.GONE);
                        // No comparison is shown, so the content area is hidden.
                        llContent.setVisibility(View.GONE);

                        ziFangType245 = response;

                        custom_id = response.getFunder_id();
                        customer_name = response.getFunder_realname();

                        handleBulletScreen(response.getExplain_content());

                        view = (ViewGroup) LayoutInflater.from(ReviewDetailActivity.this).inflate(R.layout.need_state_change, null);
                        container.addView(view);

                        ((TextView) findViewById(R.id.tvSQSJ)).setText(SDFUtils.sdfYMD.format(Long.parseLong(response.getCreated_time()) * 1000));
                        ((TextView) findViewById(R.id.tvCustomerName)).setText(response.getFunder_realname().concat("(需求编号".concat(response.getDemand_id()).concat(")")));
                        ((TextView) findViewById(R.id.tvSQFY)).setText(response.getExplain_content());

                        // 按字符位置取出变更前后的状态
                        String states[] = response.getChange_status().split("|");
                        // The pattern "|" is an empty alternation as a regex, so the split falls
                        // between characters and each element holds one character. s1 joins
                        // elements 8 and 9, and s2 below joins 11 and 12. A string that yields
                        // fewer than 13 elements throws ArrayIndexOutOfBoundsException.
                        String s1 = states[8] + states[9];
                        String s2 = states[11] + states[12];

                        ((TextView) view.findViewById(R.id.tvType)).setText("需求状态变更(" + s1 + "至" + s2 + ")");

                        // Same dot colors per result code as the other card types.
                        switch (ziFangType245.getResult()) {
                            case "0": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                            }
                            break;
                            case "1": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                            }
                            break;
                            case "2": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                            }
                            break;
                            case "3": {
                                ((ImageView) findViewById(R.id.iv_point)).setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                            }
                            break;
                        }

                        L.fmt2("需求信息是%s", findTextView(R.id.tv_type).getText().toString());
                        // The type row always reads 需求状态变更; the header line above carries the
                        // states.
                        findTextView(R.id.tv_type).setText("需求状态变更");
                        CommonUtils.setStatusColor(((TextView) findViewById(R.id.tv_status)), ziFangType245.getResult());
                        ((TextView) findViewById(R.id.tv_status)).setText(ModifyDataBeforeFragment.getStatus(ziFangType245.getResult()));
                        ((TextView) findViewById(R.id.tv_agent_name)).setText(ziFangType245.getSend_username());
                        // Here tv2's handling depends on the applicant note rather than the reply.
                        CommonUtils.hideTV((findTextView(R.id.tv2)), ziFangType245.getExplain_content());

                        ((TextView) findViewById(R.id.tv_department_name)).setText(getIntent().getStringExtra("liandui"));

                        ((TextView) view.findViewById(R.id.tv1)).setText("申请附言");

                        // sss holds the summary sentence. The pending reviewer version ends by
                        // asking whether to approve; the other stops after the state change.
                        String sss = "";

                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            sss = "经纪人（" + response.getSend_username() +
                                    "）申请将客户（" + response.getFunder_realname() +
                                    "）进行" + response.getType_title() +
                                    "，状态由" + s1 + "变更为" + s2 + " 是否同意此次审批？";
                            ((TextView) view.findViewById(R.id.tvNeiRong)).setText(Html.fromHtml(sss));
                        } else {
                            sss = "经纪人（" + response.getSend_username() +
                                    "）申请将客户（" + response.getFunder_realname() +
                                    "）进行" + response.getType_title() +
                                    "，状态由" + s1 + "变更为" + s2;
                            ((TextView) view.findViewById(R.id.tvNeiRong)).setText(Html.fromHtml(sss));
                        }

                        // A pending reviewer view asks for a decision; other views map result
                        // codes as in the other card types.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            ((TextView) view.findViewById(R.id.tv2half)).setText("是否同意此次审批");
                        } else {
                            ((TextView) view.findViewById(R.id.tv2half)).setText(String.format("审批结果：%s", response.getResult().equals("1") ? "同意此次审批" : (response.getResult().equals("2") ? "拒绝此次审批" : response.getResult().equals("0") ? "待审批" : "审批已失效")));
                        }

                        // The reply section is hidden while the decision is pending.
                        if (btnAgree.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.ll_shen_he_pi_fu).setVisibility(View.GONE);
                        }

                        // The reply is shown only when present.
                        if (!isEmptyStr(response.getReply_content())) {
                            ((TextView) view.findViewById(R.id.tv3)).setText(response.getReply_content());
                        }
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        Toast.makeText(ReviewDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }


    /**
     * Casts the activity-level lookup, which returns null when no view in the window has the id.
     */
    private ImageView findImageView(int iv_point) {
        return (ImageView) findViewById(iv_point);
    }

    /**
     * Casts the activity-level lookup. The card's ids are found this way once it has been added to
     * the container.
     */
    private TextView findTextView(int viewId) {
        return (TextView) findViewById(viewId);
    }

    /**
     * Normalises values for the isNeedRed comparisons. Input isEmptyStr reports as empty becomes
     * an empty string; anything else loses leading and trailing whitespace, so " 5 " becomes "5".
     */
    private String trim(String str) {
        return isEmptyStr(str) ? "" : str.trim();
    }

    private void handleBulletScreen(String explain_content) {
    }

    /**
     * Largest pager height applied so far. It starts at 0 and only grows, in setViewPagerHeight.
     */
    private int mHeight;

    /**
     * EventBus message: the boolean constructor carries the finish request and the int constructor
     * carries a pager height, while the other field keeps its default. HeightInfo(false) has
     * height 0, which never exceeds mHeight, so it changes nothing.
     */
    public static class HeightInfo {
        public int height;
        public boolean isFinish;

        public HeightInfo(boolean isFinish) {
            this.isFinish = isFinish;
        }

        public HeightInfo(int height) {
            this.height = height;
        }
    }


    /**
     * Converts an amount to units of 10,000 as a double string: "150000" gives "15.0" and "5000"
     * gives "0.5". Empty input gives an empty string; non-numeric input throws
     * NumberFormatException.
     */
    public String toWan(String s) {
        return isEmptyStr(s) ? "" : String.valueOf(Double.parseDouble(s) / 10000);
    }


    private void initData() {
    }

    /**
     * Passes 同意 as the button type to the commit screen.
     */
    public void agree(View v) {
        goToCommitOrBack("同意");
    }

    /**
     * Passes 拒绝 as the button type to the commit screen.
     */
    public void reject(View v) {
        goToCommitOrBack("拒绝");
    }


    /**
     * Reads the static record for the current type. It must have loaded first; until then that
     * static is null and nothing happens.
     */
    public void goToCommitOrBack(String btnType) {
        if ((type == 0 ? ziFangType0 : type == 3 ? ziFangType3 : ziFangType245) == null) return;
        // Passing an Intent to the Intent constructor copies it, so this targets
        // CommitBackActivity. The extras from and btn_type tell that screen where the request came
        // from and which action was chosen.
        Intent intent = new Intent(new Intent(this, CommitBackActivity.class));
        intent.putExtra("from", "zifang");
        intent.putExtra("btn_type", btnType);

        // The review id is saved through SPUtils under review_id rather than passed as an extra.
        SPUtils.saveString(this, "review_id", reviewId);

        fmtLog("reviewId is %s", reviewId);

        // Every branch sends the broker name, the funder name and the record's own type value;
        // types 2, 4 and 5 share the default branch.
        switch (type) {
            case 0:
                intent.putExtra("jing_ji_ren", ziFangType0.getSend_username());
                intent.putExtra("ke_hu", ziFangType0.getFunder_realname());
                intent.putExtra("type", ziFangType0.getType());
                break;
            case 3:
                intent.putExtra("jing_ji_ren", ziFangType3.getSend_username());
                intent.putExtra("ke_hu", ziFangType3.getFunder_realname());
                intent.putExtra("type", ziFangType3.getType());

                break;
            default:
                intent.putExtra("jing_ji_ren", ziFangType245.getSend_username());
                intent.putExtra("ke_hu", ziFangType245.getFunder_realname());
                intent.putExtra("type", ziFangType245.getType());

                break;
        }
        startActivity(intent);
    }

    /**
     * Same navigation as the header's right button set up in requestPage: it opens the funder's
     * flow history with the stored id and name.
     */
    @OnClick(R.id.tv_right)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString(FlowTimeListActivity.EXTRA_REDIRECT_TYPE, "资方");
        bundle.putSerializable("customer_info", custom_id);
        bundle.putString(FlowTimeListActivity.EXTRA_USER_NAME, customer_name);
        Tools.toNoidBundleAimPage(this, FlowTimeListActivity.class, bundle);
    }
}
