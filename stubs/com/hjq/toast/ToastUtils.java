// Stand-in for the Toaster library's ToastUtils (not served): plain android Toasts.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;

    public static void init(Application app) { application = app; }

    public static void show(CharSequence text) { Toast.makeText(application, text, Toast.LENGTH_SHORT).show(); }
}
