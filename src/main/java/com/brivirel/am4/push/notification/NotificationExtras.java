/*
 * Reads the spot, campaign name and campaign id strings from a notification's extras Bundle
 * through one shared instance.
 */
package com.brivirel.am4.push.notification;

import android.os.Bundle;

public final class NotificationExtras {

    public final static NotificationExtras instance = new NotificationExtras();


    public final String getSpot(Bundle bundle) {
        return getString(bundle, "spot");
    }

    public final String getCmpName(Bundle bundle) {
        return getString(bundle, "cmpName");
    }

    public final String getCmpId(Bundle bundle) {
        return getString(bundle, "cmpId");
    }

    public final String getString(Bundle bundle, String key) {
        // Returns null both for a null bundle and for an absent key.
        return bundle != null ? bundle.getString(key, null) : null;
    }

}
