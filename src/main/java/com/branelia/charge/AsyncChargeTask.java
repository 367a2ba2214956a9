/*
 * Runs execute on a fresh thread, then posts onFinish to the main looper once execute returns.
 */
package com.branelia.charge;

import android.os.Handler;
import android.os.Looper;

/** A charge request: execute() off the UI thread, then onFinish() on the main thread. */
abstract class AsyncChargeTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    abstract void execute();

    abstract void onFinish();

    public final void start() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        // execute must catch its own failures: an exception thrown here ends the thread, and
        // onFinish is never posted.
        execute();
        MAIN.post(new Runnable() {
            public void run() {
                onFinish();
            }
        });
    }
}
