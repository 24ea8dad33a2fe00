/*
 * Shows one out-of-office report. The GoOutBean from the launching Intent supplies the id, and
 * initData fetches the details from GO_OUT_DETIAL and fills the text fields. The stored
 * coordinates go to DetailPresenter, which centres the embedded map, starts a reverse geocode, and
 * later writes the resolved address back into this activity. aMap, geocodeSearch, lat, lon and the
 * address view are public fields because the presenter reads and writes them directly.
 */
package com.lorvira.yun.improve.out;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.activitys.card.RecordActivity;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.GOutDetialBean;
import com.lorvira.yun.beans.GoOutBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DateUtil;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.StatusBarUtil;

import java.util.HashMap;

import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

/**
 * 外出报备详情界面
 */
@ContentView(R.layout.activity_gout_detial)
public class DetailActivity extends SimpleBackBaseActivity implements LocationSource, GeocodeSearch.OnGeocodeSearchListener {


    private static final String TAG = DetailActivity.class.getSimpleName();
    /**
     * Intent extra key under which start() stores the GoOutBean and loadData reads it back as a
     * Serializable.
     */
    public static final String GOUT_BEAN = "extra_gout_bean";
    /**
     * Taken from mapView in map(); DetailPresenter moves its camera and adds the marker to it.
     */
    public AMap aMap;
    public GeocodeSearch geocodeSearch;
    /**
     * Latitude and longitude parsed from area_xy; the presenter places the marker at this point
     * once the reverse geocode succeeds.
     */
    public double lat;
    public double lon;
    private DetailPresenter mPresenter;
    @BindView(R.id.rl_common_title)
    RelativeLayout mRlCommonTitle;

    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_out_why)
    TextView mTvOutWhy;
    @BindView(R.id.tv_place_addrss)
    public TextView mTvPlaceAddrss;
    @BindView(R.id.tv_card_count)
    TextView mTvCardCount;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private GoOutBean mBean;
    /**
     * Parts of area_xy after splitting on "-"; it starts as an empty array rather than null.
     */
    private String[] location_point = {};
    private ProgressUtils loading;
    private NetDisconnectUtils mNetDisconnectUtils;

    @Override
    protected void loadData() {
        initTitle("报备详情");
        setTitleTextColor(Color.parseColor("#171d23"));
        setBackDrawableIcon(R.mipmap.nav_icon_return, DensityUtil.dip2px(13), DensityUtil.dip2px(23));
        setRightText("打卡记录");
        setRightTextColor(Color.parseColor("#4b99f4"));
        setRightTextSize(16);
        // initData reads mBean.getId(), so the activity has to be launched with this extra, as
        // start() does.
        mBean = (GoOutBean) getIntent().getSerializableExtra(GOUT_BEAN);
        mPresenter = new DetailPresenter(this);
        loading = new ProgressUtils(this, RelativeLayout.class);
        // The retry action reruns initData, repeating the same detail fetch.
        mNetDisconnectUtils = new NetDisconnectUtils(this, RelativeLayout.class, v -> initData());

    }

    /**
     * The right-hand title text opens the clock-in record list; onViewClicked does the same for
     * tv_right.
     */
    @Override
    public void setRightClick() {
        super.setRightClick();
        startActivity(new Intent(mContext, RecordActivity.class));
    }

    /**
     * Stores the bean under GOUT_BEAN, which is where loadData expects to find it.
     */
    public static void start(Context context, GoOutBean bean) {
        Intent starter = new Intent(context, DetailActivity.class);
        starter.putExtra(GOUT_BEAN, bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Between SDK 19 and 23, the status bar is made translucent and tinted white at 0.4 alpha
        // through SystemBarTintManager; other versions use StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 23) {//定义最低是SDK版本
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);//创建SystemBarTintManager类
            tintManager.setStatusBarTintEnabled(true); //当前类中执行沉浸式状态栏的设置,这里状态栏透明
            tintManager.setNavigationBarTintEnabled(true);//当前类中执行沉浸式导航栏的设置,这里导航栏透明
            tintManager.setTintColor(Color.parseColor("#ff5353"));
            tintManager.setStatusBarTintResource(R.color.white); //设置状态栏颜色
            tintManager.setStatusBarAlpha(0.4f);//设置状态栏透明度
            tintManager.setNavigationBarTintResource(R.color.white);//设置导航栏颜色
        } else {
            StatusBarUtil.StatusBarLightMode(this);
        }
        // Views must be bound before setImmerseLayout reads the title bar and before map() touches
        // mapView.
        ButterKnife.bind(this);

        setImmerseLayout(mRlCommonTitle);
        // map() passes savedInstanceState to mapView.onCreate and must run before initData, whose
        // result moves the map camera and uses geocodeSearch.
        map(savedInstanceState);
        initData();
    }

    /**
     * Fetches the details for mBean's id; with no network it only shows a toast and stops the
     * spinner. It relies on loading, mNetDisconnectUtils and mBean having been set by loadData.
     */
    private void initData() {
        loading.start();
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
            loading.stop();
            return;
        }

        mNetDisconnectUtils.hide();
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("id", mBean.getId());
        new NetWork(mContext, Constants.GO_OUT_DETIAL, map, false, new ResultCallback<GOutDetialBean>() {
            @Override
            public void onError(String msg) {
                loading.stop();
            }

            @Override
            public void onResult(GOutDetialBean response) {
                loading.stop();
                Log.e(TAG, "onResult: +++++++response+++++++" + response);
                if (response != null) {
                    mTvStartTime.setText(response.getStart_time());
                    mTvEndTime.setText(response.getEnd_time());
                    // An empty reason shows "无" (none), and an empty count shows 0.
                    mTvOutWhy.setText(TextUtils.isEmpty(response.getWhy()) ? "无" : response.getWhy());
                    mTvPlaceAddrss.setText(response.getArea());
                    mTvCardCount.setText(String.format("打卡次数:\t\t%s", TextUtils.isEmpty(response.getCount()) ? "0" : response.getCount()));
                    // area_xy holds longitude then latitude joined by "-". For "116.4-39.9", lon
                    // becomes 116.4 and lat 39.9, and the presenter then centres the map there and
                    // starts the reverse geocode. With fewer than two parts the map is left
                    // untouched.
                    if (!TextUtils.isEmpty(response.getArea_xy())) {
                        location_point = response.getArea_xy().split("-");
                        if (location_point.length > 1) {
                            lat = Double.parseDouble(location_point[1]);
                            lon = Double.parseDouble(location_point[0]);
                            mPresenter.getAddress(new LatLonPoint(lat, lon));
                        }
                    }
                    showSubmitBtn(response);

                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                loading.stop();
            }
        });
    }

    /**
     * Both today's date and end_time go through DateUtil.str2date. The button is hidden (its space
     * kept) only when today is later than the end time, so it still shows when the two values are
     * equal.
     */
    private void showSubmitBtn(GOutDetialBean response) {
        String toDay = DateUtil.getToday();
        long toTime = DateUtil.str2date(toDay);
        long endTime = DateUtil.str2date(response.getEnd_time());
        mBtnSubmit.setVisibility(toTime > endTime ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The MapView needs each activity lifecycle step forwarded to it, matching the
     * mapView.onCreate call in map().
     */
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Configures the map and creates the GeocodeSearch whose results come back through
     * onRegeocodeSearched.
     */
    private void map(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // While a finger is down or moving on the map, the enclosing ScrollView is told
                // not to intercept, so dragging pans the map instead of scrolling the page.
                // Lifting the finger gives scrolling back to the ScrollView.
                int act = motionEvent.getAction();
                switch (act) {
                    case MotionEvent.ACTION_DOWN: // 按下
                    case MotionEvent.ACTION_MOVE: // 移动
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP: // 抬起
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;

                }
            }
        });
        UiSettings uiSettings = aMap.getUiSettings();
        //细粒度设置
        aMap.setLocationSource(this);// 设置定位监听
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);

        aMap.getUiSettings().setZoomControlsEnabled(false);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Reverse-geocode results go to the presenter, which updates the address text and adds the
     * marker.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        mPresenter.handleRegeocodeSearched(result, rCode);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @OnClick({R.id.tv_back, R.id.btn_submit, R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Opens MapActivity with IS_FROM_OUT set to true.
            case R.id.btn_submit:
                intent = new Intent(mContext, MapActivity.class);
                intent.putExtra(MapActivity.IS_FROM_OUT, true);
                startActivity(intent);
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, RecordActivity.class));
                break;
        }
    }


}
