package com.alnoren.main.helper;

import static android.Manifest.permission.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnoren.main.service.LocationService;

public class ServiceHelper {
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    private static final String[] READ_WRITE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private static final String[] ALL = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE, CALL_PHONE, READ_PHONE_STATE};

    //开启前台定位服务
    public static void startForegroundService(Activity activity) {
        ContextCompat.startForegroundService(activity, new Intent(activity, LocationService.class));
    }

    public static boolean checkPermissionsLocation(Context context) {
        return check(context, LOCATION);
    }

    public static void requestLocationPermissions(Context context) {
        request(context, LOCATION);
    }

    public static boolean checkPermissionsReadWrite(Context context) {
        return check(context, READ_WRITE);
    }

    public static void requestPermissionsReadWrite(Context context) {
        request(context, READ_WRITE);
    }

    public static boolean checkPermissionsCallPhone(Context context) {
        return check(context, new String[]{CALL_PHONE});
    }

    public static void requestPermissionsCallPhone(Context context) {
        request(context, new String[]{CALL_PHONE});
    }

    public static boolean checkPermissionsReadPhoneState(Context context) {
        return check(context, new String[]{READ_PHONE_STATE});
    }

    public static void requestPermissionsReadPhoneState(Context context) {
        request(context, new String[]{READ_PHONE_STATE});
    }

    //permission 为空时为全部权限
    public static boolean checkPermissions(Context context, String permission) {
        return check(context, TextUtils.isEmpty(permission) ? ALL : new String[]{permission});
    }

    public static void requestPermissions(Context context, String permission) {
        request(context, TextUtils.isEmpty(permission) ? ALL : new String[]{permission});
    }

    private static boolean check(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Context context, String[] permissions) {
        ActivityCompat.requestPermissions((Activity) context, permissions, 100);
    }
}
