/*
 * Builds static Retrofit clients from the app config, one per backend. Each has its own base URL,
 * converters and interceptor chain (basic auth, bearer token or system-access headers, plus
 * logging, Dart and, for some, response caching). The enqueue helpers wrap Retrofit callbacks into
 * Feedback calls and treat a response flagged stale as data followed by an error. On HTTP errors
 * they parse the backend body into a RestException and map known status/code pairs to specific
 * exceptions. An expired-token 401 on the temporary account triggers a refresh, stores the new
 * tokens, then retries a clone of the original call.
 */
package au.com.velnelor.express.common.retrofit;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.R;
import au.com.velnelor.express.common.auth.NotAuthorizedException;
import au.com.velnelor.express.common.auth.account.AccountAuth;
import au.com.velnelor.express.common.cache.CacheManager;
import au.com.velnelor.express.common.cache.HttpResponseCachingInterceptor;
import au.com.velnelor.express.common.dart.DartInterceptor;
import au.com.velnelor.express.common.model.AuthToken;
import au.com.velnelor.express.common.service.AccountsService;
import au.com.velnelor.express.common.service.AuthService;
import au.com.velnelor.express.common.utils.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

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
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Retrofit setup and enqueuing wrapper. Builds and holds instances of our retrofit clients which
 * provide purpose-driven interceptors and timeouts. Provides a simplified enqueuing API for our use cases.
 *
 * @see #enqueue(Call, Callable, Callable)
 */
public class Factory {

    /**
     * Used as the log tag for the SSL setup warnings below.
     */
    protected static final String logTag = Factory.class.getSimpleName();
    /**
     * Known backend error signatures matched in handleRestException. The two-argument constants
     * need both the status string and the numeric code to match. The token constants are matched
     * only by their value, as a substring of the error description.
     */
    private enum Error {
        BCC_OUTAGE("503", 50301),
        EXPIRED_TOKEN("token expired"),
        INVALID_TOKEN("Invalid access token"),
        NOT_IMPLEMENTED("501", 50100),
        IN_FLIGHT("503", 50300),
        USAGE_EMPTY_DATA("404", 40401),
        USAGE_MIGRATION("503", 50302);

        private String value;
        private int code;

        Error(String value, int code) {
            this.value = value;
            this.code = code;
        }

        /**
         * Used only for the token constants, whose code is just their ordinal (1 and 2) and is
         * never compared.
         */
        Error(String value) {
            this.value = value;
            this.code = ordinal();
        }

        public String getValue() {
            return value;
        }

        public int getCode() {
            return code;
        }
    }

    protected static final String baseUrl = String.format("%s://%s:%s/%s/", Common.getConfig().getScheme(), Common.getConfig().getHost(), Common.getConfig().getPort(), Common.getConfig().getPath());

    /**
     * Adds Basic auth from the configured user and password. NO_WRAP keeps the Base64 output free
     * of line breaks, which would otherwise corrupt the header value. header() replaces any
     * existing value of the same name rather than adding a second one.
     */
    static Response basicAuth(Interceptor.Chain chain) throws IOException {
        String auth = Base64.encodeToString(String.format("%s:%s", Common.getConfig().getBasicAuthUser(), Common.getConfig().getBasicAuthPassword()).getBytes(), Base64.NO_WRAP);

        Request original = chain.request();

        // set json and auth headers, keeping the original method and body.
        Request.Builder builder = original.newBuilder()
                .header("connection", "close")
                .header("Accept", "application/json")
                .header("Authorization", String.format("Basic %s", auth))
                .header("User-Agent", String.format("%s %s.%s (Android %s)", Common.getConfig().getUserAgentName(), Common.getConfig().getVersionName(), Common.getConfig().getVersionCode(), Build.VERSION.RELEASE))
                .method(original.method(), original.body());

        Request request = builder.build();

        return chain.proceed(request);
    }

    private static final Interceptor basicAuthInterceptor = chain -> basicAuth(chain);

    /**
     * Adds the system-access name and key from the config array, taking index 0 as the name and
     * index 1 as the key. When the config returns null, the request passes through unchanged.
     * addHeader appends rather than replaces.
     */
    private static Response addSystemAccessHeaders(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        String[] systemAccessHeaders = Common.getConfig().getSystemAccessCredentials();
        if (systemAccessHeaders != null) {
            builder.addHeader("System-Access-Name", systemAccessHeaders[0])
                    .addHeader("System-Access-Key", systemAccessHeaders[1]);
        }
        Request request = builder
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }

    private static final Interceptor systemAccessInterceptor = chain -> addSystemAccessHeaders(chain);

    /**
     * The token is read at request time, not when the client is built. That is why a token stored
     * by retryWithToken is picked up by the cloned call.
     */
    private static Response addBearerToken(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        String token;
        // Only URLs containing "/acc/" take the temporary account's token; every other URL takes
        // the configured bearer token.
        if (original.url().toString().contains("/acc/")) {
            // account requests use the temporary account's token
            token = Common.getTempAccount().getToken();
        } else {
            // everything else uses the configured token
            token = Common.getConfig().getBearerToken();
        }

        Request request = original.newBuilder()
                .header("Authorization", String.format("Bearer %s", token))
                .header("User-Agent", String.format("%s %s.%s (Android %s)", Common.getConfig().getUserAgentName(), Common.getConfig().getVersionName(), Common.getConfig().getVersionCode(), Build.VERSION.RELEASE))
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }

    private static final Interceptor bearerTokenInterceptor = chain -> addBearerToken(chain);

    // use a static instance of gson to save resources
    private static final Gson gson = new GsonBuilder()
            .setLenient()
            .setDateFormat("MMM dd, yyyy hh:mm:ss a")
            .create();

    // use static instances of HttpLoggingInterceptor to save resources
    protected static final HttpLoggingInterceptor loggingInterceptor =
            Common.getConfig().isDebugLogging() ?
                    new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY) :
                    new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

    /**
     * The caching interceptor is shared by the accounts and auth clients only. It is the source of
     * the stale headers read in enqueueWithFeedback.
     */
    protected static final HttpResponseCachingInterceptor cachingInterceptor = new HttpResponseCachingInterceptor();

    protected static final DartInterceptor dartInterceptor = new DartInterceptor();

    /**
     * Static fields initialise in textual order. The gson, interceptor and URL fields used here
     * must therefore stay declared above the Retrofit clients, or they would still be null when
     * passed in.
     */
    protected static final Retrofit accountsRetrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(Common.getConfig().getHost(), bearerTokenInterceptor, loggingInterceptor, dartInterceptor, cachingInterceptor))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * Retrofit tries converters in the order added, so String and primitive bodies go through the
     * scalars converter before Gson sees them.
     */
    protected static final Retrofit authRetrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(Common.getConfig().getHost(), basicAuthInterceptor, loggingInterceptor, dartInterceptor, cachingInterceptor))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * Always https with no port, unlike baseUrl.
     */
    private static final String httpBaseUrl = String.format("https://%s/%s/", Common.getConfig().getHost(), Common.getConfig().getPath());

    /**
     * No caching interceptor here, and it uses a default Gson rather than the lenient shared one.
     */
    protected static final Retrofit httpRetrofit = new Retrofit.Builder()
            .baseUrl(httpBaseUrl)
            .client(createHttpClient(Common.getConfig().getHost(), basicAuthInterceptor, loggingInterceptor, dartInterceptor))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Uses the system-access host and has no path segment. It still reuses the main scheme and
     * port.
     */
    private static final String systemBaseUrl = String.format("%s://%s:%s/", Common.getConfig().getScheme(), Common.getConfig().getSystemAccessHost(), Common.getConfig().getPort());

    protected static final Retrofit systemAccessRetrofit = new Retrofit.Builder()
            .baseUrl(systemBaseUrl)
            .client(createHttpClient(Common.getConfig().getSystemAccessHost(), systemAccessInterceptor, loggingInterceptor, dartInterceptor))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private static final String xmlBaseUrl = String.format("%s://%s:%s/%s/", Common.getConfig().getScheme(), Common.getConfig().getXmlHost(), Common.getConfig().getXmlPort(), Common.getConfig().getXmlPath());

    /**
     * Scalars comes before SimpleXml so raw String responses are not parsed as XML. This client
     * adds no auth interceptor.
     */
    protected static final Retrofit xmlRetrofit = new Retrofit.Builder()
            .baseUrl(xmlBaseUrl)
            .client(createHttpClient(Common.getConfig().getXmlHost(), loggingInterceptor, dartInterceptor))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build();

	/**
	 * Protected so the class can be subclassed but not instantiated from outside.
	 */
	protected Factory() {}

    /**
     * The first parameter is a host name, not a full URL, and is only used to choose test
     * keystores. Connect and read share the one configured timeout in seconds.
     */
    protected static OkHttpClient createHttpClient(String url, Interceptor... interceptors) {
        okhttp3.OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Common.getConfig().getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(Common.getConfig().getTimeoutSeconds(), TimeUnit.SECONDS);

        // trust the bundled keystores of self-signed test servers when enabled
        if (Common.getConfig().isTestMode() && (url.contains("memberservices") || url.equals(Common.getConfig().getXmlHost()))) {
            try {
                trustSelfSignedServer(builder, url);
            } catch (GeneralSecurityException e) {
                // On failure the client is still built, with the platform's default trust.
                Log.w(logTag, "Unable to create trusting http client.", e);
            }
        }

        // Interceptors run in the order passed. The auth headers are therefore already set when
        // the logging, Dart and caching interceptors see the request.
        for (Interceptor interceptor : interceptors) {
            builder.interceptors().add(interceptor);
        }

        return builder.build();
    }

    /**
     * Picks a bundled BKS keystore by host substring, checked in the order sit1 to sit4, then an
     * exact XML-host match; the first match wins. It then builds a TLS context whose trust manager
     * trusts only the certificates in that keystore. Load or init errors are logged, and the
     * builder keeps its defaults.
     */
    private static void trustSelfSignedServer(OkHttpClient.Builder builder, String url) throws GeneralSecurityException {
        try {
            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            int keystore = 0;

            if (url.contains("sit1")) {
                keystore = R.raw.sit1keystore;
            } else if (url.contains("sit2")) {
                keystore = R.raw.sit2keystore;
            } else if (url.contains("sit3")) {
                keystore = R.raw.sit3keystore;
            } else if (url.contains("sit4")) {
                keystore = R.raw.sit4keystore;
            } else if (url.equals(Common.getConfig().getXmlHost())) {
                keystore = R.raw.uatkeystore;
            }

            // Android resource ids are never 0, so 0 means no keystore matched. The builder is
            // then left untouched.
            if (keystore == 0) return;

            // try-with-resources closes the raw resource stream even if loading fails.
            try (InputStream in = Common.getContext().getResources().openRawResource(keystore)) {
                localTrustStore.load(in, "secret".toCharArray());
            }

            javax.net.ssl.TrustManagerFactory tmf;
            tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(localTrustStore);

            // initialise SSL Context e.g. TLS
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // create the client by adding trust managers
            sslContext.init(null, tmf.getTrustManagers(), null);
            // The socket factory is set before the hostname verifier; both apply only to this
            // builder's client.
            builder.sslSocketFactory(sslContext.getSocketFactory());

            // Do not verify hostnames
            builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));

        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException
                | KeyManagementException e) {
            Log.w(logTag, "Unable to trust self signed server.", e);
        }
    }

    static boolean verifyHostname(String hostname, SSLSession session) {
        return true;
    }

    /**
     * Get an instance of the retrofit service.
     *
     * @return Retrofit service.
     */
    public static AuthService authService() {
        // Each call creates a new service proxy from the shared Retrofit instance.
        return authRetrofit.create(AuthService.class);
    }

    /**
     * Get an instance of the retrofit service.
     *
     * @return Retrofit service.
     */
    public static AccountsService accountsService() {
        return accountsRetrofit.create(AccountsService.class);
    }

    /**
     * Synchronous variant: it blocks on the network. A non-2xx response is thrown as the parsed
     * RestException without the token-refresh or error-mapping logic. A successful response with
     * no content returns null.
     */
    public static <T> T execute(Call<T> call) throws RestException, IOException {
        retrofit2.Response<T> response = call.execute();

        if (!response.isSuccessful()) {
            throw parseRestError(response);
        }

        return response.body();
    }

    // no stale or complete callbacks - throw them away
    public static <T> void enqueue(Call<T> call, Callable<T> success, Callable<Throwable> error) {
        // With no-op stale and complete callbacks, a stale response never reaches success. Only
        // its stale reason reaches error, which may be null when the response had no reason
        // header.
        enqueueWithCallbacks(call, success, NoOpCallables.noOp(), error, NoOpCallables.noOp());
    }

    // callbacks on success, stale, error and complete
    public static <T> void enqueueWithCallbacks(Call<T> call, Callable<T> success, Callable<T> stale, Callable<Throwable> error, Callable<Boolean> complete) {
        // Adapts the four Callables to one Feedback so all delivery goes through
        // enqueueWithFeedback.
        enqueueWithFeedback(call, new Feedback<T>() {
            @Override
            public void onSuccess(T model) {
                success.accept(model);
            }

            @Override
            public void onStale(T model) {
                stale.accept(model);
            }

            @Override
            public void onError(Throwable throwable) {
                error.accept(throwable);
            }

            @Override
            public void onComplete(boolean success) {
                complete.accept(success);
            }
        });
    }

    // pass through a single Feedback object
    public static <T> void enqueueWithFeedback(Call<T> call, Feedback<T> feedback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                if (response.isSuccessful()) {
                    // Boolean.valueOf is false for a missing header and true only for "true" (any
                    // case).
                    if (Boolean.valueOf(response.headers().get(CacheManager.Header.stale.name()))) {
                        feedback.onStale(response.body());

                        // report the original reason for why the data is being served stale
                        handleFailure(parseStaleReason(response), call, feedback);
                    } else {
                        feedback.onSuccess(response.body());
                        feedback.onComplete(true);
                    }
                } else {
                    // Non-2xx responses are parsed into a RestException before the refresh and
                    // mapping rules are applied.
                    handleFailure(parseRestError(response), call, feedback);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                // Transport failures such as timeouts or no connection skip error mapping
                // entirely.
                feedback.onError(throwable);
                feedback.onComplete(false);
            }
        });
    }

    // check for a source of exception we can handle
    private static void handleFailure(Throwable t, Call call, Feedback feedback) {
        // Any exception thrown by handleRestException is reported to the caller, whether it is a
        // mapped one or the original rethrown. Anything else, including a null stale reason, is
        // reported as-is.
        if (t instanceof RestException) {
            try {
                handleRestException((RestException) t, call, feedback);
            } catch (Exception e) {
                feedback.onError(e);
                feedback.onComplete(false);
            }
        } else {
            feedback.onError(t);
            feedback.onComplete(false);
        }
    }

    // try to handle an expired token, otherwise rethrow as a more specific exception
    private static void handleRestException(RestException t, Call call, Feedback feedback) throws NotAuthorizedException, EmptyUsageException, InFlightException, NotImplementedException, OutageException, RestException, UsageMigrationException {
        // A 401 whose description contains "token expired" is retried only if the temporary
        // account has a token. The refresh uses its stored secret; on success the original call is
        // retried, and on failure the user is logged out. onComplete is deferred until the retry
        // or the refresh failure reports.
        if (t.getCode() == 401) {
            // token has expired, refresh token and try again
            if (t.getErrorDescription().contains(Error.EXPIRED_TOKEN.getValue()) && !TextUtils.isEmpty(Common.getTempAccount().getToken())) {
                enqueue(
                        authService().refreshToken(Common
                                .getTempAccount().getSecret()), authToken -> {
                            retryWithToken(call, feedback, (AuthToken) authToken);
                        }, throwable -> {
                            reportFailure(feedback, (Throwable) throwable);
                        } );
            } else if (t.getErrorDescription().contains(Error.INVALID_TOKEN.getValue())) {
                throw new NotAuthorizedException();
            } else {
                // not handleable, pass it on
                throw t;
            }
        } else if (Error.BCC_OUTAGE.getValue().equals(t.getStatus()) && Error.BCC_OUTAGE.getCode() == t.getCode()) {
            throw new OutageException();
        } else if (Error.USAGE_MIGRATION.getValue().equals(t.getStatus()) && Error.USAGE_MIGRATION.getCode() == t.getCode()) {
            throw new UsageMigrationException();
        } else if (Error.USAGE_EMPTY_DATA.getValue().equals(t.getStatus()) && Error.USAGE_EMPTY_DATA.getCode() == t.getCode()) {
            throw new EmptyUsageException();
        } else if (Error.NOT_IMPLEMENTED.getValue().equals(t.getStatus()) && Error.NOT_IMPLEMENTED.getCode() == t.getCode()) {
            throw new NotImplementedException();
        } else if (Error.IN_FLIGHT.getValue().equals(t.getStatus()) && Error.IN_FLIGHT.getCode() == t.getCode()) {
            throw new InFlightException();
        } else {
            // not handleable, pass it on
            throw t;
        }
    }

    /**
     * The tokens must be stored before the retry because the bearer interceptor reads them per
     * request. A clone is used because a Retrofit Call can only be executed once.
     */
    private static void retryWithToken(Call call, Feedback feedback, AuthToken authToken) {
        // update the refresh and access tokens we just got back
        Common.getTempAccount().setToken(authToken.getAccessToken());
        Common.getTempAccount().setSecret(authToken.getRefreshToken());
        // enqueue a copy of the call again for processing of response
        enqueueWithFeedback(call.clone(), feedback);
    }

    /**
     * Logs out before reporting, so error and complete callbacks run after the account has been
     * cleared.
     */
    static void reportFailure(Feedback feedback, Throwable throwable) {
        AccountAuth.logout();
        feedback.onError(throwable);
        feedback.onComplete(false);
    }

    /**
     * errorBody().string() consumes the body, so this can only be done once per response. A parsed
     * code of 0 is replaced by the HTTP status; for example, HTTP 503 with a body code of 50301
     * keeps 50301. An empty or unparseable body yields an exception built from the HTTP status
     * alone.
     */
    protected static RestException parseRestError(retrofit2.Response<?> response) {
        int code = response.code();

        RestException te;
        try {
            te = JsonUtils.parse(response.errorBody().string(), RestException.class, true);

            if (te != null) {
                // keep the backend's own error code (e.g. 50301); a body without one takes the HTTP status
                if (te.getCode() == 0) {
                    te.setCode(code);
                }
            } else {
                te = new RestException(String.valueOf(code), code, "Backend returns empty error body.");
            }
        } catch (JsonSyntaxException | IOException e) {
            te = new RestException(String.valueOf(code), code, "Backend returns body that can't be parsed as json.");
        }

        return te;
    }

    /**
     * The stale_reason header holds a JSON-serialised throwable. It is first read as an
     * IOException and falls back to RestException when that yields null or has no message. A
     * missing or empty header returns null.
     */
    private static Throwable parseStaleReason(retrofit2.Response response) {
        Throwable t = null;
        String description = response.headers().get(CacheManager.Header.stale_reason.name());
        if (!TextUtils.isEmpty(description)) {
            t = JsonUtils.fromJson(description, IOException.class);
            if (t == null || t.getMessage() == null) {
                t = JsonUtils.fromJson(description, RestException.class);
            }
        }
        return t;
    }
}
