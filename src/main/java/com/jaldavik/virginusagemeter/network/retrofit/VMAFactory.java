/*
 * Builds the app's HTTP stack once, in the static initializer: it reads the common config, derives
 * three base URLs, and creates OkHttp clients and Retrofit instances that the getters turn into
 * service proxies. Every client gets the authenticating interceptor and a logging interceptor
 * whose level follows the debug-logging flag, and one client also adds response caching. Header
 * names, values and URL templates come from the two decrypt helpers, which read key fields that
 * initKeys sets, so initKeys is the block's first step. enqueueWithFeedback adapts Retrofit
 * callbacks to a Feedback listener.
 */
package com.jaldavik.virginusagemeter.network.retrofit;

import android.util.Base64;

import app.crypto.CharScrambler;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.cache.HttpResponseCachingInterceptor;
import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.services.AuthService;
import com.jaldavik.virginusagemeter.network.services.ContentService;
import com.jaldavik.virginusagemeter.network.services.DataBreakDownService;
import com.jaldavik.virginusagemeter.network.services.DataGiftingService;
import com.jaldavik.virginusagemeter.network.services.DataPackService;
import com.jaldavik.virginusagemeter.network.services.MigrationService;
import com.jaldavik.virginusagemeter.network.services.PayBillService;
import com.jaldavik.virginusagemeter.network.services.RoamingService;
import com.jaldavik.virginusagemeter.notificationtile.Notification;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class VMAFactory {
    protected static final String logTag = VMAFactory.class.getSimpleName();
    public static final String apiUrlPrimary;
    public static final String apiUrlSecondary;
    public static final String apiUrlTertiary;

    static final Common.Config config;
    protected static final Retrofit cachingRetrofit;


    protected static final HttpResponseCachingInterceptor cachingInterceptor;
    protected static final HttpLoggingInterceptor loggingInterceptor;
    /**
     * Runs on every request of the clients built with it. It formats the config user and password
     * into a credential string, encodes it and sets five headers. The platform key is read from
     * PreferenceStore per request, so a changed key applies to the next call without rebuilding
     * clients.
     */
    protected static final Interceptor authInterceptor = chain -> {
        final String basicAuth =
                String.format(decryptChars(new char[]{}).intern(), VMAFactory.config.getBasicAuthUser(), VMAFactory.config.getBasicAuthPassword());

        // NO_WRAP keeps the encoded value on one line, because a line break inside a header value
        // would make the header invalid; getBytes uses the platform default charset.
        final String base64EncodedBasicAuth = Base64.encodeToString(basicAuth.getBytes(), Base64.NO_WRAP);

        Request original = chain.request();

        Request.Builder requestBuilder =
                original.newBuilder()
                        .header(decryptPairs(new char[]{}).intern(), decryptPairs(new char[]{}).intern())
                        .header(decryptPairs(new char[]{}).intern(), decryptChars(new char[]{}).intern())
                        .header(decryptPairs(new char[]{}).intern(), PreferenceStore.getPlatformKey())
                        .header(decryptPairs(new char[]{}).intern(), decryptChars(new char[]{}).intern())
                        .header(decryptChars(new char[]{}).intern(), String.format(decryptChars(new char[]{}).intern(), base64EncodedBasicAuth));

        // Rebuilding with the original method and body keeps request payloads intact; header()
        // replaces any existing value of the same name instead of adding a second one.
        Request request = requestBuilder.method(original.method(), original.body()).build();
        return chain.proceed(request);
    };
    protected static final Interceptor commonHeadersInterceptor = VMAFactory::addCommonHeaders;


    /**
     * Same rebuild pattern as authInterceptor, but it sets only two headers and adds no
     * credentials.
     */
    static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder =
                original.newBuilder()
                        .header(decryptPairs(new char[]{}).intern(), decryptPairs(new char[]{}).intern())
                        .header(decryptPairs(new char[]{}).intern(), decryptChars(new char[]{}).intern());

        Request request = requestBuilder.method(original.method(), original.body()).build();
        return chain.proceed(request);
    }


    protected static final Retrofit primaryRetrofit;
    protected static final Retrofit secondaryRetrofit;
    protected static final Retrofit tertiaryRetrofit;
    protected static final Retrofit notificationRetrofit;

    static {
        // Must come before every decrypt call below, since both helpers read the key fields this
        // sets.
        initKeys();

        config = Common.getConfig();
        // Retrofit rejects a base URL that does not end with a slash, so each formatted template
        // must yield one.
        apiUrlPrimary = String.format(decryptPairs(new char[]{}).intern(), config.getScheme(), config.getHost(),
                config.getPort(), config.getPath());

        // Shares scheme, host and port with the primary URL but takes its path from a second
        // decoded string instead of config.getPath().
        apiUrlSecondary = String.format(decryptPairs(new char[]{}).intern(),
                config.getScheme(), config.getHost(), config.getPort(), decryptPairs(new char[]{}).intern());

        apiUrlTertiary = String.format(decryptChars(new char[]{}).intern(),
                config.getScheme(), config.getHost(), config.getPort());

        // Logging sits after the auth interceptor in every client, so at BODY level it records the
        // headers that interceptor added as well as bodies.
        if (config.isDebugLogging()) {
            loggingInterceptor = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY);

        } else {
            loggingInterceptor = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        cachingInterceptor = new HttpResponseCachingInterceptor();

        primaryRetrofit = new Retrofit.Builder().baseUrl(apiUrlPrimary)
                .client(createClient(authInterceptor, loggingInterceptor))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        tertiaryRetrofit = new Retrofit.Builder().baseUrl(apiUrlTertiary)
                .client(createClient(authInterceptor, loggingInterceptor))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // Same base URL as primaryRetrofit; the caching interceptor is last in the list, so it
        // runs after auth and logging.
        cachingRetrofit = new Retrofit.Builder().baseUrl(apiUrlPrimary)
                .client(createClient(authInterceptor, loggingInterceptor, cachingInterceptor))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        // Configured like secondaryRetrofit but built as a separate instance with its own client,
        // and neither has the scalars converter.
        notificationRetrofit = new Retrofit.Builder().baseUrl(apiUrlSecondary)
                .client(createClient(authInterceptor, loggingInterceptor))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        secondaryRetrofit = new Retrofit.Builder().baseUrl(apiUrlSecondary)
                .client(createClient(authInterceptor, loggingInterceptor))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    /**
     * The interceptors become application interceptors in argument order. Each call builds an
     * independent client with its own connection pool and dispatcher.
     */
    protected static OkHttpClient createClient(Interceptor... interceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // One config value sets both the connect and the read timeout, in seconds.
        builder.connectTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(config.getTimeoutSeconds(), TimeUnit.SECONDS);

        builder.interceptors().addAll(Arrays.asList(interceptor));

        // CustomTrust is applied to the builder only when config reports test mode.
        if (config.isTestMode()) {
            CustomTrust.configureClient(builder);
        }
        return builder.build();
    }

    /**
     * Each getter call creates a new proxy; choosing the Retrofit instance fixes the base URL and
     * the interceptor chain the service uses.
     */
    public static AuthService getAuthService() {
        return primaryRetrofit.create(AuthService.class);
    }

    public static Notification getNotification() {
        return notificationRetrofit.create(Notification.class);
    }

    public static MigrationService getMigrationService() {
        return primaryRetrofit.create(MigrationService.class);
    }

    public static RoamingService getRoamingService() {
        return primaryRetrofit.create(RoamingService.class);
    }

    public static DataPackService getDataPackService() {
        return primaryRetrofit.create(DataPackService.class);
    }

    public static DataGiftingService getDataGiftingService() {
        return primaryRetrofit.create(DataGiftingService.class);
    }

    /**
     * The only service built on the caching client.
     */
    public static DataBreakDownService getDataBreakDownService() {
        return cachingRetrofit.create(DataBreakDownService.class);
    }

    /**
     * Uses the tertiary URL, whose template takes no path argument.
     */
    public static ContentService getContentService() {
        return tertiaryRetrofit.create(ContentService.class);
    }
    public static PayBillService getPayBillService() {
        return primaryRetrofit.create(PayBillService.class);
    }

    /**
     * A successful response calls onSuccess with the body, then onComplete(true). An HTTP error
     * status such as 404 calls only onComplete(false); onError is reserved for transport failures.
     */
    public static <T> void enqueueWithFeedback(Call<T> call, Feedback<T> feedback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                if (response.isSuccessful()) {
                    feedback.onSuccess(response.body());
                    feedback.onComplete(true);
                } else {
                    feedback.onComplete(false);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                feedback.onError(t);
                feedback.onComplete(false);
            }
        });
    }

    /**
     * Declared after the static block without initializers. Adding an initializer here would run
     * after initKeys and overwrite the values it set.
     */
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;
    private static char cipherKey4;
    private static long cipherKeyLong;
    static void initKeys()
    {
        cipherKey1 = 0x5c93;
        cipherKey2 = 0xd938;
        cipherKey3 = 0x0f0e;
        cipherKey4 = 0xc3d4;
        cipherKeyLong = 1451778783519076179L;
    }

    // Decodes the input two chars at a time; the first decoded char holds the string length.
    static String decryptPairs(char[] encryptedString) {
        char[] deobfuscatedPairs = new char[encryptedString.length];
        char[] currPair = new char[2];
        int destIndex = 0;
        // Steps by two, so the input length must be even or reading index+1 overruns the array.
        for (int index=0;index<encryptedString.length;index+=2)
        {
            currPair[0] = encryptedString[index];
            currPair[1] = encryptedString[index+1];
            // scramble works on the two-element array in place; its contents are read back as the
            // decoded pair.
            CharScrambler.scramble(currPair,cipherKey2,cipherKey3,cipherKey4,cipherKey1);
            deobfuscatedPairs[index] = currPair[0];
            deobfuscatedPairs[index+1] = currPair[1];
        }

        // If the first decoded char is 5, copyOfRange takes indices 1 to 5 and returns five chars;
        // strSize must be smaller than the array length.
        char strSize = deobfuscatedPairs[0];
        return new String(Arrays.copyOfRange(deobfuscatedPairs, 1, strSize+1));
    }

    // XOR-decodes every char after the first, which serves as the per-position key.
    private static String decryptChars(char[] encrypted) {

        char size = encrypted[0];
        char[] front = new char[encrypted.length-1];
        for (int i=1;i<encrypted.length;i++)
            front[i-1] = (char) (encrypted[i] ^ ((i*size) ^ cipherKeyLong));
        return new String(front);
    }
}
