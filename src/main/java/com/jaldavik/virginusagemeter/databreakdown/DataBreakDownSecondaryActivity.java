/*
 * Shows the secondary data breakdown intro screen. onCreate lets the base class start up, then
 * fills three fine print views with HTML from CMS values. It also wires click handlers that log an
 * analytics state and open a web view. A disclaimer button opens a link resource instead. The
 * other overrides hand titles, view lookup, text setting, loading state, fragment detach and data
 * results to shared helpers, passing this activity.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import au.com.velnelor.express.views.binding.TextAttributeAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownIntroSecondaryBinding;
import com.jaldavik.virginusagemeter.util.CMS;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.io.Serializable;
import java.lang.reflect.Type;

public class DataBreakDownSecondaryActivity extends BaseActivity<Void, VoidViewModel, DataBreakDownIntroSecondaryBinding> {

    /**
     * Layout resource.
     */
    @Override
    protected int getLayoutRes() {
        // The base class inflates this layout, and the binding it produces is cast to
        // DataBreakDownIntroSecondaryBinding throughout this class.
        return R.layout.data_break_down_intro_secondary;
    }

    @Override
    public int getScreenNameRes() {
        return R.string.myapp_databreakdown_and;
    }

    @Override
    public int getTitleResId() {
        return R.string.ec_data_break_down_main_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fine print setup and the disclaimer listener both use binding, so they run only
        // after the base class's onCreate has finished.
        super.onCreate(savedInstanceState);
        hasContent();
        ((DataBreakDownIntroSecondaryBinding) binding).disclaimerButton.setOnClickListener(v -> openLinkRes(R.string.data_break_down_disclaimer_link));
    }

    // Binds the fine print texts from the CMS and wires their call-to-action links.
    private void hasContent() {
        // Each view's visible HTML comes from a CMS text key, while its click target comes from a
        // separate _URL key, so the label and destination can differ.
        TextAttributeAdapter.bindHtml(((DataBreakDownIntroSecondaryBinding) binding).finePrint.bodyText, CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_BODY));
        TextAttributeAdapter.bindHtml(((DataBreakDownIntroSecondaryBinding) binding).finePrint.disclaimerLink, CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_ONE));
        TextAttributeAdapter.bindHtml(((DataBreakDownIntroSecondaryBinding) binding).finePrint.privacy, CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_TWO));
        ((DataBreakDownIntroSecondaryBinding) binding).finePrint.disclaimerLink.setOnClickListener(v -> {
            // This state is logged with an explicit empty Serializable array, while the privacy
            // link uses the shorter overload; both log before the page opens.
            Analytics.trackStateWithData(R.string.myapp_and_databreakdown_faq, new Serializable[0]);
            // The web view is opened through the activity from getDataActivity rather than this
            // one directly, with a title resource shown for the page.
            getDataActivity().openWebView(CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_ONE_URL), R.string.data_break_down_faq_title);
        });
        ((DataBreakDownIntroSecondaryBinding) binding).finePrint.privacy.setOnClickListener(v -> {
            Analytics.trackStateWithData(R.string.myapp_and_databreakdown_privacypolicy);
            getDataActivity().openWebView(CMS.getValue(CMS.Key.FINEPRINT_DATA_BREAKDOWN_CTA_TWO_URL), R.string.privacy_policy);
        });
    }

    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        // Detach events are passed on so the helper can notify the fragment on this activity's
        // behalf.
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View view, int viewId, int element) {
        DataViewHelper.setTextResource(this, view, viewId, element);
    }

    @Override
    public void setViewText(View view, int viewId, String element) {
        DataViewHelper.setTextString(this, view, viewId, element);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading is shown as progress visibility through the helper; this activity keeps no
        // loading flag of its own.
        DataViewHelper.setProgressVisible(this, isLoading);
    }

    @Override
    public View findView(View view, int viewId) {
        return ViewHandlerKt.findView(this, view, viewId);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean withButton) {
        return DataViewHelper.createLoadingDialog(this, withButton);
    }

    @Override
    public Type getArgumentType(int pos) {
        return DataViewHelper.getTypeArgument(this, pos);
    }

    @Override
    public void onDataReceived(Void data) {
        // The type argument is Void, so no screen data is carried here.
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
}
