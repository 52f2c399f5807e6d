/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.ad.sdk.platform;

import org.json.JSONObject;

public interface IHNSub {

    void setPersonalRecommend(boolean enabled);

    void setGlobalInfo(JSONObject requestParam);

    void onNotification(int type, int code, JSONObject res);
}
