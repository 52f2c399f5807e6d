/*
 * Holds the platform permission list, which this class leaves empty.
 */
package com.hn.union.miad;

public class Config {

    public static final String[] PLATFORM_PERMISSION = {

    };
}
