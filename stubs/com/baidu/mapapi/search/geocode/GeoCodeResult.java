// Stand-in for the Baidu map SDK's GeoCodeResult (not served).
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final Address address;

    GeoCodeResult(Address address) { super(address); this.address = address; }

    public LatLng getLocation() { return new LatLng(address.getLatitude(), address.getLongitude()); }
}
