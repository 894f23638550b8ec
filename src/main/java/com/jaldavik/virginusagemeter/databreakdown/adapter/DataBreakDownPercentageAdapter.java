package com.jaldavik.virginusagemeter.databreakdown.adapter;

import android.content.Context;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownPercentageSectionBinding;
import com.jaldavik.virginusagemeter.databreakdown.DataBreakDownPercentageItemClick;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryDataUsage;

import java.util.List;

/**
 * The categories of a bill period or a day: each row shows the category label and its share of
 * the usage as a whole percentage; a tap hands the category on to the listener.
 */
public class DataBreakDownPercentageAdapter extends DataListAdapter<DataBreakDownCategoryDataUsage, DataBreakDownPercentageSectionBinding> {
    private DataBreakDownPercentageItemClick clickListener;

    public DataBreakDownPercentageAdapter(DataBreakDownPercentageItemClick clickListener, Context context, List<DataBreakDownCategoryDataUsage> usages) {
        super(context, usages);
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_break_down_percentage_section;
    }

    @Override
    public void bindItem(DataBreakDownPercentageSectionBinding binding, DataBreakDownCategoryDataUsage usage, int position) {
        binding.setLabelText(usage.getCategoryLabel());
        binding.setValueText(Math.round(usage.getUsageProportion()) + "%");
        binding.rootLayout.setOnClickListener(DataBreakDownPercentageAdapter$$Lambda$1.create(this, position, usage));
    }

    /**
     * The row listener calls this with the row's position and category.
     */
    static void access$1900(DataBreakDownPercentageAdapter adapter, int position, DataBreakDownCategoryDataUsage usage, View view) {
        adapter.clickListener.onPercentageClick(position, usage.getCategoryLabel(), usage.getCategoryDescription());
    }
}
