/*
 * Sends events with their data bundle to the Facebook app events logger, which is created lazily
 * once the SDK reports it is initialized. Until then logEvent silently drops events. User
 * properties are ignored.
 */
package com.brivirel.android.logger.consumer;

import android.content.Context;
import android.os.Bundle;

import com.brivirel.android.event.Event2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FacebookConsumer implements EventConsumer {

    public final Context context;

    public AppEventsLogger facebookLogger;

    public FacebookConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void setUserProperty(String name, String value) {
        // Not implemented for Facebook
    }

    @Override
    public void logEvent(Event2 event) {
        AppEventsLogger facebookLogger = getLogger();
        if(facebookLogger != null) {
            facebookLogger.logEvent(event.getName(), getEventData(event));
        }
    }

    /**
     * Returns the cached logger, or tries to create it under a class lock. It stays null while
     * FacebookSdk is uninitialized, so the next call tries again.
     */
    public final AppEventsLogger getLogger() {
        if (facebookLogger != null) {
            return facebookLogger;
        }

        synchronized (FacebookConsumer.class) {
            if (facebookLogger == null && FacebookSdk.isInitialized()) {
                facebookLogger = AppEventsLogger.newLogger(context);
            }
        }

        return facebookLogger;
    }

    public final Bundle getEventData(Event2 event) {
        return event.getData();
    }
}
