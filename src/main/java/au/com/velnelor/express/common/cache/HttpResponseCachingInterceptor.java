package au.com.velnelor.express.common.cache;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Keeps the responses of requests sent with the header "cache: true" in the CacheManager. A fresh
 * copy is served without the network; when the network fails, an expired copy is served with the
 * headers "stale: true" and "stale_reason" (the failure as JSON). Further request headers:
 * "refresh: true" skips the cached copy, "cacheOnly: true" never goes to the network and
 * "cache_negative: true" also keeps unsuccessful responses.
 */
public class HttpResponseCachingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isSet(request, CacheManager.Header.cache)) {
            return chain.proceed(request);
        }

        CacheManager cache = CacheManager.getInstance();
        String key = key(request);

        CacheRecord record = null;
        if (isSet(request, CacheManager.Header.cacheOnly)) {
            record = cache.getRecord(key, true);
            if (record == null) {
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(504)
                        .message("Not cached").body(ResponseBody.create(null, "")).build();
            }
        } else if (!isSet(request, CacheManager.Header.refresh)) {
            record = cache.getRecord(key, false);
        }
        if (record != null) {
            return cachedResponse(request, record).build();
        }

        Response response;
        try {
            response = chain.proceed(request.newBuilder()
                    .removeHeader(CacheManager.Header.cache.name())
                    .removeHeader(CacheManager.Header.cache_negative.name())
                    .removeHeader(CacheManager.Header.cacheOnly.name())
                    .removeHeader(CacheManager.Header.refresh.name())
                    .build());
        } catch (IOException e) {
            record = cache.getRecord(key, true);
            if (record == null) {
                throw e;
            }
            // the field Gson reads the message from when Factory parses the reason as an IOException
            JsonObject reason = new JsonObject();
            reason.addProperty("detailMessage", e.getMessage());
            return cachedResponse(request, record)
                    .header(CacheManager.Header.stale.name(), "true")
                    .header(CacheManager.Header.stale_reason.name(), reason.toString())
                    .build();
        }

        if (response.isSuccessful() || isSet(request, CacheManager.Header.cache_negative)) {
            MediaType mediaType = response.body().contentType();
            String json = response.body().string();
            cache.put(key, json, mediaType == null ? null : mediaType.toString(),
                    String.valueOf(response.code()), CacheManager.sessionCacheSeconds);
            response = response.newBuilder().body(ResponseBody.create(mediaType, json)).build();
        }
        return response;
    }

    private static boolean isSet(Request request, CacheManager.Header header) {
        return Boolean.parseBoolean(request.header(header.name()));
    }

    /**
     * The method, URL and body tell one request from another.
     */
    private static String key(Request request) throws IOException {
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        return request.method() + " " + request.url() + " " + body.readUtf8();
    }

    /**
     * Also flags the response as cached, which DartInterceptor does not report.
     */
    private static Response.Builder cachedResponse(Request request, CacheRecord record) {
        CachedThreadLocal.setCached(true);
        MediaType mediaType = record.getMediaType() == null ? null : MediaType.parse(record.getMediaType());
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(Integer.parseInt(record.getHttpStatus()))
                .message("Cached")
                .body(ResponseBody.create(mediaType, record.getJson()));
    }
}
