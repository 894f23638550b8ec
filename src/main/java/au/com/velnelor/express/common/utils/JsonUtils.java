package au.com.velnelor.express.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    /**
     * Null for null json or json that can't be parsed.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return parse(json, type, false);
    }

    /**
     * Null for null json. Json that can't be parsed throws JsonSyntaxException when
     * throwOnError is set, else gives null.
     */
    public static <T> T parse(String json, Class<T> type, boolean throwOnError) {
        try {
            return json == null ? null : gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            if (throwOnError) {
                throw e;
            }
            return null;
        }
    }
}
