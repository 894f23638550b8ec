/*
 * Hosts the usage-excluded pages in a second-level pager and reacts when its fragments attach or
 * detach, by logging, recording an analytics event and moving the pager or opening the roaming
 * screen. When the international fragment attaches, the saved roaming status decides whether to
 * navigate at once or first ask through a two-button dialog. Most view and data overrides pass
 * this activity to DataViewHelper or ViewHandlerKt, so their behaviour lives there. Log prefixes
 * are built at run time by two static helpers that XOR char arrays with static keys, which the
 * static initializer sets on class load.
 */
package com.jaldavik.virginusagemeter.usage.excluded;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.SecondLevelPagerActivity;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.SecondLevelPagerActivityBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.roaming.InternationalRoamingActivity;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import app.crypto.CharPermutation;

/**
 * Swipeable activity that shows UsageExcluded page and UsageExcluded International page
 * inside the pager.
 */
public class UsageDetailsExcludedActivity extends SecondLevelPagerActivity {

    /**
     * Returns a new list on each call with three tip entries in a fixed order (apps image with the
     * wifi tip, wifi image with the background-update tip, streaming image with the streaming
     * tip), all sharing the same tips title.
     */
    @NonNull
    public static ArrayList<SwipeData> createTipData() {
        ArrayList<SwipeData> swipeDataArrayList = new ArrayList<>();

        swipeDataArrayList.add(
                SwipeData
                        .buildData(
                                R.drawable.ic_carousel_background_apps,
                                Util.getString(R.string.cs_data_usage_tip_wifi)
                        )
                        .setTitleData(Util.getString(R.string.cs_data_usage_tips_title))
        );
        swipeDataArrayList.add(
                SwipeData
                        .buildData(
                                R.drawable.ic_carousel_wifi,
                                Util.getString(R.string.cs_data_usage_tip_bg_update)
                        )
                        .setTitleData(Util.getString(R.string.cs_data_usage_tips_title))
        );
        swipeDataArrayList.add(
                SwipeData
                        .buildData(
                                R.drawable.ic_carousel_streaming,
                                Util.getString(R.string.cs_data_usage_tip_streaming)
                        )
                        .setTitleData(Util.getString(R.string.cs_data_usage_tips_title))
        );
        return swipeDataArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SecondLevelPagerActivityBinding) binding).secondLevelViewPager.setOffscreenPageLimit(3);
    }

    public int getInitialPage() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.usage_excluded;
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        String logTag = this.logTag;
        // The built prefix is followed by the fragment's toString. intern() returns the canonical
        // pooled instance of that prefix.
        Log.d(logTag, decodeStringOne(new char[]{}).intern() + fragment);
        // Other fragment types are only logged. Both handled types are cast to DataFragment to get
        // the title used for the analytics event.
        if (fragment instanceof UsageDetailsExcludedFragment) {
            Analytics.trackEventWithTitle(((DataFragment) fragment).getTitleResId(), R.string.ea_usage_details_excl_total_oz);
            ((SecondLevelPagerActivityBinding) binding).secondLevelViewPager.setCurrentItem(1);
        } else if (fragment instanceof UsageDetailsExcludedIntlFragment) {
            Analytics.trackEventWithTitle(((DataFragment) fragment).getTitleResId(), R.string.ea_usage_details_excl_intl_usage);
            // Roaming counts as on only when the stored status equals the STATUS_ON value. Any
            // other value leads to the dialog, whose confirm handler opens the same roaming
            // screen.
            if (PreferenceStore.getRoamingStatus()
                    == (InternationalRoamingActivity.RoamingStatus.STATUS_ON.getValue())) {
                navigateTo(InternationalRoamingActivity.class);
            } else {
                CustomDialog.showTwoButtons(
                        this,
                        R.string.roaming_off_heading,
                        R.string.roaming_off_message,
                        v -> {
                            navigateTo(InternationalRoamingActivity.class);
                        },
                        null,
                        R.string.roaming_turn_on_confirm_button
                );
            }
        }
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        String logTag = this.logTag;
        Log.d(logTag, decodeStringTwo(new char[]{}).intern() + fragment);
        // Only this fragment type gets handling on detach, which moves the pager to index 2, while
        // attaching it moves the pager to index 1.
        if (fragment instanceof UsageDetailsExcludedFragment) {
            Analytics.trackEventWithTitle(((DataFragment) fragment).getTitleResId(), R.string.ea_usage_details_excl_total_intl);
            ((SecondLevelPagerActivityBinding) binding).secondLevelViewPager.setCurrentItem(2);
        }
    }

    static {
        // The static fields declared further down have no initializers, so the values assigned
        // here are not overwritten later in class initialization.
        initCipherKeys();
        stateCounterA = 0;
        stateCounterB = 1;
    }

    // Counters advanced while decoding strings; they do not affect the decoded text.
    private static int stateCounterA;
    private static int stateCounterB;

    // Decodes an encoded string literal: the permuted data starts with a four-char key.
    private static String decodeStringOne(char[] encodedData) {
        // Worked from the start values: stateCounterB is 1, so counter is 62, stateCounterA
        // becomes 62, and because 62 is even stateCounterB becomes 65.
        int counter = stateCounterB + 61;
        stateCounterA = counter % 128;
        char[] permuted = CharPermutation.permute(cipherKeyA, encodedData);
        // The first four permuted chars serve as a repeating key for the rest, so the result is
        // four chars shorter than the permuted array.
        char[] keyArray = Arrays.copyOfRange(permuted, 0, 4);
        char[] decodedData = Arrays.copyOfRange(permuted, 4, permuted.length);
        if (counter % 2 == 0) {
            stateCounterB = (stateCounterA + 3) % 128;
        }
        int i = 0;
        while (i < decodedData.length) {
            int step = stateCounterB + 103;
            stateCounterA = step % 128;
            if (step % 2 == 0) {
                stateCounterB = (stateCounterA + 33) % 128;
                // Multiplication binds tighter than XOR, so i * cipherKeyA is computed in long
                // arithmetic first. The char cast keeps only the low 16 bits. At i = 5 the key
                // char used is keyArray[1].
                decodedData[i] = (char) (decodedData[i] ^ keyArray[i % 4] ^ i * cipherKeyA);
                i++;
                stateCounterA = (stateCounterB + 21) % 128;
            } else {
                // This branch applies the same transformation as the even branch, so the output
                // does not depend on which branch runs.
                decodedData[i] = (char) (decodedData[i] ^ keyArray[i % 4] ^ i * cipherKeyA);
                i++;
                stateCounterB = (stateCounterA + 77) % 128;
            }
        }
        stateCounterA = (stateCounterB + 113) % 128;
        return new String(decodedData);
    }

    /**
     * Each override from here down forwards its arguments, with this activity first, to a helper
     * and returns the helper's result unchanged.
     */
    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public void setViewAttribute(View view, int id, int attribute) {
        DataViewHelper.setTextResource(this, view, id, attribute);
    }

    @Override
    public void setViewText(View view, int id, String text) {
        DataViewHelper.setTextString(this, view, id, text);
    }


    @Override
    public void setLoading(boolean shouldShow) {
        DataViewHelper.setProgressVisible(this, shouldShow);
    }

    @Override
    public View findView(View rootView, int id) {
        return ViewHandlerKt.findView(this, rootView, id);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean setFullScreen) {
        return DataViewHelper.createLoadingDialog(this, setFullScreen);
    }

    @Override
    public void showError(Throwable error) {
        DataViewHelper.showError(this, error);
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void onDataReceived(Void data) {
        // A Void parameter can only hold null, yet it is still passed on so the helper handles the
        // result step.
        DataViewHelper.onResult(this, data);
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return DataViewHelper.shouldShowTitle(this);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }
    /**
     * Both keys take part only through XOR and, after the char casts, only their low 16 bits reach
     * the output.
     */
    private static long cipherKeyA;
    private static long cipherKeyB;

    // Decodes an encoded string literal whose first char scrambles the rest.
    private static String decodeStringTwo(char[] encodedData) {
        // The first char works as a per-string scramble value and is not copied, so the output is
        // one char shorter than the input.
        char scrambleChar = encodedData[0];
        char[] plainText = new char[encodedData.length - 1];
        int i = 1;
        stateCounterB = (stateCounterA + 97) % 128;
        stateCounterA = (stateCounterB + 67) % 128;
        while (i < encodedData.length) {
            stateCounterA = (stateCounterB + 113) % 128;
            // The loop starts at 1, so input index i fills output index i - 1. At i = 3,
            // plainText[2] comes from encodedData[3] XOR 3 times scrambleChar XOR cipherKeyB.
            plainText[i - 1] = (char) (encodedData[i] ^ i * scrambleChar ^ cipherKeyB);
            i++;
        }
        stateCounterB = (stateCounterA + 79) % 128;
        return new String(plainText);
    }

    /**
     * Package-private and called from the static initializer, so both keys are in place before any
     * static helper in this class runs.
     */
    static void initCipherKeys() {
        cipherKeyA = -4856318389689864926L;
        cipherKeyB = 4094630283861344702L;
    }
}
