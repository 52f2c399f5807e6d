/*
 * Holds constant values for this platform's name, version and empty permission list.
 */
package com.hn.union.loginprocessing;

public class Config {

    public static final String PLATFORM_NAME = "loginprocessing";

    public static final String PLATFORM_VER = "1.0.0";

    public static final String[] PLATFORM_PERMISSION = {

    };
}
