// Stand-in for the Baidu map SDK's GeoCoder (not served): hands each search on to android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;
import java.util.function.Consumer;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public void geocode(GeoCodeOption option) {
        SDKInitializer.getGeocoder().getFromLocationName(option.city + option.address, 1,
                first(address -> listener.onGetGeoCodeResult(new GeoCodeResult(address))));
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        SDKInitializer.getGeocoder().getFromLocation(option.location.latitude, option.location.longitude, 1,
                first(address -> listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address))));
    }

    public void destroy() { listener = null; }

    private static Geocoder.GeocodeListener first(Consumer<Address> found) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> list) { found.accept(list.isEmpty() ? null : list.get(0)); }

            @Override
            public void onError(String errorMessage) { found.accept(null); }
        };
    }
}
