/*
 * Holds remotely supplied ad parameters as a JSON array and answers integer lookups by event id. A
 * lookup falls back to a per-id default whenever the configuration is missing, switched off, empty
 * or unparsable. initCustomEvents replaces the array, and getEventSwitch scans it linearly on
 * every call.
 */
package com.game.ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvents {

    public final static String AD_1 = "AD_1";
    //自动插屏弹出概率
    public final static String AD_2 = "AD_2";
    //自动插屏间隔时间 s
    public final static String AD_3 = "AD_3";
    //插屏最小间隔时间 s
    public final static String AD_4 = "AD_4";
    //返回游戏插屏弹出概率
    public final static String AD_5 = "AD_5";
    public final static String AD_6 = "AD_6";
    //退出时弹出视频广告概率
    public final static String AD_7 = "AD_7";
    //广告控制开关
    public final static String AD_8 = "AD_8";

    public final static String AD_0 = "AD_0";

    public final static String AD_9 = "AD_9";
    public final static String AD_10 = "AD_10";

    /**
     * Stays null until parsing succeeds; while it is null or empty, every lookup returns its
     * default.
     */
    private static JSONArray customEvents;

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 解析后台配置的广告参数
     *
     * @param customEventStr 后台配置的动态参数
     */
    public static void initCustomEvents(String customEventStr) {
        if (isEmpty(customEventStr)) return;
        try {
            JSONObject source = new JSONObject(customEventStr);
            // optJSONArray gives null when the key is absent or is not an array, which sends all
            // later lookups back to their defaults.
            customEvents = source.optJSONArray("customEvents");
        } catch (JSONException e) {
            // 解析失败时保留原有参数
        }
    }

    private static boolean isJSONArrayEmpty(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * SDK广告内部自定义参数获取
     *
     * @param eventId 事件id
     * @return 参数值，未配置或无效时为默认值
     */
    public static int getEventSwitch(String eventId) {
        // The first entry whose eventId matches wins. An entry with eventSwitch false returns the
        // default, not 0.
        if (isJSONArrayEmpty(customEvents)) return getDefaultValue(eventId);
        JSONObject customEvent = null;
        try {
            for (int i = 0; i < customEvents.length(); i++) {
                JSONObject candidate = customEvents.getJSONObject(i);
                if (null != candidate && eventId.equals(candidate.optString("eventId"))) {
                    customEvent = candidate;
                    break;
                }
            }
        } catch (JSONException e) {
            return getDefaultValue(eventId);
        }
        if (customEvent == null) {
            return getDefaultValue(eventId);
        }
        if (!customEvent.optBoolean("eventSwitch")) { //开关状态
            return getDefaultValue(eventId);
        }
        String valueStr = customEvent.optString("eventValue");
        if (isEmpty(valueStr)) {
            return getDefaultValue(eventId);
        }
        try {
            // For example, "0.25" gives 25, "0.333" truncates to 33 and "30" gives 30. Text that
            // fails to parse falls back to the default.
            if (valueStr.contains(".")) {
                // 小数按百分比换算
                return (int) (Float.valueOf(valueStr) * 100);
            }
            return Integer.valueOf(valueStr);
        } catch (Exception e) {
            return getDefaultValue(eventId);
        }
    }

    /**
     * Ids not listed here, including AD_8, AD_9, AD_10 and unknown ids, default to 100.
     */
    private static int getDefaultValue(String eventId) {
        int value = 100;
        if (CustomEvents.AD_0.equals(eventId) || CustomEvents.AD_1.equals(eventId)) {
            value = 10;
        } else if (CustomEvents.AD_2.equals(eventId) || CustomEvents.AD_5.equals(eventId)) {
            value = 10;
        } else if (CustomEvents.AD_6.equals(eventId) || CustomEvents.AD_7.equals(eventId)) {
            value = 5;
        } else if (CustomEvents.AD_3.equals(eventId)) {
            value = 90;
        } else if (CustomEvents.AD_4.equals(eventId)) {
            value = 30;
        }
        return value;
    }
}
