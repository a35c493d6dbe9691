package com.brivirel.android.event.configuration;

import android.os.Handler;
import android.os.Looper;

//For orientation we need to debounce event tracking: the runnable runs 30 seconds after scheduling
public class DelayedAction {

    public final Runnable runnable;

    public final Handler handler;

    public DelayedAction(Runnable runnable) {
        // Bound to the main looper, so the runnable always runs on the main thread, whichever
        // thread schedules it.
        handler = new Handler(Looper.getMainLooper());
        this.runnable = runnable;
    }

    /**
     * Cancelling first keeps at most one run pending. Calling schedule on its own would queue a
     * second run.
     */
    public void restart() {
        cancel();
        schedule();
    }

    public void schedule() {
        handler.postDelayed(runnable, 30000);
    }

    public void cancel() {
        handler.removeCallbacks(runnable);
    }

}
