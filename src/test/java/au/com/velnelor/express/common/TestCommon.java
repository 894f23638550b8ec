/*
 * Shared Robolectric fixtures for the common-module tests: one MockWebServer started when the
 * class loads, a fixed test account, and a proxy Config that points at that server. Tests call
 * setup() before each case, queue responses on server, then block in await() on a latch that their
 * callback opens.
 */
package au.com.velnelor.express.common;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Sets up Common with a Config pointing at a server on this machine, which Factory's clients keep
 * for the whole run.
 */
public final class TestCommon {
    public static final MockWebServer server = new MockWebServer();
    public static final Account account = new Account("tester", "test.account");

    static {
        try {
            // Started in the static initializer so the host and port are fixed before config first
            // answers. A start failure surfaces when the class is first loaded.
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Common.Config config = (Common.Config) Proxy.newProxyInstance(
            Common.Config.class.getClassLoader(), new Class<?>[]{Common.Config.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getScheme": return "http";
                    case "getHost": return server.getHostName();
                    case "getPort": case "getXmlPort": return server.getPort();
                    case "getPath": return "api";
                    case "getTimeoutSeconds": case "getVersionCode": return 5;
                    case "getBearerToken": return "service-token";
                    case "getAccount": return account;
                    // A proxy cannot return null for a primitive boolean, so unlisted boolean
                    // getters answer false.
                    default: return method.getReturnType() == boolean.class ? false : null;
                }
            });

    public static void setup() {
        Common.setup(config, RuntimeEnvironment.getApplication());
        // Clears any temporary account a previous test left in Common.
        Common.setTempAccount(null);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(account);
    }

    /** Runs the main looper (where Retrofit calls back) until the latch opens. */
    public static void await(CountDownLatch done) throws InterruptedException {
        // At most 500 waits of 10 ms, about 5 seconds in all. The main looper is idled between
        // waits so queued callbacks can open the latch.
        for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (done.getCount() > 0) {
            throw new AssertionError("timed out");
        }
    }
}
