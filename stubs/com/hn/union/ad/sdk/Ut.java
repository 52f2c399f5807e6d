/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNSub;

import java.util.ArrayList;
import java.util.List;

public class Ut {
    private static final String TAG = "HNUnion";
    private static final List<IHNSub> subs = new ArrayList<>();

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * @return the class, or null where the loader has none of that name
     */
    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isScreenOriatationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    // flag: the SDK's own, no SharedPreferences mode
    public static void setStringParam(Context context, String file, String key, String value, int flag) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getStringParam(Context context, String file, String key, String defValue, int flag) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void addSub(IHNSub sub) {
        subs.add(sub);
    }

    public static void vOnShow(String posId) {
        logI("track show " + posId);
    }

    public static void vOnFail(String posId) {
        logI("track fail " + posId);
    }

    public static void vOnClick(String posId) {
        logI("track click " + posId);
    }

    public static void vOnClose(String posId) {
        logI("track close " + posId);
    }

    public static void vOnReady(String posId) {
        logI("track ready " + posId);
    }

    public static void vShow(Activity activity, String sdk, String version, String type, String posId) {
        logI("track request " + sdk + ":" + version + " " + type + " " + posId);
    }
}
