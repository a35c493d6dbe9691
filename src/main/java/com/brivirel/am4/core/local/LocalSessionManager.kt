package com.brivirel.am4.core.local

import android.content.SharedPreferences
import com.brivirel.am4.core.CoreKeys
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.session.SessionManager
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.push.PushTokenProvider
import com.brivirel.am4.util.ActionTypeNames
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.CoroutineHelper
import com.brivirel.am4.util.DeviceInfo
import com.brivirel.am4.util.PropertiesStorage
import com.brivirel.am4.util.RegionUtils
import com.brivirel.android.AppContextHolder
import com.brivirel.android.analytics.AuthorizationStatus
import com.brivirel.android.event.prefs.RxAppPreferences
import com.brivirel.android.MosaicIdStore
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class LocalSessionManager {

    private val userPropertiesStorage: PropertiesStorage =
        PropertiesStorage(storageName = "user_properties_storage")

    private val modulePropertiesStorage: PropertiesStorage =
        PropertiesStorage(storageName = "module_properties_storage")

    private val sessionStorage: SessionManager = SessionManager()

    private val eventPrefs = RxAppPreferences.getInstance(AppContextHolder.requireApplication())

    // ================================================================================
    // Session
    // ================================================================================
    suspend fun startSession() {
        // Properties are refreshed before the session starts so the new session sees the current
        // device and attribution state.
        update()
        sessionStorage.startSession()
    }

    /**
     * Delegates to submitNotReportedSessions; the manager method names here differ from the
     * delegated ones, so the call target decides the behaviour.
     */
    fun dropOldSessions() {
        sessionStorage.submitNotReportedSessions()
    }

    fun dropSentSessions() {
        sessionStorage.stopSession()
    }

    /**
     * Takes event ids even though named after sessions; they are passed straight to
     * submitNotReportedEvents.
     */
    fun removeSessions(eventIds: List<String>) {
        sessionStorage.submitNotReportedEvents(eventIds)
    }

    fun clearSessions() {
        sessionStorage.closeSession()
    }

    // ================================================================================
    // Properties
    // ================================================================================

    fun setUserProperty(key: String, property: String) {
        AppLogger.instance.log("User property [$key] defined")
        userPropertiesStorage.put(key, property)
    }

    fun setModuleProperty(key: String, property: String) {
        modulePropertiesStorage.put(key, property)
    }

    fun getUserProperty(key: String): String? {
        return userPropertiesStorage.get(key)
    }

    fun getUserProperties(): Map<String, String> {
        return userPropertiesStorage.all()
    }

    fun getModuleProperty(key: String): String? {
        return modulePropertiesStorage.get(key)
    }

    suspend fun addMissedProperties(missedProperties: Map<String, String>) {
        AppLogger.instance.log("Adding missed user properties: Size = ${missedProperties.size}")
        // The bulk write runs on the IO dispatcher, and incoming entries overwrite existing ones
        // with the same key.
        CoroutineHelper.withIo {
            userPropertiesStorage.putAll(missedProperties)
        }
    }

    suspend fun update() {
        AppLogger.instance.log("Collecting user properties")
        val rxIdPair = PushTokenProvider

        // Device and attribution values are collected fresh on every call and written in one edit,
        // overwriting earlier values for the same keys.
        userPropertiesStorage.edit(SessionPrefsWriter(rxIdPair.getToken(), rxIdPair.getInstanceId()))

        AppLogger.instance.log("Collected user properties, size=${userPropertiesStorage.all().size}")
    }

    // Writes the value only when it is present
    private fun putPref(editor: SharedPreferences.Editor, key: String, value: String?) {
        if (value != null) {
            editor.putString(key, value)
        }
    }

    /**
     * Applied as the edit callback on the user properties storage; the two values are stored under
     * the push token and instance id keys.
     */
    private inner class SessionPrefsWriter(
        private val firstValue: String,
        private val secondValue: String
    ) : (SharedPreferences.Editor) -> Unit {

        override operator fun invoke(editor: SharedPreferences.Editor) {
            writeSessionPrefs(editor)
        }

        private fun writeSessionPrefs(editor: SharedPreferences.Editor) {
            putPref(editor, CoreKeys.configurationKey(), DeviceInfo.instance.configuration)
            putPref(editor, CoreKeys.mosaicIdKey(), MosaicIdStore.instance.mosaicId)
            // Stored as the inverse of the limit flag, so "true" means tracking is allowed.
            putPref(
                editor,
                CoreKeys.adTrackingEnabledKey(),
                (!DeviceInfo.instance.isLimitAdTrackingEnabled).toString()
            )
            putPref(editor, CoreKeys.networkOperatorKey(), DeviceInfo.instance.networkOperatorName)
            // toString() turns a null version name into the text "null", so this key is always
            // written.
            putPref(editor, CoreKeys.appVersionKey(), DeviceInfo.instance.appVersionName.toString())
            putPref(editor, CoreKeys.screenTypeKey(), DeviceInfo.instance.getScreenType())
            putPref(editor, CoreKeys.modelKey(), DeviceInfo.instance.model)
            putPref(editor, CoreKeys.manufacturerKey(), DeviceInfo.instance.manufacturer)
            putPref(editor, CoreKeys.platformKey(), DeviceInfo.instance.platform)
            putPref(editor, CoreKeys.osReleaseKey(), DeviceInfo.instance.osRelease)
            putPref(editor, CoreKeys.sdkVersionKey(), DeviceInfo.instance.sdkVersion)
            putPref(editor, CoreKeys.deviceLanguageKey(), DeviceInfo.instance.language)
            putPref(
                editor,
                CoreKeys.regionKey(),
                RegionUtils.getCountry().uppercase(Locale.ENGLISH)
            )
            putPref(editor, CoreKeys.displayKey(), DeviceInfo.instance.display)
            putPref(editor, CoreKeys.localeKey(), DeviceInfo.instance.locale)
            putPref(
                editor,
                CoreKeys.timeZoneNameKey(),
                TimeZone.getDefault().getDisplayName(Locale.US)
            )
            putPref(editor, CoreKeys.timeZoneIdKey(), TimeZone.getDefault().id)
            putPref(editor, CoreKeys.localeLanguageKey(), Locale.getDefault().language)
            putPref(editor, CoreKeys.networkCountryKey(), DeviceInfo.instance.networkCountryIso)
            putPref(editor, CoreKeys.adgroupKey(), DeviceInfo.instance.adgroup)
            putPref(editor, CoreKeys.adidKey(), DeviceInfo.instance.adid)
            putPref(editor, CoreKeys.trackerNameKey(), DeviceInfo.instance.trackerName)
            putPref(editor, CoreKeys.networkKey(), DeviceInfo.instance.network)
            putPref(editor, CoreKeys.creativeKey(), DeviceInfo.instance.creative)
            putPref(editor, CoreKeys.campaignKey(), DeviceInfo.instance.campaign)
            putPref(editor, CoreKeys.clickLabelKey(), DeviceInfo.instance.clickLabel)
            putPref(editor, CoreKeys.trackerTokenKey(), DeviceInfo.instance.trackerToken)
            putPref(editor, CoreKeys.advertisingIdKey(), DeviceInfo.instance.getAdvertisingId())
            // Keeps an already stored subscription value and writes "free" only when none exists,
            // so this refresh never resets it.
            putPref(
                editor,
                CoreKeys.subscriptionKey(),
                userPropertiesStorage[CoreKeys.subscriptionKey()] ?: "free"
            )
            putPref(
                editor,
                CoreKeys.premiumStatusKey(),
                eventPrefs.getStringPreference("Free").get()
            )
            // Permission and consent keep any stored status and fall back to the not-determined
            // name only when nothing has been recorded yet.
            putPref(
                editor,
                CoreKeys.permissionStatusKey(),
                userPropertiesStorage[CoreKeys.permissionStatusKey()]
                    ?: ActionTypeNames.nameOf(AuthorizationStatus.NOT_DETERMINED)
            )
            putPref(
                editor,
                CoreKeys.consentStatusKey(),
                userPropertiesStorage[CoreKeys.consentStatusKey()]
                    ?: ActionTypeNames.nameOf(AuthorizationStatus.NOT_DETERMINED)
            )
            putPref(editor, CoreKeys.pushTokenKey(), firstValue)
            putPref(editor, CoreKeys.instanceIdKey(), secondValue)
        }
    }

    // ================================================================================
    // Events
    // ================================================================================

    fun getEventEntity(event: BaseEvent): EventEntity {
        // Saves the event through the session storage and returns the stored entity, so each call
        // persists a new record.
        return sessionStorage.saveEvent(event)
    }

    fun getAllEvents(): List<EventEntity> {
        return sessionStorage.getSessionEvents()
    }

    /**
     * The three type-filtered lookups below go to different storage queries: all events of a type,
     * the current session's events of a type, and events grouped by session.
     */
    fun getEventsByType(eventType: EventCategory): List<EventEntity> {
        return sessionStorage.getEventsOfType(eventType)
    }

    fun getEventEntities(eventType: EventCategory): List<EventEntity> {
        return sessionStorage.getSessionEventsOfType(eventType)
    }

    fun getEventRecords(eventType: EventCategory): List<EventEntity> {
        return sessionStorage.getEventsGroupedBySession(eventType)
    }

    // ================================================================================
    // Sessions
    // ================================================================================

    fun getCurrentVersion(): VersionEntity {
        return sessionStorage.getVersionEntity()
    }

    fun getCurrentSession(): UserSessionEntity {
        return sessionStorage.getCurrentUserSession()
    }

    fun getCurrentSessionId(): String {
        return sessionStorage.getSessionId()
    }

    /**
     * Returns the version date from the session storage, not the date of a session record.
     */
    fun getLastSessionDate(): Date {
        return sessionStorage.getVersionDate()
    }

    fun getVersionedSessions(): List<VersionedFullSessionEntity> {
        return sessionStorage.getVersionedFullSessions()
    }
}
