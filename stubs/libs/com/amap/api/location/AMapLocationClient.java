// Stand-in for AMap location's AMapLocationClient (com.amap.api:location): fixes come from Android's LocationManager (GPS provider updates); with need-address set, the area comes from the stand-in place list.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.PlaceService;

import org.json.JSONObject;

/**
 * Fixes come only from the GPS provider of Android's LocationManager, not from network or Wi-Fi
 * positioning as in the AMap SDK. A missing permission gives one error fix. Success fixes that
 * arrive after stopLocation are dropped in hand.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Each fix the GPS provider reports from now on; an earlier fix is not handed on.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            PlaceService.answer(() -> hand(failed));
        }
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (!option.isNeedAddress()) {
            PlaceService.answer(() -> hand(fix));
            return;
        }
        new Thread(() -> {
            try {
                JSONObject area = PlaceService.near(fix.getLatitude(), fix.getLongitude(), 1000);
                fix.setArea("中国", area.optString("province"), area.optString("city"), area.optString("district"),
                        area.optString("street"), area.optString("address"));
            } catch (java.io.IOException e) {
                // The fix still counts; only its area stays empty, as when the SDK's address lookup fails.
            }
            PlaceService.answer(() -> hand(fix));
        }).start();
    }

    private void hand(AMapLocation fix) {
        if (listener == null || (!started && fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS)) return;
        listener.onLocationChanged(fix);
        if (option.isOnceLocation()) stopLocation();
    }
}
