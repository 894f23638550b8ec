package com.jaldavik.virginusagemeter.bill;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.BillHistoryRowViewBinding;
import com.jaldavik.virginusagemeter.models.BillHistoryDisplayModel;

import java.util.List;

public class BillHistoryAdapter extends DataListAdapter {

    public BillHistoryAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Object data, int position) {
        // Every list item must be a BillHistoryDisplayModel and the row layout must give a
        // BillHistoryRowViewBinding, or this throws ClassCastException.
        bindModel((BillHistoryRowViewBinding) binding, (BillHistoryDisplayModel) data, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_history_row_view;
    }

    /**
     * Copies only status, date info and amount into the row; position is not used.
     */
    protected void bindModel(BillHistoryRowViewBinding binding, BillHistoryDisplayModel bh, int position) {
        binding.setBillStatus(bh.getBillStatus());
        binding.setBillDateInfo(bh.getBillDateInfo());
        binding.setBillAmountDisplay(bh.getBillAmountDisplay());
    }
}
