package com.alnoren.main.helper;

import com.alibaba.fastjson.JSONObject;
import com.alnoren.main.listener.WayBillResultListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class BDGeoCoderHelper implements OnGetGeoCoderResultListener {
    private final GeoCoder geoCoder = GeoCoder.newInstance();
    private WayBillResultListener callback;

    public void getGeoCoderPoint(String address, String city, WayBillResultListener callback) {
        search(callback).geocode(new GeoCodeOption().city(city).address(address));
    }

    public void getGeoCoderAddress(String latitude, String longitude, WayBillResultListener callback) {
        search(callback).reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
    }

    private GeoCoder search(WayBillResultListener callback) {
        this.callback = callback;
        geoCoder.setOnGetGeoCodeResultListener(this);
        return geoCoder;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (failed(result)) {
            return;
        }
        callback.onSuccess(new JSONObject().fluentPut("latitude", result.getLocation().latitude)
                .fluentPut("longitude", result.getLocation().longitude).toJSONString());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (failed(result)) {
            return;
        }
        callback.onSuccess(new JSONObject().fluentPut("address", result.getAddress()).toJSONString());
    }

    private boolean failed(SearchResult result) {
        geoCoder.destroy();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            callback.onFail("未找到结果");
            return true;
        }
        return false;
    }
}
