/*
 * Runnable that keeps a RefreshActionCallback and a long and, when run, passes both to
 * Util$5.notifySuccess.
 */
package com.jaldavik.virginusagemeter.util;

final class Util$5$$Lambda$2 implements Runnable {
    private final Util.RefreshActionCallback callback;
    private final long value;

    private Util$5$$Lambda$2(Util.RefreshActionCallback refreshActionCallback, long value) {
        this.callback = refreshActionCallback;
        this.value = value;
    }

    /**
     * Both values are fixed here, so later reassignment of the caller's variables does not change
     * what run passes on.
     */
    public static Runnable create(Util.RefreshActionCallback callback, long value) {
        return new Util$5$$Lambda$2(callback, value);
    }

    @Override
    public void run() {
        Util$5.notifySuccess(this.callback, this.value);
    }
}
