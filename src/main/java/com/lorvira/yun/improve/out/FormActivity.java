/*
 * Form screen for filing an outing report: the user picks a place, a start and end time and an
 * optional reason, and the values are posted to the server. The values collect in a GOutDetialBean
 * that loadData creates. The reason comes from a text watcher and the place from a SEARCH_ADDRESS
 * EventBus event. The times come from a three-column date, hour and minute picker over a 1000-day
 * list. A FormPresenter handles the permission check, location updates, reverse geocoding and map
 * markers, and this activity forwards the map SDK callbacks to it. The activity also passes its
 * MapView the lifecycle calls the map needs.
 */
package com.lorvira.yun.improve.out;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lorvira.yun.R;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.GOutDetialBean;
import com.lorvira.yun.beans.GoOutBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

/**
 * The activity acts as the map's location source, the location client's listener and the geocode
 * search listener, so all three SDK callbacks arrive here.
 */
@ContentView(R.layout.activity_gout_form)
public class FormActivity extends SimpleBackBaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tv_out_place)
    TextView mTvOutPlace;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.et_out_content)
    EditText mEtOutContent;
    @BindView(R.id.rl_common_title)
    RelativeLayout mRlCommonTitle;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.scrollView)
    public ScrollView mScrollView;
    /**
     * Place most recently chosen on the address list screen; the delayed camera move in
     * TextViewEvent reads its coordinates.
     */
    private PoiItem item;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public OnLocationChangedListener mListener = null;
    /**
     * Not read or written elsewhere in this class.
     */
    public boolean isFirstLoc = true;// 是否首次定位
    public AMap aMap = null;
    public GeocodeSearch geocodeSearch;
    public double lon, lat;
    /**
     * Passed to AddressListActivity.start when the place field is tapped.
     */
    public String current_city;
    /**
     * Receives the permission, location, reverse-geocode and marker work that this activity
     * delegates.
     */
    public FormPresenter mapPresenter;
    private GOutDetialBean mBean;
    /**
     * Running timestamp used only while getTimeList builds the day labels.
     */
    long currentTime;
    private String today, currentYear;
    SimpleDateFormat sdf,sdfAll,sdfYear;
    /**
     * Day labels for the date column of the picker; entry i stands for the day i days after the
     * day one year before the list was built.
     */
    List<String> times = new ArrayList<>();
    /**
     * Index of the today label, used as the picker's initial date; because the list starts exactly
     * 365 days back, it ends up as 365.
     */
    private int todayIndex;
    /**
     * Midnight timestamps of the chosen start and end days, used only for the end-after-start
     * check.
     */
    private long start,end;
    private String startMin,startHour,startDate,endDate,endHour,endMin;
    /**
     * Assigned in showDateDialog when the picker is built, so they are null until the first dialog
     * is shown; the picker callback runs only after that.
     */
    private List<String> hour,mins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        setImmerseLayout(mRlCommonTitle);
        // Registered so TextViewEvent receives the chosen place; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mapPresenter = new FormPresenter(this);
        mapPresenter.checkPerm();
        init(savedInstanceState);
        // Only non-blank trimmed text is copied into the bean, so clearing the field keeps the
        // last reason in the bean. doSubmit reads the EditText itself.
        mEtOutContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String out_content = mEtOutContent.getText().toString().trim();
                if (!TextUtils.isEmpty(out_content))
                    mBean.setWhy(out_content);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TextViewEvent(UpdateEvent event){
        // Only address-selection events are handled, and their payload is cast to PoiItem.
        if (event.getType() == UpdateEvent.SEARCH_ADDRESS){
            // Stops location updates and destroys the location client before the picked place is
            // shown.
            deactivate();
            item = (PoiItem) event.getObj();
            String address1,address2,address_xy;
            // When province and city names are equal, the city is written once, otherwise both are
            // joined; the district and snippet get the same treatment, and the two parts form the
            // stored area text.
            address1 = item.getProvinceName().equals(item.getCityName())?
                    item.getCityName() : item.getProvinceName()+item.getCityName();
            address2 = item.getAdName().equals(item.getSnippet())?
                    item.getSnippet() : item.getAdName() + item.getSnippet();
            // Stored as "longitude-latitude", for example longitude 116.4 and latitude 39.9 give
            // "116.4-39.9".
            address_xy = item.getLatLonPoint().getLongitude()+"-"+item.getLatLonPoint().getLatitude();
            mTvOutPlace.setText(item.getTitle());
            mBean.setArea(String.format("%s%s",address1,address2));
            mBean.setArea_xy(address_xy);
            mBean.setHigh_title(item.getTitle());

            // Runs 200 ms later on the main looper. It zooms to level 18, centres the camera on
            // the place and adds a marker through the presenter.
            new Handler().postDelayed(()->{
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));
                mapPresenter.addMarkersToMap(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()),aMap, "1");
            },200);
        }
    }

    @Override
    protected void loadData() {
        initTitle("添加报备");
        setBackDrawableIcon(R.mipmap.nav_icon_return,DensityUtil.dip2px( 13),DensityUtil.dip2px( 23));
        // Must run before any date picker is shown, since the picker's first column is the times
        // list.
        getTimeList();
        mBean = new GOutDetialBean();
    }
    /**
     * Fills times with 1000 consecutive days, starting 365 days before now. Today is labelled 今天,
     * other days of the current year as month and day, and days in any other year also carry the
     * year, all without leading zeros.
     */
    private void getTimeList() {
        sdf = new SimpleDateFormat("MM月dd日");
        sdfYear = new SimpleDateFormat("yyyy");
        sdfAll = new SimpleDateFormat("yyyy年MM月dd日");
        // The long literal keeps the product in 64 bits; 1000*60*60*24*365 is 31,536,000,000, far
        // above the int maximum of 2,147,483,647.
        currentTime = System.currentTimeMillis()-1000L*60*60*24*365;
        today = sdf.format(System.currentTimeMillis());
        currentYear = sdfYear.format(System.currentTimeMillis());
        for (int i = 0; i < 1000; i++) {
            // The year must match too, so the same calendar day one year earlier is not labelled
            // today.
            if (sdf.format(currentTime).equals(today)&&currentYear.equals(sdfYear.format(currentTime))){
                times.add("今天");
                todayIndex = i;
            }
            else if (!sdfYear.format(currentTime).equals(currentYear)){
                times.add(removeZero(sdfAll.format(currentTime)));
            }else
                times.add(removeZero(sdf.format(currentTime)));
            currentTime += 1000L*60*60*24;
        }
    }

    /**
     * Strips the leading zero from two-digit month and day fields, so 09月 becomes 9月 and 05日
     * becomes 5日, while 10月 or 20日 contain none of the patterns and stay unchanged.
     */
    protected String removeZero(String format) {
        return format.replace("01月","1月")
                .replace("02月","2月")
                .replace("03月","3月")
                .replace("04月","4月")
                .replace("05月","5月")
                .replace("06月","6月")
                .replace("07月","7月")
                .replace("08月","8月")
                .replace("09月","9月")
                .replace("01日","1日")
                .replace("02日","2日")
                .replace("03日","3日")
                .replace("04日","4日")
                .replace("05日","5日")
                .replace("06日","6日")
                .replace("07日","7日")
                .replace("08日","8日")
                .replace("09日","9日");
    }

    private void init(Bundle savedInstanceState) {
        map(savedInstanceState);
    }

    private void map(Bundle savedInstanceState) {
        // The MapView needs the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // While a finger is down or moving on the map, the ScrollView is told not to intercept, so
        // the drag pans the map instead of scrolling the form. Lifting the finger hands touches
        // back to the ScrollView.
        aMap.setOnMapTouchListener(motionEvent -> {
            int action = motionEvent.getAction();
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        });
        UiSettings settings = aMap.getUiSettings();

        // With this activity as the location source, the map calls activate and deactivate below.
        aMap.setLocationSource(this);// 设置定位监听
        settings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Reverse-geocode results come back through onRegeocodeSearched, which forwards them to
        // the presenter.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

    }

    // 运行时权限请求
    public void requestSetPermissions(View view) {
        mapPresenter.handleRequestPermissions(view);
    }

    // 运行时权限请求结果，授权成功后开始定位
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS) {
            // Only the first grant result is checked, and location is started only when that
            // permission was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapPresenter.initLoc();
            } else {
                Toast.makeText(getApplicationContext(), "授权不通过", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static so other classes can read it once this instance is gone; onDestroy sets it to true.
     */
    public static boolean IS_DESTROY = false;

    @Override
    protected void onDestroy() {
        IS_DESTROY = true;
        super.onDestroy();
        // The map view and the location client are torn down after the base class, and the
        // EventBus subscription is dropped last.
        mapView.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // 此方法必须重写
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mapPresenter.handleLocationChanged(aMapLocation);
    }

    // 激活定位
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    // 停止定位
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    // 获取地理编码
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        mapPresenter.handleRegeocodeSearched(result, rCode);
    }

    // 获取经纬度
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    public static final int REQUEST_CONTACTS = 1000; // 定位权限请求码
    /**
     * Permission set used as the location request; it also includes storage and phone-state
     * permissions.
     */
    public static final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};


    public static void start(Context context) {
        context.startActivity(new Intent(context, FormActivity.class));
    }

    @OnClick({R.id.tv_out_place, R.id.tv_start_time, R.id.btn_submit, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_out_place:
                // The chosen place does not come back as a result; it arrives later as a
                // SEARCH_ADDRESS event handled by TextViewEvent.
                AddressListActivity.start(mContext,current_city);
                break;
            case R.id.tv_start_time:
                showDateDialog(mTvStartTime);
                break;
            case R.id.tv_end_time:
                showDateDialog(mTvEndTime);
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }

    }

    /**
     * Checks area, start time and end time in that order and stops at the first empty one with a
     * toast, so nothing is sent until all three are set.
     */
    private void doSubmit() {
        String area = mBean.getArea();
        String start_time = mBean.getStart_time();
        String end_time = mBean.getEnd_time();
        String why = mEtOutContent.getText().toString();
        if (TextUtils.isEmpty(area)){
            showToast("请选择外出地点");
            return;
        }
        if (TextUtils.isEmpty(start_time)){
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(end_time)){
            showToast("请选择结束时间");
            return;
        }
        // Extra fields go on top of the base parameter map from MapUtils. high_title is put even
        // when null, while why and area_xy are added only when present.
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("area",area);
        map.put("start_time",start_time);
        map.put("end_time",end_time);
        map.put("high_title",mBean.getHigh_title());
        if (!TextUtils.isEmpty(why)) map.put("why",why);
        String area_xy = mBean.getArea_xy();
        if (area_xy!=null)
            map.put("area_xy",area_xy);
        new NetWork(mContext, Constants.GOUT_FORM_SUBMIT, map, true, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onResult(String response){
                // The bean is dropped and the UPDATE_PAGE update event is posted before the detail page
                // opens. finish() runs even when the response has no readable id.
                showToast("提交成功");
                mBean = null;
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                String id;
                try {
                    // If the response has no readable id, the exception is logged and no detail
                    // page opens.
                    JSONObject object = new JSONObject(response);
                    id = object.getString("id");
                    DetailActivity.start(mContext, new GoOutBean(id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Opens a three-column picker of day, hour and minute, starting at today, hour index 0 and
     * minute index 0. The callback records the choice for whichever field was tapped.
     */
    private void showDateDialog(TextView tv){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            switch (tv.getId()){
                case R.id.tv_start_time:
                    // A new start clears the end time, so the end must be picked again and checked
                    // against the new start.
                    mTvEndTime.setText("请选择");
                    mBean.setEnd_time(null);
                    startDate = times.get(options1);
                    startHour = hour.get(options2);
                    startMin = mins.get(options3);
                    try {
                        // The today label has no 年 and takes the else branch. It is replaced by
                        // today's MM月dd日, and labels without a year are prefixed with currentYear
                        // and 年. sdfAll then parses the text to that day's midnight.
                        if (startDate.contains("年"))
                            start = sdfAll.parse(startDate.equals("今天")?today : startDate).getTime();
                        else
                            start = sdfAll.parse(currentYear + "年" + (startDate.equals("今天")?today : startDate)).getTime();
                        L.fmt10(startDate.equals("今天")+" "+start);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_end_time:
                    endDate = times.get(options1);
                    endHour = hour.get(options2);
                    endMin = mins.get(options3);
                    try {
                        if (endDate.contains("年"))
                            end = sdfAll.parse(endDate.equals("今天")?today : endDate).getTime();
                        else
                            end = sdfAll.parse(currentYear + "年" + (endDate.equals("今天")?today : endDate)).getTime();
                        L.fmt10(end+" "+((end < start)));
                        // startDate stays null until a start date has been picked, so an end picked
                        // first is taken without any ordering check.
                        if (startDate!=null){
                            if (end<start){
                                showToast("请选择正确的结束时间");
                                return;
                            }else if (end==start){
                                if (Integer.parseInt(endHour)<Integer.parseInt(startHour)){
                                    showToast("请选择正确的结束时间");
                                    return;
                                }else if (Integer.parseInt(endHour)==Integer.parseInt(startHour)){
                                    if (Integer.parseInt(endMin)<=Integer.parseInt(startMin)){
                                        showToast("请选择正确的结束时间");
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The label becomes yyyy-M-d text plus hour and minute. Today uses a zero-padded date,
            // while other labels keep month and day unpadded, so a current-year label 3月5日 picked
            // at 08:30 shows as currentYear-3-5 08:30.
            if (times.get(options1).equals("今天"))
                tv.setText(String.format("%s %s:%s",new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()),hour.get(options2),mins.get(options3)));
            else if (times.get(options1).contains("年"))
                tv.setText(String.format("%s %s:%s",times.get(options1).replace("年","-").replace("月","-").replace("日",""),hour.get(options2),mins.get(options3)));
            else
                tv.setText(String.format("%s-%s %s:%s",currentYear,times.get(options1).replace("月","-").replace("日",""),hour.get(options2),mins.get(options3)));
            // The displayed text is what gets submitted as start_time or end_time.
            switch (tv.getId()){
                case R.id.tv_start_time:
                    mBean.setStart_time(tv.getText().toString());
                    break;
                case R.id.tv_end_time:
                    mBean.setEnd_time(tv.getText().toString());
                    break;
            }
        }).setCancelColor(Color.parseColor("#a4a4a4")).setContentTextSize(18).build();
        // hour and mins are assigned here, before show, so the callback above can read them.
        pvOptions.setNPicker(times,hour = Arrays.asList(Constants.arry_time_hour),mins = Arrays.asList(Constants.arry_time_min));
        pvOptions.setSelectOptions(todayIndex,0,0);
        pvOptions.show();
    }
}
