// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served).
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final Address address;

    ReverseGeoCodeResult(Address address) { super(address); this.address = address; }

    public String getAddress() { return address.getAddressLine(0); }
}
