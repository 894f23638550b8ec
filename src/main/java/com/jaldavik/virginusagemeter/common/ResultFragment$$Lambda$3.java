/*
 * Adapts a ResultFragment into a Handler.Callback, with each message going to
 * ResultFragment.access$2100; a true result tells the Handler the message is already handled.
 */
package com.jaldavik.virginusagemeter.common;

import android.os.Handler;
import android.os.Message;

final /* synthetic */ class ResultFragment$$Lambda$3 implements Handler.Callback {
    private ResultFragment arg$1;

    ResultFragment$$Lambda$3(ResultFragment resultFragment) {
        this.arg$1 = resultFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        return ResultFragment.access$2100(this.arg$1, message);
    }
}
