/*
 * Binds each DataPackPayload to a row showing its included data and price, and keeps the index of
 * the single selected row. The selection is stored in selectedIndex, applied again to each row as
 * it is built, and exposed to the screen through getSelectedPack, which the screen checks before
 * enabling adding.
 */
package com.jaldavik.virginusagemeter.datapack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.DataPackItemBinding;
import com.jaldavik.virginusagemeter.datapack.DataPackItemClick;
import com.jaldavik.virginusagemeter.network.models.DataPackPayload;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.List;

/**
 * Rows of the eligible data packs. A tap selects that row alone and tells the screen its position.
 */
public class DataPackAdapter extends DataListAdapter<DataPackPayload, DataPackItemBinding> {
    private final DataPackItemClick clickHandler;
    /**
     * -1 means no row is selected, and every new adapter starts there.
     */
    private int selectedIndex = -1;

    public DataPackAdapter(DataPackItemClick clickHandler, Context context, List<DataPackPayload> items) {
        super(context, items);
        this.clickHandler = clickHandler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_pack_item;
    }

    @Override
    public void bindItem(DataPackItemBinding binding, DataPackPayload pack, int position) {
        // The included amount arrives in KB and is divided by 1024 in integer arithmetic, so
        // 1536000 gives 1500 and any remainder is dropped.
        binding.setItem(Util.getString(R.string.roaming_pack_data, pack.getBenefit().getIncludedUsageKb() / 1024));
        binding.setLabel(UsageStringFormatter.formatAmount(pack.getPricing().getTermDollar()).toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Rows are reused, so each one must have its selected state set again from selectedIndex.
        view.setSelected(position == selectedIndex);
        view.setOnClickListener(DataPackAdapter$$Lambda$1.lambdaFactory$(this, position, parent));
        return view;
    }

    /**
     * The pack of the selected row, or null while none is selected.
     */
    public DataPackPayload getSelectedPack() {
        return selectedIndex < 0 ? null : getItem(selectedIndex);
    }

    static void lambda$getView$0(DataPackAdapter adapter, int position, ViewGroup parent, View view) {
        adapter.selectedIndex = position;
        // Only the rows on screen are updated here; the others get the right state from getView
        // when they are shown.
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(parent.getChildAt(i) == view);
        }
        adapter.clickHandler.onItemClick(position);
    }
}
