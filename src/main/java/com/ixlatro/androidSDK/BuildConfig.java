package com.ixlatro.androidSDK;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ixlatro.androidSDK";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL = "https://gameplay.ixlatro.com/api/v1/";
}
