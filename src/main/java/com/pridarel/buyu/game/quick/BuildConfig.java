package com.pridarel.buyu.game.quick;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pridarel.buyu.game.quick";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "quick";
    public static final int VERSION_CODE = 3017;
    public static final String VERSION_NAME = "3.9.17";
}
