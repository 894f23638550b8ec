package au.com.velnelor.express.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
