/*
 * Attendance and outing punch screen built on an AMap 2D map. It shows the user's position, tests
 * it against the punch circle and hosts two CardFragment tabs. onCreate builds the presenters;
 * only when the network is up does it run checkPerm, init and requestData, otherwise the
 * disconnected view's retry callback runs that same sequence. init wires the tabs and the map, and
 * enabling the location layer makes the map call activate. activate starts a client whose fixes
 * reach onLocationChanged, which updates the blue dot, the presenter, IN_CIRCLE and fragment1's
 * views. onActivityResult updates the tabs after the punch and note screens close.
 */
package com.lorvira.yun.activitys.card;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.FragmentUtils;
import com.lorvira.yun.utils.HeaderUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;

import java.util.Arrays;
import java.util.List;

public class MapActivity extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch
        .OnGeocodeSearchListener {

    /**
     * Receives every lifecycle call the activity gets, starting with onCreate(savedInstanceState).
     */
    MapView mapView = null;
    /**
     * Static so other classes can see that this screen was destroyed; set only in onDestroy.
     */
    public static boolean IS_DESTROY = false;
    @BindView(R.id.llBg)
    LinearLayout llBg;
    /**
     * Both tab listeners check this value first, so tapping the tab that is already shown does
     * nothing.
     */
    int currentBtn = 1;//0为考勤，1为外出------默认外出
    @BindView(R.id.tvKaoQing)
    TextView tvKaoQing;
    @BindView(R.id.tvWaiChu)
    TextView tvWaiChu;
    @BindView(R.id.iv_note)
    TextView ivNote;
    @BindView(R.id.rl_common_title)
    RelativeLayout mRlCommonTitle;
    /**
     * The client that activate creates and deactivate stops; mLocationClient below is only
     * destroyed, never created, here.
     */
    private AMapLocationClient mlocationClient;
    public AMapLocationClient mLocationClient = null;  //定位发起端
    public AMapLocationClientOption mLocationOption = null;  // 定位参数
    public LocationSource.OnLocationChangedListener mListener = null;  // 定位监听器
    public boolean isFirstLoc = true;  // 首次定位标志
    public AMap aMap = null;
    public FragmentUtils fragmentUtils;
    public List<BaseFragment> fragments;
    /**
     * Attendance tab, fragments index 0; onLocationChanged and onActivityResult write into its
     * views.
     */
    public CardFragment fragment1;
    /**
     * Outing tab, fragments index 1; it receives the outing punch and note results.
     */
    public CardFragment fragment2;
    @BindView(R.id.tvMainLocation)
    TextView tvMainLocation;
    @BindView(R.id.tvSubLocation)
    TextView tvSubLocation;
    @BindView(R.id.tvInCircle)
    TextView tvInCircle;
    public GeocodeSearch geocodeSearch;
    public double lat;
    public double lon;
    HeaderUtils headerUtils;
    /**
     * Request code that onActivityResult treats as a punch result; request code 1 is used for
     * CommentActivity.
     */
    public static final int GO_TO_CARD_SUCCESS = 2;
    public static final int REQUEST_CONTACTS = 1000;
    public static final String[] PERMISSIONS_CONTACT = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"};
    /**
     * Not assigned in this class; every use checks for null, and a null circle counts as outside.
     */
    public Circle cardCircle;
    /**
     * Static, rewritten on each successful fix.
     */
    public static boolean IN_CIRCLE = false;//记录当前是否在打卡范围内


    public CardPresenter cardPresenter;
    public MapPresenter mapPresenter;
    public long serverTime;
    public int updateRecordId;
    public boolean out;//标识是否是来自外出界面
    public static String IS_FROM_OUT = "out";

    NetDisconnectUtils netDisconnectUtils;
    @BindView(R.id.headerview)
    HeaderView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);


        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 必须调用

        headerUtils = new HeaderUtils(this, "打卡");
        // The retry repeats onCreate's connected branch and hides the disconnected view only once
        // a network is present.
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
            if (NetWorkUtils.isNetworkConnected(this)) {
                mapPresenter.checkPerm();
                init();
                cardPresenter.requestData(fragment1);
                netDisconnectUtils.hide();
            } else {
                showToast("当前无网络");
            }
        });
        out = getIntent().getBooleanExtra(IS_FROM_OUT, false);
        cardPresenter = new CardPresenter(this);
        mapPresenter = new MapPresenter(this);
        // Offline, init is skipped, so fragment1, the tabs and the map stay unset until the retry
        // succeeds.
        if (NetWorkUtils.isNetworkConnected(this)) {
            mapPresenter.checkPerm();
            init();
            // Must follow init, which assigns fragment1; called earlier, it would receive null.
            cardPresenter.requestData(fragment1);
        }

    }


    private void init() {
        // fragment1 and fragment2 are assigned inside the list, so list order fixes which index
        // each tab listener shows.
        fragments = Arrays.asList(fragment1 = new CardFragment(1), fragment2 = new CardFragment(2));
        fragmentUtils = new FragmentUtils(this, fragments, R.id.fl_container);
        // Both tabs are made at once, the outing one shown (the default, currentBtn 1): the day's
        // answer fills it too.
        fragmentUtils.switchFragment(fragment2);
        // Runs the pending switch now, so the fragment is attached before init returns and
        // requestData runs.
        getSupportFragmentManager().executePendingTransactions();
        header.tvRight.setOnClickListener(v -> startActivity(new Intent(this, RecordActivity.class)));

        tvKaoQing.setOnClickListener(v -> {
            if (currentBtn != 0) {
                fragmentUtils.switchFragment(fragments.get(0));//显示考勤页面
                // Only the attendance tab shows the punch area; the outing listener hides it
                // again.
                if (cardCircle != null) {
                    cardCircle.setVisible(true);
                }
                tvWaiChu.setBackground(null);
                tvKaoQing.setBackground(getResources().getDrawable(R.drawable.switch_btn));
                tvKaoQing.setTextColor(Color.parseColor("#333333"));
                tvWaiChu.setTextColor(Color.parseColor("#999999"));

                currentBtn = 0;
            }
        });

        tvWaiChu.setOnClickListener(v -> {
            if (currentBtn != 1) {
                if (cardCircle != null) {
                    cardCircle.setVisible(false);//外出模式下隐藏打卡区域
                }
                // Hidden at once, because the in-circle hint is otherwise refreshed only on the
                // next fix.
                tvInCircle.setVisibility(View.GONE);//上、下班打卡提示隐藏
                fragmentUtils.switchFragment(fragments.get(1));//显示外出页面
                tvWaiChu.setBackground(getResources().getDrawable(R.drawable.switch_btn));
                tvWaiChu.setTextColor(Color.parseColor("#333333"));
                tvKaoQing.setBackground(null);
                tvKaoQing.setTextColor(Color.parseColor("#999999"));

                currentBtn = 1;
            }
        });
        map();
    }

    private void map() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        final UiSettings settings = aMap.getUiSettings();
        // Together with setMyLocationEnabled(true), this makes the map call activate, which starts
        // location updates.
        aMap.setLocationSource(this);// 设置定位监听
        settings.setMyLocationButtonEnabled(true);// 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // This later call on the same UiSettings leaves the location button hidden.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示


        MyLocationStyle locationStyle = new MyLocationStyle();
        // Zero stroke and fully transparent colours keep the accuracy circle invisible around the
        // dot.
        locationStyle.strokeWidth(0);// 设置圆形的边框粗细
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0)); // 设置边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0)); // 设置定位蓝点精度圆圈的填充颜色
        locationStyle.interval(1000);//设置定位时间间隔
        locationStyle.myLocationType(2);//控制定位蓝点
        aMap.setMyLocationStyle(locationStyle); //应用定位蓝点样式
        geocodeSearch = new GeocodeSearch(this);
        // Reverse-geocode answers come back to onRegeocodeSearched, which passes them to
        // mapPresenter.
        geocodeSearch.setOnGeocodeSearchListener(this);


    }


    public void requestSetPermissions(View view) {
        mapPresenter.handleRequestPermissions(view);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        IS_DESTROY = true;
        super.onDestroy();
        // The location client and listener are released after the map view; deactivate then clears
        // mListener and nulls mlocationClient.
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }

        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();

        mapView.onResume();
        // 重新绘制加载地图
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // 暂停地图的绘制
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        // 保存地图当前的状态
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        L.d("mymap", "2222222222222");
        // Fixes arriving after deactivate are dropped, because mListener is then null.
        if (mListener != null && aMapLocation != null) {
            L.d("mymap", "step 1");
            // Error code 0 marks a usable fix; anything else only logs the code and message.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                L.d("mymap", "step 2");
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                L.d("mymap", "step 2.1");

                mapPresenter.handleLocationChanged(aMapLocation);

                // The circle test uses the fix's own coordinates. A fix inside the circle sets
                // IN_CIRCLE and brightens fragment1; a null circle goes to the else branch.
                if (cardCircle != null && cardCircle.contains(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()))) {
                    L.d("mymap", "step 2.2");
                    IN_CIRCLE = true;
                    // The hint appears only on the attendance tab, even when the user stands
                    // inside the circle.
                    if (currentBtn == 0) {
                        tvInCircle.setVisibility(View.VISIBLE);
                    } else {
                        tvInCircle.setVisibility(View.GONE);
                    }
                    fragment1.llCircle.setAlpha(1.0f);

                    // The blue prompt is offered only when the update button is not already
                    // showing and CardPresenter.CAN_UPDATE1 permits it.
                    if (fragment1.tvUpdate.getVisibility() != View.VISIBLE && CardPresenter.CAN_UPDATE1) {
                        fragment1.tvBlue.setVisibility(View.VISIBLE);
                    }


                    L.d("mymap", "step 3");

                } else {
                    IN_CIRCLE = false;
                    tvInCircle.setVisibility(View.GONE);
                    // Dims the attendance punch button to 60% opacity while the user is outside
                    // the area.
                    fragment1.llCircle.setAlpha(0.6f);

                }

            } else {
                L.d("mymap", "step 4");
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
        L.d("mymap", "11111111111111111111");

    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // Creates the client once; a repeat activate only swaps the listener and does not start a
        // second client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);//设置定位监听
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置为高精度定位模式
            mlocationClient.setLocationOption(mLocationOption);//设置定位参数
            mlocationClient.startLocation();//启动定位
        }


    }

    @Override
    public void deactivate() {
        mListener = null;
        // Can be called when no client exists; it still clears mListener and the client reference.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        L.d("mymap", "rcode is " + rCode);
        mapPresenter.handleRegeocodeSearched(result, rCode);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A screen closed by back without setResult gives no data, so nothing on either tab
        // changes.
        if (data != null) {
            if (requestCode == GO_TO_CARD_SUCCESS) {

                // Example for type 1: if tvStartTime reads "上班时间…", it becomes "下班时间：" plus
                // CardPresenter.times[1] and the button reads 下班打卡; any other text hides the line.
                switch (data.getIntExtra("type", 0)) {
                    case 1:
                        if (fragment1.tvStartTime.getText().toString().contains("上班时间")) {
                            fragment1.tvStartTime.setText("下班时间：" + CardPresenter.times[1]);
                            fragment1.tvBlue.setVisibility(View.VISIBLE);
                            fragment1.tvTextCircle.setText("下班打卡");

                        } else {
                            fragment1.tvStartTime.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        // Type 2 switches fragment1 to its updated state: the start text is
                        // cleared and the update button and success mark are shown.
                        fragment1.tvStartTime.setText("");//清空上班打卡信息
                        fragment1.tvBlue.setVisibility(View.GONE);//如果存在提示下班打卡的蓝色文本，则隐藏该文本
                        fragment1.llUpdated.setVisibility(View.VISIBLE);// 显示更新打卡按钮及原始打卡时间
                        fragment1.tvUpdate.setVisibility(View.VISIBLE);//显示更新打卡按钮
                        fragment1.ivCardSuccess.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        showToast("back");
                        fragment2.ivCardSuccess.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (requestCode == 1) {
                // Set by CommentActivity.commit. The link reopens that screen in view mode with
                // the same request code, so each later commit passes through here again.
                if (CommentActivity.hasCommitted) {
                    fragment2.tvBlue.setText(Html.fromHtml("<u>查看备注</u>"));
                    fragment2.tvBlue.setOnClickListener(v -> {
                        Intent intent = new Intent(this, CommentActivity.class);
                        intent.putExtra("isView", true);
                        startActivityForResult(intent, 1);
                    });
                }
            }
        }


    }


}
