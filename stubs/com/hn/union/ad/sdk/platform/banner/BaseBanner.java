/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk.platform.banner;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.platform.IHNAd;

import org.json.JSONObject;

/**
 * A banner adapter. It has no isReady of its own: HNAd answers it.
 */
public abstract class BaseBanner implements IHNAd {

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void entryAdScenario(String scenario) {
    }

    /**
     * @return the layout params of a full-width strip at the bottom of rootView
     */
    protected RelativeLayout.LayoutParams genLayoutParams(ViewGroup rootView, JSONObject adConfig) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }
}
