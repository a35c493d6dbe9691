/*
 * Hands events to the analytics store, buffering them in memory while the store is disabled.
 * Whenever the store's state observable emits true, the buffer is drained into the store in
 * arrival order.
 */
package com.brivirel.android.logger.consumer;

import com.brivirel.android.event.Event2;
import com.brivirel.android.event.db.AnalyticsStateManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueConsumer implements EventConsumer {

    public final BlockingQueue<Event2> queue = new LinkedBlockingQueue<>();
    public final AnalyticsStateManager store = AnalyticsStateManager.getInstance();

    public QueueConsumer() {
        store.getStateObservable()
                .filter(ready -> isTrue(ready))
                .doOnNext(ready -> onStoreReady(ready))
                .subscribe();
    }

    public static boolean isTrue(Boolean ready) {
        return ready;
    }

    private void onStoreReady(Boolean ready) {
        flush();
    }

    @Override
    public void setUserProperty(String name, String value) {
        // Not implemented
    }

    @Override
    public void logEvent(Event2 event) {
        // Draining the buffer first keeps queued events ahead of the new one.
        if (store.isEnabled()) {
            flush();
            store.post(event);
        } else {
            queue.add(event);
        }
    }

    /**
     * Polls until the queue is empty, so events added during the drain are posted as well.
     */
    public final void flush() {
        if (queue.isEmpty()) return;

        for (;;) {
            Event2 event = queue.poll();
            if (event == null) {
                break;
            }
            store.post(event);
        }
    }
}
