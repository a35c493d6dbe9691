package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.room.p0;

import com.brivirel.android.event.Event2;

import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.n;
import io.reactivex.o;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Singleton reached through InstanceHolder; posted events are buffered until the database is open,
 * then written on a single thread.
 */
public class AnalyticsStateManager {

  /**
   * One thread, so inserts into the database happen one at a time and in the order they were
   * posted.
   */
  public static final n scheduler =
      io.reactivex.schedulers.a.b(Executors.newSingleThreadExecutor());

  @NonNull public final AtomicBoolean initStarted = new AtomicBoolean(false);
  @NonNull public final io.reactivex.subjects.c<Boolean> enabledSubject;
  @NonNull public final io.reactivex.subjects.c<Event2> eventSubject;
  @Nullable public AppEventDao dao;

  @NonNull
  public static AnalyticsStateManager getInstance() {
    return InstanceHolder.getInstance();
  }

  @NonNull
  public static AnalyticsDatabase buildDatabase(@NonNull Context context) {
    return p0
        .a(context, AnalyticsDatabase.class, "analytics_sdk.db")
        .d();
  }

  public AnalyticsStateManager() {
    enabledSubject = io.reactivex.subjects.a.W(false);
    eventSubject = io.reactivex.subjects.b.V();
    // Subscribed at construction, so events posted before init are held and written once the gate
    // opens.
    gateUntilEnabled(eventSubject).D(scheduler).r(this::insertEvent).J();
  }

  private void onDatabaseReady(@NonNull AnalyticsDatabase database) {
    dao = database.appEventDao();
    enabledSubject.f(true);
  }

  private void onInitError(@NonNull Throwable throwable) {
    Timber.e(throwable, "StateManager init fail");
    // A failed open leaves the gate shut, so posted events are never written.
    enabledSubject.f(false);
  }

  private void insertEvent(@NonNull Event2 event) {
    dao.b(event);
  }

  @SuppressLint("CheckResult")
  public void init(@NonNull Context context) {
    // Only the first call builds the database; later calls return at once, even if the first one
    // failed.
    if (initStarted.getAndSet(true)) return;
    o.d(() -> buildDatabase(context))
        .j(io.reactivex.schedulers.a.c())
        .h(this::onDatabaseReady, this::onInitError);
  }

  public boolean isEnabled() {
    return enabledSubject.j();
  }

  /** Holds the source back until the database is ready. */
  @NonNull
  public final <T> i<T> gateUntilEnabled(@NonNull i<T> source) {
    // Waits for the first true, then switches to the source; with a replaying source, earlier
    // items still come through.
    return enabledSubject
        .t(AnalyticsStateManager::isTrue)
        .P(1)
        .u(enabled -> AnalyticsStateManager.switchToSource(source, enabled));
  }

  public static boolean isTrue(@NonNull Boolean value) {
    return value;
  }

  public static <T> l<T> switchToSource(@NonNull i<T> source, @NonNull Boolean enabled) {
    return source;
  }

  @VisibleForTesting
  @NonNull
  public i<Boolean> getStateObservable() {
    return enabledSubject;
  }

  /**
   * May be called before init; the event waits for the database.
   */
  public void post(@NonNull Event2 event) {
    eventSubject.f(event);
  }

  public static class InstanceHolder {
    public static final AnalyticsStateManager INSTANCE = new AnalyticsStateManager();

    public static AnalyticsStateManager getInstance() {
      return INSTANCE;
    }
  }
}
