package com.v18.gardarix.featuregating;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.v18.gardarix.featuregating";
    public static final String BUILD_TYPE = "release";
}
