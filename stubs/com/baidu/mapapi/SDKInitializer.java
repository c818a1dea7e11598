// Stand-in for the Baidu map SDK's SDKInitializer (not served): needs privacy agreed; keeps a Geocoder.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Geocoder geocoder;

    public static void setAgreePrivacy(Context context, boolean agree) { agreePrivacy = agree; }

    public static void initialize(Context context) {
        if (!agreePrivacy) throw new BaiduMapSDKException("privacy not agreed");
        geocoder = new Geocoder(context);
    }

    public static Geocoder getGeocoder() { return geocoder; }
}
