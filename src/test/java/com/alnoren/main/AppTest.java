package com.alnoren.main;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alnoren.main.constants.Constants;
import com.alnoren.main.helper.WayBillHelper;
import com.alnoren.main.listener.WayBillResultListener;
import com.alnoren.main.service.LocationService;
import com.alnoren.yiyunda.wxapi.*;
import com.baidu.mapapi.SDKInitializer;

import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements WayBillResultListener {
    private final WayBillHelper helper = new WayBillHelper();
    private Activity activity;
    private ShadowApplication app;
    private final List<String> results = new ArrayList<>();

    public void onSuccess(String json) { results.add(json); }

    public void onFail(String msg) { results.add(msg); }

    static FragmentActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FragmentActivity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(FragmentActivity.class), launch).setup().get();
        new WayBillHelper().initAndroidSDK(activity);
        idle();
        return activity;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { Thread.sleep(10); idle(); }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void start() throws Exception {
        activity = launch();
        app = shadowOf(activity.getApplication());
    }

    /** The README's start: prints what a page's first calls give back. */
    @Test
    public void launcherStartsAppAndPageCallsHelper() {
        assertSame(RuntimeEnvironment.getApplication(), CustomApp.instance.appContext);
        helper.syncUserData("{\"token\":\"t\"}");
        Object[] answer = new Object[1];
        helper.testAsyncFunc(new JSONObject(), data -> answer[0] = data);
        String version = WayBillHelper.getAppVersionName(activity);
        System.out.println("userData=" + CustomApp.instance.userData + " version=" + version + " testAsyncFunc=" + answer[0]);
        assertEquals("1.0.0 {\"code\":\"success\"}", version + " " + answer[0]);
    }

    @Test
    public void syncUserDataTokenRules() {
        for (String json : new String[]{"", "{\"id\":\"7\"}", "{\"token\":\"\"}", "{bad"}) {
            helper.syncUserData("{\"token\":\"t\",\"id\":\"7\"}");
            assertEquals("t 7", Constants.accessToken + " " + CustomApp.instance.userData.get("id"));
            helper.syncUserData(json);
            assertNull(json, Constants.accessToken);
        }
    }

    @Test
    public void geocodeBothWays() {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(31.2);
        address.setLongitude(121.5);
        address.setAddressLine(0, "人民路1号");
        ShadowGeocoder geocoder = shadowOf(SDKInitializer.getGeocoder());
        geocoder.setFromLocation(List.of(address));
        helper.getGeoCoderPoint("人民路1号", "上海", this);
        helper.getGeoCoderAddress("31.2", "121.5", this);
        geocoder.setFromLocation(List.of());
        helper.getGeoCoderPoint("无此地", "上海", this);
        assertEquals(List.of("{\"latitude\":31.2,\"longitude\":121.5}", "{\"address\":\"人民路1号\"}", "未找到结果"), results);
    }

    @Test
    public void permissions() {
        String[] all = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                CALL_PHONE, READ_PHONE_STATE};
        helper.requestPermissions(activity);
        assertArrayEquals(all, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        helper.requestLocationPermissions(activity);
        assertArrayEquals(Arrays.copyOf(all, 2), shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        app.grantPermissions(Arrays.copyOf(all, 5));
        assertTrue(helper.checkLocationPermissions(activity) && helper.checkPermissionsReadWrite(activity)
                && helper.checkPermissionsCallPhone(activity));
        assertFalse(helper.checkPermissionsReadPhoneState(activity) || helper.checkPermissions(activity));
        app.grantPermissions(READ_PHONE_STATE);
        assertTrue(helper.checkPermissions(activity));
    }

    @Test
    public void locationServiceRunsInForeground() {
        helper.startLocationService(activity);
        Intent started = app.getNextStartedService();
        Service service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        assertTrue((shadowOf(service).getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void makePhoneCall() {
        helper.makePhoneCall(activity, "");
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        for (String action : new String[]{Intent.ACTION_DIAL, Intent.ACTION_CALL}) {
            helper.makePhoneCall(activity, "110");
            assertEquals("确定拨打电话 110", shadowOf(clickPositive()).getMessage());
            Intent call = app.getNextStartedActivity();
            assertEquals(action + " tel:110", call.getAction() + " " + call.getData());
            app.grantPermissions(CALL_PHONE);
        }
    }

    private static AlertDialog clickPositive() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void updateDownloadsThenInstallsOnceAllowed() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("APK"));
            helper.updateApp(activity, true, "1M", "修复", 2, server.url("/a.apk").toString());
            AlertDialog dialog = clickPositive();
            assertFalse(shadowOf(dialog).isCancelable() || dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
            await(() -> app.peekNextStartedActivity() != null);
        }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, app.getNextStartedActivity().getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        helper.checkUpdateToInstall();
        Intent install = app.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive app_2.apk 3", install.getType() + " "
                + install.getData().getLastPathSegment() + " " + new java.io.File(activity.getExternalFilesDir(null), "app_2.apk").length());
        helper.resetAppUpdate();
        helper.checkUpdateToInstall();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void restartSchedulesLauncher() {
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission permission) {}
            public void checkExit(int status) { throw new SecurityException(); }
        });
        assertThrows(SecurityException.class, () -> helper.restartApp(activity));
        System.setSecurityManager(null);
        var alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC + 200, alarm.type + alarm.triggerAtTime - System.currentTimeMillis(), 150);
        assertEquals(activity.getComponentName(), shadowOf(alarm.operation).getSavedIntent().getComponent());
        assertTrue(shadowOf(alarm.operation).isImmutable());
    }

    @Test
    public void weChatPagesOpenAndClose() {
        for (Class<? extends Activity> page : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            assertTrue(Robolectric.buildActivity(page).setup().get().isFinishing());
        }
    }
}
