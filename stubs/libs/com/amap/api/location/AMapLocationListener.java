// Stand-in for AMap location's AMapLocationListener (com.amap.api:location): gets each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
