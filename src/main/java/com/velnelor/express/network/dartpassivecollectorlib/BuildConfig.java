package com.velnelor.express.network.dartpassivecollectorlib;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
