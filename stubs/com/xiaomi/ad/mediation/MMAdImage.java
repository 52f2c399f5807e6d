/*
 * Stand-in for the Xiaomi MiMo mediation ad SDK, which can't be had: a plain ad service, no
 * ads are fetched. Only the members that the project calls; see README.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
