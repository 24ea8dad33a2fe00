// Stand-in for AMap search's GeocodeResult (com.amap.api:search): the app only names the type in its listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
