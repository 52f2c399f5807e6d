/*
 * Fixed identity, version and remote switch key names that Entry reads when it registers and
 * queries remote settings.
 */
package com.hn.union.vcv;

public class Config {
    public static final String isDebugKey = "isDebug";

    // sdk info
    public static final String sdkName = "vcv";
    public static final String sdkVersion = "1.0.3.c";

    // permissions can use
    public static final String[] permissions = {
    };

    // remote configure keys
    public static final String enableInitProKey = "enableInitPro";
    /**
     * Both switch keys are requested together in Entry.onApplicationCreate.
     */
    public static final String enablePostStateKey = "enablePostState";
}
