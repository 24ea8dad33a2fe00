/*
 * Drives a form screen that creates or edits a funder's financing demand: amount and monthly-rate
 * ranges, term, repayment mode, collateral property details and owner profile, then posts the
 * answers as a string map to one of two endpoints. loadData reads the intent extras, creates the
 * empty option lists and parses the bundled province/city JSON. onCreate then binds views,
 * attaches input watchers and calls requestData, which fills the option lists and, in edit mode,
 * every field from the response object carried in the intent. Choices made in the option pickers
 * and in the three-level area dialog are kept in shared fields (keys, indices, selected models)
 * that doSubmit reads when building the request. A successful submit posts EventBus messages and
 * finishes the screen.
 */
package com.lorvira.yun.improve.customer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.CommonAdapter;
import com.lorvira.yun.adapters.ViewHolder;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.AddressModel;
import com.lorvira.yun.beans.CreateDemand;
import com.lorvira.yun.beans.FunderCreateDamandRespon;
import com.lorvira.yun.beans.FunderDemandBean;
import com.lorvira.yun.beans.FunderDemandEditRespon;
import com.lorvira.yun.beans.LackBean;
import com.lorvira.yun.beans.ProvinceBean;
import com.lorvira.yun.beans.ProvinceListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.UtilAlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

/**
 * 新建资方需求
 */
@ContentView(R.layout.activity_funder_needs)
public class AddFunderNeedsActivity extends SimpleBackBaseActivity {

    /**
     * Tab positions of the area dialog, used both as values of tabIndex and to pick which tab the
     * indicator slides to.
     */
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;
    /**
     * Marks "no row chosen" for provinceIndex, cityIndex and countyIndex, which stops the tab
     * listeners from scrolling the list.
     */
    private static final int INDEX_INVALID = -1;
    public static final String EXTRA_FUNDER_ID = "funder_id";
    /**
     * Read in loadData to choose between edit mode and create mode, which decides the title, how
     * requestData fills the form and which endpoint doSubmit calls.
     */
    public static final String EXTRA_EDIT_TAG = "extra_edit_tag";
    /**
     * Read only in edit mode: doSubmit sends it as demand_id, and onResult posts it as the obj of
     * a Message; show() does not put this extra, so callers must add it themselves.
     */
    public static final String EXTRA_DEMAND_ID = "EXTRA_DEMAND_ID";
    /**
     * 标记是否为修改资方需求
     */
    private boolean isEdit;
    /**
     * When this equals "1" in edit mode, the note block is shown and doSubmit requires a note of
     * at least 10 characters.
     */
    private String isHideFy;
    private String funder_id;
    /**
     * Label lists handed to the option picker; the picker's chosen index is what gets stored for
     * most fields, so list order decides the submitted values.
     */
    private List<String> funder_demand_grade = null;
    private List<String> funder_demand_revertime = null;
    private List<String> funder_demand_reverplan = null;
    private List<String> house_landtime = null;
    private List<String> house_decorate = null;
    private List<String> funder_demand_ageplace = null;
    private List<String> funder_demand_worktype = null;
    /**
     * Maps grade key to display label; the picker shows the labels and showChoseDialog maps a
     * chosen label back to its key with MapUtils.getKey.
     */
    private HashMap<String, String> grade_map;
    /**
     * Filled only in edit mode, where labels for the saved revert_time, revert_plan and worktype
     * values are looked up by key; in create mode they stay null.
     */
    private LinkedHashMap<String, String> time_map, plan_map, work_type;
    /**
     * Untyped map from the parsed JSON, looked up by province code for a city map and by city code
     * for a county map; Gson builds such nested objects as LinkedTreeMap, which is why the lookups
     * cast to that type.
     */
    private HashMap city;
    /**
     * Values sent on submit: grade_key is a key from grade_map, and the others hold either the
     * value loaded in edit mode or the picker index as a string.
     */
    private String grade_key, revert_plan, revert_time, decorate, age_place, landtime, worktype;
    /**
     * Copies of the open state kept in the section headers' view tags, refreshed on each toggle.
     */
    private boolean needs_open, collateral_open;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    private ProgressUtils mProgressUtils;
    @BindView(R.id.ll_needs_container)
    LinearLayout ll_needs_container;
    @BindView(R.id.ll_collateral_container)
    LinearLayout ll_collateral_container;
    @BindView(R.id.rl_needs_item)
    RelativeLayout rl_needs_item;
    @BindView(R.id.rl_collateral_item)
    RelativeLayout rl_collateral_item;
    @BindView(R.id.iv_expand_needs)
    ImageView iv_expand_needs;
    @BindView(R.id.iv_expand_collateral)
    ImageView iv_expand_collateral;
    @BindView(R.id.tv_chose_level)
    TextView mTvChoseLevel;
    @BindView(R.id.et_max_money)
    EditText mEtMaxMoney;
    @BindView(R.id.et_mini_money)
    EditText mEtMiniMoney;
    @BindView(R.id.et_mini_rate)
    EditText mEtMiniRate;
    @BindView(R.id.et_max_rate)
    EditText mEtMaxRate;
    @BindView(R.id.rb_vacant_enable)
    RadioButton mRbVacantEnable;
    @BindView(R.id.rb_vacant_unable)
    RadioButton mRbVacantUnable;
    @BindView(R.id.cb_enable_vacant)
    CheckBox mCbEnableVacant;
    @BindView(R.id.tv_chose_term)
    TextView mTvChoseTerm;
    @BindView(R.id.tv_chose_year)
    TextView mTvChoseYear;
    @BindView(R.id.tv_repay_mode)
    TextView mTvRepayMode;
    @BindView(R.id.rb_advance_enable)
    RadioButton mRbAdvanceEnable;
    @BindView(R.id.rb_advance_unable)
    RadioButton mRbAdvanceUnable;
    @BindView(R.id.cb_enable_advance)
    CheckBox mCbEnableAdvance;
    @BindView(R.id.tv_chose_position)
    TextView mTvChosePosition;
    @BindView(R.id.tv_chose_decoration)
    TextView mTvChoseDecoration;
    @BindView(R.id.et_acreage)
    EditText mEtAcreage;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.tv_chose_family)
    TextView mTvChoseFamily;
    @BindView(R.id.tv_chose_age)
    TextView mTvChoseAge;
    @BindView(R.id.tv_chose_work)
    TextView mTvChoseWork;
    @BindView(R.id.et_mini_income)
    EditText mEtMiniIncome;
    @BindView(R.id.et_max_income)
    EditText mEtMaxIncome;
    @BindView(R.id.et_cusomer_expir)
    EditText mEtCusomerExpir;
    /**
     * 提交
     */
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_needs)
    Button mBtnNeeds;
    @BindView(R.id.btn_collateral)
    Button mBtnCollateral;
    @BindView(R.id.et_explain_content)
    EditText mEtExplainContent;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R.id.tv_rate_percent1)
    TextView mTvRatePercent1;
    @BindView(R.id.tv_rate_percent2)
    TextView mTvRatePercent2;

    /**
     * Sets up state that requestData depends on, so it has to run before onCreate calls
     * requestData: the seven option lists must exist before entries are added to them.
     */
    @Override
    protected void loadData() {
        Intent intent = getIntent();
        funder_id = intent.getStringExtra(EXTRA_FUNDER_ID);
        isEdit = intent.getBooleanExtra(EXTRA_EDIT_TAG, false);

        // The title shows "edit funder demand" or "new funder demand" depending on the flag.
        String title = isEdit ? "修改资方需求" : "新建资方需求";
        initTitle(title);
        setBackDrawableIcon(R.mipmap.nav_icon_return, DensityUtil.dip2px(13), DensityUtil.dip2px(23));

        // Empty lists, so requestData can add picker labels in edit mode; in create mode most of
        // them are then replaced by lists from the intent object.
        funder_demand_grade = new ArrayList<>();
        funder_demand_revertime = new ArrayList<>();
        funder_demand_reverplan = new ArrayList<>();
        house_landtime = new ArrayList<>();
        house_decorate = new ArrayList<>();
        funder_demand_ageplace = new ArrayList<>();
        funder_demand_worktype = new ArrayList<>();

        //省市县数据
        getCitysFile();
        // Turns the raw JSON into the province list and the nested code-keyed city map that the
        // area dialog walks; getCitysFile must have filled city_json first.
        ProvinceListBean provinceListBean = new Gson().fromJson(city_json, ProvinceListBean.class);
        province = provinceListBean.getProvince();
        city = provinceListBean.getCity();

        // Backing lists for the three area adapters; showAreaDialog and the init*Data methods
        // clear and refill these same instances, so they are created once here.
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mCountyList = new ArrayList<>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes after super.onCreate, and requestData comes after binding, because
        // requestData writes into the bound views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each section toggle casts getTag() to boolean, so both headers need a Boolean tag before
        // their first click; both start closed.
        rl_collateral_item.setTag(false);
        rl_needs_item.setTag(false);
        //公共弹窗初始化
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        // Money, price, area and income fields share the two-decimal watcher; the two rate fields
        // get their own watchers, which also add a trailing percent sign.
        mEtMaxMoney.addTextChangedListener(mTextWatcher);
        mEtMiniMoney.addTextChangedListener(mTextWatcher);
        mEtMiniRate.addTextChangedListener(mRateWatcher1);
        mEtMaxRate.addTextChangedListener(mRateWatcher2);
        mEtPrice.addTextChangedListener(mTextWatcher);
        mEtAcreage.addTextChangedListener(mTextWatcher);
        mEtMaxIncome.addTextChangedListener(mTextWatcher);
        mEtMiniIncome.addTextChangedListener(mTextWatcher);

        requestData();

        // Each button flips one section open or closed through the tag kept on its header.
        mBtnNeeds.setOnClickListener(view -> showNeedsItem());
        mBtnCollateral.setOnClickListener(view -> showCollatrealItem());

    }


    /**
     * The toolbar back icon goes through the same confirm dialog as the hardware back key.
     */
    @Override
    public void setLeftClick() {
        showExitDialog();
    }

    /**
     * Shows a bottom sheet through the static dialog held by UtilAlertDialog: "exit" closes it and
     * finishes the activity, "cancel" only closes it.
     */
    private void showExitDialog() {
        UtilAlertDialog.ShowDialog(mContext, R.layout.dialog_needs_exit, Gravity.BOTTOM, false);
        View appealLayout = UtilAlertDialog.dialog.findViewById(R.id.tv_exit);
        appealLayout.setOnClickListener(view -> {
            UtilAlertDialog.CloseDialog();
            this.finish();
        });
        View cancelLayout = UtilAlertDialog.dialog.findViewById(R.id.tv_cancel);
        cancelLayout.setOnClickListener(view -> {
            UtilAlertDialog.CloseDialog();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirm dialog, and super is not called, so the default handling that
        // would finish the activity does not run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取城市数据，装载进list当中
     */
    private String city_json;
    private static final String TAG = "AddFunderNeedsActivity";

    /**
     * Reads the raw resource as UTF-8 line by line into city_json, logging each line. Dropping the
     * line breaks keeps the JSON valid, because breaks are only whitespace between tokens. The
     * stream is closed in finally whether or not reading succeeded.
     */
    private void getCitysFile() {
        InputStream rawis = getResources().openRawResource(R.raw.citys);

        try {
            InputStreamReader rawisr = new InputStreamReader(rawis, "UTF-8");
            BufferedReader rawbfr = new BufferedReader(rawisr);
            StringBuilder stringBuilder = new StringBuilder();
            String rawin = "";
            while ((rawin = rawbfr.readLine()) != null) {
                stringBuilder.append(rawin);
                Log.e(TAG, String.format("getCitysFile: ++++++++++++rawin%s++++ ++++++", rawin));
            }

            city_json = stringBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                rawis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills the picker lists and, when editing, the form itself from the Serializable extra
     * "extra_demand_info". Edit mode casts it to FunderDemandEditRespon and create mode to
     * FunderCreateDamandRespon. A null extra leaves the lists empty and the form blank.
     */
    private void requestData() {

        if (isEdit) {
            FunderDemandEditRespon demandInfo = (FunderDemandEditRespon) getIntent().getSerializableExtra("extra_demand_info");
            if (demandInfo != null) {
                logJson(demandInfo);
                isHideFy = demandInfo.getIsHideFy();
                FunderDemandBean list = demandInfo.getList();
                LackBean mortgage = demandInfo.getMortgage();
                grade_map = demandInfo.getFunder_level();
                plan_map = demandInfo.getRevert_plan();
                time_map = demandInfo.getRevert_time();
                work_type = demandInfo.getWork_type();
                house_decorate = demandInfo.getHouse_decorate();
                house_landtime = demandInfo.getHouse_landtime();
                funder_demand_ageplace = demandInfo.getFunder_demand_ageplace();
                // Labels are copied in the maps' iteration order. For the LinkedHashMap fields
                // that is insertion order, so a picker index lines up with the server's ordering.
                for (Map.Entry<String, String> map : grade_map.entrySet()) {
                    funder_demand_grade.add(map.getValue());
                }

                for (Map.Entry<String, String> map : time_map.entrySet()) {
                    funder_demand_revertime.add(map.getValue());
                }
                for (Map.Entry<String, String> map : plan_map.entrySet()) {
                    funder_demand_reverplan.add(map.getValue());
                }

                for (Map.Entry<String, String> map : work_type.entrySet()) {
                    funder_demand_worktype.add(map.getValue());
                }

                // Stores the saved values so that a field the user leaves untouched is sent back
                // unchanged by doSubmit.
                grade_key = list.getGrade();
                revert_time = list.getRevert_time();
                revert_plan = list.getRevert_plan();
                worktype = list.getWorktype();
                decorate = mortgage.getDecorate();
                age_place = list.getAge_place();

                mTvChoseLevel.setText(grade_map.get(list.getGrade()));

                String min_finance = list.getMin_finance();
                // The server stores amounts in yuan and the form shows them in units of ten
                // thousand with two decimals, e.g. "1500000" becomes "150.00"; an empty amount is
                // shown as "0.00".
                min_finance = String.format("%.2f", Double.parseDouble(TextUtils.isEmpty(min_finance) ? "0" : min_finance) / 10000);
                mEtMiniMoney.setText(TextUtils.isEmpty(min_finance) ? "" : min_finance);

                String max_finance = list.getMax_finance();
                max_finance = String.format("%.2f", Double.parseDouble(TextUtils.isEmpty(max_finance) ? "0" : max_finance) / 10000);
                mEtMaxMoney.setText(TextUtils.isEmpty(max_finance) ? "" : max_finance);

                String min_rate = list.getMin_rate();
                mEtMiniRate.setText(TextUtils.isEmpty(min_rate) ? "" : min_rate);
                String max_rate = list.getMax_rate();
                mEtMaxRate.setText(TextUtils.isEmpty(max_rate) ? "" : max_rate);

                landtime = mortgage.getLandtime();
                // The saved house age, like decoration and owner age below, is a numeric index
                // into its label list, so it has to parse as an int within that list's range.
                mTvChoseTerm.setText(TextUtils.isEmpty(landtime) ? "" : house_landtime.get(Integer.parseInt(landtime)));

                mTvChoseYear.setText(TextUtils.isEmpty(revert_time) ? "" : time_map.get(revert_time));

                mTvRepayMode.setText(plan_map.get(list.getRevert_plan()));

                // Each radio pair follows "1" or "0", and the checkbox mirrors the "1" case; an
                // empty value leaves all three unchecked.
                mRbAdvanceEnable.setChecked(TextUtils.isEmpty(list.getIs_early()) ? false : list.getIs_early().equals("1") ? true : false);
                mRbAdvanceUnable.setChecked(TextUtils.isEmpty(list.getIs_early()) ? false : list.getIs_early().equals("0") ? true : false);
                mCbEnableAdvance.setChecked(TextUtils.isEmpty(list.getIs_early()) ? false : list.getIs_early().equals("1") ? true : false);

                mRbVacantEnable.setChecked(TextUtils.isEmpty(list.getIs_empty()) ? false : list.getIs_empty().equals("1") ? true : false);
                mRbVacantUnable.setChecked(TextUtils.isEmpty(list.getIs_empty()) ? false : list.getIs_empty().equals("0") ? true : false);
                mCbEnableVacant.setChecked(TextUtils.isEmpty(list.getIs_empty()) ? false : list.getIs_empty().equals("1") ? true : false);

                // The placeholder "please choose" stands in for an empty location; doSubmit turns
                // it back into an empty string.
                mTvChosePosition.setText(TextUtils.isEmpty(mortgage.getHouse_loucs()) ? "请选择" : mortgage.getHouse_loucs());

                mTvChoseDecoration.setText(TextUtils.isEmpty(mortgage.getDecorate()) ? "请选择" : house_decorate.get(Integer.parseInt(mortgage.getDecorate())));
                mEtAcreage.setText(TextUtils.isEmpty(mortgage.getMin_area()) ? "" : mortgage.getMin_area());
                mEtPrice.setText(TextUtils.isEmpty(mortgage.getMin_avgprice()) ? "" : mortgage.getMin_avgprice());
                mEtOther.setText(TextUtils.isEmpty(mortgage.getOther_require()) ? "" : mortgage.getOther_require());

                mTvChoseFamily.setText(TextUtils.isEmpty(list.getCensus_register()) ? "" : list.getCensus_register());

                String age_place = list.getAge_place();
                mTvChoseAge.setText(TextUtils.isEmpty(age_place) ? "请选择" : funder_demand_ageplace.get(Integer.parseInt(age_place)));

                mTvChoseWork.setText(work_type.get(worktype));

                String min_income = list.getMin_income();
                String max_income = list.getMax_income();

                // Income is also converted from yuan to units of ten thousand, but it is printed
                // through Double's toString rather than to two decimals, e.g. "80000" becomes
                // "8.0" and an empty value becomes "0.0".
                min_income = String.valueOf((TextUtils.isEmpty(min_income) ? 0 : Double.parseDouble(min_income)) / 10000);
                max_income = String.valueOf((TextUtils.isEmpty(max_income) ? 0 : Double.parseDouble(max_income)) / 10000);

                min_income = String.format("%s", Double.parseDouble(min_income));
                max_income = String.format("%s", Double.parseDouble(max_income));
                mEtMiniIncome.setText(TextUtils.isEmpty(min_income) ? "" : min_income);

                mEtMaxIncome.setText(TextUtils.isEmpty(max_income) ? "" : max_income);

                mEtCusomerExpir.setText(TextUtils.isEmpty(list.getExplain()) ? "" : list.getExplain());

                // The note block is visible only when isHideFy is "1", which matches the check
                // doSubmit makes before it requires the note.
                mLlExplain.setVisibility(isHideFy.equals("1") ? View.VISIBLE : View.GONE);
            }

        } else {
            // Create mode takes ready-made label lists from the intent object; only the grade list
            // is built from a map, because grade is sent as a key rather than an index.
            FunderCreateDamandRespon demandInfo = (FunderCreateDamandRespon) getIntent().getSerializableExtra("extra_demand_info");
            if (demandInfo != null) {
                funder_demand_revertime = demandInfo.getFunder_demand_revertime();
                funder_demand_reverplan = demandInfo.getFunder_demand_reverplan();
                grade_map = demandInfo.getFunder_demand_grade();
                for (Map.Entry<String, String> map : grade_map.entrySet()) {
                    funder_demand_grade.add(map.getValue());
                }
                house_landtime = demandInfo.getHouse_landtime();
                house_decorate = demandInfo.getHouse_decorate();
                funder_demand_ageplace = demandInfo.getFunder_demand_ageplace();
                funder_demand_worktype = demandInfo.getFunder_demand_worktype();
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * @param context
     * @param funderId funderId
     * @param isEdit   是否编辑 true or false
     */
    public static void show(boolean isFlow, Context context, String funderId, boolean isEdit, FunderCreateDamandRespon demandInfo) {
        // With isFlow the context must be an Activity, and the screen is started for a result with
        // request code 3, matching the setResult(3) in onResult; otherwise it is started plainly.
        if (isFlow) {
            ((Activity) context).startActivityForResult(new Intent(context, AddFunderNeedsActivity.class)
                    .putExtra(EXTRA_FUNDER_ID, funderId)
                    .putExtra(EXTRA_EDIT_TAG, isEdit)
                    .putExtra("extra_demand_info", demandInfo), 3);
        } else {
            context.startActivity(new Intent(context, AddFunderNeedsActivity.class)
                    .putExtra(EXTRA_FUNDER_ID, funderId)
                    .putExtra(EXTRA_EDIT_TAG, isEdit)
                    .putExtra("extra_demand_info", demandInfo));
        }
    }

    /**
     * The header's tag holds the open state: open hides the container and shows the down icon,
     * closed shows it and the up icon, and the tag is flipped each time.
     */
    private void showNeedsItem() {
        needs_open = (boolean) rl_needs_item.getTag();
        if (needs_open) {
            rl_needs_item.setTag(false);
            iv_expand_needs.setImageResource(R.drawable.icon_down);
            ll_needs_container.setVisibility(View.GONE);
        } else {
            rl_needs_item.setTag(true);
            iv_expand_needs.setImageResource(R.drawable.icon_up);
            ll_needs_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as showNeedsItem, applied to the collateral section's header, icon and
     * container.
     */
    private void showCollatrealItem() {
        collateral_open = (boolean) rl_collateral_item.getTag();
        if (collateral_open) {
            rl_collateral_item.setTag(false);
            iv_expand_collateral.setImageResource(R.drawable.icon_down);
            ll_collateral_container.setVisibility(View.GONE);
        } else {
            rl_collateral_item.setTag(true);
            iv_expand_collateral.setImageResource(R.drawable.icon_up);
            ll_collateral_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each picker TextView opens the option dialog over its own label list, while household
     * registration and property location open the province/city/county dialog instead.
     */
    @OnClick({R.id.btn_submit, R.id.tv_chose_level, R.id.tv_chose_term, R.id.tv_chose_year, R.id.tv_repay_mode, R.id.tv_chose_decoration, R.id.tv_chose_position, R.id.tv_chose_family, R.id.tv_chose_age, R.id.tv_chose_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.tv_chose_level:
                showChoseDialog(mTvChoseLevel, funder_demand_grade);
                break;
            case R.id.tv_chose_term:
                showChoseDialog(mTvChoseTerm, house_landtime);
                break;
            case R.id.tv_chose_year:
                showChoseDialog(mTvChoseYear, funder_demand_revertime);
                break;
            case R.id.tv_repay_mode:
                showChoseDialog(mTvRepayMode, funder_demand_reverplan);
                break;
            case R.id.tv_chose_decoration:
                showChoseDialog(mTvChoseDecoration, house_decorate);
                break;
            case R.id.tv_chose_family:
                showAreaDialog(mTvChoseFamily);
                break;
            case R.id.tv_chose_age:
                showChoseDialog(mTvChoseAge, funder_demand_ageplace);
                break;
            case R.id.tv_chose_position:
                showAreaDialog(mTvChosePosition);
                break;
            case R.id.tv_chose_work:
                showChoseDialog(mTvChoseWork, funder_demand_worktype);
                break;
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure with a toast. It then
     * converts amounts from units of ten thousand to yuan, fills the request map, and sends it to
     * the edit or create endpoint. No request is made unless every check, including the edit-mode
     * note check further down, passes.
     */
    private void doSubmit() {
        //1. 输入监测
        String grade_text = mTvChoseLevel.getText().toString().trim();
        String min_finance = mEtMiniMoney.getText().toString().trim();
        String max_finance = mEtMaxMoney.getText().toString().trim();
        // The rate watchers append "%", so it is stripped before the text is parsed as a number.
        String min_rate = mEtMiniRate.getText().toString().replace("%", "").trim();
        String max_rate = mEtMaxRate.getText().toString().replace("%", "").trim();
        String explain = mEtCusomerExpir.getText().toString().trim();
        //户籍
        String census_register = mTvChoseFamily.getText().toString();

        //最小年收入
        String min_income = mEtMiniIncome.getText().toString().trim();
        //最大年收入
        String max_income = mEtMaxIncome.getText().toString().trim();
        // Grade, both amounts and both rates are required; income and the collateral fields are
        // optional.
        if (TextUtils.isEmpty(grade_text)) {
            showToast("请选择需求等级");
            return;
        }
        if (TextUtils.isEmpty(min_finance)) {
            showToast("请输入最小配资金额");
            return;
        }
        if (TextUtils.isEmpty(max_finance)) {
            showToast("请输入最大配资金额");
            return;
        }
        if (TextUtils.isEmpty(min_rate)) {
            showToast("请输入月利率下限");
            return;
        }
        if (TextUtils.isEmpty(max_rate)) {
            showToast("请输入月利率上限");
            return;
        }
        // Amounts are entered in units of ten thousand yuan and capped at 9999 each; equal lower
        // and upper bounds pass the ordering check below.
        if (Double.parseDouble(min_finance) > 9999) {
            showToast("请输入正确的配资金额下限，0-9999万元");
            return;
        }
        if (Double.parseDouble(max_finance) > 9999) {
            showToast("请输入正确的配资金额上限，0-9999万元");
            return;
        }
        if (Double.parseDouble(min_finance) > Double.parseDouble(max_finance)) {
            showToast("配资金额上限必须大于下限");
            return;
        }
        // A rate must be above 0 and at most 100, e.g. "0" and "150" are both rejected.
        if (Double.parseDouble(min_rate) == 0 || Double.parseDouble(min_rate) > 100) {
            showToast("请输入正确的月利率下限,最多2位小数");
            return;
        }
        if (Double.parseDouble(max_rate) == 0 || Double.parseDouble(max_rate) > 100) {
            showToast("请输入正确的月利率上限,最多2位小数");
            return;
        }

        if (Double.parseDouble(min_rate) > Double.parseDouble(max_rate)) {
            showToast("月利率上限必须大于下限");
            return;
        }
        // Income bounds are checked only when filled in; the ordering check applies only when both
        // are present.
        if (!TextUtils.isEmpty(min_income) && Double.parseDouble(min_income) != 0 && Double.parseDouble(min_income) > 9999) {
            showToast("请输入正确的年收入金额下限，0-9999万元");
            return;
        }
        if (!TextUtils.isEmpty(max_income) && Double.parseDouble(max_income) != 0 && Double.parseDouble(max_income) > 9999) {
            showToast("请输入正确的年收入金额上限，0-9999万元");
            return;
        }

        if (!TextUtils.isEmpty(min_income) && !TextUtils.isEmpty(max_income)) {
            if (Double.parseDouble(min_income) > Double.parseDouble(max_income)) {
                showToast("年收入金额上限必须大于下限");
                return;
            }
        }
        //统一单位，调用接口时万元转元
        min_finance = BigDecimal.valueOf(Double.parseDouble(min_finance) * 10000).toPlainString();
        max_finance = BigDecimal.valueOf(Double.parseDouble(max_finance) * 10000).toPlainString();
        // Empty income counts as 0, so min_income is sent as "0.0"; a zero max_income is turned
        // into an empty string further down.
        min_income = BigDecimal.valueOf(10000 * Double.parseDouble(TextUtils.isEmpty(min_income) ? "0" : min_income)).toPlainString();
        max_income = BigDecimal.valueOf(10000 * Double.parseDouble(TextUtils.isEmpty(max_income) ? "0" : max_income)).toPlainString();
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("funder_id", funder_id);
        //2. 数据提交
        //需求等级
        map.put("grade", TextUtils.isEmpty(grade_key) ? "" : grade_key);
        //最小配资金额（单位：元）
        map.put("min_finance", TextUtils.isEmpty(min_finance) ? "" : min_finance);
        //最大配资金额（单位：元）
        map.put("max_finance", TextUtils.isEmpty(max_finance) ? "" : max_finance);
        //月利率上限
        map.put("min_rate", TextUtils.isEmpty(min_rate) ? "" : min_rate);
        //月利率下限
        map.put("max_rate", TextUtils.isEmpty(max_rate) ? "" : max_rate);
        //期限
        map.put("revert_time", TextUtils.isEmpty(revert_time) ? "" : revert_time);
        //还款方式
        map.put("revert_plan", TextUtils.isEmpty(revert_plan) ? "" : revert_plan);
        //是否提前还款(1是，0否)
        map.put("is_early", mRbAdvanceEnable.isChecked() ? "1" : mRbAdvanceUnable.isChecked() ? "0" : "");
        //是否空置(1是0否)
        map.put("is_empty", mRbVacantEnable.isChecked() ? "1" : mRbVacantUnable.isChecked() ? "0" : "");

        //业主年纪
        map.put("age_place", TextUtils.isEmpty(age_place) ? "" : age_place);

        // The area dialog's placeholder text is not a real location, so it is sent as empty.
        if (census_register.equals("请选择")) census_register = "";
        map.put("census_register", census_register);
        //职业
        map.put("worktype", TextUtils.isEmpty(worktype) ? "" : worktype);
        //业主最小收入（单位：元）
        map.put("min_income", TextUtils.isEmpty(min_income) ? "" : min_income);
        //业主最大收入（单位：元）
        map.put("max_income", (TextUtils.isEmpty(max_income) || Double.parseDouble(max_income) == 0.00) ? "" : max_income);
        map.put("mortgage", "1");//是否抵押（只传1）

        if (TextUtils.isEmpty(explain)) explain = "";
        map.put("explain", explain);

        //房产位置
        String house_loucs = mTvChosePosition.getText().toString();
        if (house_loucs.equals("请选择")) house_loucs = "";
        map.put("house_loucs", house_loucs);

        //房龄
        map.put("landtime", TextUtils.isEmpty(landtime) ? "" : landtime.equals("请选择") ? "" : landtime);
        //装修
        map.put("decorate", TextUtils.isEmpty(decorate) ? "" : decorate);

        //最小抵押均价
        String min_avgprice = mEtPrice.getText().toString().trim();
        L.d("Test", "price is " + min_avgprice);
        // Price and area are sent as empty when missing or zero.
        map.put("min_avgprice", (TextUtils.isEmpty(min_avgprice) || Double.parseDouble(min_avgprice) == 0.00) ? "" : min_avgprice);

        //最小抵押面积
        String min_area = mEtAcreage.getText().toString().trim();
        map.put("min_area", (TextUtils.isEmpty(min_area) || Double.parseDouble(min_area) == 0.00) ? "" : min_area);

        //总金额
        double totalprice = 0;
        // Total value = area × average price, computed only when both are filled, e.g. 100 and 2.5
        // give 250.0, sent below as "250.00".
        if (!TextUtils.isEmpty(min_avgprice) && !min_avgprice.equals("请输入") && !TextUtils.isEmpty(min_area) && !min_area.equals("请输入")) {
            totalprice = Double.parseDouble(min_area) * Double.parseDouble(min_avgprice);
        }

        // Editing also sends the id of the demand being changed, taken from the intent.
        if (isEdit) {
            //需求id
            map.put("demand_id", getIntent().getStringExtra(AddFunderNeedsActivity.EXTRA_DEMAND_ID));
        }

        //申请附言
        String explain_content = mEtExplainContent.getText().toString().trim();
        // This check runs after the map is built but still before any request, so a short note
        // blocks the whole submit.
        if (isEdit && isHideFy.equals("1")) {
            if (TextUtils.isEmpty(explain_content)) {
                showToast("请输入申请附言");
                return;
            }
            if (explain_content.length() < 10) {
                showToast("申请附言至少10个字符");
                return;
            }
            map.put("explain_content", explain_content);
        }
        // A total of zero, which includes the case where price or area is missing, is sent as
        // empty; otherwise it is sent with two decimals.
        map.put("totalprice", (TextUtils.isEmpty("" + totalprice) || totalprice == 0.00) ? "" : String.format("%.2f", totalprice));

        //其他要求
        String other_require = mEtOther.getText().toString().trim();
        if (TextUtils.isEmpty(other_require)) other_require = "";
        map.put("other_require", other_require);

        // The spinner starts before the connectivity check, so the no-network branch has to stop
        // it again.
        mProgressUtils.start();
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mProgressUtils.stop();
            showToast("当前无网络");
            return;
        }
        // The edit flag picks between the two endpoints; each callback stops the spinner.
        new NetWork(mContext, isEdit ? Constants.FUNDER_EDIT_SUBMIT : Constants.SUBMIT_FUNDER_DEMAND, map, true, new ResultCallback<CreateDemand.DataBean>() {
            @Override
            public void onError(String msg) {
                mProgressUtils.stop();
            }

            @Override
            public void onResult(CreateDemand.DataBean data) {
                // On success a page refresh event is posted for any listening screens before the
                // result-specific messages.
                mProgressUtils.stop();
                showToast("提交成功");
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                // With no data in the response, result 3 is set for a caller that used
                // startActivityForResult; otherwise the new id is broadcast as a ZiMsg.
                if (data == null) {
                    AddFunderNeedsActivity.this.setResult(3);
                } else {
                    EventBus.getDefault().post(new ZiMsg(data.getId()));
                }
                // Edit mode posts an android.os.Message carrying the demand id in obj; create mode
                // with data posts an AddDebitNeedsActivity.Msg carrying the new id.
                Message msg = Message.obtain();
                if (isEdit) {
                    msg.obj = getIntent().getStringExtra(EXTRA_DEMAND_ID);
                    EventBus.getDefault().post(msg);
                } else if (data != null) {
                    EventBus.getDefault().post(new AddDebitNeedsActivity.Msg(data.getId()));
                }
                AddFunderNeedsActivity.this.finish();
            }

            // A non-success status shows the server's message and leaves the form open for
            // correction.
            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
                showToast(msg);
            }
        });
    }


    /**
     * 选项对话框
     *
     * @param type
     */
    private void showChoseDialog(final TextView type, List<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v1) -> {
            String tx = list.get(options1);
            type.setText(tx);
            switch (type.getId()) {
                case R.id.tv_chose_level:
                    grade_key = MapUtils.getKey(grade_map, tx);
                    break;
                case R.id.tv_chose_term:
                    landtime = String.valueOf(options1);
                    break;
                case R.id.tv_chose_year:
                    revert_time = String.valueOf(options1);
                    break;
                case R.id.tv_repay_mode:
                    revert_plan = String.valueOf(options1);
                    break;
                case R.id.tv_chose_decoration:
                    decorate = String.valueOf(options1);
                    break;
                case R.id.tv_chose_age:
                    age_place = String.valueOf(options1);
                    break;
                case R.id.tv_chose_work:
                    worktype = String.valueOf(options1);
                    break;
            }
        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();
        // The picker reads the list as it is at the time it is shown, so options loaded later in
        // requestData are reflected on the next open.
        pvOptions.setPicker(list);
        pvOptions.show();


    }

    //省
    private List<ProvinceBean> province;

    //省市区三级联动
    private View indicator;
    private TextView textViewProvince, textViewCity, textViewCounty;
    private ListView listView;
    /**
     * Current tab of the area dialog; set to -1 when the dialog is closed with the close icon, so
     * no tab matches.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;
    private AddressModel modelProvince, modelCity, modelCounty;
    private List<AddressModel> mProvinceList, mCityList, mCountyList;
    /**
     * Row positions of the last choices, used to scroll the list when a tab is reopened.
     * showAreaDialog does not reset them, so reopening the dialog scrolls the province list back
     * to the last chosen row.
     */
    private int provinceIndex = INDEX_INVALID, cityIndex = INDEX_INVALID, countyIndex = INDEX_INVALID;
    /**
     * Set by initCountyData: true when the chosen city's code has no entry in the city map, in
     * which case the dialog finishes at the city level.
     */
    private boolean noCuntry;

    /**
     * Province/city/county cascade writing its result into mTvArea. Choosing a province loads its
     * cities and moves to the city tab, and choosing a city loads its counties. The dialog closes
     * with "province/city" when a city has no counties, or with "province/city/county" once a
     * county is chosen. The three adapters wrap the shared lists, so the list view shows whatever
     * those lists were last refilled with.
     */
    private void showAreaDialog(final TextView mTvArea) {
        // Previous choices are cleared on every opening, so only the province list starts filled
        // and the city and county tabs stay hidden until a choice is made.
        modelProvince = null;
        modelCity = null;
        modelCounty = null;
        mCityList.clear();
        mCountyList.clear();

        UtilAlertDialog.ShowDialog(mContext, R.layout.dialog_customer_area, Gravity.BOTTOM, false);
        indicator = UtilAlertDialog.dialog.findViewById(R.id.indicator);
        textViewProvince = (TextView) UtilAlertDialog.dialog.findViewById(R.id.textViewProvince);
        textViewCity = (TextView) UtilAlertDialog.dialog.findViewById(R.id.textViewCity);
        textViewCounty = (TextView) UtilAlertDialog.dialog.findViewById(R.id.textViewCounty);
        listView = (ListView) UtilAlertDialog.dialog.findViewById(R.id.listView);

        // A row shows the check mark when its address equals the chosen model's address; comparing
        // by text means duplicate names would all show the mark.
        CommonAdapter<AddressModel> adapter_province = new CommonAdapter<AddressModel>(mContext, mProvinceList, R.layout.item_area) {
            @Override
            public void convert(ViewHolder helper, AddressModel item, int position) {
                super.convert(helper, item, position);
                helper.setText(R.id.textView, item.getAddress());
                helper.getView(R.id.imageViewCheckMark).setVisibility((modelProvince != null && modelProvince.getAddress().equals(item.getAddress())) ? View.VISIBLE : View.GONE);
            }
        };

        CommonAdapter<AddressModel> adapter_city = new CommonAdapter<AddressModel>(mContext, mCityList, R.layout.item_area) {
            @Override
            public void convert(ViewHolder helper, AddressModel item, int position) {
                super.convert(helper, item, position);
                helper.setText(R.id.textView, item.getAddress());
                helper.getView(R.id.imageViewCheckMark).setVisibility((modelCity != null && modelCity.getAddress().equals(item.getAddress())) ? View.VISIBLE : View.GONE);
            }
        };
        CommonAdapter<AddressModel> adapter_county = new CommonAdapter<AddressModel>(mContext, mCountyList, R.layout.item_area) {
            @Override
            public void convert(ViewHolder helper, AddressModel item, int position) {
                super.convert(helper, item, position);
                helper.setText(R.id.textView, item.getAddress());
                helper.getView(R.id.imageViewCheckMark).setVisibility((modelCounty != null && modelCounty.getAddress().equals(item.getAddress())) ? View.VISIBLE : View.GONE);
            }
        };

        // The models were just set to null, so all three tabs start with the placeholder text.
        textViewProvince.setText((modelProvince == null) ? "请选择" : modelProvince.getAddress());
        textViewCity.setText((modelCity == null) ? "请选择" : modelCity.getAddress());
        textViewCounty.setText((modelCounty == null) ? "请选择" : modelCounty.getAddress());

        // Closing resets the tab texts and sets tabIndex to -1; mTvArea keeps whatever it showed
        // before.
        UtilAlertDialog.dialog.findViewById(R.id.iv_close).setOnClickListener(view -> {
            tabIndex = -1;
            textViewProvince.setText("请选择");
            textViewCity.setText("请选择");
            textViewCounty.setText("请选择");
            UtilAlertDialog.CloseDialog();
        });


        // Each tab listener rebuilds its list, moves the indicator, updates which tabs can be
        // pressed, and scrolls to the row chosen earlier if there is one.
        textViewProvince.setOnClickListener(view -> {
            tabIndex = INDEX_TAB_PROVINCE;
            initProvinceData(mProvinceList, adapter_province);
            updateIndicator();
            updateTabsVisibility();
            if (provinceIndex != -1) {
                listView.setSelection(provinceIndex);
            }
        });


        textViewCity.setOnClickListener(view -> {
            tabIndex = INDEX_TAB_CITY;
            initCityData(listView, mCityList, adapter_city);
            updateIndicator();
            updateTabsVisibility();
            if (cityIndex != -1) {
                listView.setSelection(cityIndex);
            }
        });


        textViewCounty.setOnClickListener(view -> {
            tabIndex = INDEX_TAB_COUNTY;
            initCountyData(listView, mCountyList, adapter_county);
            updateIndicator();
            updateTabsVisibility();
            if (countyIndex != -1) {
                listView.setSelection(countyIndex);
            }

        });

        // The simulated click fills the list with provinces and places the indicator; it has to
        // come after the province listener is set.
        textViewProvince.performClick();

        listView.setOnItemClickListener((view, view1, i, l) -> {
            switch (tabIndex) {
                case INDEX_TAB_PROVINCE:
                    // Picking a province drops any city and county choice, empties the county list
                    // and loads the province's cities, so stale lower levels cannot stay selected.
                    AddressModel province = mProvinceList.get(i);
                    textViewProvince.setText(province.getAddress());
                    textViewCity.setVisibility(View.VISIBLE);
                    textViewCity.setText("请选择");
                    textViewCounty.setText("请选择");
                    adapter_province.notifyDataSetChanged();
                    modelProvince = province;
                    modelCity = null;
                    modelCounty = null;
                    mCountyList.clear();
                    tabIndex = INDEX_TAB_CITY;
                    provinceIndex = i;
                    cityIndex = -1;
                    countyIndex = -1;
                    initCityData(listView, mCityList, adapter_city);
                    break;
                case INDEX_TAB_CITY:
                    // Picking a city loads its counties. If there are none, the list keeps showing
                    // cities, because initCountyData sets no adapter in that case, and the result
                    // is written at once.
                    AddressModel city = mCityList.get(i);
                    textViewCity.setText(city.getAddress());
                    adapter_city.notifyDataSetChanged();
                    modelCity = city;
                    cityIndex = i;
                    initCountyData(listView, mCountyList, adapter_county);
                    if (!noCuntry) {
                        tabIndex = INDEX_TAB_COUNTY;
                        countyIndex = -1;
                        textViewCounty.setVisibility(View.VISIBLE);
                        textViewCounty.setText("请选择");
                    } else {
                        //没有县级数据时直接以省/市作为结果
                        String str = String.format("%s/%s", textViewProvince.getText().toString(), textViewCity.getText().toString());
                        mTvArea.setText(str);
                        UtilAlertDialog.CloseDialog();
                    }
                    break;
                case INDEX_TAB_COUNTY:
                    // Picking a county completes the cascade and writes "province/city/county"
                    // into the target field.
                    AddressModel county = mCountyList.get(i);
                    textViewCounty.setText(county.getAddress());
                    adapter_county.notifyDataSetChanged();
                    modelCounty = county;
                    countyIndex = i;
                    adapter_county.notifyDataSetChanged();
                    String str = String.format("%s/%s/%s", textViewProvince.getText().toString(), textViewCity.getText().toString(), textViewCounty.getText().toString());
                    mTvArea.setText(str);

                    UtilAlertDialog.CloseDialog();
                    break;
            }
            // These also run after the dialog has closed; the indicator move is posted to a
            // Handler and acts on views that are no longer shown.
            updateIndicator();
            updateTabsVisibility();
        });
        updateTabsVisibility();


    }


    /**
     * A tab is shown only when its list has rows, and the current tab is disabled so it cannot be
     * clicked again. For example, after a province is picked the city tab appears, and the county
     * tab stays hidden until counties are loaded.
     */
    private void updateTabsVisibility() {
        textViewProvince.setVisibility((mProvinceList.size() == 0) ? View.GONE : View.VISIBLE);
        textViewCity.setVisibility(mCityList.size() == 0 ? View.GONE : View.VISIBLE);
        textViewCounty.setVisibility(mCountyList.size() == 0 ? View.GONE : View.VISIBLE);

        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);
        textViewCounty.setEnabled(tabIndex != INDEX_TAB_COUNTY);
    }

    /**
     * Rebuilds the province rows from the parsed beans each time and sets the adapter on the list
     * view.
     */
    private void initProvinceData(List<AddressModel> mList, CommonAdapter<AddressModel> adapter_province) {
        mList.clear();
        for (int i = 0; i < province.size(); i++) {
            ProvinceBean bean = province.get(i);
            AddressModel model = new AddressModel(bean.getCode(), bean.getAddress());
            mList.add(model);
        }

        adapter_province.notifyDataSetChanged();
        listView.setAdapter(adapter_province);
    }

    /**
     * modelProvince must already be set; the city tab only becomes visible after a province is
     * picked and its cities have been loaded into mCityList.
     */
    private void initCityData(ListView listView, List<AddressModel> mList, CommonAdapter<AddressModel> adapter_city) {
        mList.clear();
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) city.get(modelProvince.getCode());
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            System.out.println(entry.getKey() + ":" + entry.getValue());
            AddressModel model = new AddressModel(entry.getKey(), entry.getValue());
            mList.add(model);
        }
        adapter_city.notifyDataSetChanged();
        listView.setAdapter(adapter_city);

    }

    /**
     * A city code missing from the map marks noCuntry and empties the county list without changing
     * the adapter, so the county tab hides and the city rows stay on screen.
     */
    private void initCountyData(ListView listView, List<AddressModel> mList, CommonAdapter<AddressModel> adapter_county) {
        mList.clear();
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) city.get(modelCity.getCode());
        if (map == null) {
            noCuntry = true;
        } else {
            noCuntry = false;
            for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                System.out.println(entry.getKey() + ":" + entry.getValue());
                AddressModel model = new AddressModel(entry.getKey(), entry.getValue());
                mList.add(model);
            }
            adapter_county.notifyDataSetChanged();
            listView.setAdapter(adapter_county);
        }
    }

    /**
     * The animation is posted rather than started at once, so it runs after the current click
     * handling, including the updateTabsVisibility call that follows, and it then reads the tabs'
     * resulting position and width.
     */
    private void updateIndicator() {

        new Handler().post(() -> {
            switch (tabIndex) {
                case INDEX_TAB_PROVINCE:
                    buildIndicatorAnimatorTowards(textViewProvince).start();
                    break;
                case INDEX_TAB_CITY:
                    buildIndicatorAnimatorTowards(textViewCity).start();
                    break;
                case INDEX_TAB_COUNTY:
                    buildIndicatorAnimatorTowards(textViewCounty).start();
                    break;
            }
        });
    }

    /**
     * Slides the indicator to the tab's X and resizes it to the tab's measured width together,
     * under one FastOutSlowIn interpolator. The width is applied by rewriting the shared
     * LayoutParams on every animation frame.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(final TextView tab) {
        //位移
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());
        //长度
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        final int start = params.width;
        final int end = tab.getMeasuredWidth();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(start, end);
        widthAnimator.addUpdateListener(animation -> {
            params.width = (int) animation.getAnimatedValue();
            indicator.setLayoutParams(params);
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }

    /**
     * EventBus payload carrying the id of a newly created demand, posted by onResult when the
     * response has data.
     */
    public static class ZiMsg {
        private int id;

        public ZiMsg(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Shared by the money, price, area and income fields. Deleting inside afterTextChanged fires
     * the watcher again, but the second pass finds at most two decimals and changes nothing, so
     * there is no loop.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //配资金额及价格保留两位小数
            String temp = editable.toString();
            int posDot = temp.indexOf(".");
            if (posDot > 0) {
                // When more than two digits follow the first dot, those past the second are
                // removed. For example "12.345" becomes "12.34". A leading dot (posDot 0) is left
                // alone.
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, temp.length());
                }
            }
        }
    };

    /**
     * Keeps the minimum rate at no more than two decimals followed by one "%". Typing "1.234"
     * becomes "1.23%" with the cursor before the percent sign; clearing the field skips the
     * rewrite.
     */
    TextWatcher mRateWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString().replaceAll("%", "");
            //利率保留两位小数，并追加%
            StringBuilder s = new StringBuilder(temp);
            if (s.length() > 0) {
                int posDot = s.indexOf(".");
                Logger.d(String.format("s.length()====%d=======posDot====%d=====", s.length(), posDot));
                if (posDot > 0) {
                    if (s.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, s.length());
                    }
                }
                // Detaching the watcher around setText stops the rewrite from calling this watcher
                // again while it is still running.
                mEtMiniRate.removeTextChangedListener(this);
                mEtMiniRate.setText(TextUtils.isEmpty(s.toString()) ? "" : s.append("%"));
                // After the append, s ends with "%", so the cursor goes one character before its
                // end, just left of the percent sign.
                int len = s.length() == 1 ? 1 : s.length() - 1;
                mEtMiniRate.setSelection(len);
                mEtMiniRate.addTextChangedListener(this);
            }

        }
    };

    /**
     * Same rewrite as mRateWatcher1, applied to the maximum-rate field.
     */
    TextWatcher mRateWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString().replaceAll("%", "");

            //利率保留两位小数，并追加%
            StringBuilder s = new StringBuilder(temp);
            if (s.length() > 0) {
                int posDot = s.indexOf(".");
                Logger.d(String.format("s.length()====%d=======posDot====%d=====", s.length(), posDot));
                if (posDot > 0) {
                    if (s.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, s.length());
                    }
                }
                // Detached around setText so the rewrite does not call this watcher again.
                mEtMaxRate.removeTextChangedListener(this);
                mEtMaxRate.setText(TextUtils.isEmpty(s.toString()) ? "" : s.append("%"));
                int len = s.length() == 1 ? 1 : s.length() - 1;
                mEtMaxRate.setSelection(len);
                mEtMaxRate.addTextChangedListener(this);
            }

        }
    };
}
