/*
 * Sends events and user properties to Firebase Analytics with spaces in names replaced. It also
 * publishes remote prediction values and the Firebase installation ID as user properties. The
 * constructor sets the predictions right away from the currently active config values and sets
 * them again after fetchAndActivate succeeds. The installation ID property is set when the ID
 * arrives.
 */
package com.brivirel.android.logger.consumer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivirel.android.event.Event2;
import com.brivirel.android.support.firebase.FirebaseTextSanitizer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseConsumer implements EventConsumer {

    /**
     * Remote config keys that are copied into user properties of the same name.
     */
    public static final String[] PREDICTION_KEYS = {
            "Prediction_Churn",
            "Prediction_Spend",
            "Prediction_Custom"
    };
    public final FirebaseAnalytics analytics;
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseConsumer(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        updatePredictions();
        // Predictions are refreshed on any successful fetch, whether or not new values were
        // activated.
        remoteConfig.fetchAndActivate().addOnSuccessListener(isFetched -> onRemoteConfigFetched(isFetched));
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(instanceId -> onInstanceIdChanged(instanceId));
    }

    private void onRemoteConfigFetched(Boolean isFetched) {
        updatePredictions();
    }

    private void onInstanceIdChanged(String instanceId) {
        setUserProperty("Firebase_InstanceID", instanceId);
    }

    @Override
    public void setUserProperty(String name, String value) {
        // The name and the value both go through the same space replacement.
        analytics.setUserProperty(FirebaseTextSanitizer.replaceSpaces(name), FirebaseTextSanitizer.replaceSpaces(value));
    }

    @Override
    public void logEvent(Event2 event) {
        // An event without data is logged with a null parameter bundle.
        if (!event.hasData()) {
            analytics.logEvent(FirebaseTextSanitizer.replaceSpaces(event.getName()), null);
        } else {
            Bundle firebaseParameters = new Bundle();
            // Values are read with getString, so only String values carry over; keys are sanitized
            // the same way as event names.
            for (String key : event.getData().keySet()) {
                String firebaseKey = FirebaseTextSanitizer.replaceSpaces(key);
                firebaseParameters.putString(firebaseKey, event.getData().getString(key));
            }
            analytics.logEvent(FirebaseTextSanitizer.replaceSpaces(event.getName()), firebaseParameters);
        }
    }

    public final void updatePredictions() {
        for (String key : PREDICTION_KEYS) {
            String value = remoteConfig.getString(key);
            // An unset or empty remote value is reported as Not_Predicted rather than left blank.
            if (TextUtils.isEmpty(value)) {
                value = "Not_Predicted";
            }
            setUserProperty(key, value);
        }
    }
}
