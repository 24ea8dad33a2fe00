/*
 * Shows a form for creating or editing a debit demand for a customer, then sends it to one of two
 * endpoints depending on the edit flag. Type and level choices come from code-to-label maps in the
 * intent's "extra_demand_info" extra, and edit mode fills every field from the same extra. A
 * bundled city JSON file is parsed into a province list and a code-keyed map. These feed a
 * three-tab area dialog that writes "province/city" or "province/city/county" into tv_area.
 * doSubmit validates the fields, builds a parameter map and posts it, and on success it broadcasts
 * EventBus events and finishes.
 */
package com.lorvira.yun.improve.customer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.follow_helper.DemandDetailFragment;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.adapters.CommonAdapter;
import com.lorvira.yun.adapters.ViewHolder;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.AddressModel;
import com.lorvira.yun.beans.CreateDemand;
import com.lorvira.yun.beans.DebitCreateDemandRespon;
import com.lorvira.yun.beans.DebitDemandEditBean;
import com.lorvira.yun.beans.DebitDemandEditRespon;
import com.lorvira.yun.beans.ProvinceBean;
import com.lorvira.yun.beans.ProvinceListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

//新建/修改借方需求
@ContentView(R.layout.activity_debit_needs)
public class AddDebitNeedsActivity extends SimpleBackBaseActivity {

    /**
     * Used only as the log tag while the city file is read.
     */
    private static final String TAG = AddDebitNeedsActivity.class.getSimpleName();

    /**
     * show() does not put this extra. In edit mode doSubmit sends it as demand_id, and onResult
     * posts it as the Message payload.
     */
    public static final String EXTRA_DEMAND_ID = "extra_demand_id";
    public static final String EXTRA_CUSTOMER_ID = "extra_customer_id";
    /**
     * The flag picks the title, which response class the demand extra is cast to, the submit
     * endpoint, and whether demand_id and the postscript are sent.
     */
    public static final String EXTRA_IS_EDIT = "extra_tag_edit";

    /**
     * Holds the type label, while the code is kept in chose_type. The label "民间贷款" shows the
     * required-field stars and adds the address and area checks in doSubmit.
     */
    @BindView(R.id.tv_chose_type)
    TextView tv_chose_type;

    /**
     * Limited to two decimal places by mTextWatcher. The unit comes from mRbYuan and
     * mRbMillionYuan.
     */
    @BindView(R.id.et_input_money)
    EditText et_input_money;


    @BindView(R.id.tv_chose_level)
    TextView tv_chose_level;


    @BindView(R.id.et_needs_detial)
    EditText et_needs_detial;

    @BindView(R.id.et_address)
    EditText et_address;


    /**
     * Uses the same two-decimal watcher as the amount. doSubmit rejects values above 5000.
     */
    @BindView(R.id.et_acreage)
    EditText et_acreage;

    /**
     * Shows either the "请选择" placeholder or the path written by the area dialog. doSubmit treats
     * the placeholder as an empty district.
     */
    @BindView(R.id.tv_area)
    TextView tv_area;


    @BindView(R.id.et_cusomer_expir)
    EditText et_cusomer_expir;


    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * The three star markers are visible only while the chosen type label is "民间贷款".
     */
    @BindView(R.id.tv_acreage_star)
    TextView mTvAcreageStar;

    @BindView(R.id.tv_address_star)
    TextView mTvAddressStar;

    @BindView(R.id.tv_area_star)
    TextView mTvAreaStar;

    /**
     * onCreate checks this by default. When mRbMillionYuan is checked instead, the amount is
     * converted to yuan before sending.
     */
    @BindView(R.id.rb_yuan)
    RadioButton mRbYuan;
    @BindView(R.id.rb_million_yuan)
    RadioButton mRbMillionYuan;

    /**
     * 申请附言
     **/
    @BindView(R.id.et_postscript)
    EditText mEtPostscript;

    /**
     * 申请原始额度说明
     **/
    @BindView(R.id.rl_explain)
    RelativeLayout mLlExplain;


    /**
     * Read from the intent in loadData and sent unchanged as customer_id.
     */
    private String customer_id;
    /**
     * Only set during edit prefill. doSubmit declares a local of the same name and does not read
     * this field.
     */
    private String purpose_money;
    /**
     * Picker labels in the iteration order of their source maps. A picked index is turned back
     * into a code through MapUtils.getKey, searching by label value.
     */
    private List<String> list_type = null;
    private List<String> list_level = null;
    /**
     * Both maps go from code to display label. customer_level feeds the level picker and
     * needs_type feeds the type picker.
     */
    private HashMap<String, String> customer_level;
    private HashMap<String, String> needs_type;
    /**
     * These hold codes, not labels. They stay null until picked or prefilled, and doSubmit refuses
     * to submit while either is empty.
     */
    private String chose_level = null;
    private String chose_type = null;
    private boolean isEdit;
    /**
     * Only set in edit mode. The value "1" shows the explanation block and makes a postscript of
     * at least 10 characters mandatory.
     */
    private String isHideFy;

    @Override
    protected void loadData() {
        // Besides reading the intent and setting the title, this parses the city file and
        // allocates the lists. requestData appends to list_type and list_level, so those lists
        // must exist before it runs.
        customer_id = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        initTitle(isEdit ? "修改借方需求" : "新建借方需求");
        setBackDrawableIcon(R.mipmap.nav_icon_return, DensityUtil.dip2px(13), DensityUtil.dip2px(23));
        // Fills city_json, which the Gson parse on the next line depends on.
        getCitysFile();

        ProvinceListBean mlist_province = new Gson().fromJson(city_json, ProvinceListBean.class);
        // province is the top-level list. city maps a province code to its city map, and a city
        // code to its county map, as used by initCityData and initCountyData.
        province = mlist_province.getProvince();
        city = mlist_province.getCity();
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mCountyList = new ArrayList<>();

        list_type = new ArrayList<>();
        list_level = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the radio button, watchers and requestData touch them.
        ButterKnife.bind(this);
        mRbYuan.setChecked(true);
        // One watcher instance is shared by both numeric fields, since it trims only the Editable
        // it receives.
        et_input_money.addTextChangedListener(mTextWatcher);
        et_acreage.addTextChangedListener(mTextWatcher);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        // Fills the pickers, and in edit mode the form, from the intent extra.
        requestData();
    }

    @Override
    public void setLeftClick() {
        // The toolbar back icon and the hardware back key both open the same confirmation dialog.
        showExitDialog();
    }

    /**
     * 退出界面
     */
    private void showExitDialog() {
        UtilAlertDialog.ShowDialog(mContext, R.layout.dialog_needs_exit, Gravity.BOTTOM, false);
        // Exit closes the dialog, posts DemandDetailFragment.EnableButton, and then finishes.
        // Cancel only closes the dialog.
        UtilAlertDialog.dialog.findViewById(R.id.tv_exit).setOnClickListener(view -> {
            UtilAlertDialog.CloseDialog();
            EventBus.getDefault().post(new DemandDetailFragment.EnableButton());
            finish();
        });
        UtilAlertDialog.dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> UtilAlertDialog.CloseDialog());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is not passed to super, so the activity is left only through the
            // dialog's exit button.
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestData() {
        // Edit mode casts the extra to DebitDemandEditRespon, and create mode casts it to
        // DebitCreateDemandRespon. If the extra is null, the pickers stay empty.
        if (isEdit) {
            DebitDemandEditRespon response = (DebitDemandEditRespon) getIntent().getSerializableExtra("extra_demand_info");
            if (response != null) {
                isHideFy = response.getIsHideFy();
                DebitDemandEditBean demandEditBean = response.getDemand();
                customer_level = response.getDemand_grade();
                needs_type = response.getDemand_type();

                // The stored type code is turned into its label through needs_type for display.
                tv_chose_type.setText(needs_type.get(demandEditBean.getType()));
                purpose_money = demandEditBean.getPurpose_money();
                et_input_money.setText(purpose_money);
                // Copying the codes into the fields lets an unchanged edit pass doSubmit's type
                // and level checks without opening the pickers again.
                chose_level = demandEditBean.getGrade();
                chose_type = demandEditBean.getType();
                tv_chose_level.setText(customer_level.get(demandEditBean.getGrade()));
                // An empty district shows the placeholder, which doSubmit turns back into "".
                tv_area.setText(TextUtils.isEmpty(demandEditBean.getDistrict()) ? "请选择" : demandEditBean.getDistrict());
                et_address.setText(TextUtils.isEmpty(demandEditBean.getDet_address()) ? "" : demandEditBean.getDet_address());
                // A zero area is shown blank. For example, "0.00" parses to 0 and leaves the field
                // empty.
                et_acreage.setText(TextUtils.isEmpty(demandEditBean.getAcreage()) || (Double.parseDouble(demandEditBean.getAcreage()) == 0) ? "" : demandEditBean.getAcreage());
                et_needs_detial.setText(TextUtils.isEmpty(demandEditBean.getDescription()) ? "" : demandEditBean.getDescription());
                et_cusomer_expir.setText(TextUtils.isEmpty(demandEditBean.getBeizhu()) ? "" : demandEditBean.getBeizhu());
                mLlExplain.setVisibility(isHideFy.equals("1") ? View.VISIBLE : View.GONE);

                // This local shadows the chose_type field and holds the label, not the code, to
                // set the star markers.
                String chose_type = tv_chose_type.getText().toString().trim();
                mTvAcreageStar.setVisibility(chose_type.equals("民间贷款") ? View.VISIBLE : View.GONE);
                mTvAddressStar.setVisibility(chose_type.equals("民间贷款") ? View.VISIBLE : View.GONE);
                mTvAreaStar.setVisibility(chose_type.equals("民间贷款") ? View.VISIBLE : View.GONE);
                // Label lists are filled in the maps' own iteration order, which therefore becomes
                // the picker order.
                Iterator<Map.Entry<String, String>> iterator = needs_type.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> map = iterator.next();
                    list_type.add(map.getValue());
                }

                Iterator<Map.Entry<String, String>> iterator1 = customer_level.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry<String, String> next = iterator1.next();
                    list_level.add(next.getValue());
                }
            }
        } else {
            // Create mode only loads the two picker maps and leaves every field blank.
            DebitCreateDemandRespon response = (DebitCreateDemandRespon) getIntent().getSerializableExtra("extra_demand_info");
            if (response != null) {
                customer_level = response.getDemand_grade();
                needs_type = response.getDemand_type();
                Iterator<Map.Entry<String, String>> iterator = needs_type.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> map = iterator.next();
                    list_type.add(map.getValue());
                }

                Iterator<Map.Entry<String, String>> iterator1 = customer_level.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry<String, String> next = iterator1.next();
                    list_level.add(next.getValue());
                }
            }
        }
    }

    /**
     * Views of the area dialog, found again each time it opens.
     */
    private View indicator;
    private List<ProvinceBean> province;
    /**
     * The city map is left as a raw HashMap, so nested maps come back from Gson as LinkedTreeMap
     * and are cast to that type on lookup.
     */
    private HashMap city;
    private String city_json;
    private List<AddressModel> mProvinceList;
    private List<AddressModel> mCityList;
    private List<AddressModel> mCountyList;
    private TextView textViewProvince;
    private TextView textViewCity;
    private TextView textViewCounty;
    private ListView listView;
    /**
     * The current selection at each level. These survive closing the dialog, so reopening it shows
     * the previous names and check marks.
     */
    private AddressModel modelProvince;
    private AddressModel modelCity;
    private AddressModel modelCounty;


    /**
     * Set by initCountyData. It is true when the selected city code has no entry in the city map,
     * so the area ends at two levels.
     */
    private boolean noCuntry;
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;
    private static final int INDEX_INVALID = -1;
    /**
     * Row positions of the current selections, used to scroll the list when a tab is clicked
     * again. INDEX_INVALID means nothing is selected at that level.
     */
    private int provinceIndex = INDEX_INVALID;
    private int cityIndex = INDEX_INVALID;
    private int countyIndex = INDEX_INVALID;

    private void showAreaDialog() {
        // All three levels share one ListView, and each tab click or item click swaps in that
        // level's adapter.
        UtilAlertDialog.ShowDialog(mContext, R.layout.dialog_customer_area, Gravity.BOTTOM, false);
        indicator = UtilAlertDialog.dialog.findViewById(R.id.indicator);
        textViewProvince = (TextView) UtilAlertDialog.dialog.findViewById(R.id.textViewProvince);
        textViewCity = (TextView) UtilAlertDialog.dialog.findViewById(R.id.textViewCity);
        textViewCounty = (TextView) UtilAlertDialog.dialog.findViewById(R.id.textViewCounty);
        listView = (ListView) UtilAlertDialog.dialog.findViewById(R.id.listView);

        CommonAdapter<AddressModel> adapter_province = new CommonAdapter<AddressModel>(mContext, mProvinceList, R.layout.item_area) {

            @Override
            public void convert(ViewHolder helper, AddressModel item, int position) {
                super.convert(helper, item, position);
                helper.setText(R.id.textView, item.getAddress());
                // The check mark compares address names, not codes, against the current selection.
                helper.getView(R.id.imageViewCheckMark).setVisibility(modelProvince != null && modelProvince.getAddress().equals(item.getAddress()) ? View.VISIBLE : View.GONE);
            }
        };
        CommonAdapter<AddressModel> adapter_city = new CommonAdapter<AddressModel>(mContext, mCityList, R.layout.item_area) {

            @Override
            public void convert(ViewHolder helper, AddressModel item, int position) {
                super.convert(helper, item, position);
                helper.setText(R.id.textView, item.getAddress());
                helper.getView(R.id.imageViewCheckMark).setVisibility(modelCity != null && modelCity.getAddress().equals(item.getAddress()) ? View.VISIBLE : View.GONE);
            }
        };

        CommonAdapter<AddressModel> adapter_county = new CommonAdapter<AddressModel>(mContext, mCountyList, R.layout.item_area) {

            @Override
            public void convert(ViewHolder helper, AddressModel item, int position) {
                super.convert(helper, item, position);
                helper.setText(R.id.textView, item.getAddress());
                helper.getView(R.id.imageViewCheckMark).setVisibility(modelCounty != null && modelCounty.getAddress().equals(item.getAddress()) ? View.VISIBLE : View.GONE);
            }
        };

        textViewProvince.setText(modelProvince != null ? modelProvince.getAddress() : "请选择");
        textViewCity.setText(modelCity != null ? modelCity.getAddress() : "请选择");
        textViewCounty.setText(modelCounty != null ? modelCounty.getAddress() : "请选择");
        // Closing sets tabIndex to -1 so that no tab is current, and resets the tab titles. The
        // model selections and tv_area are kept.
        UtilAlertDialog.dialog.findViewById(R.id.iv_close).setOnClickListener(view -> {
            tabIndex = -1;
            textViewProvince.setText("请选择");
            textViewCity.setText("请选择");
            textViewCounty.setText("请选择");
            UtilAlertDialog.CloseDialog();
        });

        textViewProvince.setOnClickListener(view -> {
            tabIndex = 0;
            // Each tab click rebuilds that level's list from the current parent selection, moves
            // the indicator, and scrolls to any earlier choice.
            initProvinceData(mProvinceList, adapter_province);
            updateIndicator();
            updateTabsVisibility();
            if (provinceIndex != INDEX_INVALID) {
                listView.setSelection(provinceIndex);
            }
        });

        textViewCity.setOnClickListener(view -> {
            tabIndex = 1;
            // initCityData looks up modelProvince's code, so this tab is usable only after a
            // province is chosen. updateTabsVisibility hides the tab while mCityList is empty.
            initCityData(listView, mCityList, adapter_city);
            updateIndicator();
            updateTabsVisibility();
            if (cityIndex != INDEX_INVALID) {
                listView.setSelection(cityIndex);
            }
        });

        textViewCounty.setOnClickListener(view -> {
            tabIndex = 2;
            initCountyData(listView, mCountyList, adapter_county);
            updateIndicator();
            updateTabsVisibility();
            if (countyIndex != INDEX_INVALID) {
                listView.setSelection(countyIndex);
            }
        });
        //手动点击第一个省份
        textViewProvince.performClick();

        // An item click records the choice for the current tab and advances to the next level. The
        // final level writes tv_area and closes the dialog.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (tabIndex) {
                case INDEX_TAB_PROVINCE:
                    AddressModel province = mProvinceList.get(i);
                    textViewProvince.setText(province.getAddress());
                    textViewCity.setVisibility(View.VISIBLE);
                    textViewCity.setText("请选择");
                    textViewCounty.setText("请选择");

                    adapter_province.notifyDataSetChanged();
                    modelProvince = province;
                    // Choosing a province moves to the city tab and clears the city and county
                    // positions, since those lists are about to change.
                    tabIndex++;
                    provinceIndex = i;
                    cityIndex = INDEX_INVALID;
                    countyIndex = INDEX_INVALID;
                    initCityData(listView, mCityList, adapter_city);

                    break;
                case INDEX_TAB_CITY:
                    AddressModel city = mCityList.get(i);
                    textViewCity.setText(city.getAddress());
                    adapter_city.notifyDataSetChanged();
                    modelCity = city;
                    cityIndex = i;
                    // initCountyData sets noCuntry, so it must run before the check below.
                    initCountyData(listView, mCountyList, adapter_county);
                    //如果只有两级,选择后关闭弹窗
                    if (noCuntry) {
                        // With no county level, the result has two parts, such as "省名/市名".
                        tv_area.setText(String.format("%s/%s", textViewProvince.getText().toString(), textViewCity.getText().toString()));
                        UtilAlertDialog.CloseDialog();
                    }else {
                    tabIndex++;
                    countyIndex = INDEX_INVALID;
                    textViewCounty.setVisibility(View.VISIBLE);
                    textViewCounty.setText("请选择");
                    }
                    break;
                case INDEX_TAB_COUNTY:
                    AddressModel county = mCountyList.get(i);
                    textViewCounty.setText(county.getAddress());
                    adapter_county.notifyDataSetChanged();
                    modelCounty = county;
                    countyIndex = i;
                    adapter_county.notifyDataSetChanged();
                    // With three levels, the result has three parts, such as "省名/市名/县名".
                    tv_area.setText(String.format("%s/%s/%s", textViewProvince.getText().toString(), textViewCity.getText().toString(), textViewCounty.getText().toString()));
                    UtilAlertDialog.CloseDialog();
                    break;
                default:
                    break;
            }

            // Runs after every click, so the indicator and tab states follow tabIndex, which may
            // have just been advanced.
            updateIndicator();
            updateTabsVisibility();
        });
        updateTabsVisibility();
    }

    /**
     * The selected tab index is 0, 1 or 2, or -1 after the close button. With -1, the switches in
     * the item click and updateIndicator do nothing.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;

    private void updateIndicator() {
        // The switch is posted to the main thread's queue, so it runs after the caller finishes,
        // including the updateTabsVisibility call that follows.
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
                default:
                    break;
            }
        });
    }

    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        // Moves the indicator's X to the tab's X and resizes its width to the tab's measured
        // width. Both animations play together with one interpolator.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        widthAnimator.addUpdateListener(animation -> {
            params.width = (Integer) animation.getAnimatedValue();
            indicator.setLayoutParams(params);
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }

    /**
     * 根据集合大小修改字体显示与否
     */
    private void updateTabsVisibility() {
        // A level's tab is hidden while its list is empty, and the current tab is disabled so it
        // cannot be clicked again.
        textViewProvince.setVisibility(mProvinceList.size() == 0 ? View.GONE : View.VISIBLE);
        textViewCity.setVisibility(mCityList.size() == 0 ? View.GONE : View.VISIBLE);
        textViewCounty.setVisibility(mCountyList.size() == 0 ? View.GONE : View.VISIBLE);
        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);
        textViewCounty.setEnabled(tabIndex != INDEX_TAB_COUNTY);
    }

    /**
     * 获取省份
     *
     * @param mList            文本组合对象
     * @param adapter_province 更新列表的
     */
    private void initProvinceData(List<AddressModel> mList, CommonAdapter<AddressModel> adapter_province) {
        // The list is rebuilt from the parsed province beans each time, keeping each code so that
        // initCityData can look it up.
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
     * 获取城市
     */
    private void initCityData(ListView listView, List<AddressModel> mList, CommonAdapter<AddressModel> adapter_city) {
        mList.clear();
        // The province code is the key into the city map. Each entry's key is a city code and its
        // value is the city name.
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) city.get(modelProvince.getCode());
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            System.out.println(entry.getKey() + ":" + entry.getValue());
            AddressModel model = new AddressModel(entry.getKey(), entry.getValue());
            mList.add(model);
        }
        adapter_city.notifyDataSetChanged();
        listView.setAdapter(adapter_city);
    }

    /**
     * 获取县
     */
    private void initCountyData(ListView listView, List<AddressModel> mList, CommonAdapter<AddressModel> adapter_county) {
        mList.clear();
        // A null lookup means the city has no counties. In that case the list stays cleared, and
        // the city adapter stays on the ListView.
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) city.get(modelCity.getCode());
        if (map == null) {
            noCuntry = true;
        } else {
            noCuntry = false;
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                System.out.println(entry.getKey() + ":" + entry.getValue());
                AddressModel model = new AddressModel(entry.getKey(), entry.getValue());
                mList.add(model);
            }
            adapter_county.notifyDataSetChanged();
            listView.setAdapter(adapter_county);
        }
    }

    public static void show(boolean isFlow, Context context, String id, boolean isEdit, DebitCreateDemandRespon response) {
        // With isFlow, the context must be a FollowDetailActivity, and the screen is started for
        // result with request code 3. This matches setResult(3) in onResult.
        if (isFlow) {
            ((FollowDetailActivity) context).startActivityForResult(new Intent(context, AddDebitNeedsActivity.class).putExtra(EXTRA_CUSTOMER_ID, id).putExtra(EXTRA_IS_EDIT, isEdit).putExtra("extra_demand_info", response), 3);
        } else {
            context.startActivity(new Intent(context, AddDebitNeedsActivity.class).putExtra(EXTRA_CUSTOMER_ID, id).putExtra(EXTRA_IS_EDIT, isEdit).putExtra("extra_demand_info", response));
        }
    }

    private ProgressUtils mProgressUtils;

    @OnClick({R.id.tv_chose_type,
            R.id.tv_chose_level,
            R.id.tv_area,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        // Routes the two picker rows, the area row and the submit button.
        switch (view.getId()) {
            case R.id.tv_chose_type:
                showChoseDialog(tv_chose_type, list_type);
                break;
            case R.id.tv_area:
                showAreaDialog();
                break;
            case R.id.tv_chose_level:
                showChoseDialog(tv_chose_level, list_level);
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    //检测最大两位小数
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // Digits past the second decimal are deleted: "88.456" becomes "88.45". A leading dot
            // (posDot == 0) is never trimmed.
            if ((posDot > 0) && ((temp.length() - posDot - 1) > 2)) {
                s.delete(posDot + 3, temp.length());
            }
        }
    };


    /**
     * 提交数据
     */
    private void doSubmit() {
        // Checks run in order, and the first failure shows a toast and stops. The order is: type,
        // amount, level, details, then the 民间贷款 fields, a lone dot, then the range limits.
        String purpose_money = et_input_money.getText().toString().trim();
        String needs_detial = et_needs_detial.getText().toString().trim();
        String acreage = et_acreage.getText().toString().trim();
        String district = tv_area.getText().toString().trim();//物业地址
        String det_address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(chose_type)) {
            showToast("请选择需求类型");
        } else if (TextUtils.isEmpty(purpose_money)) {
            showToast("请输入贷款金额");
            et_input_money.requestFocus();
        } else if (TextUtils.isEmpty(chose_level)) {
            showToast("请选择用户等级");
        } else if (TextUtils.isEmpty(needs_detial)) {
            showToast("请输入需求详情");
            et_needs_detial.requestFocus();
        } else {
            // Only the "民间贷款" type makes district, detailed address and area mandatory. For other
            // types these may be blank.
            if (tv_chose_type.getText().toString().trim().equals("民间贷款")) {
                if (TextUtils.isEmpty(district) || district.equals("请选择")) {
                    showToast("请输入物业地址");
                    return;
                } else if (TextUtils.isEmpty(det_address)) {
                    showToast("请输入详细地址");
                    return;
                } else if (TextUtils.isEmpty(acreage)) {
                    showToast("请输入面积");
                    return;
                }
            }
            // A lone "." passes the emptiness check but cannot be parsed as a number, so it is
            // rejected before Double.parseDouble.
            if (purpose_money.equals(".")) {
                showToast("请输入贷款金额");
                et_input_money.requestFocus();
            } else if (acreage.equals(".")) {
                showToast("请输入面积");
            } else if ((Double.parseDouble(purpose_money) > 9999 && mRbMillionYuan.isChecked()) || (Double.parseDouble(purpose_money) / 10000 > 9999 && mRbYuan.isChecked())) {
                showToast("输入金额过大,0-9999万元");
                et_input_money.requestFocus();
            }else if(!TextUtils.isEmpty(acreage)&&Double.parseDouble(acreage)>5000){
                showToast("最大面积为5000并保留两位小数");
            }else {
                if (mRbMillionYuan.isChecked()) {
                    // The amount is always sent in yuan. A 万元 entry is multiplied by 10000 and
                    // formatted from Double.toString in plain digits, so "12.5" is sent as "125000.0".
                    purpose_money = BigDecimal.valueOf(Double.parseDouble(purpose_money) * 10000).toPlainString();
                }
                String customer_expalin = et_cusomer_expir.getText().toString().trim();
                // Starts from the map returned by MapUtils.getMap and adds the form fields.
                HashMap<String, String> map = MapUtils.getMap(mContext);
                map.put("customer_id", customer_id);
                map.put("type", chose_type);
                map.put("grade", chose_level);
                // The display labels are sent next to the codes as type_title and grade_title.
                map.put("type_title", tv_chose_type.getText().toString());
                map.put("grade_title", tv_chose_level.getText().toString());
                map.put("description", needs_detial);
                map.put("beizhu", customer_expalin);
                // The placeholder text is not sent, and an unset district goes out as "".
                district = district.equals("请选择") ? "" : district;
                map.put("district", district);
                det_address = TextUtils.isEmpty(det_address) ? "" : det_address;
                map.put("det_address", det_address);
                acreage = TextUtils.isEmpty(acreage) ? "" : acreage;
                map.put("acreage", acreage);
                map.put("purpose_money", purpose_money);
                if (isEdit) {
                    map.put("demand_id", getIntent().getStringExtra(EXTRA_DEMAND_ID));
                }
                String explain_content = mEtPostscript.getText().toString().trim();
                // isEdit is tested first because isHideFy is only set in edit mode. A missing or
                // short postscript returns before the progress indicator starts.
                if (isEdit && isHideFy.equals("1")) {
                    if (TextUtils.isEmpty(explain_content)) {
                        showToast("请输入申请附言");
                        return;
                    } else if (explain_content.length() < 10) {
                        showToast("申请附言至少10个字符");
                        return;
                    } else {
                        map.put("explain_content", explain_content);
                    }
                }
                // The progress indicator starts before the connectivity check, and each following
                // path stops it: error, result, status and no network.
                mProgressUtils.start();
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    // The edit flag selects Constants.SUBMIT_DEBIT_EDIT or
                    // Constants.SUBMIT_CREATE_DEMAND.
                    new NetWork(mContext, isEdit ? Constants.SUBMIT_DEBIT_EDIT : Constants.SUBMIT_CREATE_DEMAND, map, true, new ResultCallback<CreateDemand.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            mProgressUtils.stop();
                        }

                        @Override
                        public void onResult(CreateDemand.DataBean response) {
                            mProgressUtils.stop();
                            showToast("提交成功");
                            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                            // A null result sets result code 3 for a startActivityForResult
                            // caller. Otherwise, a Msg with the new id is posted.
                            if (response == null) {
                                setResult(3);
                            } else {
                                EventBus.getDefault().post(new Msg(response.getId()));
                            }
                            Message msg = new Message();
                            // In edit mode, or when the result is null, the payload is the
                            // intent's demand id. Otherwise it is the id returned by the server.
                            msg.obj = isEdit || response == null ? getIntent().getStringExtra(EXTRA_DEMAND_ID) : response.getId();
                            EventBus.getDefault().post(msg);
                            finish();
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);
                            mProgressUtils.stop();
                        }
                    });
                } else {
                    mProgressUtils.stop();
                    showToast("当前无网络");
                }
            }
        }
    }

    /**
     * EventBus payload that carries the id of the demand returned by the server after a successful
     * submit.
     */
    public static class Msg {
        public Msg(int id) {
            this.id = id;
        }

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


    /**
     * 获取文件
     */

    private void getCitysFile() {
        // Reads the raw resource line by line and joins the lines without separators into
        // city_json. If reading fails, city_json keeps its earlier value.
        InputStream rawis = getResources().openRawResource(R.raw.citys);
        try {
            InputStreamReader rawisr = new InputStreamReader(rawis, "UTF-8");
            BufferedReader rawbfr = new BufferedReader(rawisr);
            StringBuilder stringBuilder = new StringBuilder();
            String rawin;
            while ((rawin = rawbfr.readLine()) != null) {
                stringBuilder.append(rawin);
                // Logs every line of the file at error level while reading.
                Log.e(TAG, String.format("getCitysFile: ++++++++++++rawin%s++++ ++++++", rawin));
            }
            city_json = stringBuilder.toString();
        } catch (UnsupportedEncodingException e1) {
            ThrowableExtension.printStackTrace(e1);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                // The underlying raw stream is closed in every case, whether or not reading
                // succeeded.
                rawis.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void showChoseDialog(TextView type, List<String> list) {
        // Opens a one-column picker over the given labels. Its callback writes the label to the
        // row and looks up the matching code for that row.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v1) -> {
            //返回的分别是三个级别的选中位置
            String value = list.get(options1);
            type.setText(value);
            switch (type.getId()) {
                case R.id.tv_chose_type:
                    // The stored code is found by searching needs_type for the picked label, and
                    // the stars follow the label as in edit prefill.
                    chose_type = MapUtils.getKey(needs_type, value);
                    mTvAcreageStar.setVisibility(value.equals("民间贷款") ? View.VISIBLE : View.GONE);
                    mTvAddressStar.setVisibility(value.equals("民间贷款") ? View.VISIBLE : View.GONE);
                    mTvAreaStar.setVisibility(value.equals("民间贷款") ? View.VISIBLE : View.GONE);
                    break;
                case R.id.tv_chose_level:
                    // The level code is found the same way, from customer_level.
                    chose_level = MapUtils.getKey(customer_level, value);
                    break;
            }
        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
