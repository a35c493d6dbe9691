package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.local.toPayloadEvents
import com.brivirel.bigfoot.local.toPayloadSeries
import com.brivirel.bigfoot.local.toPayloadSession
import com.brivirel.bigfoot.remote.request.ApplicationData
import com.brivirel.bigfoot.remote.request.DeviceData
import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.remote.request.Source
import com.brivirel.bigfoot.util.DateFormatter
import com.brivirel.bigfoot.util.DeviceInfo
import com.brivirel.bigfoot.util.BigFootLog
import java.util.Date

/**
 * Assembles event data into payload
 */
internal class PayloadBuilder(sessionStorage: SessionManager) {

    private val storage = sessionStorage

    /**
     * Assembles payload, for sending to server via API. Also provides additional logic to prepare
     * data for sending.
     */
    fun buildPayload(forced: Boolean): Payload? {

        // The count is read once here, and the same list is the one that gets converted into
        // payload events.
        val eventsWithSeries = storage.getEventsWithSeries()
        //if not forced then try to check how many events do we have
        if (forced.not() &&
            eventsWithSeries.size < BigFootSessionManager.config.eventsBatchSize
        ) {

            BigFootLog.logInfo("Reporting is not forced. Not enough events: ${eventsWithSeries.size}")
            // Returning null means nothing is sent this time; a forced call skips the
            // minEventsCount check.
            return null
        }

        val events = eventsWithSeries.toPayloadEvents()

        val source = Source(
            name = "android_sdk",
            sdkVersion = DeviceInfo.sdkLibraryVersion,
            environment = BigFootSessionManager.config.environment.environmentName()
        )

        // Session number 1 is passed to every session as "first"; it may be null if that session
        // is not stored.
        val firstSession = storage.getSessionByNumber(1)
        val sessions = storage.getAllSessions().map {

            //we need to get prev session by number, because there may be a gap in our sessions
            val prev = storage.getSessionByNumber(it.number - 1)
            it.toPayloadSession(
                //gather all user properties for all sessions
                properties = storage.getUserProperties(),
                firstSession = firstSession,
                lastSession = prev
            )
        }

        val series = storage.getAllSeries().map {
            it.toPayloadSeries()
        }

        val payload = Payload(
            requestDate = DateFormatter.format(Date()),
            deviceId = DeviceInfo.advertisingIdOrDefault,
            appSku = BigFootSessionManager.config.appSku,
            source = source,
            applicationData = ApplicationData(),
            deviceData = DeviceData(),
            sessions = sessions,
            events = events,
            series = series
        )

        return payload
    }

}
