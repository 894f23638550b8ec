/*
 * Holds app-wide static state: the host's Config, the application Context and a temporary account.
 * setup must run before anything reads the config or context. Auth calls methods on getConfig()
 * and uses getContext() for its AccountManager, so using Auth before setup throws a
 * NullPointerException. The temp account is set and read separately from setup.
 */
package au.com.velnelor.express.common;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;

import au.com.velnelor.express.common.auth.account.TempAccount;

public class Common {
    private static Config config;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static TempAccount tempAccount;

    /**
     * The host app implements this to give shared code its environment, such as endpoints,
     * credentials, timeouts and the Android Account that Auth and TokenManager store data under.
     */
    public interface Config {
        String getBasicAuthUser();

        int getVersionCode();

        String getUserAgent();

        String getLocale();

        String getScheme();

        String getApiBaseUrl();

        String getVersionName();

        String getUserAgentName();

        String getRedirectUrl();

        String getHost();

        String getAppName();

        String getPath();

        String getBasicAuthPassword();

        boolean isTestMode();

        String[] getSystemAccessCredentials();

        int getPort();

        int getTimeoutSeconds();

        int getCacheSize();

        boolean isAnalyticsEnabled();

        Account getAccount();

        void clearSession();

        boolean isDebugLogging();

        String getEnvironmentName();

        String getBearerToken();

        String getSystemAccessHost();

        String getXmlHost();

        int getXmlPort();

        String getXmlPath();
    }

    /**
     * Each call overwrites both fields, so a second call replaces the config and context that were
     * stored earlier.
     */
    public static void setup(Config config, Context appContext) {
        Common.config = config;
        Common.appContext = appContext;
    }

    public static Config getConfig() {
        return config;
    }

    public static Context getContext() {
        return appContext;
    }

    public static TempAccount getTempAccount() {
        return tempAccount;
    }

    /**
     * Passing null clears the temp account.
     */
    public static void setTempAccount(TempAccount tempAccount) {
        Common.tempAccount = tempAccount;
    }
}
