/*
 * Binds each daily data usage into a chart item and, when the chart is shown, turns a tap on an
 * item's usage bar into one selection across all sibling item views. The tapped item's binding is
 * kept in a shared field, and its root's parent is the container that selection and reset walk by
 * index. A binding must therefore have been stored, by binding the selected position or by a tap,
 * before either of them runs. Selecting an item clears the expanded flag, then reports the tapped
 * bar's geometry and position to the click listener.
 */
package com.jaldavik.virginusagemeter.databreakdown.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownDailyUsageChartBinding;
import com.jaldavik.virginusagemeter.databreakdown.DataBreakDownChartItemClick;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownDataUsage;
import com.jaldavik.virginusagemeter.views.layouts.GradientUsageBar;

import java.util.List;

public class DataBreakDownAdapter extends DataListAdapter<DataBreakDownDataUsage, ViewDataBinding> {

    /**
     * Starts at 0 or the constructor value and changes only when a tap selects an item; bindUsage
     * keeps the binding of the item at this position.
     */
    private int selectedPosition = 0;
    private DataBreakDownChartItemClick clickListener;
    private boolean showChart = true;
    private Context context;
    private boolean expanded = true;
    /**
     * Binding whose root's parent is the container of all item views; it stays null until
     * bindUsage reaches the selected position or a bar is tapped.
     */
    private DataBreakDownDailyUsageChartBinding binding;
    /**
     * Same list handed to the base adapter; its size decides which labels updateVisibility hides.
     */
    List<DataBreakDownDataUsage> usages;


    public DataBreakDownAdapter(DataBreakDownChartItemClick clickListener, Context context, List<DataBreakDownDataUsage> data,
                                int selectedPosition, boolean showChart){
        super(context, data);
        this.clickListener = clickListener;
        this.showChart = showChart;
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.usages = data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_break_down_daily_usage_chart;
    }

    @Override
    public void bindItem(ViewDataBinding binding, DataBreakDownDataUsage item, int position) {
        bindUsage((DataBreakDownDailyUsageChartBinding)binding, item, position);
    }

    protected void bindUsage(final DataBreakDownDailyUsageChartBinding itemBinding, DataBreakDownDataUsage item, final int position) {
        itemBinding.setUsage(item);
        // With the chart shown, every bar is drawn in its selected style until a tap picks one.
        itemBinding.setSelected(this.showChart);
        if (this.showChart) {
            itemBinding.usageBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataBreakDownAdapter.this.rebind(itemBinding, position);
                }
            });
        }
        updateVisibility(itemBinding, position);
        // Only the item at the selected position stores its binding, so a later reset can find the
        // container.
        if (this.selectedPosition != position) {
            return;
        }
        this.binding = itemBinding;
    }

    // Hides the label of every other item, depending on whether the item count is even or odd
    private void updateVisibility(DataBreakDownDailyUsageChartBinding itemBinding, int position) {
        // Keeps the last item's label visible: with 4 items, positions 0 and 2 are hidden; with 5
        // items, positions 1 and 3 are hidden.
        if (this.usages.size() % 2 != 1) {
            if ((position + 1) % 2 == 1) {
                itemBinding.usageText.setVisibility(View.INVISIBLE);
            }
        } else if ((position + 1) % 2 == 0) {
            itemBinding.usageText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the tapped item's binding first, so that selectPosition reads that bar's width and
     * left edge.
     */
    final void rebind(DataBreakDownDailyUsageChartBinding itemBinding, int position) {
        if (this.showChart) {
            this.binding = itemBinding;
            updateSelection(position);
        }
    }

    /**
     * Puts every bar back in its selected style with a grey label. Each child's first child must
     * hold the bar at index 0 and the label at index 2, and children with no children are skipped.
     */
    public void resetSelection() {
        for (int i = 0; i < getCount(); i++) {
            ViewGroup child = (ViewGroup) ((ViewGroup) this.binding.getRoot().getParent()).getChildAt(i);
            if (child.getChildCount() >= 1) {
                GradientUsageBar usageBar = (GradientUsageBar) ((ViewGroup) child.getChildAt(0)).getChildAt(0);
                LinearLayout label = (LinearLayout) ((ViewGroup) child.getChildAt(0)).getChildAt(2);
                usageBar.setSelected(true);
                label.setBackgroundColor(ContextCompat.getColor(context, R.color.virgin_grey));
            }
        }
    }

    private void selectPosition(int position) {
        this.selectedPosition = position;
        // getLeft is the bar's offset inside its own parent, which lets the listener place the
        // chosen range.
        this.clickListener.onItemRangeClick(position, this.binding.usageBar.getWidth(), this.binding.usageBar.getLeft());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < getCount(); i++) {
            ViewGroup childAt = (ViewGroup) ((ViewGroup) binding.getRoot().getParent()).getChildAt(i);
            if (childAt.getChildCount() >= 1) {
                GradientUsageBar usageBar = (GradientUsageBar) ((ViewGroup) childAt.getChildAt(0)).getChildAt(0);
                LinearLayout label = (LinearLayout) ((ViewGroup) childAt.getChildAt(0)).getChildAt(2);
                // Only one index matches, so the listener calls below run once for each tap: the
                // range callback first, then the item click.
                boolean selected = i == position;
                usageBar.setSelected(selected);
                if (selected) {
                    setExpanded(false);
                    selectPosition(position);
                    clickListener.onItemClick(selectedPosition);
                    label.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white));
                } else {
                    label.setBackgroundColor(ContextCompat.getColor(context, R.color.virgin_grey));
                }
            }
        }
    }

    /**
     * True at first; a selection in updateSelection is the only step here that sets it to false.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
