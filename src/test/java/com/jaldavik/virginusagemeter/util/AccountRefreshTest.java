package com.jaldavik.virginusagemeter.util;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/** In the widget tests' sandbox: the preference store that fails to initialize here stays out of the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountRefreshTest {

    /** The refresh's login reply: a refusal reaches the callback with the account id and the server's code; an acceptance clears the session and cache, then stores the reply. */
    @Test
    public void theLoginReplyReachesTheCallbackOrTheStore() {
        List<String> error = new ArrayList<>();
        Util.RefreshActionCallback callback = new Util.RefreshActionCallback() {
            @Override public void onSuccess(String... args) {
                fail();
            }

            @Override public void onError(Throwable t, String... args) {
                error.addAll(Arrays.asList(args));
            }
        };
        Util$5 refresh = new Util$5(42L, new CryptoHelper(), "pin", callback, "0412345678");
        Gson gson = new Gson();
        refresh.onResponse(null, Response.success(gson.fromJson(
                "{\"success\":false,\"errors\":[{\"name\":\"SERVICE_DOWN\"}]}", LoginResponse.class)));
        // the error type decodes to "" here
        assertEquals(Arrays.asList("42", "", "SERVICE_DOWN"), error);

        String stop = stop(() -> refresh.onResponse(null, Response.success(gson.fromJson(
                "{\"success\":true,\"payload\":{\"service\":{}}}", LoginResponse.class))));
        assertTrue(stop, stop.contains("PreferenceStore.<clinit>(PreferenceStore.java:33)"));
        assertTrue(stop.contains("Util.saveLoginResponse"));
    }
}
