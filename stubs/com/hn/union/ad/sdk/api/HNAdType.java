/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDVIDEO("RewardVideo"),
    FULLVIDEO("FullVideo"),
    FEED("Feed");

    // the adapter's class name in a plug-in's package
    final String adapterName;

    HNAdType(String adapterName) {
        this.adapterName = adapterName;
    }
}
