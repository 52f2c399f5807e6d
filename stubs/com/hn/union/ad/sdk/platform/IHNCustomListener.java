/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {

    void onSuccess(String result);

    void onFail(String errMsg);
}
