/*
 * Handles the result of a login request made to refresh one stored account, and reports back
 * through an optional refresh callback. A successful login is saved and both widget providers are
 * asked to refresh. Accounts whose stored type is 1 also get a usage refresh and a service-details
 * refresh, and a background thread waits on a latch before posting the completion to the main
 * looper. Network failures, empty bodies and error payloads become onError calls whose fourth
 * argument is either the caller's tag or the server's error name. The static decoders build a
 * string argument for those error reports, using settings that initKeys sets once in the static
 * initializer.
 */
package com.jaldavik.virginusagemeter.util;

import android.os.Handler;
import android.os.Looper;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.ErrorModel;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.widget.WidgetSingleServiceProvider;
import com.jaldavik.virginusagemeter.widget.WidgetSmallSingleServiceProvider;

import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class Util$5 implements Callback<LoginResponse> {
    private static int cipherOffset;
    private static char[] cipherTable;
    private static boolean useCipherTable;
    private static boolean useLongKey;
    private static long cipherKey;

    /**
     * Identifies the stored login: it is passed to storeLogin and getAccountType, and every
     * callback receives it as a string.
     */
    final long timestamp;
    final CryptoHelper cryptoHelper;
    /**
     * Decrypted through CryptoHelper.decrypt only on the type-1 path, once for the usage refresh
     * and once for the service-details refresh.
     */
    final String encryptedKey;
    /**
     * May be null; onResponse and onFailure then skip reporting.
     */
    final Util.RefreshActionCallback refreshCallback;
    final String tag;

    static {
        // Must run before any decoding, since both decoders read the static key, table and flags
        // that it sets.
        initKeys();
    }

    // Decodes a string whose first char is the key for the remaining chars.
    private static String decodeString(char[] encoded) {
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int index = 1; index < encoded.length; index++) {
            // Each char is XORed with its position times the key char, then with cipherKey, and
            // the cast keeps only the low 16 bits; the result is one char shorter than the input.
            long mixed = encoded[index] ^ index * key;
            decoded[index - 1] = (char) (int) (mixed ^ cipherKey);
        }
        return new String(decoded);
    }

    // Decodes a string by looking up reversed indices in the cipher table.
    static String decodeWithKeys(char[] encodedChars, int shift, byte[] encodedBytes, int[] encodedInts) {
        char[] table = cipherTable;
        int offset = cipherOffset;
        // The flags pick exactly one source array, and useCipherTable is checked first; with the
        // values from initKeys the byte array is read, so callers may pass null for the other two.
        if (useCipherTable) {
            int length = encodedBytes.length;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                // Output is filled in reverse input order; byte entries have shift added while
                // char and int entries have it subtracted, and the table entry minus offset
                // becomes the output char.
                decoded[index] = (char) (table[encodedBytes[length - 1 - index] + shift] - offset);
            }
            return new String(decoded);
        }
        if (useLongKey) {
            int length = encodedChars.length;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                decoded[index] = (char) (table[encodedChars[length - 1 - index] - shift] - offset);
            }
            return new String(decoded);
        }
        int length = encodedInts.length;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            decoded[index] = (char) (table[encodedInts[length - 1 - index] - shift] - offset);
        }
        return new String(decoded);
    }

    Util$5(long timestamp, CryptoHelper cryptoHelper, String encryptedKey,
            Util.RefreshActionCallback refreshCallback, String tag) {
        this.timestamp = timestamp;
        this.cryptoHelper = cryptoHelper;
        this.encryptedKey = encryptedKey;
        this.refreshCallback = refreshCallback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // An empty body is reported as a general error with the caller's tag.
        if (response.body() == null) {
            if (refreshCallback != null) {
                String message = Util.getString(R.string.error_general);
                refreshCallback.onError(new Exception(message), String.valueOf(timestamp),
                        decodeWithKeys(null, 127, new byte[]{}, null).intern(), tag);
            }
            return;
        }

        if (Boolean.TRUE.equals(response.body().getSuccess())) {
            Util.storeLogin(response, timestamp);
            WidgetSingleServiceProvider.requestRefresh(Util.getContext(), true);
            WidgetSmallSingleServiceProvider.requestUpdate(Util.getContext(), true);
            // Only type 1 needs a usage refresh before success is reported; any other type reports
            // success at once.
            long status = PreferenceStore.getAccountType(timestamp);
            if (1L != status) {
                if (refreshCallback != null) {
                    refreshCallback.onSuccess(String.valueOf(timestamp));
                }
                return;
            }

            // The latch is handed to refreshUsage and awaited on a new thread rather than on this
            // callback's thread.
            CountDownLatch latch = new CountDownLatch(1);
            Util.refreshUsage(CryptoHelper.decrypt(encryptedKey), timestamp, latch);
            Runnable runnable = Util$5$$Lambda$1.create(latch, refreshCallback, timestamp, tag);
            new Thread(runnable).start();
            // The service-details refresh is not tied to the latch.
            String accountId = response.body().getPayload().getService().getAccountNumber();
            Util.refreshServiceDetails(accountId, CryptoHelper.decrypt(encryptedKey), timestamp);
            return;
        }

        if (refreshCallback == null) {
            return;
        }

        String message = Util.getString(R.string.error_general);
        // Only the first error's name is inspected; a missing or empty list falls through to a
        // general error with the tag.
        if (response.body().getErrors() != null && response.body().getErrors().size() > 0) {
            String errorCode = ((ErrorModel) response.body().getErrors().get(0)).getName();
            // For login-failed and account-locked errors the report keeps the tag and uses
            // decodeString; any other name replaces the tag as the fourth argument.
            if (!ErrorResponse.LOGIN_FAILED.name().equals(errorCode)
                    && !ErrorResponse.ACCOUNT_LOCKED.name().equals(errorCode)) {
                refreshCallback.onError(new Exception(message), String.valueOf(timestamp),
                        decodeWithKeys(null, 127, new byte[]{}, null).intern(), errorCode);
                return;
            }
            refreshCallback.onError(new Exception(message), String.valueOf(timestamp),
                    decodeString(new char[]{}).intern(), tag);
            return;
        }
        refreshCallback.onError(new Exception(message), String.valueOf(timestamp),
                decodeWithKeys(null, 127, new byte[]{}, null).intern(), tag);
    }

    // Waits for the usage refresh to finish, then reports back on the main thread.
    static void awaitRefresh(CountDownLatch latch, Util.RefreshActionCallback callback, long timestamp,
            String tag) {
        try {
            latch.await();
            // Posts the completion runnable to the main looper instead of running it on this
            // worker thread.
            new Handler(Looper.getMainLooper()).post(Util$5$$Lambda$2.create(callback, timestamp));
        } catch (InterruptedException e) {
            // An interrupted wait reports a general error directly from the worker thread.
            callback.onError(new Exception(Util.getString(R.string.error_general)), String.valueOf(timestamp),
                    decodeWithKeys(null, 127, new byte[]{}, null).intern(), tag);
        }
    }

    static void notifySuccess(Util.RefreshActionCallback callback, long timestamp) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(String.valueOf(timestamp));
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable error) {
        if (refreshCallback == null) {
            return;
        }
        // Transport failures pass the original throwable rather than a general-error exception.
        refreshCallback.onError(error, String.valueOf(timestamp),
                decodeWithKeys(null, 127, new byte[]{}, null).intern(), tag);
    }

    static void initKeys() {
        // Both flags are set to true, so decodeWithKeys always takes its byte-array branch.
        cipherKey = 6594558534913612331L;
        useLongKey = true;
        useCipherTable = true;
        cipherTable = new char[]{};
        cipherOffset = 116;
    }
}
