/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * An ad platform's adapter for one ad type.
 */
public interface IHNAd {

    void load(Activity activity, ViewGroup container, String posId, JSONObject adConfig, IHNAdListener listener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject adConfig, IHNAdListener listener);

    boolean isReady();

    void setVisibility(boolean visible);

    void entryAdScenario(String scenario);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
