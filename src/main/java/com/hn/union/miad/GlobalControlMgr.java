/*
 * Keeps the global config from the init parameters and logs running show and click counts for each
 * ad type.
 */
package com.hn.union.miad;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONObject;

public class GlobalControlMgr {

    public enum AdTypeCTR {
        Banner, Feed, FeedIcon, RewardVideo
    }

    private static Context context;
    private static JSONObject globalConfig;
    // 每种广告的展示数与点击数
    private static final Map<AdTypeCTR, int[]> ctrData = new EnumMap<>(AdTypeCTR.class);

    public static void initParam(Context context, JSONObject params) {
        GlobalControlMgr.context = context;
        // Without a globalConfig key, any earlier config is kept.
        if (params != null && params.has("globalConfig")) {
            globalConfig = params.optJSONObject("globalConfig");
        }
    }

    /**
     * 记录一次展示或点击，并输出点击率
     */
    public static void setDataForCTR(AdTypeCTR type, boolean clicked) {
        int[] data = ctrData.get(type);
        if (data == null) {
            data = new int[2];
            ctrData.put(type, data);
        }
        if (clicked) {
            data[1]++;
        } else {
            data[0]++;
        }
        // Index 0 counts shows and index 1 counts clicks; e.g. 4 shows and 1 click give 25.0%, and
        // zero shows give 0 instead of dividing by zero.
        float ctr = data[0] > 0 ? data[1] * 100f / data[0] : 0;
        Ut.logI(type.name() + " show:" + data[0] + " click:" + data[1] + " ctr:" + ctr + "%");
    }
}
