/*
 * Three-tab province, city and county picker built on one ListView. setCity_json parses JSON into
 * a province list and a map from a code to a map of child codes to names. That map is looked up by
 * the chosen province's code to get cities and by the chosen city's code to get counties. Tapping
 * a row records the choice, fills the next level and moves the tab indicator. Once a city with no
 * county entry, or a county, is chosen, the listener gets setClosed and then the slash-joined
 * path. setCity_json must run before showProvince, because the province rows are read from its
 * result.
 */
package com.lorvira.yun.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.CommonAdapter;
import com.lorvira.yun.beans.AddressModel;
import com.lorvira.yun.beans.ProvinceBean;
import com.lorvira.yun.beans.ProvinceListBean;
import com.lorvira.yun.interf.OnViewSelectedListener;
import com.lorvira.yun.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CitySelectorView extends android.widget.FrameLayout {
    /**
     * Marks provinceIndex, cityIndex and countyIndex as having no remembered row, so the tab
     * handlers skip setSelection.
     */
    private static final int INDEX_INVALID = -1;
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;
    private final Context mContext;

    private String city_json;

    /**
     * Raw map from the JSON, where a province code or a city code maps to a map of child code to
     * name. It stays null until setCity_json gets non-null JSON.
     */
    private HashMap city;
    /**
     * Last path built for the listener, such as P/C or P/C/K.
     */
    private String area_detial;
    /**
     * Set by initCountyData: true when the chosen city's code has no entry in city, which makes
     * the city the last step.
     */
    private boolean noCuntry;
    private List<ProvinceBean> province;//省
    /**
     * Rows shown for each level; a tab is visible only while its list has rows.
     */
    private List<AddressModel> mProvinceList;
    private List<AddressModel> mCityList;
    private List<AddressModel> mCountyList;
    private CommonAdapter<AddressModel> adapter_province;
    private CommonAdapter<AddressModel> adapter_city;
    private CommonAdapter<AddressModel> adapter_county;
    /**
     * Current choice at each level, which the adapters compare against to place the check mark.
     */
    private AddressModel modelProvince;
    private AddressModel modelCity;
    private AddressModel modelCounty;
    private OnViewSelectedListener listener;
    /**
     * Row positions of the current choices, used to scroll back to them when a tab is reopened.
     */
    private int provinceIndex = INDEX_INVALID;
    private int cityIndex = INDEX_INVALID;
    private int countyIndex = INDEX_INVALID;

    /**
     * Active tab. It decides what a row tap means, where the indicator goes and which tab is
     * disabled. The close button sets it to -1, which matches no tab.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;
    /**
     * Level that updateAdapter builds an adapter for; it is set by the init*Data methods
     * separately from tabIndex.
     */
    private int currentIndex = 0;
    private TextView textViewProvince;
    private TextView textViewCity;
    private TextView textViewCounty;
    private ListView listView;
    private View indicator;


    public CitySelectorView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CitySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Parses the JSON into province and city and returns this for chaining; null JSON leaves any
     * earlier data in place. The later casts assume the values inside city are LinkedTreeMaps.
     */
    public CitySelectorView setCity_json(String city_json) {
        this.city_json = city_json;
        if (city_json!=null){
            ProvinceListBean mlist_province = new Gson().fromJson(city_json, ProvinceListBean.class);
            province = mlist_province.getProvince();
            city = mlist_province.getCity();
        }
        return this;
    }

    public CitySelectorView setListener(OnViewSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Inflates the panel, wires the tabs and the list, then adds the panel as this view's child.
     * All lists start empty, so every tab is hidden until province data is loaded.
     */
    private void init() {
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mCountyList = new ArrayList<>();
        modelProvince = null;
        modelCity = null;
        modelCounty = null;
        View mView = View.inflate(mContext, R.layout.dialog_customer_area, null);
        indicator = mView.findViewById(R.id.indicator);
        textViewProvince = (TextView) mView.findViewById(R.id.textViewProvince);
        textViewCity = (TextView) mView.findViewById(R.id.textViewCity);
        textViewCounty = (TextView) mView.findViewById(R.id.textViewCounty);
        listView = (ListView) mView.findViewById(R.id.listView);
        // The models were just set to null, so each tab starts with the placeholder text.
        textViewProvince.setText(modelProvince != null ? modelProvince.getAddress() : "请选择");
        textViewCity.setText(modelCity != null ? modelCity.getAddress() : "请选择");
        textViewCounty.setText(modelCounty != null ? modelCounty.getAddress() : "请选择");
        // Close only resets the tab labels and tabIndex; the lists, chosen models and remembered
        // rows are kept.
        mView.findViewById(R.id.iv_close).setOnClickListener(view ->
        {
            tabIndex = -1;
            textViewProvince.setText("请选择");
            textViewCity.setText("请选择");
            textViewCounty.setText("请选择");
        });
        // Each tab click reloads that level's rows from the current parent choice. The city and
        // county tabs are visible only after a row tap has filled their lists and set the parent
        // model they read.
        textViewProvince.setOnClickListener(view ->
        {
            tabIndex = INDEX_TAB_PROVINCE;
            initProvinceData();
            updateIndicator();
            updateTabsVisibility();
            if (provinceIndex != INDEX_INVALID) listView.setSelection(provinceIndex);
        });
        textViewCity.setOnClickListener(view ->
        {
            tabIndex = INDEX_TAB_CITY;
            initCityData(listView, mCityList, adapter_city);
            updateIndicator();
            updateTabsVisibility();
            if (cityIndex != INDEX_INVALID) listView.setSelection(cityIndex);
        });
        textViewCounty.setOnClickListener(view ->
        {
            tabIndex = INDEX_TAB_COUNTY;
            initCountyData(listView, mCountyList, adapter_county);
            updateIndicator();
            updateTabsVisibility();
            if (countyIndex != INDEX_INVALID) listView.setSelection(countyIndex);
        });
        // A row tap acts on the level in tabIndex; afterwards the indicator and tab states are
        // refreshed for whatever tabIndex has become.
        listView.setOnItemClickListener((view, parent, position, id) ->
        {
            switch (tabIndex) {
                case INDEX_TAB_PROVINCE: {
                    // Picking a province clears the remembered city and county rows, empties the
                    // county list so its tab hides, rebuilds the city rows and moves to the city
                    // tab.
                    final AddressModel province = mProvinceList.get(position);
                    textViewProvince.setText(province.getAddress());
                    textViewCity.setVisibility(View.VISIBLE);
                    textViewCity.setText("请选择");
                    textViewCounty.setText("请选择");
                    adapter_province.notifyDataSetChanged();
                    modelProvince = province;
                    tabIndex = INDEX_TAB_CITY;
                    provinceIndex = position;
                    cityIndex = INDEX_INVALID;
                    countyIndex = INDEX_INVALID;
                    mCountyList.clear();
                    initCityData(listView, mCityList, adapter_city);
                    break;
                }
                case INDEX_TAB_CITY: {
                    final AddressModel city = mCityList.get(position);
                    textViewCity.setText(city.getAddress());
                    modelCity = city;
                    cityIndex = position;
                    // Loading the counties first shows whether this city has any. With none, the
                    // choice ends here and tabIndex stays on the city tab.
                    initCountyData(listView, mCountyList, adapter_county);
                    if (noCuntry) {
                        // Labels are read back from the tabs, so province P and city C give P/C.
                        area_detial = String.format("%s/%s", textViewProvince.getText().toString(), textViewCity.getText().toString());
                        if (listener != null) {
                            listener.setClosed();
                            if (!TextUtils.isEmpty(area_detial)) {
                                listener.setSelected(area_detial);
                            }

                        }
                        break;
                    }

                    // Otherwise the county level opens and any earlier county row is forgotten.
                    tabIndex = INDEX_TAB_COUNTY;
                    countyIndex = INDEX_INVALID;
                    textViewCounty.setVisibility(View.VISIBLE);
                    textViewCounty.setText("请选择");

                    break;
                }
                case INDEX_TAB_COUNTY: {
                    final AddressModel county = mCountyList.get(position);
                    textViewCounty.setText(county.getAddress());
                    adapter_county.notifyDataSetChanged();
                    modelCounty = county;
                    countyIndex = position;
                    adapter_county.notifyDataSetChanged();
                    // Full path from the three labels, e.g. P/C/K. The listener is told to close
                    // before it receives the path.
                    area_detial = String.format("%s/%s/%s", textViewProvince.getText().toString(), textViewCity.getText().toString(), textViewCounty.getText().toString());
                    if (listener != null) {
                        listener.setClosed();
                        if (!TextUtils.isEmpty(area_detial))
                            listener.setSelected(area_detial);
                    }
                    break;
                }
                default:
                    break;
            }
            updateIndicator();
            updateTabsVisibility();
        });

        updateTabsVisibility();
        updateIndicator();
        addView(mView);
    }

    /**
     * A tab shows only when its level has rows, and the active tab is disabled so tapping it again
     * does nothing. With tabIndex at -1, every shown tab stays enabled.
     */
    private void updateTabsVisibility() {
        textViewProvince.setVisibility(mProvinceList.size() != 0 ? View.VISIBLE : View.GONE);
        textViewCity.setVisibility(mCityList.size() != 0 ? View.VISIBLE : View.GONE);
        textViewCounty.setVisibility(mCountyList.size() != 0 ? View.VISIBLE : View.GONE);
        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);
        textViewCounty.setEnabled(tabIndex != INDEX_TAB_COUNTY);
    }


    /**
     * Copies every province into an AddressModel row, so province must already be set by
     * setCity_json.
     */
    private void initProvinceData() {
        mProvinceList.clear();
        String code;
        for (int i = 0; i < province.size(); i++) {
            ProvinceBean bean = province.get(i);
            code = bean.getCode();
            AddressModel model = new AddressModel(code, bean.getAddress());
            mProvinceList.add(model);
        }
        currentIndex = INDEX_TAB_PROVINCE;
        updateAdapter();
    }

    /**
     * Rebuilds mList with one row per entry of the map stored in city under modelProvince's code,
     * in the map's insertion order, then schedules the city adapter.
     */
    private void initCityData(ListView listView, List<AddressModel> mList, CommonAdapter<AddressModel> adapter_city) {
        mList.clear();
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) city.get(modelProvince.getCode());
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            System.out.println(entry.getKey() + ":" + entry.getValue());

            AddressModel model = new AddressModel(entry.getKey(), entry.getValue());
            mList.add(model);
        }
        currentIndex = INDEX_TAB_CITY;
        updateAdapter();
    }

    /**
     * Works like initCityData for the chosen city. A missing map clears the list and sets noCuntry
     * but returns before updateAdapter, so the county tab hides while the city rows stay on
     * screen.
     */
    private void initCountyData(ListView listView, List<AddressModel> mList, CommonAdapter<AddressModel> adapter_county) {
        mList.clear();
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) city.get(modelCity.getCode());
        if (map == null) {
            noCuntry = true;
            return;
        }
        noCuntry = false;
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            System.out.println(entry.getKey() + ":" + entry.getValue());

            AddressModel model = new AddressModel(entry.getKey(), entry.getValue());
            mList.add(model);
        }
        currentIndex = INDEX_TAB_COUNTY;
        updateAdapter();
    }

    /**
     * Posted to a Handler so the tab's position and width are read after the current click
     * handling and visibility changes finish. A tabIndex of -1 leaves the indicator where it is.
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
                default:
                    break;
            }

        });
    }

    /**
     * Builds a fresh adapter for the level in currentIndex on a later message and attaches it to
     * listView. Until that runs, the adapter field for that level still holds its earlier value.
     */
    private void updateAdapter() {
        new Handler().post(() -> {
            switch (currentIndex) {
                case INDEX_TAB_PROVINCE:
                    adapter_province = new CommonAdapter<AddressModel>(getContext(), mProvinceList, R.layout.item_area) {
                        @Override
                        public void convert(com.lorvira.yun.adapters.ViewHolder helper, AddressModel item, int position) {
                            super.convert(helper, item, position);
                            Logger.d(item);
                            helper.setText(R.id.textView, item.getAddress());
                            // The check mark compares names, not codes, so every row whose name
                            // equals the chosen one is marked.
                            helper.getView(R.id.imageViewCheckMark).setVisibility(modelProvince != null && modelProvince.getAddress().equals(item.getAddress()) ? View.VISIBLE : View.GONE);
                        }
                    };
                    listView.setAdapter(adapter_province);
                    break;
                case INDEX_TAB_CITY:
                    adapter_city = new CommonAdapter<AddressModel>(getContext(), mCityList, R.layout.item_area) {
                        @Override
                        public void convert(com.lorvira.yun.adapters.ViewHolder helper, AddressModel item, int position) {
                            super.convert(helper, item, position);
                            helper.setText(R.id.textView, item.getAddress());
                            helper.getView(R.id.imageViewCheckMark).setVisibility(modelCity != null && modelCity.getAddress().equals(item.getAddress()) ? View.VISIBLE : View.GONE);
                        }
                    };
                    listView.setAdapter(adapter_city);
                    break;

                case INDEX_TAB_COUNTY:
                    adapter_county = new CommonAdapter<AddressModel>(getContext(), mCountyList, R.layout.item_area) {
                        @Override
                        public void convert(com.lorvira.yun.adapters.ViewHolder helper, AddressModel item, int position) {
                            super.convert(helper, item, position);
                            helper.setText(R.id.textView, item.getAddress());
                            helper.getView(R.id.imageViewCheckMark).setVisibility(modelCounty != null && modelCounty.getAddress().equals(item.getAddress()) ? View.VISIBLE : View.GONE);
                        }
                    };
                    listView.setAdapter(adapter_county);
                    break;
            }
        });

    }

    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        // Moves the indicator from its current X to the tab's X while its width changes to the
        // tab's measured width, with both animations sharing one interpolator.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());

        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        widthAnimator.addUpdateListener(animation ->
        {
            // Width is applied by resetting the layout params on each frame, which makes the
            // indicator lay out again.
            params.width = (int) animation.getAnimatedValue();
            indicator.setLayoutParams(params);
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(xAnimator, widthAnimator);

        return animatorSet;
    }

    /**
     * Opens the province tab by simulating a click, which loads the province rows.
     */
    public void showProvince() {
        textViewProvince.performClick();
    }
}
