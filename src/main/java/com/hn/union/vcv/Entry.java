/*
 * Plugs the vcv SDK into a host platform by extending BaseEntry and supplying name, version and
 * permissions from Config. Setup runs in two steps: attachBaseContext, after super stores the init
 * params, turns on debug output when they ask for it. onApplicationCreate then reports success to
 * the init listener and asks KeyControlTool for two remote switches, and the answer goes to a
 * KeyControlCallback holding this entry. The activity and application hooks are empty overrides.
 */
package com.hn.union.vcv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.hnu.spg.tool.KeyControlTool;
import com.ics.sov.apv.DebugHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Entry extends BaseEntry {
    private static final long pollDelay = 500;
    private static final long retryDelay = 500;

    static String sdkTag;
    static Activity currentActivity;
    private static final int requestCode = 3412;

    /**
     * Built for each instance with a back reference to this entry; nothing in this class registers
     * it.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new EntryLifecycleCallbacks(this);

    public Entry() {
        super();
        sdkNm = Config.sdkName;
        sdkVer = Config.sdkVersion;
        sdkPermission = Config.permissions;
    }

    /**
     * super runs first because mInitParams is only read afterwards; a missing params object or a
     * missing or non-boolean isDebug value leaves debug off.
     */
    @Override public void attachBaseContext(Context base, JSONObject initParams, InitListener initListener) {
        super.attachBaseContext(base, initParams, initListener);
        boolean isDebug = false;
        if (mInitParams != null) {
            isDebug = mInitParams.optBoolean(Config.isDebugKey, false);
        }
        if (isDebug) {
            DebugHelper.enable();
        }
    }

    /**
     * The listener is told of success before the remote switches are fetched, so init does not
     * wait for that request.
     */
    @Override public void onApplicationCreate() {
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }

        ArrayList<String> keyArray = new ArrayList<>();
        keyArray.add(Config.enableInitProKey);
        keyArray.add(Config.enablePostStateKey);

        Map<String, String> baseParams = new HashMap<>();
        // replaceAll takes a regex, so the dot must be escaped or every character would be
        // replaced; here the id becomes "vcv_1@0@3@c".
        baseParams.put("sdkId", Config.sdkName + "_" + Config.sdkVersion.replaceAll("\\.", "@"));

        // The results for both keys are handled by KeyControlCallback, which receives this entry.
        KeyControlTool.keyControl(mContext, keyArray, baseParams, new KeyControlCallback(this));
    }

    /**
     * The lifecycle and activity callbacks below add no behaviour of their own.
     */
    @Override public void onApplicationTerminate(Context base) {
    }

    @Override public void onApplicationConfigurationChanged(Context base, Configuration newConfig) {
    }

    @Override public void onApplicationLowMemory(Context base) {
    }

    @Override public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override public void onResume(Activity activity) {
    }

    @Override public void onPause(Activity activity) {
    }

    @Override public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override public void onRequestPermissionsResult(Activity activity, int requestId,
                                                     String[] permissions, int[] grantResults) {
    }

    @Override public void onStart(Activity activity) {
    }

    @Override public void onStop(Activity activity) {
    }

    @Override public void onRestart(Activity activity) {
    }

    @Override public void onDestroy(Activity activity) {
    }

    @Override public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
