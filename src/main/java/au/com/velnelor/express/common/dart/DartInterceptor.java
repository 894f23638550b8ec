/*
 * OkHttp interceptor that times each call and reports its outcome and duration to DartMain.
 * Successes are reported only when the thread's cached flag is unset; failures are always reported
 * and rethrown, and the flag is cleared on every path.
 */
package au.com.velnelor.express.common.dart;

import android.util.Log;

import au.com.velnelor.express.common.cache.CachedThreadLocal;

import com.velnelor.express.network.dartcrowdsourcinglib.DartMain;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DartInterceptor implements Interceptor {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();

        long t1 = System.currentTimeMillis();
        try {
            response = chain.proceed(request);
            long t2 = System.currentTimeMillis();
            int ms = (int) (t2 - t1);

            // Responses served from the cache are not reported
            if (CachedThreadLocal.getCached() == null) {
                // Any non-null flag, false included, skips this report.
                Log.d(TAG, "Dart report HTTP event...");

                // contentLength is -1 when the length is unknown.
                DartMain.logHttpEvent(true, (int) response.body().contentLength(), ms, null);
            }
        } catch (IOException e) {
            long t2 = System.currentTimeMillis();
            int ms = (int) (t2 - t1);
            DartMain.logHttpEvent(false, 0, ms, String.format("Download failed: %1$s", e.getMessage()));
            throw e;
        } finally {
            // Runs on success and failure, so the next request on this thread starts unflagged.
            CachedThreadLocal.clearCached();
        }

        return response;
    }
}
