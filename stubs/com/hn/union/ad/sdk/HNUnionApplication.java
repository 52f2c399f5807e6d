/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.InitListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The host: reads assets/hn_union.json, loads each plug-in under "entries" (com.hn.union.&lt;name&gt;.Entry)
 * and hands it the application's and every activity's lifecycle.
 */
public class HNUnionApplication extends Application {
    private JSONObject config = new JSONObject();
    private final List<String> entryNames = new ArrayList<>();
    private final List<BaseEntry> entries = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        config = readConfig();
        JSONObject entryParams = config.optJSONObject("entries");
        if (entryParams != null) {
            Iterator<String> names = entryParams.keys();
            while (names.hasNext()) {
                loadEntry(names.next(), entryParams);
            }
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (BaseEntry entry : entries) {
                    entry.onActivityCreate(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (BaseEntry entry : entries) {
                    entry.onStart(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (BaseEntry entry : entries) {
                    entry.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (BaseEntry entry : entries) {
                    entry.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (BaseEntry entry : entries) {
                    entry.onStop(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (BaseEntry entry : entries) {
                    entry.onDestroy(activity);
                }
            }
        });
    }

    private void loadEntry(final String name, JSONObject entryParams) {
        try {
            BaseEntry entry = (BaseEntry) Class.forName("com.hn.union." + name + ".Entry").newInstance();
            entry.attachBaseContext(this, entryParams.optJSONObject(name), new InitListener() {
                @Override
                public void onSuccess() {
                    Ut.logI(name + " init success");
                }

                @Override
                public void onFail(HNAdError error) {
                    Ut.logE(name + " init failed: " + error);
                }
            });
            entryNames.add(name);
            entries.add(entry);
            entry.onApplicationCreate();
        } catch (Exception e) {
            Ut.logE(name + " can't be loaded: " + e);
        }
    }

    private JSONObject readConfig() {
        try (InputStream in = getAssets().open("hn_union.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Ut.logE("hn_union.json can't be read: " + e);
            return new JSONObject();
        }
    }

    public JSONObject getConfig() {
        return config;
    }

    public List<String> getEntryNames() {
        return entryNames;
    }
}
