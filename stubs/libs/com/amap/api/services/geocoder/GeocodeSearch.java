// Stand-in for AMap search's GeocodeSearch (com.amap.api:search): reverse lookup of a point in the stand-in server's place list, answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceService;

import org.json.JSONObject;

import java.io.IOException;

public class GeocodeSearch {
    /** The AMap coordinate system, the only one the place list is kept in. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            int code = PlaceService.OK;
            try {
                JSONObject d = PlaceService.near(query.getPoint().getLatitude(), query.getPoint().getLongitude(), query.getRadius());
                result = new RegeocodeResult(query, new RegeocodeAddress(d.optString("address"), d.optString("province"),
                        d.optString("city"), d.optString("district"), PlaceService.pois(d)));
            } catch (IOException e) {
                code = PlaceService.NETWORK_ERROR;
            }
            RegeocodeResult answer = result;
            int rCode = code;
            PlaceService.answer(() -> {
                if (listener != null) listener.onRegeocodeSearched(answer, rCode);
            });
        }).start();
    }
}
