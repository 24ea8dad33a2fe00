/*
 * Shows one of seven approval or application lists, chosen by the URL extra, as a paged ListView
 * with a search header row, floating month headings and a filter popup. loadData reads the URL and
 * sets the title. onCreate wires the views, makes the first request and builds the popup.
 * requestData turns the shared filter fields and pageSize into a request map and hands each
 * response to recordMonthDivide, which appends rows to mList and rebuilds the month-boundary
 * positions that the scroll listener reads to label tvHead. The popup's buttons only write into a
 * FilterCondition; its confirm button copies that state into the request fields through
 * condition() and reloads page 1.
 */
package com.lorvira.yun.activitys;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.victor.loading.rotate.RotateLoading;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;
import com.lorvira.yun.MainActivity;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.CrmListAdapter;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.FilterCondition;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.OptBean;
import com.lorvira.yun.beans.OptListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.presenter.CrmListListener;
import com.lorvira.yun.presenter.CrmListPresenter;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.ColorTextView;
import com.lorvira.yun.views.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * CRM列表
 */
@ContentView(R.layout.activity_crm_list)
public class CrmListActivity extends SimpleBackBaseActivity implements CrmListListener {

    private static final String TAG = CrmListActivity.class.getSimpleName();
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.empty_view)
    EmptyLayout empty_view;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    //刷新
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Static head label above the list. The scroll listener sets it to 本月, 上月 or a month number,
     * and onDestroy clears it only while it still holds this activity's view.
     */
    public static TextView tvHead;
    private PopupWindow mWindow;
    private View popMenuView;
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    /**
     * Static endpoint of the current list, read from the EXTRA_URL_TAG extra in loadData. The
     * title, filter labels, request keys and detail screen are all chosen by comparing against it,
     * so it must be set before requestData or initPopWidowView run.
     */
    public static String URL;
    public static final String EXTRA_TITLE_TAG = "extra_title_tag";
    // 当前页面“地址”
    public static final String EXTRA_URL_TAG = "extra_url_tag";
    private SimpleDateFormat sdf;

    /**
     * Binds annotated fields of the given object against a view; it declares none of its own.
     */
    public static class MenuViewHolder {
        public MenuViewHolder(View view) {
            ButterKnife.bind(MenuViewHolder.this, view);
        }
    }

    int time1 = -1;
    int time2 = -1;
    /**
     * Index into mList (header excluded) of the last month boundary that the first visible row
     * reached. When the list scrolls back above it, the head label is worked out from the
     * boundary's place in CrmListAdapter.positions.
     */
    private int divide;  //区分上月和本月的那条数据边界
    /**
     * Month values that the head shows followed by 月, one per new value met while walking mList,
     * in first-seen order. They are rebuilt together with the boundary positions on each response.
     */
    List<String> month=new ArrayList<String>();
    private FilterCondition condition;
    /**
     * Page number sent as p. Load-more raises it, while refresh, confirm and a returning detail
     * screen reset it to 1. A failed request lowers it again so the same page is asked for next
     * time.
     */
    private int pageSize = 1;
    /**
     * Shared image options built in onCreate: the default avatar shows while loading, for empty
     * URIs and on failure, and images are cached in memory and on disk and decoded as RGB_565.
     */
    public static DisplayImageOptions options; // 头像缓冲加载选项
    private CrmListAdapter adapter;
    private CrmListPresenter crmListPresenter;
    /**
     * Rows backing the adapter. Item clicks index it with the list position minus one, because the
     * search header holds position 0.
     */
    private List<OptBean> mList;
    private long startTime;
    private long endTime;
    /**
     * Every type button and status strip of the popup, kept so reset can return each to its
     * unselected look. Type buttons are added as the grid binds them.
     */
    List<ColorTextView> textViewList = new ArrayList<>();
    Gson gson;
    private List<String> mSortList;
    private List<String> mFiltreList;
    //**********筛选全部**********//
    List<String> typeList = null;
    /**
     * Status-strip backgrounds indexed by a strip's getIndex(): stroke drawables for unselected,
     * solid drawables for selected.
     */
    List<Integer> resultStrokeBackgrounds = null;
    List<Integer> resultSolidBackgrounds = null;
    /**
     * Last response received, static so other classes can read it; its review value is also saved
     * under review_val.
     */
    public static OptListBean responseBean;
    /**
     * Sent as is_self 1 or 0. It is true only after a confirm with the orange strip selected and
     * the popup checkbox ticked.
     */
    private boolean IS_SELF;  //含有橙色？
    private boolean IS_FILTER;
    private String more_type;
    private String flow_result;
    /**
     * Set on confirm when no type button (or no status strip) is selected. requestData then leaves
     * out the matching key, even if more_type or flow_result still holds a string from an earlier
     * confirm.
     */
    private boolean DONT_FILTER_TYPE;
    private boolean DONT_FILTER_STATUS;
    private String day_start;
    private String day_end;
    private String filter_order;
    private String filter_date;
    private boolean IS_ORANGE_SOLID;
    /**
     * Static copy of the last response's getIscheck value; it stays -1 until a response arrives.
     */
    public static int isCheck=-1;
    /**
     * requestData starts the spinner only while this is true. Refresh and load-more set it to
     * false just around their own requestData call, so only the pull indicator is used there.
     */
    private boolean IS_LOADING = true;  //是否显示等待框

    /**
     * Sets the nav icons, copies the sort and filter key arrays, reads the list endpoint from the
     * intent and picks the title from it. An endpoint matching none of the seven keys leaves the
     * title untouched here.
     */
    @Override
    protected void loadData() {
        gson = new Gson();
        setBackDrawableIcon(R.mipmap.nav_icon_back, DensityUtils.dp2px(mContext, 12), DensityUtils.dp2px(mContext, 22));
        setRightDrawableIcon(R.mipmap.nav_icon_shalou_normal, DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        mSortList = new ArrayList<>();
        mFiltreList = new ArrayList<>();
        mSortList.addAll(Arrays.asList(Constants.array_sorts));
        mFiltreList.addAll(Arrays.asList(Constants.arry_filter_key));
        URL = getIntent().getStringExtra(EXTRA_URL_TAG);
        if (URL.equals(Constants.CANCEL_CONRACT)) {
            initTitle("退合同审批");
        } else if (URL.equals(Constants.CUSTOMER_FLOW_LIST)) {
            initTitle("借方业务审批");
        } else if (URL.equals(Constants.FUNDER_REVIEW_LIST)) {
            initTitle("资方业务审批");
        } else if (URL.equals(Constants.PROOF_LIST)) {
            initTitle("成交报表审批");
        } else if (URL.equals(Constants.PACT_LIST)) {
            initTitle("委托协议审批");
        } else if(URL.equals(Constants.CUSTOMER_APP_LIST)){
            initTitle("借方业务申请");
        }else if(URL.equals(Constants.FUNDER_APP_LIST)){
            initTitle("资方业务申请");
        }

        // Tapping the title twice scrolls the list back to the top. count goes to 1, then 2, and
        // resets to 0 after the scroll, so taps are counted in pairs with no time limit between
        // them.
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setOnClickListener(v -> {
            count++;
            if(count == 2){
                list.smoothScrollToPosition(0);
                count = 0;
            }
        });
    }
    TextView tv_title;
    /**
     * Title taps since the last scroll to the top.
     */
    private int count;
    @Override
    public void setLeftClick() {
        startActivity(new Intent(CrmListActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void setRightClick() {
        super.setRightClick();
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        } else {
            ObjectAnimator.ofFloat(tvRight, "rotation", 0, -90).setDuration(400).start();
            showPopWindow();
        }
    }

    /**
     * A new PopupWindow wraps the same popMenuView each time; that view is inflated once in
     * initPopWidowView, so earlier selections are still on screen when the popup reopens.
     */
    private void showPopWindow() {
        mWindow = new PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setFocusable(true);
        // A background drawable lets the focusable window close on an outside touch or the back
        // key.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.update();
        // Below API 24 the window hangs from the title bar. From API 24 on, it is placed by screen
        // coordinates at x 0 and at the title bar's bottom edge, its top y plus its height.
        if (Build.VERSION.SDK_INT < 24) {
            mWindow.showAsDropDown(rlCommonTitle);
        } else { //针对其它 android 7.0及其以上系统的特别处理
            int[] location = new int[2];
            rlCommonTitle.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mWindow.showAtLocation(rlCommonTitle, 0, 0, y + rlCommonTitle.getHeight());
        }
        mWindow.setOnDismissListener(() ->
                ObjectAnimator.ofFloat(tvRight, "rotation", -90, 0).setDuration(400).start());
    }

    /**
     * Inflates the filter popup once and wires it: a grid of type buttons, a row of coloured
     * status strips, two date pickers, reset and confirm. Labels and colours depend on URL. The
     * flow and application lists get five application types, the agreement and report lists six
     * loan types, and the cancel-contract list five loan types with three colours instead of four.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initPopWidowView() {
        popMenuView = View.inflate(mContext, R.layout.pupview_select, null);
        //从整个大筛选框的view里面找到小的五个筛选框
        if (URL.equals(Constants.CUSTOMER_FLOW_LIST)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("申请类型（可多选）");
            typeList = Arrays.asList("客户资料修改", "客户无效申请", "需求资料修改", "需求状态变更", "需求无效申请");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green,
                    R.drawable.rect_grey);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green,
                    R.drawable.rect_solid_grey);
        } else if (URL.equals(Constants.CUSTOMER_APP_LIST)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("申请类型（可多选）");
            typeList = Arrays.asList("客户资料修改", "客户无效申请", "需求资料修改", "需求状态变更", "需求无效申请");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green,
                    R.drawable.rect_grey);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green,
                    R.drawable.rect_solid_grey);
        } else if (URL.equals(Constants.FUNDER_REVIEW_LIST)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("申请类型（可多选）");
            typeList = Arrays.asList("客户资料修改", "客户无效申请", "需求资料修改", "需求状态变更", "需求无效申请");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green,
                    R.drawable.rect_grey);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green,
                    R.drawable.rect_solid_grey);
        } else if (URL.equals(Constants.FUNDER_APP_LIST)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("申请类型（可多选）");
            typeList = Arrays.asList("客户资料修改", "客户无效申请", "需求资料修改", "需求状态变更", "需求无效申请");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green,
                    R.drawable.rect_grey);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green,
                    R.drawable.rect_solid_grey);
        } else if (URL.equals(Constants.PACT_LIST)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("贷款类型（可多选）");
            typeList = Arrays.asList("银行贷款", "信用贷款", "个贷相关", "抵押相关", "信用相关", "民间贷款");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green,
                    R.drawable.rect_grey);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green,
                    R.drawable.rect_solid_grey);
        } else if (URL.equals(Constants.PROOF_LIST)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("贷款类型（可多选）");
            typeList = Arrays.asList("银行贷款", "信用贷款", "个贷相关", "抵押相关", "信用相关", "民间贷款");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green,
                    R.drawable.rect_grey);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green,
                    R.drawable.rect_solid_grey);
        } else if (URL.equals(Constants.CANCEL_CONRACT)) {
            ((TextView) popMenuView.findViewById(R.id.tvTitle)).setText("贷款类型（可多选）");
            // Only three backgrounds here, matching the three strips this list leaves visible.
            typeList = Arrays.asList("银行贷款", "信用贷款", "个贷相关", "抵押相关", "信用相关");
            resultStrokeBackgrounds = Arrays.asList(R.drawable.rect_red, R.drawable.rect_orange, R.drawable.rect_green);
            resultSolidBackgrounds = Arrays.asList(R.drawable.rect_solid_red, R.drawable.rect_solid_orange, R.drawable.rect_solid_green);
        }

        // Fresh selection state; nothing reaches the request until confirm runs condition().
        condition = new FilterCondition();
        //筛选框，筛选第一行
        RVUtils rvUtils = new RVUtils(popMenuView.findViewById(R.id.rvDaiKuanLeiXing));
        // Three-column grid of type buttons. Each bound button goes into textViewList so that
        // reset can reach it.
        rvUtils.gridManager(3, true)
                .adapter(typeList, (EasyRVHolder holder, int pos) -> {
                    textViewList.add(holder.getView(R.id.tv_daikuanleixing));
                    holder.setText(R.id.tv_daikuanleixing, typeList.get(pos));
                    //筛选框，第一行的事件监听
                    holder.setOnClickListener(R.id.tv_daikuanleixing, v -> {
                        // A grey button counts as selected. A tap flips the grey state, swaps the
                        // white background and sets the select flag for this position; for
                        // example, position 2 drives select2, which becomes type code 3 in the
                        // request.
                        ColorTextView view = (ColorTextView) v;
                        if (!view.isGrey()) {
                            //在执行选中事件的时候改变类型状态
                            v.setBackground(getResources().getDrawable(R.drawable.bg_btn_solid_white));
                            view.setGrey(true);
                            switch (pos) {
                                case 0:  //第一个
                                    condition.setSelect0(true);
                                    break;
                                case 1:  //第二个
                                    condition.setSelect1(true);
                                    break;
                                case 2:  //第三个
                                    condition.setSelect2(true);
                                    break;
                                case 3:  //第四个
                                    condition.setSelect3(true);
                                    break;
                                case 4:  //第五个
                                    condition.setSelect4(true);
                                    break;
                                case 5:  //第六个
                                    condition.setSelect5(true);
                                    break;
                            }
                        } else {
                            //在执行未选中事件的时候改变类型状态
                            v.setBackground(getResources().getDrawable(R.drawable.bg_btn_white));
                            view.setGrey(false);
                            switch (pos) {
                                case 0:  //第一个
                                    condition.setSelect0(false);
                                    break;
                                case 1:  //第二个
                                    condition.setSelect1(false);
                                    break;
                                case 2:  //第三个
                                    condition.setSelect2(false);
                                    break;
                                case 3:  //第四个
                                    condition.setSelect3(false);
                                    break;
                                case 4:  //第五个
                                    condition.setSelect4(false);
                                    break;
                                case 5:  //第六个
                                    condition.setSelect5(false);
                                    break;
                            }
                        }
                    });
                }, (int position) -> {
                    // Chooses the item layout per position. It returns 0 to 2 for most lists and 3
                    // to 5 for the four flow and application lists, matching the order of the six
                    // layouts listed after this selector. The choice repeats every three
                    // positions, so position 4 gives 1, or 4 on the flow lists.
                    int layoutResId = 0;
                    //筛选框，筛选第一行按钮的大小全部独立出来了，其他都是重用的，要注意
                    if (URL.equals(Constants.CUSTOMER_FLOW_LIST) || URL.equals(Constants.FUNDER_REVIEW_LIST) || URL.equals(Constants.CUSTOMER_APP_LIST) || URL.equals(Constants.FUNDER_APP_LIST)) {
                        switch (position) {
                            case 0:  //第一个
                                layoutResId = 3;
                                break;
                            case 1:  //第二个
                                layoutResId = 4;
                                break;
                            case 2:  //第三个
                                layoutResId = 5;
                                break;
                            case 3:
                                layoutResId = 3;
                                break;
                            case 4:
                                layoutResId = 4;
                                break;
                            case 5:
                                layoutResId = 5;
                                break;
                        }
                    } else {
                        switch (position) {
                            case 0:  //第一个
                                layoutResId = 0;
                                break;
                            case 1:  //第二个
                                layoutResId = 1;
                                break;
                            case 2:  //第三个
                                layoutResId = 2;
                                break;
                            case 3:
                                layoutResId = 0;
                                break;
                            case 4:
                                layoutResId = 1;
                                break;
                            case 5:
                                layoutResId = 2;
                                break;
                        }
                    }

                    return layoutResId;
                }, R.layout.item_daikuanleixing, R.layout.item_daikuanleixing2, R.layout.item_daikuanleixing3,
                R.layout.item_daikuanleixing_small, R.layout.item_daikuanleixing2_small, R.layout.item_daikuanleixing3_small);
        textViewList.add(popMenuView.findViewById(R.id.result_red));
        ViewGroup viewGroup = popMenuView.findViewById(R.id.ll_result);
        // Walks the status row and keeps only children whose runtime class is named ColorTextView.
        // Each strip's getIndex() picks its colour, its request flag and its background.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {   //遍历linear_layout
            if (viewGroup.getChildAt(i).getClass().getSimpleName().equals("ColorTextView")) {  //确认是ColorTextView
                ColorTextView view = (ColorTextView) viewGroup.getChildAt(i);  //对第i个子view处理
                //退款合同的最下面的一排条子只显示三个，橙色这里就先不用管了
                if (URL.equals(Constants.CANCEL_CONRACT) && view.getIndex() == 3) {
                    // On the cancel-contract list the index-3 strip is made invisible, and the
                    // walk stops there.
                    view.setVisibility(View.INVISIBLE); //让无效变为不可见
                    break;
                }
                textViewList.add(view);  //把所有的从其中挑出来放进事先定义的viewList中
                //筛选第二行，筛选状态的监听
                view.setOnClickListener(v -> {
                    //橙色隐藏部分的重要逻辑code
                    if ((URL.equals(Constants.PACT_LIST) || URL.equals(Constants.PROOF_LIST))) {
                        // On the agreement and report lists, every tap on the index-1 orange strip
                        // also flips the checkbox row between visible and gone, starting from
                        // visible. IS_ORANGE_SOLID tracks that visibility.
                        if (view.getIndex() == 1) { //查出是哪个类型，满足就改变橙色隐藏框转态
                            if (!IS_ORANGE_SOLID) {
                                popMenuView.findViewById(R.id.cb_popup).setVisibility(View.VISIBLE);
                                IS_ORANGE_SOLID = true;
                            } else {
                                popMenuView.findViewById(R.id.cb_popup).setVisibility(View.GONE);
                                IS_ORANGE_SOLID = false;
                            }
                        }
                    }

                    //筛选出一个未选中的就变成以xx颜色选中背景充填的状态
                    if (!view.isSolid()) {
                        // Tapping an unselected strip fills it with its solid colour and sets its
                        // colour flag. Indexes 0 red, 1 orange, 2 green and 3 grey become result
                        // codes 1 to 4 in condition().
                        view.setBackground(getResources().getDrawable(resultSolidBackgrounds.get(view.getIndex())));
                        view.setSolid(true);
                        switch (view.getIndex()) {
                            case 0:
                                condition.setSelectRed(true);
                                break;
                            case 1:
                                condition.setSelectOrange(true);
                                break;
                            case 2:
                                condition.setSelectGreen(true);
                                break;
                            case 3:
                                condition.setSelectGrey(true);
                                break;
                        }
                    } else {
                        // A second tap restores the stroke background and clears the colour flag.
                        view.setBackground(getResources().getDrawable(resultStrokeBackgrounds.get(view.getIndex())));
                        view.setSolid(false);
                        switch (view.getIndex()) {
                            case 0:
                                condition.setSelectRed(false);
                                break;
                            case 1:
                                condition.setSelectOrange(false);
                                break;
                            case 2:
                                condition.setSelectGreen(false);
                                break;
                            case 3:
                                condition.setSelectGrey(false);
                                break;
                        }
                    }
                });
            }
        }
        //重置筛选框的事件监听
        popMenuView.findViewById(R.id.btn_reset).setOnClickListener(view -> {
            //把所有的选中事件，灰色事件等等初始化
            condition.setSelect0(false);
            // Reset clears only the popup's state; the list keeps its current filter until confirm
            // is pressed.
            condition.setSelect1(false);
            condition.setSelect2(false);
            condition.setSelect3(false);
            condition.setSelect4(false);
            condition.setSelect5(false);
            condition.setSelectRed(false);
            condition.setSelectOrange(false);
            condition.setSelectGreen(false);
            condition.setSelectGrey(false);
            //遍历当前页面上所有按钮的view的集合
            for (ColorTextView tv : textViewList) {
                // A button can be grey (a type) or solid (a status), and each state is undone
                // separately with its own unselected background.
                if (tv.isGrey()) {  //将所有的获取白的view取消选择
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_white));
                    tv.setGrey(false);
                }
                if (tv.isSolid()) {  //将所有的获取白过程中选中样式取消
                    tv.setBackground(getResources().getDrawable(resultStrokeBackgrounds.get(tv.getIndex())));
                    tv.setSolid(false);
                }
            }
            //设置起始时间和结束时间
            ((TextView) popMenuView.findViewById(R.id.tv_start_time)).setText("开始时间");
            ((TextView) popMenuView.findViewById(R.id.tv_end_time)).setText("结束时间");
            // Zero marks a date as unset, so condition() then produces empty day_start and day_end
            // and neither key is sent.
            condition.setStartTime(0);
            startTime = 0;
            condition.setEndTime(0);
            //橙色是否选中的checkbox状态初始化
            ((CheckBox) popMenuView.findViewById(R.id.cb_popup)).setChecked(false);
        });
        //确认按钮的事件监听
        popMenuView.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            IS_FILTER = true;  //是否过滤
            //橙色复选框的监听转态
            condition.setChecked(((CheckBox) popMenuView.findViewById(R.id.cb_popup)).isChecked() &&
                    condition.isSelectOrange());
            // An empty type selection means no type filter, not "nothing allowed"; the status
            // check below follows the same rule.
            if (condition.isSelect0() || condition.isSelect1() || condition.isSelect2() || condition.isSelect3() ||
                    condition.isSelect4() || condition.isSelect5())
                DONT_FILTER_TYPE = false;
            else
                DONT_FILTER_TYPE = true;
            if (condition.isSelectRed() || condition.isSelectOrange() || condition.isSelectGreen() || condition.isSelectGrey())
                DONT_FILTER_STATUS = false;
            else
                DONT_FILTER_STATUS = true;
            // condition() must run after both DONT flags are set, since it reads them to decide
            // whether to rebuild more_type and flow_result.
            condition();  //对标志位进行处理，同时对应到需要的后台字段中
            //进行筛选
            mList.clear();
            adapter.notifyDataSetChanged();
            pageSize = 1;
            requestData();
            mWindow.dismiss();
            // Jumps back to the header row, but only when the list has children to scroll.
            if (list.getChildCount() > 0)
                list.setSelection(0);
        });
        //开始时间
        popMenuView.findViewById(R.id.ll_start_time).setOnClickListener(view -> {
            //时间选择器
            TimePickerView pvTime = new TimePickerView.Builder(CrmListActivity.this, (date, v) -> {//选中事件回调
                // The chosen day feeds both the start label and the start filter. startTime is
                // also the value that end dates are checked against.
                startTime = date.getTime();
                condition.setStartTime(date.getTime());
                //将时间文字显示出来
                ((TextView) popMenuView.findViewById(R.id.tv_start_time)).
                        setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
            }).
                    isDialog(true).setType(new boolean[]{true, true, true, false, false, false}).
                    build();
            // Pickers open on today and allow only the year, month and day to be chosen.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        });
        //结束时间
        popMenuView.findViewById(R.id.ll_end_time).setOnClickListener(view -> {
            //弹出 时间选择窗口
            TimePickerView pvTime = new TimePickerView.Builder(CrmListActivity.this, (date, v) -> {//选中事件回调
                endTime = date.getTime();
                // An end date before the chosen start is refused with a toast, and any earlier end
                // stays in force. With no start chosen, startTime is 0, so any end date passes.
                if (endTime < startTime) {
                    showToast("结束时间不能小于开始时间!");
                } else {
                    condition.setEndTime(date.getTime());
                    ((TextView) popMenuView.findViewById(R.id.tv_end_time)).setText(
                            new SimpleDateFormat("yyyy年MM月dd日").format(date));
                }
            }).
                    isDialog(true).setType(new boolean[]{true, true, true, false, false, false}).
                    build();
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        });
    }

    /**
     * Turns popup flags into request values. Selected types become 1-based codes in more_type,
     * selected colours become 1 to 4 in flow_result, non-zero dates become yyyy-MM-dd strings, and
     * IS_SELF follows the checked flag. For example, type buttons 0 and 2 with red and grey
     * selected give more_type "1,3" and flow_result "1,4".
     */
    private void condition() {
        List<Integer> typeList = new ArrayList<>();
        List<Integer> resultList = new ArrayList<>();
        // Rebuilt only when some type is selected; otherwise the previous string is kept, but
        // requestData does not send it.
        if (!DONT_FILTER_TYPE) {
            if (condition.isSelect0()) {
                typeList.add(1);
            }
            if (condition.isSelect1()) {
                typeList.add(2);
            }
            if (condition.isSelect2()) {
                typeList.add(3);
            }
            if (condition.isSelect3()) {
                typeList.add(4);
            }
            if (condition.isSelect4()) {
                typeList.add(5);
            }
            if (condition.isSelect5()) {
                typeList.add(6);
            }
            more_type = listToString(typeList);
        }

        if (!DONT_FILTER_STATUS) {
            if (condition.isSelectRed()) {
                resultList.add(1);
            }
            if (condition.isSelectOrange()) {
                resultList.add(2);
            }
            if (condition.isSelectGreen()) {
                resultList.add(3);
            }
            if (condition.isSelectGrey()) {
                resultList.add(4);
            }
            flow_result = listToString(resultList);
        }
        //日期筛选  如果选择了就要传开始结束时间
        if (condition.getStartTime() != 0) {
            day_start = sdf.format(condition.getStartTime());
        } else {
            day_start = "";
        }
        if (condition.getEndTime() != 0) {
            day_end = sdf.format(condition.getEndTime());
        } else {
            day_end = "";
        }
        if (condition.isChecked()) {
            IS_SELF = true;
        } else {
            IS_SELF = false;
        }
    }

    //往后台传送的字符串的初始化
    private String listToString(List<Integer> typeList) {
        // Joins the codes with commas and no trailing comma: [1, 3, 4] gives "1,3,4", [2] gives
        // "2", and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < typeList.size(); i++) {
            if (i != typeList.size() - 1)
                builder.append(String.valueOf(typeList.get(i)) + ",");
            else
                builder.append(typeList.get(i));
        }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result for request code 1 returns with any code other than RESULT_OK, page 1 is
        // requested again. The two application lists pass 1 as the final argument when opening
        // their detail screens.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            pageSize = 1;
            requestData();
        }
    }

    /**
     * Binds the views, then prepares the date format, presenter, avatar options and adapter, and
     * makes the first request before the header, adapter, listeners and popup are attached. That
     * first request runs before the popup exists, which is why requestData checks condition for
     * null.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(CrmListActivity.this);
        tvHead = (TextView) findViewById(R.id.tv_head);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        crmListPresenter = new CrmListPresenter(this);
        // 初始化头像
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.avatar_default)
                .showImageForEmptyUri(R.mipmap.avatar_default)
                .showImageOnFail(R.mipmap.avatar_default)
                .cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        tvRight.setTag("Click");
        // mList and the adapter must exist before requestData, which appends to the list and
        // notifies the adapter.
        mList = new ArrayList<>();
        adapter = new CrmListAdapter(mContext, mList);
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            // HIDE_LAYOUT is set while data is expected and NETWORK_ERROR when offline. Tapping the
            // empty view retries only when a network is present.
            empty_view.setErrorType(EmptyLayout.HIDE_LAYOUT);
            requestData();
        } else {
            empty_view.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        empty_view.setOnLayoutClickListener((View view) -> {
            if (NetWorkUtils.isNetworkConnected(view.getContext()))
                requestData();
            else
                Toast.makeText(CrmListActivity.this, "当前无网络", Toast.LENGTH_SHORT).show();
        });
        //跳转进去的界面（搜索框）
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.list_crm_header, null);
        // The header occupies position 0, which is why rows are read at i - 1 and scroll positions
        // are shifted by one.
        list.addHeaderView(headerView);
        list.setAdapter(adapter);
        //刷新
        refreshLayout.setEnableLoadmore(false);
        // Pull to refresh asks for page 1 without the spinner, and the pull indicator is closed
        // after a 600 ms delay.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            pageSize = 1;
            IS_LOADING = false;
            requestData();
            refreshlayout.finishRefresh(600);
            IS_LOADING = true;
        });
        // Load-more stays off until a response reports more pages. Each pull raises pageSize by
        // one before requesting.
        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshlayout) -> {
            IS_LOADING = false;
            pageSize++;
            requestData();
            refreshlayout.finishLoadmore(600);
            L.fmt6("size is %d", mList.size());
            IS_LOADING = true;
        });
        //跳转到详细信息的实现
        list.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            // Position 0 is the search header; it opens the search screen for the same endpoint.
            if (i == 0) {
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_URL_TAG, URL);
                Tools.toNoidBundleAimPage(mContext, CrmSearchActivity.class, bundle);
            } else {
                // Each endpoint opens its own detail screen with its own keys. For the borrower
                // lists, is_show is true when the row's status is "0"; for the funder lists, when
                // its result is "0".
                if (URL.equals(Constants.CUSTOMER_FLOW_LIST)) {
                    Bundle map = new Bundle();
                    map.putString("flow_id", mList.get(i - 1).getFlow_id());
                    // The row's type must be a decimal integer string, otherwise parseInt throws
                    // NumberFormatException.
                    map.putInt("type", Integer.parseInt(mList.get(i - 1).getType()));
                    map.putBoolean("is_show", mList.get(i - 1).getStatus().equals("0"));
                    map.putString("liandui", mList.get(i - 1).getDepartment_name());
                    map.putString("from", "jie");
                    Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, map);
                } else if(URL.equals(Constants.CUSTOMER_APP_LIST)){
                    Bundle map = new Bundle();
                    map.putString("flow_id", mList.get(i - 1).getFlow_id());
                    map.putInt("type", Integer.parseInt(mList.get(i - 1).getType()));
                    map.putBoolean("is_show", mList.get(i - 1).getStatus().equals("0"));
                    map.putString("liandui", mList.get(i - 1).getDepartment_name());
                    map.putString("from", "jie");
                    map.putBoolean("is_app",true);
                    Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, map,1);
                } else if (URL.equals(Constants.FUNDER_REVIEW_LIST)) {
                    Bundle map_zifang = new Bundle();
                    map_zifang.putString("from", "zi");
                    map_zifang.putString("jing_ji_ren", mList.get(i - 1).getAngent_name());
                    map_zifang.putString("review_id", mList.get(i - 1).getReview_id());
                    map_zifang.putInt("type", Integer.parseInt(mList.get(i - 1).getType()));
                    map_zifang.putString("result", mList.get(i - 1).getResult());
                    map_zifang.putBoolean("is_show", mList.get(i - 1).getResult().equals("0"));
                    map_zifang.putString("liandui", mList.get(i - 1).getDepartment_name());
                    Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, map_zifang);
                }else if(URL.equals(Constants.FUNDER_APP_LIST)){
                    Bundle map_zifang = new Bundle();
                    map_zifang.putString("from", "zi");
                    map_zifang.putString("jing_ji_ren", mList.get(i - 1).getAngent_name());
                    map_zifang.putString("review_id", mList.get(i - 1).getReview_id());
                    map_zifang.putInt("type", Integer.parseInt(mList.get(i - 1).getType()));
                    map_zifang.putString("result", mList.get(i - 1).getResult());
                    map_zifang.putBoolean("is_show", mList.get(i - 1).getResult().equals("0"));
                    map_zifang.putString("liandui", mList.get(i - 1).getDepartment_name());
                    map_zifang.putBoolean("is_app",true);
                    Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, map_zifang,1);
                } else if (URL.equals(Constants.PACT_LIST)) {
                    Bundle map_pact = new Bundle();
                    map_pact.putString("jing_ji_ren", mList.get(i - 1).getAngent_name());
                    map_pact.putString("pact_id", mList.get(i - 1).getPact_id());
                    L.fmt2("次数的pactId是%s", mList.get(i - 1).getPact_id());
                    map_pact.putString("result", mList.get(i - 1).getResult());
                    map_pact.putBoolean("is_show", mList.get(i - 1).getStatus().equals("0"));
                    Log.d("Test", "放入的pactId是" + mList.get(i - 1).getPact_id());
                    Tools.toNoidBundleAimPage(mContext, HtmlActivity.class, map_pact);
                } else if (URL.equals(Constants.PROOF_LIST)) {
                    Bundle map_form = new Bundle();
                    map_form.putString("jing_ji_ren", mList.get(i - 1).getAngent_name());//tvJin
                    map_form.putString("proof_id", mList.get(i - 1).getProof_id());
                    MyActivity.fmtLog("proof id is %s", mList.get(i - 1).getProof_id());
                    map_form.putString("result", mList.get(i - 1).getResult());
                    // For reports, is_show compares the row's status, as text, with the row's
                    // review value.
                    map_form.putBoolean("is_show", String.valueOf(mList.get(i - 1).getStatus()).equals(mList.get(i - 1).getReviewVal()));
                    Tools.toNoidBundleAimPage(mContext, ReportFormDetailActivity.class, map_form);
                } else if (URL.equals(Constants.CANCEL_CONRACT)) {
                    Bundle map_hetong = new Bundle();
                    map_hetong.putString("jing_ji_ren", mList.get(i - 1).getUser_name());//tvJin
                    map_hetong.putString("id", mList.get(i - 1).getId());
                    map_hetong.putString("result", mList.get(i - 1).getResult());
                    MyActivity.fmtLog("放入的id是%s", mList.get(i - 1).getId());
                    // For cancelled contracts, is_show is read from the row view itself: a row
                    // drawn at alpha 0.6 gives false.
                    map_hetong.putBoolean("is_show", view.getAlpha() != 0.6f);
                    Tools.toNoidBundleAimPage(mContext, QuitHeTongActivity.class, map_hetong);
                }

            }
        });
        initPopWidowView();
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleItemCount, int totalItemCount) {
                // Keeps the floating month head in step with the first visible row. first counts
                // the header as 0, so first - 1 indexes mList and CrmListAdapter.positions. With
                // positions [2, 4] and month ["4", "3"]: first 1 shows 本月, first 3 reaches
                // boundary 2 at index 0 and shows 上月, and first 5 reaches boundary 4 at index 1
                // and shows 3月.
                L.fmt7("first is %d", first);
                if (first == 0) tvHead.setVisibility(View.GONE);
                if (first == 1) {
                    tvHead.setVisibility(View.VISIBLE);
                    tvHead.setText("本月");
                }
                if (CrmListAdapter.positions.contains(first - 1)) {
                    // divide records the last boundary reached, so scrolling back up can label the
                    // section above it.
                    divide = first - 1;
                    L.fmt8("divide is %d, and index is %d", divide, CrmListAdapter.positions.indexOf(divide));
                    if(CrmListAdapter.positions.indexOf(first - 1)==0)
                        tvHead.setText("上月");
                    else if(CrmListAdapter.positions.indexOf(divide)-1>=0)
                    tvHead.setText(month.get(CrmListAdapter.positions.indexOf(first - 1))+"月");
                } else if (first < divide) {
                    // Handles scrolling back above the recorded boundary. A boundary at index 0
                    // means the top section, 本月; index 1 means 上月; a higher index n uses month n -
                    // 1. For example, scrolling from first 5 back to 4 with divide 4 at index 1
                    // shows 上月.
                    if(CrmListAdapter.positions.indexOf(divide)==0)
                        tvHead.setText("本月");
                    else if(CrmListAdapter.positions.indexOf(divide)-1==0)
                        tvHead.setText("上月");
                    else if(CrmListAdapter.positions.indexOf(divide)-1>=0)
                    tvHead.setText(month.get(CrmListAdapter.positions.indexOf(divide)-1)+"月");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(CrmListActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Builds the request for page pageSize with the confirmed filters. The type argument is not
     * read.
     */
    private void requestData(String... type) {
        // Offline, no request is made: a toast shows, and the empty view switches to its
        // network-error state, which retries on tap.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(CrmListActivity.this, "当前无网络", Toast.LENGTH_SHORT).show();
            empty_view.setErrorType(EmptyLayout.NETWORK_ERROR);
            return;
        }
        empty_view.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Every request carries the stored user and session ids, or empty strings when none are
        // saved.
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getString(mContext, LoginBean.USER_ID, "");
        String sessionId = SPUtils.getString(mContext, LoginBean.SESSION_ID, "");
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        // With an empty mList the request always asks for page 1, whatever pageSize holds.
        if (mList.size() == 0) {
            map.put("p", "1");
        } else {
            map.put("p", String.valueOf(pageSize));
        }
        //添加筛选列表的字段
        if (!DONT_FILTER_TYPE && !TextUtils.isEmpty(more_type)) {
            // Type codes go out as more_type for the flow and application lists, and as type for
            // the agreement, report and cancel-contract lists. Status codes below likewise go out
            // as flow_result or choice_status.
            if (URL.equals(Constants.CUSTOMER_FLOW_LIST)) {
                map.put("more_type", more_type);
            } else if (URL.equals(Constants.FUNDER_REVIEW_LIST)) {
                map.put("more_type", more_type);
            } else if (URL.equals(Constants.PACT_LIST)) {
                map.put("type", more_type);
            } else if (URL.equals(Constants.PROOF_LIST)) {
                map.put("type", more_type);
            } else if (URL.equals(Constants.CANCEL_CONRACT)) {
                map.put("type", more_type);
            }else if (URL.equals(Constants.CUSTOMER_APP_LIST)) {
                map.put("more_type", more_type);
            }else if (URL.equals(Constants.FUNDER_APP_LIST)) {
                map.put("more_type", more_type);
            }
        }
        if (!DONT_FILTER_STATUS && !TextUtils.isEmpty(flow_result)) {
            if (URL.equals(Constants.CUSTOMER_FLOW_LIST)) {
                map.put("flow_result", flow_result);
            } else if (URL.equals(Constants.FUNDER_REVIEW_LIST)) {
                map.put("flow_result", flow_result);
            } else if (URL.equals(Constants.PACT_LIST)) {
                map.put("choice_status", flow_result);
            } else if (URL.equals(Constants.PROOF_LIST)) {
                map.put("choice_status", flow_result);
            } else if (URL.equals(Constants.CANCEL_CONRACT)) {
                map.put("choice_status", flow_result);
            } else if (URL.equals(Constants.CUSTOMER_APP_LIST)) {
                map.put("flow_result", flow_result);
            }else if (URL.equals(Constants.FUNDER_APP_LIST)) {
                map.put("flow_result", flow_result);
            }
        }
        if (!TextUtils.isEmpty(day_start))
            map.put("day_start", day_start);
        if (!TextUtils.isEmpty(day_end))
            map.put("day_end", day_end);
        // condition is null until initPopWidowView has run, as on the first request from onCreate.
        // In that case IS_SELF keeps its field value, which is false unless a confirm set it.
        if (condition != null && DONT_FILTER_STATUS)
            IS_SELF = false;
        if (condition != null && !condition.isChecked())
            IS_SELF = false;
        // A confirm with no status strip selected, or without the checked flag, always sends 0
        // here.
        map.put("is_self", IS_SELF ? "1" : "0");
        L.fmt6("is_self is " + IS_SELF);
        // dateType is found by matching filter_date against Constants.arry_filter_key and sending
        // the value at the same index of arry_filter_value. sort is asc when filter_order contains
        // 正序, and desc otherwise.
        if (filter_date != null && filter_date.length() > 0) {
            for (int i = 0; i < Constants.arry_filter_key.length; i++) {
                if (filter_date.equals(Constants.arry_filter_key[i])) {
                    map.put("dateType", Constants.arry_filter_value[i]);
                }
            }
        }
        if (filter_order != null && filter_order.length() > 0)
            map.put("sort", filter_order.contains("正序") ? "asc" : "desc");
        //初始化完成后进行请求
        if (IS_LOADING) loading.start();
        // The response is parsed as OptListBean. Error and status failures both stop the spinner,
        // undo the page step and show the message.
        new NetWork(mContext, URL, map, false, new ResultCallback<OptListBean>() {
            @Override
            public void onError(String message) {
                loading.stop();
                // Lowering pageSize after a failed load-more means the next pull asks for the same
                // page again; page 1 is never lowered.
                if (pageSize > 1) pageSize--;
                showToast(message);
            }

            //请求适配器复制
            @Override
            public void onResult(OptListBean response) {
                Gson gson = new Gson();
                L.d("shenpi", gson.toJson(response));
                if (IS_LOADING) loading.stop();
                responseBean = response;
                // The response's check flag and review value are kept in isCheck and saved under
                // review_val before the rows are handled.
                isCheck=responseBean.getIscheck();
                SPUtils.saveInt(CrmListActivity.this, "review_val", CrmListActivity.responseBean.getReviewVal());
                int thisPage = response.getThisPage();
                int countPage = response.getCountPage();
                // A first page replaces the list, while later pages append in recordMonthDivide.
                // Load-more stays enabled while thisPage differs from countPage.
                if (thisPage == 1) mList.clear();
                recordMonthDivide(response);
                refreshLayout.setEnableLoadmore(thisPage == countPage ? false : true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStatus(String status, String code, String message) {
                loading.stop();
                if (pageSize > 1) pageSize--;
                showToast(message);
            }
        });
    }

    /**
     * Appends the page and recomputes month boundaries, or shows the empty page when the response
     * has no rows. A boundary is the index of the first row whose month value differs from the row
     * before: values [5, 5, 4, 4, 3] give positions [2, 4] and month ["4", "3"].
     */
    private void recordMonthDivide(OptListBean response) {
        if (response.getList() != null && response.getList().size() > 0) {//当list有数据
            findViewById(R.id.no_data).setVisibility(View.GONE);//不显示空页面提示
            mList.addAll(response.getList());//添加
            L.d("shenpi", "tag2 "+new Gson().toJson(response.getList()));
            // positions and month are rebuilt from the whole of mList on every response, because a
            // boundary can fall on the seam between the old and new pages. Months already present
            // are skipped.
            CrmListAdapter.positions.clear();
            month.clear();
            // The two application lists and the borrower and funder flow lists compare getMM
            // values; the cancel-contract, report and agreement lists compare getWeiTuoMM values.
            if(URL.equals(Constants.CUSTOMER_APP_LIST)){ //借方申请
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getMM(mList.get(i)) != CrmListAdapter.getMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1)))))
                        month.add(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1))));
                    }
            }else if(URL.equals(Constants.FUNDER_APP_LIST)){ //资方申请
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getMM(mList.get(i)) != CrmListAdapter.getMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1)))))
                            month.add(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1))));
                    }
            } else if(URL.equals(Constants.CANCEL_CONRACT)){ //退合同
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getWeiTuoMM(mList.get(i)) != CrmListAdapter.getWeiTuoMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getWeiTuoMM(mList.get(i + 1)))))
                            month.add(String.valueOf(CrmListAdapter.getWeiTuoMM(mList.get(i + 1))));
                    }
            }else if (URL.equals(Constants.CUSTOMER_FLOW_LIST)) { //借方
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getMM(mList.get(i)) != CrmListAdapter.getMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1)))))
                            month.add(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1))));
                    }
            } else if (URL.equals(Constants.FUNDER_REVIEW_LIST)) {//资方
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getMM(mList.get(i)) != CrmListAdapter.getMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1)))))
                            month.add(String.valueOf(CrmListAdapter.getMM(mList.get(i + 1))));
                    }
            } else if (URL.equals(Constants.PROOF_LIST)) {  //报表
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getWeiTuoMM(mList.get(i)) != CrmListAdapter.getWeiTuoMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getWeiTuoMM(mList.get(i + 1)))))
                           month.add(String.valueOf(CrmListAdapter.getWeiTuoMM(mList.get(i + 1))));
                    }
            } else if (URL.equals(Constants.PACT_LIST)) { //协议
                for (int i = 0; i < mList.size() - 1; i++)
                    if (CrmListAdapter.getWeiTuoMM(mList.get(i)) != CrmListAdapter.getWeiTuoMM(mList.get(i + 1))) {
                        CrmListAdapter.positions.add(i + 1);
                        if (!month.contains(String.valueOf(CrmListAdapter.getWeiTuoMM(mList.get(i + 1)))))
                            month.add(String.valueOf(CrmListAdapter.getWeiTuoMM(mList.get(i + 1))));
                    }
            }
        } else {//当list数据为空时
            // The empty page reads 暂无申请 for the application lists and 暂无审批 for the others, with an
            // empty second line.
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);//显示空白页面
            ((TextView) findViewById(R.id.no_data).findViewById(R.id.tvTop)).
                    setText((URL.equals(Constants.FUNDER_APP_LIST)||URL.equals(Constants.CUSTOMER_APP_LIST)) ? "暂无申请":"暂无审批");
            ((TextView) findViewById(R.id.no_data).findViewById(R.id.tvBot)).
                    setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so its window does not outlive the activity.
        if (mWindow != null)
            mWindow.dismiss();
        // tvHead is static, so it is cleared only while it still holds this activity's view; a
        // newer instance's view is left in place.
        if (tvHead == findViewById(R.id.tv_head))
            tvHead = null;
    }
}
