// Stand-in for AMap search's PoiItem (com.amap.api:search): one place of the stand-in server's place list, the members the app calls.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    /** The title. Named h as in the served jar: the app copies a PoiItem into beans.POI through Gson and reads h. */
    private final String h;
    /** The snippet (street address). Named i as in the served jar, for the same Gson copy. */
    private final String i;
    private String provinceName = "";
    private String cityName = "";
    private String adName = "";
    private String typeCode = "";
    private int distance;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        poiId = id;
        latLonPoint = point;
        h = title;
        i = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return h;
    }

    public String getSnippet() {
        return i;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return h;
    }
}
