/*
 * Turns the coordinates stored on DetailActivity into a map view and an address. getAddress
 * centres and zooms the map and starts an asynchronous reverse geocode. The result comes back
 * through the activity's listener into handleRegeocodeSearched, which writes the address text and
 * drops a marker. It holds the activity and works directly on its public fields aMap,
 * geocodeSearch, lat, lon and mTvPlaceAddrss.
 */
package com.lorvira.yun.improve.out;

import android.graphics.BitmapFactory;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.POI;
import com.lorvira.yun.utils.L;

public class DetailPresenter {
    private DetailActivity act;

    public DetailPresenter(DetailActivity act) {
        this.act = act;
    }

    private void addMarkersToMap(LatLng latlng, AMap aMap, String address) {
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                act.getResources(), R.mipmap.icon_position_mark)))
                .position(latlng)
                .snippet("1")
                .draggable(false);
        aMap.addMarker(markerOption);
    }

    /**
     * 通过坐标获取地址
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // Zoom is set to 17 before centring; the query then searches within a 200 m radius of the
        // same point.
        act.aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        act.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
        L.fmt11("经纬度是" + act.lat + " " + act.lon);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        act.geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 根据逆地址编码的结果更新UI
     */
    public void handleRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null
                    && result.getRegeocodeAddress().getPois() != null
                    && !result.getRegeocodeAddress().getPois().isEmpty()) {
                // The first POI is round-tripped through Gson into the app's POI bean to read its
                // fields. Only index 0 is used, which is why an empty POI list is treated as no
                // result.
                POI point = new Gson().fromJson(new Gson().toJson(result.getRegeocodeAddress().getPois().get(0)), POI.class);

                // The shown address is the city, then the district, then the POI's getI() value,
                // joined with no separators.
                act.mTvPlaceAddrss.setText(result.getRegeocodeAddress().getCity()
                        + result.getRegeocodeAddress().getDistrict()
                        + point.getI());
                // The marker goes at the activity's lat/lon, not at a position taken from the
                // geocode result.
                addMarkersToMap(new LatLng(act.lat, act.lon), act.aMap, point.getH());
            } else {
                act.showToast("没有结果");
            }
        } else if (rCode == 27) {
            act.showToast("网络错误");
        } else {
            act.showToast("未知错误");
        }
    }

}
