/*
 * Reports a rewarded ad's close, with whether reward was earned, or its failure.
 */
package com.game.ad.sdk;

public interface RewardCallback {

    void onClose(boolean isReward);

    void onFail();
}
