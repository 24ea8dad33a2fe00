/*
 * Drives the map screen of MapActivity. It asks for location permissions and starts a location
 * client that keeps reporting fixes, with the activity as listener. handleLocationChanged takes
 * each fix. On the first good one it centres the map, stores the coordinates on the activity and
 * starts an asynchronous reverse geocode. handleRegeocodeSearched fills the two location labels
 * from that result. Both the first fix and a successful geocode run a check of whether the stored
 * point lies inside the activity's circle, which sets a static flag and changes the activity and
 * fragment views. All shared state lives on the activity; the presenter keeps only a reference to
 * it.
 */
package com.lorvira.yun.activitys.card;

import android.Manifest;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvira.yun.beans.POI;
import com.lorvira.yun.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every field read or written here belongs to MapActivity. So aMap, geocodeSearch, gson,
 * mListener, the labels and fragment1 must be set up on the activity before any location or
 * geocode result is handled.
 */
public class MapPresenter {
    private MapActivity act;
    public MapPresenter(MapActivity act) {
        this.act=act;
    }

    /**
     * Builds a new client and option on each call and replaces the activity's previous ones. With
     * single-shot mode off and an interval of 2000 ms, it keeps delivering results to the activity
     * every two seconds until stopped.
     */
    public void initLoc() {
        //初始化定位
        act.mLocationClient = new AMapLocationClient(act.getApplicationContext());
        //设置定位回调监听
        act.mLocationClient.setLocationListener(act);
        //初始化AMapLocationClientOption对象
        act.mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        act.mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        act.mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        act.mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        act.mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        act.mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        act.mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        act.mLocationClient.setLocationOption(act.mLocationOption);
        //启动定位
        act.mLocationClient.startLocation();
    }

    // 定位回调,如果定位成功,aMapLocation是回调内容
    public void handleLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored without any message.
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix; any other code is logged with its info and shown
            // as a long "定位失败" toast.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                L.d("mymap", "getLocationType" + aMapLocation.getLocationType());
                aMapLocation.getLatitude();//获取纬度
                L.d("mymap", "getLatitude" + aMapLocation.getLatitude());
                aMapLocation.getLongitude();//获取经度
                L.d("mymap", "getLongitude" + aMapLocation.getLongitude());
                aMapLocation.getAccuracy();//获取精度信息
                L.d("mymap", "getAccuracy" + aMapLocation.getAccuracy());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                L.d("mymap", "getAddress" + aMapLocation.getAddress());
                aMapLocation.getCountry();//国家信息
                L.d("mymap", "getCountry" + aMapLocation.getCountry());
                aMapLocation.getProvince();//省信息
                L.d("mymap", "getProvince" + aMapLocation.getProvince());
                aMapLocation.getCity();//城市信息
                L.d("mymap", "getCity" + aMapLocation.getCity());
                aMapLocation.getDistrict();//城区信息
                L.d("mymap", "getDistrict" + aMapLocation.getDistrict());
                aMapLocation.getStreet();//街道信息
                L.d("mymap", "getStreet" + aMapLocation.getStreet());
                aMapLocation.getStreetNum();//街道门牌号信息
                L.d("mymap", "getStreetNum" + aMapLocation.getStreetNum());
                aMapLocation.getCityCode();//城市编码
                L.d("mymap", "getCityCode" + aMapLocation.getCityCode());
                aMapLocation.getAdCode();//地区编码
                L.d("mymap", "getAdCode" + aMapLocation.getAdCode());
//                        取到数据  并一次设置中心点(防止每次刷新都定位  移动到指定位置)
                if (act.isFirstLoc) {
                    // 设置缩放级别
                    act.aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    // 将地图移动到定位点
                    act.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    // 点击定位按钮 能够将地图的中心移动到定位点
                    act.mListener.onLocationChanged(aMapLocation);
                    // The coordinates must be stored before getAddress and inOrOutCircle, because
                    // the circle check reads act.lat and act.lon rather than the location object.
                    act.lat = aMapLocation.getLatitude();
                    act.lon = aMapLocation.getLongitude();
                    getAddress(new LatLonPoint(act.lat, act.lon));
                    // After this the fixes that keep arriving every two seconds only log. The map
                    // position, coordinates and circle state stay as of the first fix unless
                    // isFirstLoc is set true again.
                    act.isFirstLoc = false;
                    // Checks the circle at once with the raw fix; the check runs again when the
                    // reverse geocode answers with code 1000.
                    inOrOutCircle();
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                // Uses the application context, so the toast does not hold on to the activity.
                Toast.makeText(act.getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Searches within a radius of 200 around the point, given in AMap coordinates. The answer
        // arrives later through the activity's geocode search, not as a return value.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        act.geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    /**
     * 逆地理编码回调
     */

    public void handleRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 fills the labels. Code 27 is reported as a network error and every other
        // code as an unknown error; neither of those runs the circle check.
        if (rCode == 1000) {
            // A result is only used when it has a formatted address and at least one POI.
            // Otherwise a "没有结果" toast is shown, but the circle check below still runs.
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null
                    && !result.getRegeocodeAddress().getPois().isEmpty()) {
                // Serializes the first POI with Gson and parses it back into the app's POI bean,
                // so its fields can be read through that bean's accessors.
                String json = act.gson.toJson(result.getRegeocodeAddress().getPois().get(0));
                POI poi = act.gson.fromJson(json, POI.class);
                // City, district and the POI value are joined with no separator, so the label
                // reads as one run of text.
                act.tvSubLocation.setText(result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict() + poi.getI());
                act.tvMainLocation.setText(poi.getH());
            } else {
                act.showToast("没有结果");
            }
            inOrOutCircle();
        } else if (rCode == 27) {
            act.showToast("网络错误");
        } else {
            act.showToast("未知错误");
        }
    }

    /**
     * Reads only the stored act.lat and act.lon. Before any fix has been stored, it tests whatever
     * values those fields already hold.
     */
    private void inOrOutCircle() {
//                    检查用户在不在圈内 并更改ui
        L.d("MAP", "当前地点的坐标是" + act.lat + " " + act.lon);
        // A null cardCircle counts as outside, so the out-of-circle UI is applied until the circle
        // exists.
        if (act.cardCircle != null && act.cardCircle.contains(new LatLng(act.lat, act.lon))) {
            // IN_CIRCLE is static on MapActivity, so every instance and any other class reading it
            // sees the latest result.
            MapActivity.IN_CIRCLE = true;
            // The in-circle label is only shown while currentBtn is 0, yet the outside branch
            // hides it whatever the button.
            if (act.currentBtn == 0)
                act.tvInCircle.setVisibility(View.VISIBLE);
//                        改变fragment中的ui
            act.fragment1.llCircle.setAlpha(1.0f);
            // tvBlue is shown only when tvUpdate is not visible and CardPresenter.CAN_UPDATE1 is
            // set. The outside branch never hides tvBlue, only dims the circle to alpha 0.6.
            if (act.fragment1.tvUpdate.getVisibility() != View.VISIBLE){
                if (CardPresenter.CAN_UPDATE1) {
                    act.fragment1.tvBlue.setVisibility(View.VISIBLE);
                }
            }
        } else {
            MapActivity.IN_CIRCLE = false;
            act.tvInCircle.setVisibility(View.GONE);
//                        改变fragment中的ui
            act.fragment1.llCircle.setAlpha(0.6f);
        }
    }

    /**
     * shouldShowRequestPermissionRationale is false on a first request and after "don't ask
     * again". So when none of the four needs a rationale, the permissions are requested directly.
     * If any one needs it, an indefinite Snackbar asks first and its "确定" action makes the same
     * request.
     */
    public void handleRequestPermissions(View view) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.ACCESS_FINE_LOCATION)
                && !ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(act, MapActivity.PERMISSIONS_CONTACT, MapActivity.REQUEST_CONTACTS);
        } else {
            Snackbar.make(view, "是否授予应用权限以实现打卡功能？", Snackbar.LENGTH_INDEFINITE)
                    .setAction("确定", view1 -> ActivityCompat.requestPermissions(act, MapActivity.PERMISSIONS_CONTACT, MapActivity.REQUEST_CONTACTS)).show();
        }
    }

    /**
     * From API 23 permissions are granted at runtime. RxPermissions emits one combined boolean
     * that is true only if all four are granted, so location starts only then and nothing happens
     * on denial. Below 23 they are granted at install and location starts directly.
     */
    public void checkPerm() {
        if (Build.VERSION.SDK_INT >= 23) {
            RxPermissions rxPermissions = new RxPermissions(act);
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .subscribe(granted -> {
                        if (granted) {
                            initLoc();
                        }
                    });
        } else {
            initLoc();
        }
    }
}
