/*
 * Loads a data usage breakdown for the selected bill cycle by sending two requests, one for daily
 * usage and one for the billing period's categories, into one shared DataBreakDownModels. A
 * CountDownLatch of two joins them: each request's onComplete counts it down, and a background
 * thread waits on it, then posts the model to the main thread only when both parts are set. A
 * repeat load for the same cycle reuses the complete cached model unless the first flag asks for a
 * reload. Category results are also saved for the selected account, and a separate paged call
 * fetches categories for one item.
 */
package com.jaldavik.virginusagemeter.presenter;

import android.os.Handler;
import android.os.Looper;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databreakdown.BillCycle;
import com.jaldavik.virginusagemeter.models.DataBreakDownModels;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryResponse;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;
import com.jaldavik.virginusagemeter.network.request.DataBreakDownRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.services.DataBreakDownService;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.crypto.CharScrambler;

import retrofit2.Call;

public class DataBreakDownViewModel extends DataViewModel<DataBreakDownModels> implements Util.RefreshActionCallback {
    // Branch counters shared with the string decoder
    static int controlSeed = 0;
    static int controlState = 1;
    private static char scrambleSeed = '\u1f1d';
    private static char scrambleKey = '\u7906';
    private static char scrambleSalt = '\u8854';
    private static char scrambleMask = '\u6e1f';
    /**
     * Bill cycle ordinal of the latest fetch, compared with billCycleOrdinal to decide whether
     * breakDownData can be reused; both start at 0, so the first load matches but still fetches
     * because breakDownData is null.
     */
    private int loadedCycle;
    /**
     * Filled by the request callbacks, which read this field when they fire, and published by the
     * waiting thread; replaced by a new instance on every fetch.
     */
    DataBreakDownModels breakDownData;
    private int billCycleOrdinal;

    @Override
    public Call<DataBreakDownModels> createCall(boolean... flags) {
        // Loading runs through loadAllData, which publishes via setData, so no Call is handed back
        // to the base class.
        loadAllData(flags);
        return null;
    }

    public void setBillCycle(BillCycle billCycle) {
        // Only the ordinal is kept; it goes into each request body and is appended to the key of
        // the two bill cycle requests.
        billCycleOrdinal = billCycle.ordinal();
    }

    public void loadAllData(boolean[] flags) {
        // Complete cached data of the same bill cycle is reused unless flags[0] forces a reload
        if (loadedCycle == billCycleOrdinal) {
            int step = controlState + 109;
            controlSeed = step % 128;
            // Reuse needs both halves, so a model with only one response set always triggers a
            // refetch; with both set, flags of null, empty or {false} reuse the data and {true}
            // refetches.
            if (breakDownData != null && breakDownData.getDataBreakDownResponse() != null
                    && breakDownData.getDataBreakDownCategoryResponse() != null) {
                if (flags == null) {
                    setData(breakDownData);
                    return;
                }
                int lengthStep = controlSeed + 25;
                controlState = lengthStep % 128;
                if (!(flags.length > 0)) {
                    setData(breakDownData);
                    return;
                }
                int forceStep = controlSeed + 51;
                controlState = forceStep % 128;
                if (!flags[0]) {
                    setData(breakDownData);
                    return;
                }
            }
        }
        // One count per request; the waiting thread stays blocked until both callbacks have
        // counted down.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        // Replaced before the requests start so the callbacks fill an empty model rather than the
        // previous cycle's data.
        breakDownData = new DataBreakDownModels();
        setLoadingVisible(true);
        requestBreakDown(countDownLatch);
        requestCategories(countDownLatch);
        // Recorded when the requests start, not when they succeed, so the next call for this cycle
        // refetches only if one part is missing or a reload is forced.
        this.loadedCycle = this.billCycleOrdinal;
        new Thread(() -> {
            try {
                // Only this worker thread blocks, so loadAllData returns as soon as both requests
                // are started.
                countDownLatch.await();
                // Publish only once both responses have arrived
                if (breakDownData.getDataBreakDownResponse() != null
                        && breakDownData.getDataBreakDownCategoryResponse() != null) {
                    int postStep = controlSeed + 117;
                    controlState = postStep % 128;
                    // setData is posted to the main looper because this lambda runs on the worker
                    // thread.
                    new Handler(Looper.getMainLooper()).post(() -> setData(breakDownData));
                }
            } catch (InterruptedException e) {
                postError(e);
            }
        }).start();
    }

    private void requestBreakDown(final CountDownLatch countDownLatch) {
        // Body carries the dva type, provider, service number, decrypted stored PIN and bill cycle
        // ordinal.
        JsonObject requestBody = new DataBreakDownRequest(Util.getContext()).buildRequest(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), billCycleOrdinal);
        // The first argument joins the service number, a decoded string and the bill cycle
        // ordinal.
        Call<DataBreakDownResponse> fetchBreakDown = VMAFactory.getDataBreakDownService().viewDailyDataUsage(PreferenceStore.getServiceNumber() + decryptString(new char[0]).intern() + String.valueOf(billCycleOrdinal), requestBody);
        Feedback<DataBreakDownResponse> feedback = new Feedback<DataBreakDownResponse>() {
            @Override
            public void onComplete(boolean done) {
                // The latch is counted down only here, so the waiting thread depends on onComplete
                // firing for each call; onSuccess and onError leave it untouched.
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(DataBreakDownResponse dataBreakDownResponse) {
                breakDownData.setDataBreakDownResponse(dataBreakDownResponse);
            }

            @Override
            public void onError(Throwable error) {
                // An error leaves the daily response unset, so the waiting thread publishes
                // nothing for this fetch.
                postError(error);
            }
        };
        executeCall(fetchBreakDown, feedback, false, false);
    }

    private void requestCategories(final CountDownLatch countDownLatch) {
        JsonObject requestBody = new DataBreakDownRequest(Util.getContext()).buildRequest(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), billCycleOrdinal);
        Call<DataBreakDownCategoryResponse> fetchCategories = VMAFactory.getDataBreakDownService().viewBillingPeriodDataUsageBreakdown(PreferenceStore.getServiceNumber() + decryptString(new char[0]).intern() + String.valueOf(billCycleOrdinal), requestBody);
        Feedback<DataBreakDownCategoryResponse> feedback = new Feedback<DataBreakDownCategoryResponse>() {
            @Override
            public void onComplete(boolean done) {
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(DataBreakDownCategoryResponse dataBreakDownCategoryResponse) {
                breakDownData.setDataBreakDownCategoryResponse(dataBreakDownCategoryResponse);
                // Saving right after storing means the saved categories follow each successful
                // billing period response even when the daily request fails.
                refreshCategories();
            }

            @Override
            public void onError(Throwable error) {
                postError(error);
            }
        };
        executeCall(fetchCategories, feedback, false, false);
    }

    // Decodes two chars at a time; the first decoded char holds the length of the result
    private static String decryptString(char[] encoded) {
        // Encoded length must be even, since each pass reads index i + 1, and decoded[0] must be
        // below that length; for example a decoded[0] of 3 returns decoded chars 1 to 3.
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        int startStep = controlSeed + 93;
        controlState = startStep % 128;
        for (int i = 0; i < encoded.length; i += 2) {
            int pairStep = controlState + 81;
            controlSeed = pairStep % 128;
            pair[0] = encoded[i];
            pair[1] = encoded[i + 1];
            CharScrambler.scramble(pair, scrambleKey, scrambleSalt, scrambleMask, scrambleSeed);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        return new String(Arrays.copyOfRange(decoded, 1, decoded[0] + 1));
    }

    /**
     * Stores the bill period's categories for the home card, replacing the account's earlier ones.
     */
    private void refreshCategories() {
        // Chains through the category response with no null checks, so the billing period and its
        // usages must be present.
        DataBreakDownService.replaceCategories(PreferenceStore.getSelectedAccountId(), breakDownData
                .getDataBreakDownCategoryResponse().getDataBreakDownCategoryBillPeriod().getDataUsages());
    }

    public void fetchCategoriesFor(int index, long id, Feedback<DataBreakDownCategoryResponse> feedback) {
        DataBreakDownRequest dataBreakDownRequest = new DataBreakDownRequest(Util.getContext());
        // The paged body adds the page index and the item id to the same fields the bill cycle
        // requests send.
        JsonObject requestBody = dataBreakDownRequest.buildPagedRequest(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), billCycleOrdinal, index, String.valueOf(id));
        // The key ends with the item id instead of the bill cycle ordinal, and the result goes to
        // the caller's feedback, not into breakDownData.
        execute(VMAFactory.getDataBreakDownService().viewDataUsageBreakdown(PreferenceStore.getServiceNumber() + decryptString(new char[0]).intern() + String.valueOf(id), requestBody), feedback);
    }

    /**
     * Both RefreshActionCallback methods are empty, so refresh results cause no action here.
     */
    @Override
    public void onSuccess(String... messages) {
    }

    @Override
    public void onError(Throwable error, String... messages) {
    }
}
