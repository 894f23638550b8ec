/*
 * Per-thread flag that a response came from cache; DartInterceptor checks it and removes it after
 * every call.
 */
package au.com.velnelor.express.common.cache;

public class CachedThreadLocal {
    public static final ThreadLocal<Boolean> cachedFlag = new ThreadLocal<>();

    public static void setCached(Boolean flag) {
        cachedFlag.set(flag);
    }

    public static void clearCached() {
        cachedFlag.remove();
    }

    public static Boolean getCached() {
        return cachedFlag.get();
    }
}
