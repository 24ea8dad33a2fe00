// Stand-in helper (not an AMap class): the place list behind the AMap search and location stand-ins, asked from the stand-in server at the app's host setting (yun.host).
package com.amap.api.services.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceService {
    /** The result code of a search that got its answer, as the AMap SDK gives it. */
    public static final int OK = 1000;
    /** The result code of a search whose server could not be reached, as the app reads it. */
    public static final int NETWORK_ERROR = 27;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceService() {
    }

    /** The area at a point and the places within radius metres, nearest first: {province, city, district, address, pois}. */
    public static JSONObject near(double latitude, double longitude, float radius) throws IOException {
        return get(Uri.parse(host() + "place/near").buildUpon()
                .appendQueryParameter("lat", String.valueOf(latitude))
                .appendQueryParameter("lng", String.valueOf(longitude))
                .appendQueryParameter("radius", String.valueOf(radius)).build().toString());
    }

    /** One page of the places whose name or address holds the keyword, in the city when one is given: {pois}. */
    public static JSONObject search(String keyword, String city, int page, int size) throws IOException {
        return get(Uri.parse(host() + "place/search").buildUpon()
                .appendQueryParameter("keywords", keyword == null ? "" : keyword)
                .appendQueryParameter("city", city == null ? "" : city)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("size", String.valueOf(size)).build().toString());
    }

    public static List<PoiItem> pois(JSONObject data) {
        List<PoiItem> list = new ArrayList<>();
        JSONArray a = data.optJSONArray("pois");
        for (int n = 0; a != null && n < a.length(); n++) {
            JSONObject o = a.optJSONObject(n);
            PoiItem item = new PoiItem(o.optString("id"), new LatLonPoint(o.optDouble("lat"), o.optDouble("lng")),
                    o.optString("name"), o.optString("address"));
            item.setProvinceName(o.optString("province"));
            item.setCityName(o.optString("city"));
            item.setAdName(o.optString("district"));
            item.setTypeCode(o.optString("type_code"));
            item.setDistance(o.optInt("distance"));
            list.add(item);
        }
        return list;
    }

    /** Runs the answer on the main thread, where the SDK calls its listeners. */
    public static void answer(Runnable r) {
        MAIN.post(r);
    }

    private static String host() {
        String host = System.getProperty("yun.host", "http://localhost:8808/");
        return host.endsWith("/") ? host : host + "/";
    }

    private static JSONObject get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject env = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            if (!"1000".equals(env.optString("code"))) throw new IOException(env.optString("msg"));
            return env.getJSONObject("data");
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            c.disconnect();
        }
    }
}
