/*
 * Relative layout that hosts a data-bound chart layout containing a horizontal scroll view, two
 * spacer views and a DataBreakDownAdapter held by the binding, and exposes them through getters
 * and setters. As the chart's item-click handler, onItemClick lays an overlay across the root
 * layout. Tapping the overlay removes it, clears the adapter's selection, marks the adapter
 * expanded and reports the new state to the state listener. onItemRangeClick passes the left month
 * and the adapter's current expanded state to that listener.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownGraphLayoutBinding;
import com.jaldavik.virginusagemeter.databreakdown.DataBreakDownChartItemClick;
import com.jaldavik.virginusagemeter.databreakdown.DataBreakDownChartItemStateChanged;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownAdapter;

public class DataBreakDownGraphView extends RelativeLayout implements DataBreakDownChartItemClick {

    DataBreakDownGraphLayoutBinding binding;

    private Context context;

    DataBreakDownChartItemStateChanged stateChangedListener;

    public DataBreakDownGraphView(Context context) {
        this(context, null);
    }

    public DataBreakDownGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataBreakDownGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.data_break_down_graph_layout, this, true);
    }


    public HorizontalScrollView getScrollView() {
        return binding.scrollView;
    }

    /**
     * The start view is addSpacer and the end view is frontSpacer; callers reach them by role, not
     * by binding name.
     */
    public View getStartView() {
        return binding.addSpacer;
    }

    public View getEndView() {
        return binding.frontSpacer;
    }

    public DataBreakDownAdapter getDataBreakDownAdapter() {
        return binding.getAdapter();
    }

    public void setDataBreakDownAdapter(DataBreakDownAdapter adapter) {
        binding.setAdapter(adapter);
    }

    public void setDataBreakDownChartItemFocusChanged(DataBreakDownChartItemStateChanged changedListener) {
        this.stateChangedListener = changedListener;
    }

    @Override
    public void onItemClick(int position) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay fills the root layout and is added last, so it draws above the chart and
        // receives the next tap; each item click adds another overlay.
        View blackMask = new View(getContext());
        blackMask.setBackgroundColor(getResources().getColor(R.color.white_opacity_00));
        blackMask.setLayoutParams(layoutParams);
        blackMask.setOnClickListener((view) -> {
            // The overlay removes itself on its first tap, so each overlay handles only one tap.
            binding.rootLayout.removeView(view);
            binding.getAdapter().resetSelection();
            binding.getAdapter().setExpanded(true);
            // This listener call has no null check, so setDataBreakDownChartItemFocusChanged must
            // be called before an overlay is tapped; the state reported is isExpanded read after
            // setExpanded(true).
            stateChangedListener.onItemStateChanged(position, binding.getAdapter().isExpanded());
        });
        binding.rootLayout.addView(blackMask);
    }

    @Override
    public void onItemRangeClick(int leftMonth, int currentMonth, int rightMonth) {
        // Unlike the overlay handler, a missing listener is tolerated here. currentMonth and
        // rightMonth are not used.
        if (stateChangedListener != null) {
            stateChangedListener.onItemStateChanged(leftMonth, binding.getAdapter().isExpanded());
        }
    }


}
