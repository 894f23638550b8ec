package eu.inloop.viewmodel;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
