package com.bradenix.robbotapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
