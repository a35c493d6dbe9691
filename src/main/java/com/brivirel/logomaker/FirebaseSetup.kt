/*
 * Starts the default Firebase app from three string resources, and does nothing when any of them
 * is blank or an app already exists.
 */
package com.brivirel.logomaker

import android.content.Context
import com.brivirel.logo.maker.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * Starts Firebase from the app's settings (firebase_* strings; a local placeholder project here).
 * With them blank Firebase stays off and CrashlyticsTree reports nothing.
 */
fun initFirebase(context: Context) {
    val appId = context.getString(R.string.firebase_application_id)
    val apiKey = context.getString(R.string.firebase_api_key)
    val projectId = context.getString(R.string.firebase_project_id)
    if (appId.isBlank() || apiKey.isBlank() || projectId.isBlank()) return
    // A second call, or a call after another setup, returns here instead of trying to create a
    // second default app.
    if (FirebaseApp.getApps(context).isNotEmpty()) return
    FirebaseApp.initializeApp(
        context,
        FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setProjectId(projectId).build()
    )
}
