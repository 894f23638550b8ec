/*
 * Click listener that captures an adapter, an item position and a category usage when it is made.
 * On each click it passes all three, plus the clicked view, to a static method of
 * DataBreakDownPercentageAdapter.
 */
package com.jaldavik.virginusagemeter.databreakdown.adapter;

import android.view.View;

import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryDataUsage;

final class DataBreakDownPercentageAdapter$$Lambda$1 implements View.OnClickListener {
    private final DataBreakDownPercentageAdapter adapter;
    private final int position;
    private final DataBreakDownCategoryDataUsage usage;

    private DataBreakDownPercentageAdapter$$Lambda$1(DataBreakDownPercentageAdapter adapter, int position, DataBreakDownCategoryDataUsage usage) {
        this.adapter = adapter;
        this.position = position;
        this.usage = usage;
    }

    /**
     * The constructor is private, so listeners come from here; each call returns a new instance
     * tied to the given values.
     */
    public static View.OnClickListener create(DataBreakDownPercentageAdapter adapter, int position, DataBreakDownCategoryDataUsage usage) {
        return new DataBreakDownPercentageAdapter$$Lambda$1(adapter, position, usage);
    }

    @Override
    public void onClick(View view) {
        DataBreakDownPercentageAdapter.access$1900(this.adapter, this.position, this.usage, view);
    }
}
