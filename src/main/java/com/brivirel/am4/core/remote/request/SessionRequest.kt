/*
 * Request body with the current session, string user properties and a list of finished sessions,
 * under snake_case keys.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class SessionRequest(
    val session: Session,
    @field:SerializedName("user_properties")
    val userProperties: Map<String, String>,
    @field:SerializedName("finished_sessions")
    val finishedSessions: List<Session>
)
