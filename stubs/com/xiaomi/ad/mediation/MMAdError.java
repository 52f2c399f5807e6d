/*
 * Stand-in for the Xiaomi MiMo mediation ad SDK, which can't be had: a plain ad service, no
 * ads are fetched. Only the members that the project calls; see README.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int ERROR_NO_POSITION_ID = -100;
    public static final int ERROR_NO_CONTAINER = -101;
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
