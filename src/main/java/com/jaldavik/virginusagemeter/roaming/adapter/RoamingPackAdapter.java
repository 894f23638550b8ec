/*
 * Adapter that fills the data_pack_item layout for each string item, pairing it with a label taken
 * from a parallel list at the same position and, when a values list was given, with a shown value
 * from a third list. bindItem hands every row to bindPack, which also puts a position-capturing
 * click listener on the row's root view. A click goes from that listener through access$1900 to
 * the DataPackItemClick handler's onItemClick with the row index.
 */
package com.jaldavik.virginusagemeter.roaming.adapter;

import android.content.Context;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.DataPackItemBinding;
import com.jaldavik.virginusagemeter.datapack.DataPackItemClick;

import java.util.List;

public class RoamingPackAdapter extends DataListAdapter<String, DataPackItemBinding> {
    private static int counterBase = 0;
    private static int counterState = 1;
    DataPackItemClick clickHandler;
    /**
     * Read by position, so it must be non-null and hold at least as many entries as the item list,
     * or get(i) throws.
     */
    private List<String> labels;
    /**
     * May be null; then bindPack neither sets a value nor touches value visibility for the row.
     */
    private List<String> values;

    public RoamingPackAdapter(DataPackItemClick dataPackItemClick, Context context, List<String> list, List<String> list2, List<String> list3) {
        super(context, list);
        this.labels = list2;
        this.values = list3;
        this.clickHandler = dataPackItemClick;
    }

    @Override // com.jaldavik.virginusagemeter.adapters.DataListAdapter
    public int getLayoutId() {
        return R.layout.data_pack_item;
    }

    @Override // com.jaldavik.virginusagemeter.adapters.DataListAdapter
    public void bindItem(DataPackItemBinding viewDataBinding, String obj, int i) {
        bindPack(viewDataBinding, obj, i);
    }

    /**
     * For position 2, the row gets item "x", labels.get(2), values.get(2) if values exists, and a
     * listener that later reports 2 to the click handler.
     */
    protected void bindPack(DataPackItemBinding dataPackItemBinding, String str, int i) {
        dataPackItemBinding.setItem(str);
        dataPackItemBinding.setLabel(this.labels.get(i));
        if (this.values != null) {
            // Updates the shared counter; the parity check has no effect.
            int counter = counterBase + 63;
            counterState = counter % 128;
            if (counter % 2 == 0) {
            }
            // Visibility is switched on only in this branch, right before the value is set.
            dataPackItemBinding.setValueVisible(true);
            dataPackItemBinding.setValue(this.values.get(i));
        }
        // A fresh listener is made on every bind, so a recycled row view always reports its newest
        // position.
        dataPackItemBinding.getRoot().setOnClickListener(RoamingPackAdapter$$Lambda$1.lambdaFactory$(this, i));
    }

    /**
     * Called by RoamingPackAdapter$$Lambda$1 with its captured position; a null clickHandler makes
     * this throw NullPointerException.
     */
    static void access$1900(RoamingPackAdapter adapter, int i, View view) {
        try {
            adapter.clickHandler.onItemClick(i);
        } catch (Exception e) {
            throw e;
        }
    }
}
