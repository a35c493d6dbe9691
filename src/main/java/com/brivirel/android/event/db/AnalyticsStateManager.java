/*
 * Queues analytics events and writes them to a Room database once the database has been built.
 * post pushes events into a single-subscriber subject that is gated by the enabled state. Nothing
 * is written until init has built the database off the main thread and set the DAO. After that,
 * buffered and later events are inserted one by one on a dedicated single thread. If the build
 * fails, the state stays false and events stay buffered.
 */
package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brivirel.android.event.Event2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class AnalyticsStateManager {

  /**
   * Backed by one thread, so inserts run one at a time in the order the events were posted.
   */
  public static final Scheduler scheduler =
      io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());

  @NonNull public final AtomicBoolean initStarted = new AtomicBoolean(false);
  @NonNull public final io.reactivex.subjects.Subject<Boolean> enabledSubject;
  @NonNull public final io.reactivex.subjects.Subject<Event2> eventSubject;
  @Nullable public AppEventDao dao;

  @NonNull
  public static AnalyticsStateManager getInstance() {
    return InstanceHolder.getInstance();
  }

  @NonNull
  public static AnalyticsDatabase buildDatabase(@NonNull Context context) {
    return androidx.room.Room
        .databaseBuilder(context, AnalyticsDatabase.class, "analytics_sdk.db")
        .build();
  }

  public AnalyticsStateManager() {
    enabledSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    eventSubject = io.reactivex.subjects.UnicastSubject.create();
    // The subject buffers until its one subscriber arrives, so events posted before init are held
    // and written once the gate opens.
    gateUntilEnabled(eventSubject).observeOn(scheduler).doOnNext(this::insertEvent).subscribe();
  }

  /**
   * The DAO is set before true is emitted because opening the gate immediately starts insertEvent,
   * which uses it.
   */
  private void onDatabaseReady(@NonNull AnalyticsDatabase database) {
    dao = database.appEventDao();
    enabledSubject.onNext(true);
  }

  private void onInitError(@NonNull Throwable throwable) {
    Timber.e(throwable, "StateManager init fail");
    enabledSubject.onNext(false);
  }

  private void insertEvent(@NonNull Event2 event) {
    dao.insertEvent(event);
  }

  @SuppressLint("CheckResult")
  public void init(@NonNull Context context) {
    // Only the first call builds the database; repeated calls return at once, even if that first
    // build failed.
    if (initStarted.getAndSet(true)) return;
    Single.fromCallable(() -> buildDatabase(context))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(this::onDatabaseReady, this::onInitError);
  }

  public boolean isEnabled() {
    // Never waits in practice: the BehaviorSubject starts with false and keeps its latest value.
    return enabledSubject.blockingFirst();
  }

  /** Holds the source back until the database is ready. */
  @NonNull
  public final <T> Observable<T> gateUntilEnabled(@NonNull Observable<T> source) {
    // Waits for the first true, then subscribes to the source exactly once; later false values do
    // not close the gate again.
    return enabledSubject
        .filter(AnalyticsStateManager::isTrue)
        .take(1)
        .flatMap(enabled -> AnalyticsStateManager.switchToSource(source, enabled));
  }

  public static boolean isTrue(@NonNull Boolean value) {
    return value;
  }

  public static <T> ObservableSource<T> switchToSource(@NonNull Observable<T> source, @NonNull Boolean enabled) {
    return source;
  }

  @VisibleForTesting
  @NonNull
  public Observable<Boolean> getStateObservable() {
    return enabledSubject;
  }

  public void post(@NonNull Event2 event) {
    eventSubject.onNext(event);
  }

  public static class InstanceHolder {
    /**
     * Created when the holder class is first initialised, which also subscribes the insert
     * pipeline.
     */
    public static final AnalyticsStateManager INSTANCE = new AnalyticsStateManager();

    public static AnalyticsStateManager getInstance() {
      return INSTANCE;
    }
  }
}
