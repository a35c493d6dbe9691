/*
 * Wraps the Firebase installation id and messaging token Tasks as suspend calls. Each call resumes
 * its coroutine once from the completion listener, with the result or with null when the task
 * failed, so callers never see the Firebase error.
 */
package com.brivirel.am4.push

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Provides Firebase installation identifier and messaging token.
 */
object PushTokenProvider {

    /**
     * @return FirebaseInstallations.getId or null in case of error.
     */
    suspend fun fetchInstallationId() = suspendCoroutine<String?> { continuation ->
        val firebaseInstallations = FirebaseInstallations.getInstance()
        // suspendCoroutine is not cancellable, so the caller stays suspended until this listener
        // fires.
        firebaseInstallations.id.addOnCompleteListener { task ->
            if (task.isSuccessful)
                continuation.resume(task.result)
            else
                continuation.resume(null)
        }
    }

    /**
     * @return FirebaseMessaging.getToken or null in case of error.
     */
    suspend fun fetchFcmToken() = suspendCoroutine<String?> { continuation ->
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful)
                continuation.resume(task.result)
            else
                continuation.resume(null)
        }
    }
}
