package com.v18.voot.core;

public final class BuildConfig {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }
}
