package com.tm.sokoban;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
