/*
 * Prepares app-wide services at startup: the data-saving helper, toasts, a logger with all output
 * off, and the Baidu Map SDK after recording privacy consent.
 */
package com.alnoren.main.util;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.hjq.toast.ToastUtils;
import com.alnoren.main.CustomApp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class AppInitUtil {


    public static void init(CustomApp app) {
        DataSaveUtil.init(app.appContext);
        ToastUtils.init(app);
//        Logger setup, all output disabled
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag mutes this adapter.
                return false;
            }
        });
//        Baidu Map SDK init
        try {
//            同意隐私政策
            SDKInitializer.setAgreePrivacy(app.appContext, true);
//            百度地图
            SDKInitializer.initialize(app.appContext);
        } catch (BaiduMapSDKException e) {
            // A map SDK failure only goes to that muted logger, so startup continues.
            Logger.d("BaiduMapSDK", e);
        }
    }
}
