/*
 * Supplies DataListAdapter with the bill history row layout and fills each row's binding from a
 * BillHistoryDisplayModel. bindItem hands straight to the protected bindModel, so a subclass can
 * change what a row shows by overriding bindModel alone.
 */
package com.jaldavik.virginusagemeter.bill;

import android.content.Context;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.BillHistoryRowViewBinding;
import com.jaldavik.virginusagemeter.models.BillHistoryDisplayModel;

import java.util.List;

public class BillHistoryAdapter extends DataListAdapter<BillHistoryDisplayModel, BillHistoryRowViewBinding> {

    public BillHistoryAdapter(Context context, List<BillHistoryDisplayModel> data) {
        super(context, data);
    }

    @Override
    public void bindItem(BillHistoryRowViewBinding binding, BillHistoryDisplayModel data, int position) {
        bindModel(binding, data, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bill_history_row_view;
    }

    /**
     * Copies the status, date info and amount display text into the row binding, passing the
     * model's values through as they are.
     */
    protected void bindModel(BillHistoryRowViewBinding binding, BillHistoryDisplayModel bh, int position) {
        binding.setBillStatus(bh.getBillStatus());
        binding.setBillDateInfo(bh.getBillDateInfo());
        binding.setBillAmountDisplay(bh.getBillAmountDisplay());
    }
}
