package com.alnoren.main.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataSaveUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("data_save", Context.MODE_PRIVATE);
    }
}
