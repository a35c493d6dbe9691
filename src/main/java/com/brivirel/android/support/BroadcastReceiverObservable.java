/*
 * Turns an Android BroadcastReceiver into an RxJava Observable of Intents. Because of defer, each
 * subscription builds its own instance. subscribe stores the emitter, registers the receiver, and
 * installs the instance as the emitter's disposable, so disposing the stream unregisters the
 * receiver.
 */
package com.brivirel.android.support;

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
 * You can use this class to create a stream of the system's broadcasts
 */
public class BroadcastReceiverObservable implements ObservableOnSubscribe<Intent>, Disposable {

    public Emitter<? super Intent> emitter;

    public final WeakReference<Context> contextRef;

    public final IntentFilter filter;

    public BroadcastReceiver receiver;

    public static Observable<Intent> createObservable(final Context context, final IntentFilter filter) {
        return Observable.defer(() -> createSource(context, filter));
    }

    public static ObservableSource createSource(Context context, IntentFilter filter) {
        return Observable.create(new BroadcastReceiverObservable(context, filter));
    }

    public BroadcastReceiverObservable(Context context, IntentFilter filter) {
        // Holding the application context weakly means a collected context makes subscribe
        // register nothing and dispose unregister nothing.
        contextRef = new WeakReference<>(context.getApplicationContext());
        this.filter = filter;

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This is the base receiver that we register
                emitter.onNext(intent);
            }
        };
    }

    @Override
    public void subscribe(final ObservableEmitter<Intent> emitter) {
        this.emitter = emitter;

        if (contextRef != null && contextRef.get() != null) {
            contextRef.get().registerReceiver(receiver, filter);
        }
        // When the downstream disposes, RxJava calls dispose on this instance.
        emitter.setDisposable(this);

    }

    @Override
    public void dispose() {
        // After the first dispose the receiver is null, so a second call skips unregisterReceiver,
        // which throws for a receiver that is not registered.
        if (contextRef != null && contextRef.get() != null && this.receiver != null) {
            contextRef.get().unregisterReceiver(this.receiver);
        }

        this.receiver = null;
    }

    @Override
    public boolean isDisposed() {
        return this.receiver == null;
    }
}
