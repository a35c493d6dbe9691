package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Wraps a broadcast receiver as an Rx source. Disposing it unregisters the receiver, and the
 * disposed state means the receiver is null.
 */
public class ScreenStateObservable implements ObservableOnSubscribe<Intent>, Disposable
{
    public Emitter<? super Intent> emitter;

    public final WeakReference<Context> contextRef;

    public final IntentFilter filter;

    public BroadcastReceiver receiver;

    public ScreenStateObservable(Context context, IntentFilter filter)
    {
        // Keep only the application context to avoid leaking an activity
        contextRef = new WeakReference<>(context.getApplicationContext());
        this.filter = filter;

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Goes to the most recent subscriber only, because each subscribe overwrites the
                // emitter.
                emitter.onNext(intent);
            }
        };
    }

    public static Observable<Intent> create(Context ctx, IntentFilter filter)
    {
        // Deferred, so a new receiver instance is built for every subscription.
        return Observable.defer(() -> ScreenStateObservable.createSource(ctx, filter));
    }

    public static ObservableSource<Intent> createSource(Context ctx, IntentFilter filter)
    {
        return Observable.create(new ScreenStateObservable(ctx, filter));
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) {
        // Set the emitter that is bound to the subscription every time
        this.emitter = emitter;
        // Disposing the subscription unregisters the receiver.
        emitter.setDisposable(this);

        Context context = contextRef == null ? null : contextRef.get();

        // Only register the receiver if the context is available
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void dispose() {
        final Context context = contextRef == null ? null : contextRef.get();

        // Only unregister the receiver if the context is available and the receiver is still active
        if (context != null && receiver != null) {
            // If the context has been collected, the receiver stays registered but is still marked
            // disposed.
            context.unregisterReceiver(receiver);
        }

        receiver = null;
    }

    @Override
    public boolean isDisposed() {
        return receiver == null;
    }
}
