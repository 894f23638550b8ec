/*
 * Abstract base for the data breakdown screens, which fills a shared controller header, footer and
 * scrolling bar graph from a DataBreakDownModels response. Subclasses supply the three bindings
 * through abstract accessors, and setupSwipeRefresh is called each time the controller binding is
 * needed, including twice in setupSpinner. The header gets the bill cycle date range and a
 * formatted maximum value, and the footer gets CMS HTML text with two links that record an
 * analytics state before opening a web view. Spinner positions map to a BillCycle, and most
 * framework hooks simply pass this fragment to DataViewHelper or ViewHandlerKt.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.binding.TextAttributeAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataBreakDownRefreshFragment;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.DataValue;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding;
import com.jaldavik.virginusagemeter.models.DataBreakDownModels;
import com.jaldavik.virginusagemeter.util.CMS;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class DataBreakdownBaseFragment<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding>
        extends DataBreakDownRefreshFragment<Data, ViewModel, Binding>
        implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Set to 44 by the static block when the class loads, so it is in place before any
     * decodeString call subtracts it from each char.
     */
    private static int stringKey;

    static {
        initStringKey();
    }

    /**
     * Returns 0 instead of a string resource id; subclasses may override it.
     */
    @Override
    public int getScreenNameRes() {
        return 0;
    }

    //views
    protected void updateBillCycleRange(DataBreakDownModels data) {

        // Both dates come from the same bill period of the response, and the range template takes
        // the start first, then the end.
        String billCycleStart = UsageStringFormatter.formatDate(data.getDataBreakDownResponse().getDataBreakDownBillPeriod().getStartDate());
        String billCycleEnd = UsageStringFormatter.formatDate(data.getDataBreakDownResponse().getDataBreakDownBillPeriod().getEndDate());

        String billCycleRange = Util.getString(R.string.data_break_down_bill_cycle_date_range,
                billCycleStart, billCycleEnd);

        setupSwipeRefresh().setSubtitle(billCycleRange);
    }

    protected void setupFooter() {
        // Link text and link destination use separate CMS keys, so the shown label and the opened
        // URL are set independently.
        TextAttributeAdapter.bindHtml(getFooterBinding().bodyText, CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_BODY));
        TextAttributeAdapter.bindHtml(getFooterBinding().disclaimerLink, CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_ONE));
        TextAttributeAdapter.bindHtml(getFooterBinding().privacy, CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_TWO));

        getFooterBinding().disclaimerLink.setOnClickListener((v) -> {
            Analytics.trackState(R.string.myapp_and_databreakdown_faq);
            getDataActivity().openWebView(CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_ONE_URL),
                    R.string.data_break_down_faq_title);
        });

        getFooterBinding().privacy.setOnClickListener((v) -> {
            Analytics.trackState(R.string.myapp_and_databreakdown_privacypolicy);
            getDataActivity().openWebView(CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_TWO_URL),
                    R.string.privacy_policy);
        });
    }

    protected void setupSpinner() {
        // This class defines neither onItemSelected nor onTouch, so a superclass or a concrete
        // subclass supplies them.
        setupSwipeRefresh().billCycleSpinner.setOnItemSelectedListener(this);
        setupSwipeRefresh().billCycleSpinner.setOnTouchListener(this);
    }


    //Graph view utils

    protected void animateGraphBars(DataBreakDownModels data) {

        // start is the screen width in pixels, and the start view gets that width as leading space
        // so the scroll can begin well past the bars.
        int start = getResources().getDisplayMetrics().widthPixels;
        int extraLength = start * 2;

        getAvailableBinding().dataBreakDownGraphView.getStartView().setLayoutParams(new LinearLayout.LayoutParams(start, getAvailableBinding().dataBreakDownGraphView.getScrollView().getHeight()));

        ObjectAnimator animator;

        // With fewer than 9 usages the end view fills the width the bars leave unused, at 120
        // pixels per usage; for example, a width of 1080 with 5 usages gives end 480 and a scroll
        // from 2160 to 100.
        if(data.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages().size() < 9) {
            int end = start - data.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages().size() * 120;
            getAvailableBinding().dataBreakDownGraphView.getEndView().setLayoutParams(new LinearLayout.LayoutParams(end, getAvailableBinding().dataBreakDownGraphView.getScrollView().getHeight()));
            animator = ObjectAnimator.ofInt(getAvailableBinding().dataBreakDownGraphView.getScrollView(), decodeString(7, 150, new char[]{}, 6, false).intern(), new int[]{extraLength, 100});
        } else {
            // With 9 or more usages the end view keeps its size, and the scroll runs from four
            // times the width to (count - 8) * 120; for example, 12 usages stop at 480.
            int end = (data.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages().size() - 8) * 120;
            animator = ObjectAnimator.ofInt(getAvailableBinding().dataBreakDownGraphView.getScrollView(), decodeString(7, 150, new char[]{}, 6, false).intern(), new int[]{extraLength * 2, end});
        }

        animator.setDuration(Util.getIntResource(R.integer.animation_duration));
        // Hidden as GONE first; onAnimationStart then makes it INVISIBLE, and the update listener
        // posts a switch to VISIBLE 100 ms later. Every frame seen while it is still INVISIBLE
        // posts another such switch.
        getAvailableBinding().dataBreakDownGraphView.setVisibility(View.GONE);

        animator.addUpdateListener(animation -> {
            if(getAvailableBinding().dataBreakDownGraphView.getVisibility() == View.INVISIBLE) {
                getAvailableBinding().dataBreakDownGraphView.postDelayed(() -> {
                    getAvailableBinding().dataBreakDownGraphView.setVisibility(View.VISIBLE);
                }, 100);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getAvailableBinding().dataBreakDownGraphView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the leading start view at the end keeps its screen-wide space out of
                // the scroll range.
                getAvailableBinding().dataBreakDownGraphView.getStartView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        animator.start();
    }

    // Decodes an obfuscated string literal: shifts each char, then optionally rotates and reverses the result
    private static String decodeString(int length, int offset, char[] chars, int rotation, boolean reverse) {
        // Each result char is offset plus the input char, minus stringKey, so the call reads the
        // first length entries of chars.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (offset + chars[i]);
            result[i] = (char) (result[i] - stringKey);
        }
        // Left-rotates by rotation: for example, with length 5, "abcde" and rotation 2 become
        // "cdeab"; rotation must lie between 0 and length.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(result, 0, rotation);
            char[] tail = Arrays.copyOfRange(result, rotation, length);
            System.arraycopy(tail, 0, result, 0, length - rotation);
            System.arraycopy(head, 0, result, length - rotation, rotation);
        }
        // Reversal runs after the rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    protected void showMaxValue(long maxNonZeroValue) {
        // The raw byte count is formatted by DataValue before being inserted into the max value
        // template on the controller binding.
        setupSwipeRefresh().setText(String.format(getString(R.string.data_break_down_max_value), new DataValue(maxNonZeroValue).formatValue()));
    }

    protected BillCycle billCycleForIndex(int pos) {
        // Positions 0, 1 and 2 map to CURRENT, LAST and PREVIOUS, and each records its own
        // analytics state; PREVIOUS is tracked with an empty data array.
        switch (pos) {
            case 0:
                Analytics.trackState(R.string.myapp_and_databreakdown_currentbill);
                return BillCycle.CURRENT;
            case 1:
                Analytics.trackState(R.string.myapp_and_databreakdown_latestbill);
                return BillCycle.LAST;
            case 2:
                Analytics.trackStateWithData(R.string.myapp_and_databreakdown_previousbill, new Serializable[0]);
                return BillCycle.PREVIOUS;
        }
        // Any other position returns null without tracking anything, so callers must handle null.
        return null;
    }

    static void initStringKey() {
        stringKey = 44;
    }

    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    /**
     * setupSwipeRefresh serves as the controller getter for subtitle, text and spinner wiring, so
     * repeated calls reach the binding those updates target.
     */
    protected abstract DataBreakDownControllerBinding setupSwipeRefresh();
    protected abstract DataBreakDownAvailableViewBinding getAvailableBinding();
    protected abstract DataBreakdownFooterBinding getFooterBinding();

    /**
     * This hook and the ones below all pass this fragment to DataViewHelper or ViewHandlerKt,
     * which supply the actual behaviour.
     */
    @Override
    public void setLoading(boolean isLoading) {
        DataViewHelper.setProgressVisible(this, isLoading);
    }

    @Override
    public View findView(View view, int viewId) {
        return ViewHandlerKt.findView(this, view, viewId);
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
    public LoadingDialog createLoadingDialog(boolean destroyOnResume) {
        return DataViewHelper.createLoadingDialog(this, destroyOnResume);
    }

    /**
     * Results are handed to DataViewHelper.onResult rather than processed here.
     */
    @Override
    public void onDataReceived(Data data) {
        DataViewHelper.onResult(this, data);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }

}
