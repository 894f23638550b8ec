/*
 * Card view that inflates a data-bound layout into itself and fills it according to a per-account
 * flag that PreferenceStore holds for the selected account. refreshContent, run by the constructor
 * and callable again later, sets the binding's data-available state and logs an analytics event
 * whose title depends on the flag. It attaches a breakdown adapter only when the flag is set, and
 * installs a click handler on the layout root. A click logs its own event and is forwarded to an
 * optional listener. The CustomView methods delegate to CustomViewUtils.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.CustomView;
import com.jaldavik.virginusagemeter.common.CustomViewUtils;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.UsageDataBreakdownCardParentBinding;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownCardAdapter;
import com.jaldavik.virginusagemeter.services.DataBreakDownService;

public class DataBreakDownCard extends LinearLayout implements CustomView {

    private UsageDataBreakdownCardParentBinding binding;

    public DataBreakDownCard(Context context) {
        // Both shorter constructors chain into the three-argument one, which uses
        // R.attr.dataBreakDownCard as the default style attribute.
        this(context, null);
    }

    public DataBreakDownCard(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dataBreakDownCard);
    }

    public DataBreakDownCard(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // With this as parent and attachToParent true, the inflated layout is added as a child of
        // the card, and the binding keeps references to its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.usage_data_breakdown_card_parent, this, true);
        refreshContent();
    }

    public void refreshContent() {
        // The flag is read again on each click rather than captured here, so the logged label
        // matches the flag's value when the click happens.
        View.OnClickListener cta = v -> {
            int cta_res;
            if (!PreferenceStore.getFlagForId5(PreferenceStore.getSelectedAccountId())) {
                cta_res = R.string.ea_db_home_error_card_cta;
            } else {
                cta_res = R.string.ea_db_home_card_cta;
            }

            Analytics.trackEventWithTitle( R.string.ec_data_break_down_main_screen, cta_res);
            // The listener is optional; without one, a click only logs the analytics event.
            if (listener != null) {
                listener.onCtaClicked();
            }
        };
        int title_res;

        // The same flag drives the binding state, the logged title and whether an adapter is set,
        // and each use reads it from PreferenceStore again.
        binding.setDataAvailable(PreferenceStore.getFlagForId5(PreferenceStore.getSelectedAccountId()));
        if (PreferenceStore.getFlagForId5(PreferenceStore.getSelectedAccountId())) {
            title_res = R.string.ea_db_home_card;
        } else {
            title_res = R.string.ea_db_home_error_card;
        }
        Analytics.trackEventWithTitle( R.string.ec_data_break_down_main_screen, title_res);

        // Usages are loaded for the selected account only when the flag is set; otherwise this
        // call gives the breakdown content no adapter.
        if (PreferenceStore.getFlagForId5(PreferenceStore.getSelectedAccountId())) binding.breakdownContent.setAdapter( new DataBreakDownCardAdapter(getContext(), DataBreakDownService.loadUsages(PreferenceStore.getSelectedAccountId())));
        binding.getRoot().setOnClickListener(cta);
    }

    /**
     * Package-private, and null until setHomeCardActionListener is called.
     */
    OnDataBreakDownCardAction listener;
    public void setHomeCardActionListener(OnDataBreakDownCardAction onDataBreakDownCardAction) {
        this.listener = onDataBreakDownCardAction;
    }

    public interface OnDataBreakDownCardAction{
        void onCtaClicked ( );
    }

    /***
     * Below methods are boilerplate that delegates to CustomViewUtils.
     */


    @Override
    public Context getViewContext() {
        return CustomViewUtils.getViewContext(this);
    }

    @Override
    public TypedArray obtainStyledAttributes(AttributeSet set, int styleRes, int[] attrs) {
        return CustomViewUtils.obtainStyledAttributes(this, set, styleRes, attrs);
    }

    @Override
    public View findChildView(int id) {
        return CustomViewUtils.findViewById(this, id);
    }

    @Override
    public View getView() {
        return CustomViewUtils.asView(this);
    }

    @Override
    public void applyStyle(int fontTypeface, int fontWeight) {
        CustomViewUtils.applyFont(this, fontTypeface, fontWeight);
    }
}
