package com.alnoren.main;

import android.app.Application;
import android.content.Context;

import com.alnoren.main.http.RxHttpConfig;

import java.util.HashMap;

public class CustomApp extends Application {
    public static CustomApp instance;
    public Context appContext;
    public HashMap<String, String> userData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        RxHttpConfig.initRxHttpCache(this);
    }
}
