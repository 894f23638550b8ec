/*
 * Runnable that captures a CountDownLatch, a RefreshActionCallback, a long and a String at
 * creation, and when run passes all four unchanged to Util$5.awaitRefresh. Building it through
 * create and running it later lets that call happen on whichever thread executes the Runnable.
 */
package com.jaldavik.virginusagemeter.util;

import java.util.concurrent.CountDownLatch;

final class Util$5$$Lambda$1 implements Runnable {
    /**
     * These four fields are set once and read only by run, in the order awaitRefresh expects:
     * latch, callback, value, text.
     */
    private final CountDownLatch latch;
    private final Util.RefreshActionCallback callback;
    private final long value;
    private final String text;

    private Util$5$$Lambda$1(CountDownLatch countDownLatch, Util.RefreshActionCallback refreshActionCallback, long value, String text) {
        try {
            this.latch = countDownLatch;
        } catch (Exception e) {
            try {
                throw e;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }
        try {
            this.callback = refreshActionCallback;
            this.value = value;
            this.text = text;
        } catch (Exception e) {
            throw e;
        }
    }

    public static Runnable create(CountDownLatch latch, Util.RefreshActionCallback callback, long value, String text) {
        return new Util$5$$Lambda$1(latch, callback, value, text);
    }

    @Override
    public void run() {
        try {
            // Runs on the thread that executes this Runnable; an exception thrown by awaitRefresh
            // propagates to that thread's caller.
            Util$5.awaitRefresh(this.latch, this.callback, this.value, this.text);
        } catch (Exception e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
