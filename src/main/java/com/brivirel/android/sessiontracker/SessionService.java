/*
 * Service that is started and stopped through static helpers, which do nothing when given a null
 * context. Returning START_STICKY asks the system to recreate the service after it is killed. When
 * the app's task is removed from recents, the service force-stops the session tracker's session
 * and then stops itself.
 */
package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SessionService extends Service {

    public static void startTracking(Context context) {
        if(context != null) {
            context.startService(new Intent(context, SessionService.class));
        }
    }

    public static void stopTracking(Context context) {
        if(context != null) {
            context.stopService(new Intent(context, SessionService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the started form is used; any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
            Log.d(SessionTracker.TAG, "SessionService has been destroyed");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
            Log.d(SessionTracker.TAG, "SessionService has been started");
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Tracking session stop when app was swiped in Recent Apps screen
        SessionTracker.getInstance().forceStop();
        // explicitly stopping the service
        stopSelf();
    }

}
