/*
 * Adapts a ResultFragment into a View.OnClickListener: lambdaFactory$ captures the fragment, and
 * each click passes that fragment and the clicked view to ResultFragment.access$2000.
 */
package com.jaldavik.virginusagemeter.common;

import android.view.View;

final /* synthetic */ class ResultFragment$$Lambda$2 implements View.OnClickListener {
    private final ResultFragment arg$1;

    private ResultFragment$$Lambda$2(ResultFragment resultFragment) {
        this.arg$1 = resultFragment;
    }

    public static View.OnClickListener lambdaFactory$(ResultFragment resultFragment) {
        return new ResultFragment$$Lambda$2(resultFragment);
    }

    @Override
    public void onClick(View view) {
        ResultFragment.access$2000(this.arg$1, view);
    }
}
