/*
 * Builds the data-breakdown request for one bill cycle and hands it to the inherited requestData.
 * Call setBillCycle first, because requestDataBreakDown reads the stored cycle index and key for
 * both the JSON body and the request path. The path text between those values comes from
 * decodeString, which depends on decodeKey being set by the static initializer.
 */
package com.jaldavik.virginusagemeter.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databreakdown.BillCycle;
import com.jaldavik.virginusagemeter.models.DataBreakDownModels;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;
import com.jaldavik.virginusagemeter.network.request.DataBreakDownRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.Arrays;

import retrofit2.Call;

public class DataBreakDownDetailViewModel extends DataViewModel<DataBreakDownResponse> implements Util.RefreshActionCallback
{
    /**
     * Subtracted from every decoded char in decodeString; assigned once when the class
     * initializes.
     */
    private static int decodeKey;
    /**
     * BillCycle ordinal, sent in both the request body and the path.
     */
    private int billCycleIndex;
    private String cycleKey;

    static {
        // Runs at class initialization, so decodeKey is set before any request decodes text.
        initDecodeKey();
    }

    /**
     * Until this runs, the index stays 0 and cycleKey stays null, which StringBuilder appends as
     * the text "null".
     */
    public void setBillCycle(final BillCycle billCycle, final String billCycleKey) {
        this.billCycleIndex = billCycle.ordinal();
        this.cycleKey = billCycleKey;
    }

    @Override
    public Call<DataBreakDownResponse> createCall(final boolean... stale) {
        // The request goes out through requestData inside requestDataBreakDown rather than through
        // the returned call; the stale flags are ignored.
        this.requestDataBreakDown();
        return null;
    }

    public void requestDataBreakDown() {
        final DataBreakDownModels dataBreakDownModels = new DataBreakDownModels();
        final Context context = Util.getContext();
        final DataBreakDownRequest request = new DataBreakDownRequest(context);
        // The PIN is stored encrypted and decrypted only to build this body; the service number
        // also begins the path below.
        final JsonObject requestBody = request.buildRequestBody(Util.getString(R.string.dva_type, new Object[0]), Util.getString(R.string.provider, new Object[0]), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), this.billCycleIndex, this.cycleKey);
        // Path: stored value, separator, cycle key, separator, bill cycle index
        this.requestData(VMAFactory.getDataBreakDownService().viewDailyDataUsage(new StringBuilder().append(PreferenceStore.getServiceNumber())
                .append(decodeString(1, 62, new char[]{'\0'}, 1, true).intern()).append(this.cycleKey)
                .append(decodeString(1, 62, new char[]{'\0'}, 1, true).intern()).append(this.billCycleIndex).toString(), requestBody));
    }

    @Override
    public void onSuccess(final String... params) {
    }

    @Override
    public void onError(final Throwable throwable, final String... params) {
    }

    /**
     * Decodes an obfuscated string: shifts each char by the offset minus the decode key,
     * rotates the result left by the given amount and optionally reverses it.
     */
    private static String decodeString(final int length, final int offset, final char[] encoded, final int rotation, final boolean reverse) {
        // Each char gets offset added and decodeKey subtracted; the char cast wraps any result
        // into 0 to 65535.
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            decoded[index] = (char) (offset + encoded[index]);
            decoded[index] = (char) (decoded[index] - decodeKey);
        }
        // Left rotation: length 4 with rotation 1 turns "abcd" into "bcda". Rotation must not
        // exceed length, since copyOfRange throws when from is greater than to.
        if (rotation > 0) {
            final char[] head = Arrays.copyOfRange(decoded, 0, rotation);
            final char[] tail = Arrays.copyOfRange(decoded, rotation, length);
            final int tailLength = length - rotation;
            System.arraycopy(tail, 0, decoded, 0, tailLength);
            System.arraycopy(head, 0, decoded, tailLength, rotation);
        }
        // Reversal runs after rotation, so swapping these steps changes the result.
        if (reverse) {
            final char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = decoded[length - index - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }

    static void initDecodeKey() {
        DataBreakDownDetailViewModel.decodeKey = 4;
    }
}
