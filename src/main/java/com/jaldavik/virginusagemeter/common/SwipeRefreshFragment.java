/*
 * An abstract base for data screens that adds pull-to-refresh on top of DataFragment. It wires the
 * SwipeRefreshLayout from the bound layout to a manual reload, listens for local broadcasts while
 * started, and starts a refresh on resume when one is due or a stored prompt flag is set. Loads go
 * through the view model's createCall, and the loadPending flag decides whether stopRefreshing
 * really hides the spinner. The remaining view overrides forward to DataViewHelper, and three
 * private decoders produce the action names, extra keys and log text used here.
 */
package com.jaldavik.virginusagemeter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;
import java.util.Arrays;

import app.crypto.BlockCipher;
import app.crypto.CharPermutation;
import app.crypto.CharScrambler;

public abstract class SwipeRefreshFragment<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding>
        extends DataFragment<Data, ViewModel, Binding> {
    /**
     * startRefresh sets this to false when it shows the spinner, and onResume, showError,
     * onDestroyView and the receiver set it back to true. stopRefreshing hides the spinner only
     * while it is true, and each of its callers sets it to true first.
     */
    private boolean loadPending = true;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BroadcastReceiver broadcastReceiver;
    /**
     * The four chars go to CharScrambler in the order 2, 3, 4, 1, and stringKey both seeds
     * CharPermutation and enters the XOR in decodeString.
     */
    private static char cipherKey1 = '\ue105', cipherKey2 = '\u4da6', cipherKey3 = '\u5195', cipherKey4 = '\uc568';
    private static long stringKey = 1632422846305117328L;
    /**
     * decryptWithKey hands BlockCipher a clone of this array, so any change to the key during a
     * call never reaches the stored copy.
     */
    private static int[] blockKey = new int[]{};

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSwipeRefresh();
    }

    private void setupSwipeRefresh() {
        // When the layout has no view with this id, the result is null and pull-to-refresh stays
        // off; stopRefreshing and startRefresh check for null for that reason.
        swipeRefreshLayout = (SwipeRefreshLayout) findView(binding.getRoot(), R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Analytics.trackEventWithTitle(getScreenNameRes(), R.string.ea_common_manual_refresh);
                    // A manual pull passes true, the same flag that startRefresh passes.
                    loadData(true);
                }
            });
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * The varargs array goes to createCall unchanged, so a call with no arguments passes an empty
     * array.
     */
    protected void loadData(boolean... initialLoad) {
        getDataViewModel().createCall(initialLoad);
    }

    /**
     * The early returns cover a missing layout and a spinner that is not showing. Only the third
     * check depends on this fragment's own state.
     */
    protected void stopRefreshing() {
        if (swipeRefreshLayout == null) {
            return;
        }
        if (!swipeRefreshLayout.isRefreshing()) {
            return;
        }
        if (loadPending) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is made on each start and unregistered in onStop, so each registration is
        // matched within one start/stop cycle.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each handled action runs its own step; every broadcast ends by stopping the refresh indicator.
                if (decodeString(new char[]{}).intern().equals(intent.getAction()) && isVisible()) {
                    Throwable throwable = (Throwable) intent.getExtras().get(decodeString(new char[]{}).intern());
                    Util.handleError(getActivity(), throwable);
                } else if (decryptWithKey(17, new int[]{}).intern().equals(intent.getAction())) {
                    Util.showLoginError(getActivity(), R.string.error_message_login_pin_change);
                } else if (decryptWithKey(20, new int[]{}).intern().equals(intent.getAction()) && isVisible()) {
                    Bundle extras = intent.getExtras();
                    ErrorResponse response = ErrorResponse.fromName((String) extras.get(decryptWithKey(20, new int[]{}).intern()));
                    Util.showErrorResponse(getActivity(), response);
                } else if (decodeString(new char[]{}).intern().equals(intent.getAction())) {
                    if (isVisible()) {
                        Util.showNotice(getActivity());
                    }
                    // The reload runs whether or not the fragment is visible; only the notice
                    // depends on visibility.
                    getDataViewModel().createCall();
                }
                // This runs after any branch, and also when no action matched, so every received
                // broadcast ends the spinner.
                loadPending = true;
                stopRefreshing();
                Log.d(tag, decodeString(new char[]{}).intern());
            }
        };
        // The filter from Util decides which actions reach this receiver.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(broadcastReceiver, Util.getRefreshIntentFilter());
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        loadPending = true;
        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPending = true;
        // Both branches clear the prompt flag and refresh. The early return means that when both
        // conditions hold, only one refresh starts.
        if (Util.isRefreshRequired() && isVisible()) {
            PreferenceStore.setPromptFlag(false);
            startRefresh(true);
            return;
        }
        if (PreferenceStore.getPromptFlag() && isVisible()) {
            PreferenceStore.setPromptFlag(false);
            startRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadPending = true;
        stopRefreshing();
        getDataViewModel().clearData();
    }

    // Decodes a string stored as scrambled char pairs; the first decoded char holds the length.
    private static String decryptString(char[] buffer) {
        // Chars are processed two at a time, so the input length must be even. After scrambling,
        // the first char gives the length n and chars 1 to n are returned; for instance, if it is
        // 3, the result is three chars long.
        char[] decripted = new char[buffer.length];
        char[] tmp = new char[2];
        int i = 0;
        while (i < buffer.length) {
            tmp[0] = buffer[i];
            tmp[1] = buffer[i + 1];
            CharScrambler.scramble(tmp, cipherKey2, cipherKey3, cipherKey4, cipherKey1);
            decripted[i] = tmp[0];
            decripted[i + 1] = tmp[1];
            i += 2;
        }
        int len = decripted[0];
        return new String(Arrays.copyOfRange(decripted, 1, len + 1));
    }

    // Decodes a string whose first four chars, after permutation, form the XOR mask for the rest.
    private static String decodeString(char[] buffer) {
        // The permuted array must hold at least four chars for the mask.
        char[] permuted = CharPermutation.permute(stringKey, buffer);
        char[] mask = Arrays.copyOfRange(permuted, 0, 4);
        char[] text = Arrays.copyOfRange(permuted, 4, permuted.length);
        for (int i = 0; i < text.length; i++) {
            // The long product i * stringKey makes the whole XOR a long, and the char cast keeps
            // its low 16 bits. For example, the char at index 5 uses mask[1].
            text[i] = (char) (text[i] ^ mask[i % 4] ^ i * stringKey);
        }
        return new String(text);
    }

    // Decrypts blocks of two ints (four chars) each and keeps the first psize chars.
    private static String decryptWithKey(int psize, int[] src){
        char[] b0 = new char[4];
        // Each int splits into its high and low 16-bit halves, so src needs an even length and
        // yields twice as many chars. psize must not exceed that count; for example, four ints
        // give eight chars, and a psize of 6 keeps the first six.
        char[] text = new char[(src.length) << 1];
        int[] key = blockKey.clone();
        for (int i = 0; i < src.length; i += 2) {
            b0[0] = (char)(src[i] >>> 16);
            b0[1] = (char)(src[i]);
            b0[2] = (char)(src[i + 1] >>> 16);
            b0[3] = (char)(src[i + 1]);
            BlockCipher.processBlock(b0,key,false);
            text[i << 1] = b0[0];
            text[(i << 1) + 1] = b0[1];
            text[(i << 1) + 2] = b0[2];
            text[(i << 1) + 3] = b0[3];
        }
        return new String(Arrays.copyOfRange(text,0,psize));
    }

    /**
     * The spinner is shown only when showTitle is true and the layout exists. Clearing loadPending
     * keeps stopRefreshing from hiding it until some later path sets the flag back to true.
     */
    private void startRefresh(boolean showTitle) {
        Log.d(tag, decryptString(new char[]{}).intern());
        if (showTitle && swipeRefreshLayout != null) {
            loadPending = false;
            swipeRefreshLayout.setRefreshing(true);
        }
        loadData(showTitle);
    }

    /**
     * This override and those below pass this fragment to DataViewHelper, or to ViewHandlerKt for
     * findView, and return its result unchanged.
     */
    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    @Override
    public void setLoading(boolean show) {
        DataViewHelper.setProgressVisible(this, show);
    }

    @Override
    public View findView(View rootView, int id) {
        return ViewHandlerKt.findView(this, rootView, id);
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void clearLoadingState() {
        DataViewHelper.showTitle(this);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean cancelable) {
        return DataViewHelper.createLoadingDialog(this, cancelable);
    }

    @Override
    public void onDataReceived(Data data) {
        DataViewHelper.onResult(this, data);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }
}
