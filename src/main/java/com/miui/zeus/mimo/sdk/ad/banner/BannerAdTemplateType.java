/*
 * Sorts banner ads into two templates by the template type string in the ad info, and for each
 * gives a layout resource, a text colour and a shadow flag. Each constant lists its supported
 * types as a prefix plus "1", "1_1x1" and "1_16x9". typeOf matches the ad's type exactly against
 * these lists and falls back to TEMPLATE_2. isNewStyle uses the same match but returns whether any
 * template claimed the type.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ResourceUtil;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public enum BannerAdTemplateType {
    /**
     * Supports bannerB1, bannerB1_1x1 and bannerB1_16x9.
     */
    TEMPLATE_1 {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] prefixes = {"bannerB"};
            List<String> types = new ArrayList<>();
            for (String prefix : prefixes) {
                types.add(prefix + "1");
                types.add(prefix + "1_1x1");
                types.add(prefix + "1_16x9");
            }
            return types;
        }

        // Returns 0 for every input, so no layout resource is chosen for this template.
        @Override
        public int getLayoutId(String templateType, boolean isAppIconRegionUnmasked) {
            return 0;
        }

        @Override

        public int getSixElementsTextColor() {
            // #66FFFFFF
            return Color.parseColor("#66FFFFFF");
        }

        // Only this constant overrides the shared default of false.
        @Override
        public boolean isSixElementsHasShadowLayer() {
            return true;
        }
    },
    TEMPLATE_2 {
        @Override
        public List<String> getSupportTemplateTypes() {
            // Four prefixes times three suffixes give twelve types, such as bannerA1 and
            // bannerE1_16x9.
            String[] prefixes = {"bannerA", "bannerC", "bannerD", "bannerE"};
            List<String> types = new ArrayList<>();
            for (String prefix : prefixes) {
                types.add(prefix + "1");
                types.add(prefix + "1_1x1");
                types.add(prefix + "1_16x9");
            }
            return types;
        }

        @Override
        public int getLayoutId(String templateType, boolean isAppIconRegionUnmasked) {
            // An empty or null type uses the 3x2 layout, the same as the final fallback.
            if (TextUtils.isEmpty(templateType)) {
                return ResourceUtil.getLayoutId(isAppIconRegionUnmasked ? "mimo_banner_template_2_3x2" : "mimo_banner_template_2_3x2_default");
            }

            // Only the suffix is checked, so "bannerC1_1x1" picks the 1x1 layout; the flag picks
            // the plain or the "_default" resource.
            if (templateType.endsWith("1_1x1")) {
                return ResourceUtil.getLayoutId(isAppIconRegionUnmasked ? "mimo_banner_template_2_1x1" : "mimo_banner_template_2_1x1_default");
            }

            if (templateType.endsWith("1_16x9")) {
                return ResourceUtil.getLayoutId(isAppIconRegionUnmasked ? "mimo_banner_template_2_16x9" : "mimo_banner_template_2_16x9_default");
            }

            // Plain types such as "bannerD1" end up here with the 3x2 layout.
            return ResourceUtil.getLayoutId(isAppIconRegionUnmasked ? "mimo_banner_template_2_3x2" : "mimo_banner_template_2_3x2_default");
        }

        @Override
        public int getSixElementsTextColor() {
            // #4D000000
            return Color.parseColor("#4D000000");
        }
    };

    /**
     * Shared default for every constant that does not override it.
     */
    public boolean isSixElementsHasShadowLayer() {
        return false;
    }

    public abstract List<String> getSupportTemplateTypes();

    public abstract int getLayoutId(String templateType, boolean isAppIconRegionUnmasked);

    public abstract int getSixElementsTextColor();

    /**
     * Each call rebuilds the lists for each constant. The first exact match in declaration order
     * wins, and the lists share no entries. Null info, an empty type or an unknown type such as
     * "bannerF1" all give TEMPLATE_2.
     */
    public static BannerAdTemplateType typeOf(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return TEMPLATE_2;
        }

        String templateType = baseAdInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return TEMPLATE_2;
        }

        for (BannerAdTemplateType type : values()) {
            List<String> matchTypes = type.getSupportTemplateTypes();
            for (String matchType : matchTypes) {
                if (TextUtils.equals(matchType, templateType)) {
                    return type;
                }
            }
        }

        return TEMPLATE_2;
    }

    /**
     * Unlike typeOf, this reads baseAdInfo without a null check, so callers must pass a non-null
     * value; an unknown type gives false rather than a fallback.
     */
    public static boolean isNewStyle(BaseAdInfo baseAdInfo) {
        String templateType = baseAdInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }

        for (BannerAdTemplateType type : values()) {
            List<String> matchTypes = type.getSupportTemplateTypes();
            for (String matchType : matchTypes) {
                if (TextUtils.equals(matchType, templateType)) {
                    return true;
                }
            }
        }

        return false;
    }
}
