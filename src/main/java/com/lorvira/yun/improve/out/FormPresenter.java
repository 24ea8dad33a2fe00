/*
 * Runs the location part of the out-of-office form, working directly on public fields of the
 * FormActivity it is given rather than holding state of its own. checkPerm is the entry point: it
 * checks runtime permissions and either starts location through initLoc or asks the activity to
 * request permissions. initLoc registers the activity as the AMap location listener, so fixes
 * arrive repeatedly. handleLocationChanged uses only the first successful fix to center the map,
 * store lat/lon and start an asynchronous reverse-geocode. handleRegeocodeSearched then drops a
 * marker at the stored point, or shows a toast on failure.
 */
package com.lorvira.yun.improve.out;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.POI;
import com.lorvira.yun.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormPresenter {
    /**
     * Every read and write in this presenter goes through this activity's fields, such as
     * mLocationClient, isFirstLoc, lat, lon, aMap and geocodeSearch.
     */
    private FormActivity activity;

    public FormPresenter(FormActivity activity) {
        this.activity = activity;
    }
    /* 6.0权限适配 */
    public static final int REQUEST_CONTACTS = 1000;

    /**
     * Requested together by handleRequestPermissions with code REQUEST_CONTACTS, so the activity's
     * permission-result callback can recognise this request by that code.
     */
    public static final String[] PERMISSIONS_CONTACT = {android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE};

    /**
     * 初始化定位
     */
    public void initLoc() {
        // 初始化定位
        activity.mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        // 设置定位回调监听
        activity.mLocationClient.setLocationListener(activity);
        //初始化AMapLocationClientOption对象
        activity.mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        activity.mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address data is needed because handleLocationChanged reads the city from every
        // successful fix.
        activity.mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        activity.mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        activity.mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        activity.mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        activity.mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        activity.mLocationClient.setLocationOption(activity.mLocationOption);

        //启动定位
        activity.mLocationClient.startLocation();
    }

    /**
     * Null fixes are ignored and non-zero error codes are only logged. Because initLoc asks for a
     * fix every 2000 ms without stopping, this runs many times. Each success refreshes
     * current_city, but the camera move, coordinate capture and geocode request happen only while
     * isFirstLoc is true.
     */
    public void handleLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();// 获取当前定位结果来源
                aMapLocation.getLatitude();// 获取纬度
                aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);// 定位时间
                aMapLocation.getAddress();// 地址
                aMapLocation.getCountry();// 国家信息
                aMapLocation.getProvince();// 省信息
                // Updated on every successful fix, not just the first, so current_city follows the
                // device.
                activity.current_city = aMapLocation.getCity();// 城市信息
                aMapLocation.getDistrict();// 城区信息
                aMapLocation.getStreet();// 街道信息
                aMapLocation.getStreetNum();// 街道门牌号信息

                aMapLocation.getCityCode();// 城市编码
                aMapLocation.getAdCode();// 地区编码
                // Without this gate and its reset at the end of the block, each 2-second fix would
                // snap the camera back and send another geocode request that adds another marker.
                if (activity.isFirstLoc) {
                    //设置缩放级别
                    activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    //将地图移动到定位点
                    activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    //将地图的中心移动到定位点
                    activity.mListener.onLocationChanged(aMapLocation);
                    // Stored before getAddress because handleRegeocodeSearched places the marker
                    // at activity.lat/lon, not at the point it was queried with.
                    activity.lat = aMapLocation.getLatitude();
                    activity.lon = aMapLocation.getLongitude();
                    L.fmt11("经纬度是" + activity.lat + " " + activity.lon);
                    //逆地理编码，结果回调中添加图钉
                    getAddress(new LatLonPoint(activity.lat, activity.lon));
                    // Cleared only after the geocode request is sent, so later fixes skip the
                    // whole block.
                    activity.isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 在地图上添加marker
     */
    public void addMarkersToMap(LatLng latlng, AMap aMap, String flag) {
        // Each call adds a new non-draggable marker with the bundled position icon. Markers added
        // earlier are not removed here.
        MarkerOptions mo = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_position_mark)))
                .position(latlng)
                .snippet("1")
                .draggable(false);    //Marker属性设置：不可拖动
        aMap.addMarker(mo);
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        L.fmt11("经纬度是" + activity.lat + " " + activity.lon);

        // Asks for the address within radius 200 of the point. The result comes back
        // asynchronously through geocodeSearch's listener, not as a return value.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        activity.geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆转地理编码回调
     */
    public void handleRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A marker is placed only when rCode is 1000 and a formatted address exists. Code 27 shows
        // the network-error toast, and every other code shows the unknown-error toast.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String flag = null;
                if (!result.getRegeocodeAddress().getPois().isEmpty()) {
                    // The first POI is turned into JSON and parsed back into the app's POI bean.
                    // If the POI list is empty, flag stays null.
                    POI poi = new Gson().fromJson(new Gson().toJson(result.getRegeocodeAddress().getPois().get(0)), POI.class);
                    flag = poi.getH();
                }

                // Uses the coordinates saved on the first fix, so the marker lands on the device's
                // position rather than on the POI.
                addMarkersToMap(new LatLng(activity.lat, activity.lon), activity.aMap, flag);
            } else {
                activity.showToast("没有结果");
            }
        } else if (rCode == 27) {
            activity.showToast("网络错误");
        } else {
            activity.showToast("未知错误");
        }
    }
    /**
     * 请求定位权限
     */
    public void handleRequestPermissions(View view) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CHANGE_WIFI_STATE)|| ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_PHONE_STATE)) {
            // The outcome is delivered to the activity's permission-result callback with request
            // code REQUEST_CONTACTS.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        } else {
            // Location permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }
    public void checkPerm() {
        // Below API 23 (M), permissions are granted at install time, so location starts without
        // any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All five permissions must already be granted to start location. If any one is
            // missing, the activity is asked to request permissions instead.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CHANGE_WIFI_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                initLoc();

            } else {
                // Permission is missing and must be requested.
                activity.requestSetPermissions(activity.mScrollView);
            }
        } else {
            initLoc();

        }
    }
}
