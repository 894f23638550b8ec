/*
 * Holds a DataPackAdapter, an int and a ViewGroup from creation and, on each click, passes them
 * with the clicked view to DataPackAdapter.lambda$getView$0, so a row's click handler keeps the
 * position and parent it was built with.
 */
package com.jaldavik.virginusagemeter.datapack.adapter;

import android.view.View;
import android.view.ViewGroup;

final /* synthetic */ class DataPackAdapter$$Lambda$1 implements View.OnClickListener {
    private final DataPackAdapter arg$1;
    private final int arg$2;
    private final ViewGroup arg$3;

    private DataPackAdapter$$Lambda$1(DataPackAdapter dataPackAdapter, int i, ViewGroup viewGroup) {
        this.arg$1 = dataPackAdapter;
        this.arg$2 = i;
        this.arg$3 = viewGroup;
    }

    public static View.OnClickListener lambdaFactory$(DataPackAdapter dataPackAdapter, int i, ViewGroup viewGroup) {
        return new DataPackAdapter$$Lambda$1(dataPackAdapter, i, viewGroup);
    }

    @Override
    public void onClick(View view) {
        DataPackAdapter.lambda$getView$0(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
