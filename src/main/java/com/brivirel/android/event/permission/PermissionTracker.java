/*
 * Tracks the app's permission groups and logs each state change as an analytics event. At
 * construction it reads the permissions requested in the manifest, reduces them to known group
 * names and adds Notifications. It then publishes every permission to a subject that reports it to
 * bigfoot and sets a user property. On API 23 and above it rechecks all permissions once at start,
 * and again whenever an activity's codes from the session tracker end in 102. Each recheck stores
 * the new state and a counter in preferences.
 */
package com.brivirel.android.event.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.bigfoot.BigFootProxy;
import com.brivirel.android.event.Event2;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class PermissionTracker {

  /**
   * Every permission pushed here is reported to bigfoot and written as a "Permission <name>" user
   * property.
   */
  @NonNull public final io.reactivex.subjects.PublishSubject<Permission> permissionSubject =
      io.reactivex.subjects.PublishSubject.create();
  @NonNull public final Context context;
  @NonNull public final PermissionPreferences preferences;
  /**
   * Maps an activity's hashCode to the codes seen for it, in arrival order; created only when
   * session tracking starts.
   */
  @Nullable public SparseArray<List<Integer>> pendingRequests;
  @NonNull public String sdkVersion = "com.brivirel.android.analytics:2.25.1";
  /**
   * Null when no proxy is available, in which case bigfoot reports are skipped.
   */
  @Nullable public BigFootProxy bigfoot = BigFootProxy.Companion.getProxy();

  @SuppressLint("CheckResult")
  public PermissionTracker(@NonNull Context context) {
    this.context = context;
    this.preferences = new PermissionPreferences(context);

    // Report state to bigfoot and update user properties
    permissionSubject
        .doOnNext(this::onPermissionChanged)
        .map(this::getPermissionPair)
        .doOnNext(PermissionTracker::setUserProperty)
        .subscribe();

    // Several manifest permissions in one group collapse to one entry through distinct, and names
    // mapped to "Unknown" are dropped. A load failure is only logged through Timber.
    Observable.<String[]>create(emitter -> loadRequestedPermissions(context, emitter))
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .flatMapIterable(PermissionTracker::asIterable)
        .map(PermissionGroups::getGroupName)
        .distinct()
        .filter(PermissionTracker::isKnown)
        .map(PermissionFactory::create)
        .toList()
        .subscribe(this::addDefaultPermissions, Timber::d);
  }

  private void onRequestResult(@NonNull List<Permission> permissions, int source) {
    processPermissions(source, permissions);
  }

  /**
   * Runs before handleActivityResult for each pair, so the list read there exists and already ends
   * with the current code.
   */
  private void recordActivityRequest(Pair<Integer, Activity> resultCodeActivityPair) {
    Activity resultActivity = resultCodeActivityPair.second;
    List<Integer> requestedCodes = pendingRequests.get(resultActivity.hashCode());
    if (requestedCodes == null) {
      requestedCodes = new LinkedList<>();
      pendingRequests.put(resultActivity.hashCode(), requestedCodes);
    }
    requestedCodes.add(resultCodeActivityPair.first);
  }

  @Nullable
  private List handleActivityResult(Pair<Integer, Activity> resultCodeActivityPair) {
    Activity resultActivity = resultCodeActivityPair.second;
    List<Integer> requestedCodes = pendingRequests.get(resultActivity.hashCode());
    if (resultCodeActivityPair.first == 202) {
      pendingRequests.remove(resultActivity.hashCode());
    }
    return requestedCodes;
  }

  /**
   * Passes only when the newest code is 102.
   */
  public static boolean isLastRequestOk(List<Integer> requestCodes) {
    int lastRequestCode = requestCodes.get(requestCodes.size() - 1);
    return lastRequestCode == 102;
  }

  private void onPermissionChanged(@NonNull Permission permission) {
    notifyBigfoot(permission);
  }

  @NonNull
  private Pair<String, String> getPermissionPair(@NonNull Permission permission) {
    return createStateEvent(permission).getPermissionState();
  }

  public static void setUserProperty(@NonNull Pair<String, String> pair) {
    BrivirelSdk.setUserProperty(pair.first, pair.second);
  }

  public static void loadRequestedPermissions(@NonNull Context c, ObservableEmitter<String[]> emitter) {
    try {
      PackageInfo p =
          c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_PERMISSIONS);
      emitter.onNext(p.requestedPermissions);
      emitter.onComplete();
    } catch (PackageManager.NameNotFoundException e) {
      emitter.onError(e);
    }
  }

  public static Iterable<String> asIterable(@NonNull String[] arr) {
    return Arrays.asList(arr);
  }

  public static boolean isKnown(@NonNull String permissionName) {
    return !"Unknown".equals(permissionName);
  }

  /**
   * Notifications is always appended after the manifest groups, and every permission is published
   * once before any change check.
   */
  private void addDefaultPermissions(List<Permission> list) {
    list.add(PermissionFactory.create("Notifications"));
    recordPermissions(list);

    if (Build.VERSION.SDK_INT < 23) return;
    trackSessionPermissions(list);
  }

  /**
   * With nothing stored, the fallback is isGranted. A granted runtime group (fallback false)
   * counts as changed on the first check, but enabled notifications (fallback true) do not.
   */
  private boolean hasChanged(@NonNull Permission pp) {
    return preferences.getState(pp.getName(), pp.isGranted()) != pp.checkPermission(context);
  }

  /**
   * Storing the new state first makes hasChanged return false for this permission until its state
   * moves again.
   */
  private void logPermissionChange(int source, @NonNull Permission permission) {
    boolean granted = permission.checkPermission(context);
    preferences.setState(permission.getName(), granted);
    Event2 event =
        new PermissionChangeEvent(
            permission.getName(), granted, source, preferences.incrementCounter(permission.getName()));
    BrivirelSdk.logEvent(event);
    permissionSubject.onNext(permission);
  }

  /**
   * A second-newest code of 200 gives 1 (Runtime source) and anything else gives 0 (Settings); for
   * example, [200, 102] gives 1.
   */
  public static Integer toFlag(List<Integer> list) {
    return list.get(list.size() - 2) == 200 ? 1 : 0;
  }

  public final void notifyBigfoot(@NonNull Permission permission) {
    if (bigfoot != null) {
      bigfoot.permission(permission.getName(), permission.checkPermission(context), sdkVersion);
    }
  }

  /**
   * Runs on the computation scheduler, not the caller's thread.
   */
  public final void processPermissions(int source, @NonNull List<Permission> permissions) {
    Observable.fromIterable(permissions)
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .filter(this::hasChanged)
        .doOnNext(p -> this.logPermissionChange(source, p))
        .subscribe();
  }

  public final void recordPermissions(final List<Permission> permissions) {
    // Synchronous, so all permissions reach the subject before this returns.
    Observable.fromIterable(permissions).doOnNext(permissionSubject::onNext).subscribe();
  }

  @SuppressLint("CheckResult")
  public final void trackSessionPermissions(final List<Permission> permissions) {
    // Set before subscribing so the map exists for the first activity pair.
    pendingRequests = new SparseArray<>();

    // startWith(0) runs an immediate check with source 0 at subscription. Each later pair whose
    // codes end in 102 triggers another check of all permissions.
    SessionTracker.getInstance()
        .getActivityObservable()
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .doOnNext(this::recordActivityRequest)
        .map(this::handleActivityResult)
        .filter(PermissionTracker::isLastRequestOk)
        .map(PermissionTracker::toFlag)
        .startWith(0)
        .subscribe(integer -> onRequestResult(permissions, integer), Timber::d);
  }

  @VisibleForTesting
  public Event2 createEvent(@NonNull String permissionName) {
    return createStateEvent(PermissionFactory.create(permissionName));
  }

  /**
   * Reads the live state; getPermissionPair turns this into the user property key and value.
   */
  @NonNull
  public final ForegroundSessionEvent createStateEvent(@NonNull Permission permission) {
    return new ForegroundSessionEvent(permission.getName(), permission.checkPermission(context));
  }
}
