/*
 * Gives a single object through which app code starts the SDK and the location service, stores
 * user data, geocodes, updates or restarts the app, checks and requests permissions, and places
 * phone calls. Most methods forward straight to ServiceHelper, BDGeoCoderHelper, UpdatePresenter
 * or AppInitUtil. syncUserData writes shared static state: CustomApp.instance.userData and
 * Constants.accessToken. RxHttpConfig reads that token for its x-access-token header, so requests
 * made before syncUserData, or after it clears the data, carry a null token. testAsyncFunc carries
 * the UniJSMethod annotation, which marks a method for uni-app script calls.
 */
package com.alnoren.main.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.hjq.toast.ToastUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.alnoren.main.CustomApp;
import com.alnoren.main.constants.Constants;
import com.alnoren.main.listener.WayBillResultListener;
import com.alnoren.main.update.UpdatePresenter;
import com.alnoren.main.util.AppInitUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.HashMap;

public class WayBillHelper {

    /**
     * 初始化android sdk
     *
     * @param activity
     */
    public void initAndroidSDK(Activity activity) {
        // runOnUiThread runs the block at once when called on the UI thread and otherwise posts
        // it, so init may finish after this method returns; the application instance is passed,
        // not the activity.
        activity.runOnUiThread(() -> {
            //初始化android sdk
            AppInitUtil.init(CustomApp.instance);
        });

    }

    //开启定位服务ServiceHelper
    public void startLocationService(Activity activity) {
        ServiceHelper.startForegroundService(activity);
    }


    //app同步用户数据
    public void syncUserData(String userDataJson) {
        // tempMap stays null when the input is null, empty or fails to parse, so any of those
        // clears the stored user data rather than keeping the old map.
        HashMap<String, String> tempMap = null;
        try {
            if (!TextUtils.isEmpty(userDataJson)) {
                tempMap = JSON.parseObject(userDataJson, new TypeReference<HashMap<String, String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CustomApp.instance.userData = tempMap;
        // The token is null when the map is null or empty or its "token" entry is missing or
        // empty; for {"token":"abc"} it becomes "abc".
        Constants.accessToken = CustomApp.instance.userData == null || CustomApp.instance.userData.isEmpty() ? null
                : TextUtils.isEmpty(CustomApp.instance.userData.get("token")) ? null
                : CustomApp.instance.userData.get("token");
    }

    /**
     * 通过地址
     *
     * @param address
     * @param city
     * @param callback
     */
    public void getGeoCoderPoint(String address, String city,
                                 final WayBillResultListener callback) {
        // A new BDGeoCoderHelper is made for each call and the result comes back only through
        // callback, so this method returns before the lookup ends.
        new BDGeoCoderHelper().getGeoCoderPoint(address,city,callback);
    }
    /**
     * 通过经纬度
     * @param latitude
     * @param longitude
     * @param callback
     */
    public void getGeoCoderAddress(String latitude, String longitude,
                                   final WayBillResultListener callback) {
        new BDGeoCoderHelper().getGeoCoderAddress(latitude,longitude,callback);
    }


    public void updateApp(Activity activity, boolean forceUpdate, String packageSize, String updateDes, int versionCode, String url) {
        // All update parameters go to getInstance, and updateApp is then called on the instance it
        // returns.
        UpdatePresenter.getInstance(activity, forceUpdate, packageSize, updateDes, versionCode, url).updateApp();
    }

    public void checkUpdateToInstall() {
        UpdatePresenter.checkToInstall();
    }

    public void resetAppUpdate() {
        UpdatePresenter.reset();
    }

    public void restartApp(Context context) {
        final String packageName = context.getPackageName();
        // Uses the app's own launcher intent, so the relaunch opens the same entry screen as a tap
        // on the app icon.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Request code 0 means a later call with the same intent reuses the existing PendingIntent.
        final int requestCode = 0;
        final PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(),
                requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final long timeOffset = 200;
        // RTC fires by wall-clock time and does not wake the device; the 200 ms offset leaves the
        // alarm set before System.exit ends the process, and the alarm then starts the app again.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + timeOffset, pendingIntent);
        System.exit(0);
    }


    /**
     * 检测定位权限
     *
     * @param context
     * @return
     */
    public boolean checkLocationPermissions(Context context) {
        return ServiceHelper.checkPermissionsLocation(context);
    }

    /**
     * 初始化定位权限
     *
     * @param context
     */
    public void requestLocationPermissions(Context context) {
        ServiceHelper.requestLocationPermissions(context);
    }

    /**
     * 检测权限
     *
     * @param context
     * @return
     */
    public boolean checkPermissions(Context context) {
        return ServiceHelper.checkPermissions(context, "");
    }

    /**
     * 申请权限
     *
     * @param context
     */
    public void requestPermissions(Context context) {
        ServiceHelper.requestPermissions(context, "");
    }

    /**
     * 检测读取内存权限
     *
     * @param context
     * @return
     */
    public boolean checkPermissionsReadWrite(Context context) {
        return ServiceHelper.checkPermissionsReadWrite(context);
    }

    /**
     * 初始化读取内存权限
     *
     * @param context
     */
    public void requestPermissionsReadWrite(Context context) {
        ServiceHelper.requestPermissionsReadWrite(context);
    }

    /**
     * 检测拨打电话权限
     *
     * @param context
     * @return
     */
    public boolean checkPermissionsCallPhone(Context context) {
        return ServiceHelper.checkPermissionsCallPhone(context);
    }

    /**
     * 初始化拨打电话权限
     *
     * @param context
     */
    public void requestPermissionsCallPhone(Context context) {
        ServiceHelper.requestPermissionsCallPhone(context);
    }


    /**
     * 检测电话信息权限
     *
     * @param context
     * @return
     */
    public boolean checkPermissionsReadPhoneState(Context context) {
        return ServiceHelper.checkPermissionsReadPhoneState(context);
    }

    /**
     * 初始化电话信息权限
     *
     * @param context
     */
    public void requestPermissionsReadPhoneState(Context context) {
        ServiceHelper.requestPermissionsReadPhoneState(context);
    }

    /**
     * 给uniapp 暴露的方法
     *
     * @param options
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options,
                              UniJSCallback callback) {
        // options is ignored; a non-null callback always gets {"code":"success"}.
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    //拨打电话
    public void makePhoneCall(Context context, String phoneNumber) {
        // A null or empty number shows a toast and returns without opening a dialog.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("手机号为空");
            return;
        }
        // context must be a FragmentActivity, because the cast in show() needs its fragment
        // manager.
        new CircleDialog.Builder()
                .setTitle("温馨提示")
                .setText("确定拨打电话 " + phoneNumber)
                .setPositive("确认", view -> {
                    Intent intent;
                    // The permission is checked when the user confirms, not when the dialog is
                    // built; with it, ACTION_CALL places the call directly, and without it,
                    // ACTION_DIAL opens the dialer with the number filled in.
                    if (checkPermissionsCallPhone(context)) {
                        intent = new Intent(Intent.ACTION_CALL);
                    } else {
                        intent = new Intent(Intent.ACTION_DIAL);
                    }
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    // started from the application context, so a new task is required
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CustomApp.instance.getApplicationContext().startActivity(intent);
                })
                .setNegative("取消", null)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create()
                .show(((FragmentActivity) context).getSupportFragmentManager());
    }

    public static String getAppVersionName(Context context) {
        // Starts as "" so a thrown lookup, which is only logged, still returns "".
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName returns "", so callers never get null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

}
