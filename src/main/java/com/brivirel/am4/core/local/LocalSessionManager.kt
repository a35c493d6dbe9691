/*
 * Keeps the local state behind analytics reporting. User and module properties live in two
 * separate PrefsStores, and sessions and events go through one SessionManager, to which most
 * methods delegate directly. startSession runs update first, so device, attribution and push
 * values are written into user properties before the session is started on the IO dispatcher.
 * update fetches the push token and installation id, then hands them to SessionPrefsWriter, which
 * writes every collected value through putPref in a single edit. Event and session queries return
 * the SessionManager's entities unchanged.
 */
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
import com.brivirel.am4.util.toLowerCaseName
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.withDefault
import com.brivirel.am4.util.withIo
import com.brivirel.am4.util.DeviceInfo
import com.brivirel.am4.util.PrefsStore
import com.brivirel.am4.util.RegionUtils
import com.brivirel.android.AppContextHolder
import com.brivirel.android.analytics.AuthorizationStatus
import com.brivirel.android.event.prefs.RxAppPreferences
import com.brivirel.android.MosaicIdStore
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LocalSessionManager {

    /**
     * Holds user properties from update, setUserProperty and addMissedProperties, all as strings,
     * and is also read back by SessionPrefsWriter.
     */
    private val userPropertiesStorage: PrefsStore =
        PrefsStore("user_properties_storage")

    /**
     * A separate store, so module properties never appear in the map returned by
     * getUserProperties.
     */
    private val modulePropertiesStorage: PrefsStore =
        PrefsStore("module_properties_storage")

    private val sessionStorage: SessionManager = SessionManager()

    /**
     * Read only in SessionPrefsWriter, for the subscription status with a default of Free.
     */
    private val eventPrefs = RxAppPreferences.getInstance(AppContextHolder.requireApplication())

    // ================================================================================
    // Session
    // ================================================================================
    suspend fun startSession() {
        // Properties are refreshed before the session starts; update itself is not wrapped in
        // withIo, only the session start is.
        update()
        withIo { sessionStorage.startSession() }
    }

    fun dropOldSessions() {
        sessionStorage.submitNotReportedSessions()
    }

    fun dropSentSessions() {
        sessionStorage.stopSession()
    }

    /**
     * The ids passed here are event ids, forwarded to submitNotReportedEvents.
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
        // Logs only the key, never the value.
        AppLogger.logDebug("User property [$key] defined")
        userPropertiesStorage.putString(key, property)
    }

    fun setModuleProperty(key: String, property: String) {
        modulePropertiesStorage.putString(key, property)
    }

    fun getUserProperty(key: String): String? {
        return userPropertiesStorage.getString(key)
    }

    fun getUserProperties(): Map<String, String> {
        return userPropertiesStorage.allAsStrings
    }

    fun getModuleProperty(key: String): String? {
        return modulePropertiesStorage.getString(key)
    }

    /**
     * Writes the whole map in one putAll call on the IO dispatcher; an empty map still logs Size =
     * 0.
     */
    suspend fun addMissedProperties(missedProperties: Map<String, String>) {
        AppLogger.logDebug("Adding missed user properties: Size = ${missedProperties.size}")
        withIo {
            userPropertiesStorage.putAll(missedProperties)
        }
    }

    suspend fun update() {
        AppLogger.logDebug("Collecting user properties")
        // The provider object itself is used, and both fetch calls complete before the edit, so
        // the writer receives plain values, either of which may be null.
        val rxIdPair = PushTokenProvider

        // Every collected value goes into a single edit, with SessionPrefsWriter as the editing
        // function.
        userPropertiesStorage.edit(SessionPrefsWriter(rxIdPair.fetchFcmToken(), rxIdPair.fetchInstallationId()))

        AppLogger.logDebug("Collected user properties, size=${userPropertiesStorage.allAsStrings.size}")
    }

    // Writes the value only when it is present
    private fun putPref(editor: SharedPreferences.Editor, key: String, value: String?) {
        // Skipping a null leaves any value already stored under that key in place, since the
        // editor is never told to remove it.
        if (value != null) {
            editor.putString(key, value)
        }
    }

    /**
     * A function object passed to PrefsStore.edit; firstValue is written as the push token and
     * secondValue as the instance id.
     */
    private inner class SessionPrefsWriter(
        private val firstValue: String?,
        private val secondValue: String?
    ) : (SharedPreferences.Editor) -> Unit {

        override operator fun invoke(editor: SharedPreferences.Editor) {
            writeSessionPrefs(editor)
        }

        private fun writeSessionPrefs(editor: SharedPreferences.Editor) {
            putPref(editor, CoreKeys.configurationKey(), DeviceInfo.getConfiguration().toString())
            putPref(editor, CoreKeys.mosaicIdKey(), MosaicIdStore.getMosaicId())
            // Stores the inverse of the limit flag, so when limiting is off the stored value is
            // true.
            putPref(
                editor,
                CoreKeys.adTrackingEnabledKey(),
                (!DeviceInfo.isLimitAdTrackingEnabled2()).toString()
            )
            putPref(editor, CoreKeys.networkOperatorKey(), DeviceInfo.getNetworkOperatorName2())
            putPref(editor, CoreKeys.appVersionKey(), DeviceInfo.getAppVersionName().toString())
            putPref(editor, CoreKeys.screenTypeKey(), DeviceInfo.getScreenType())
            putPref(editor, CoreKeys.modelKey(), DeviceInfo.getModel())
            putPref(editor, CoreKeys.manufacturerKey(), DeviceInfo.getManufacturer())
            putPref(editor, CoreKeys.platformKey(), DeviceInfo.getPlatform())
            putPref(editor, CoreKeys.osReleaseKey(), DeviceInfo.getOsRelease())
            putPref(editor, CoreKeys.sdkVersionKey(), DeviceInfo.getSdkVersion())
            putPref(editor, CoreKeys.deviceLanguageKey(), DeviceInfo.getLanguage())
            // The country code is uppercased with a fixed locale, so us is stored as US on every
            // device.
            putPref(
                editor,
                CoreKeys.regionKey(),
                RegionUtils.countryCode.uppercase(Locale.ENGLISH)
            )
            putPref(editor, CoreKeys.displayKey(), DeviceInfo.getDisplay())
            putPref(editor, CoreKeys.localeKey(), DeviceInfo.getLocale()?.toString())
            // The display name is in US English, while the next entry stores the zone id, such as
            // Europe/Berlin.
            putPref(
                editor,
                CoreKeys.timeZoneNameKey(),
                TimeZone.getDefault().getDisplayName(Locale.US)
            )
            putPref(editor, CoreKeys.timeZoneIdKey(), TimeZone.getDefault().id)
            putPref(editor, CoreKeys.localeLanguageKey(), Locale.getDefault().language)
            putPref(editor, CoreKeys.networkCountryKey(), DeviceInfo.getNetworkCountryIso2())
            putPref(editor, CoreKeys.adgroupKey(), DeviceInfo.getAdgroup())
            putPref(editor, CoreKeys.adidKey(), DeviceInfo.getAdid())
            putPref(editor, CoreKeys.trackerNameKey(), DeviceInfo.getTrackerName())
            putPref(editor, CoreKeys.networkKey(), DeviceInfo.getNetwork())
            putPref(editor, CoreKeys.creativeKey(), DeviceInfo.getCreative())
            putPref(editor, CoreKeys.campaignKey(), DeviceInfo.getCampaign())
            putPref(editor, CoreKeys.clickLabelKey(), DeviceInfo.getClickLabel())
            putPref(editor, CoreKeys.trackerTokenKey(), DeviceInfo.getTrackerToken())
            putPref(editor, CoreKeys.advertisingIdKey(), DeviceInfo.getAdvertisingId())
            // Subscription, permission and consent reread their current stored value and write it
            // back, so values set earlier survive each update; absent values default to free and
            // to the lowercased NOT_DETERMINED name.
            putPref(
                editor,
                CoreKeys.subscriptionKey(),
                userPropertiesStorage.getString(CoreKeys.subscriptionKey()) ?: "free"
            )
            // Premium status comes from the event preferences rather than userPropertiesStorage,
            // defaulting to Free with a capital F, unlike the subscription default above.
            putPref(
                editor,
                CoreKeys.premiumStatusKey(),
                eventPrefs.getSubscriptionStatusPref("Free").get()
            )
            putPref(
                editor,
                CoreKeys.permissionStatusKey(),
                userPropertiesStorage.getString(CoreKeys.permissionStatusKey())
                    ?: AuthorizationStatus.NOT_DETERMINED.toLowerCaseName()
            )
            putPref(
                editor,
                CoreKeys.consentStatusKey(),
                userPropertiesStorage.getString(CoreKeys.consentStatusKey())
                    ?: AuthorizationStatus.NOT_DETERMINED.toLowerCaseName()
            )
            // These two come from the values fetched in update, so a failed fetch that yields null
            // keeps the previously stored token or id.
            putPref(editor, CoreKeys.pushTokenKey(), firstValue)
            putPref(editor, CoreKeys.instanceIdKey(), secondValue)
        }
    }

    // ================================================================================
    // Events
    // ================================================================================

    fun getEventEntity(event: BaseEvent): EventEntity {
        // Passes the event to saveEvent and returns the entity that call produces.
        return sessionStorage.saveEvent(event)
    }

    fun getAllEvents(): List<EventEntity> {
        return sessionStorage.getSessionEvents()
    }

    /**
     * These three type filters each call a different storage query: getEventsOfType,
     * getSessionEventsOfType and getEventsGroupedBySession.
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

    fun getCurrentVersion(): VersionEntity? {
        return sessionStorage.getVersionEntity()
    }

    fun getCurrentSession(): UserSessionEntity? {
        return sessionStorage.getCurrentUserSession()
    }

    fun getCurrentSessionId(): String? {
        // Nullable, as sessionStorage.sessionId is, so callers must handle the case where no id is
        // held.
        return sessionStorage.sessionId
    }

    /**
     * Returns the date stored for this app version, not the date of a session record.
     */
    fun getVersionDate(): Date {
        return sessionStorage.getVersionDate()
    }

    /**
     * Returns the records from getVersionedFullSessions unchanged, with each session paired to its
     * version data.
     */
    fun getVersionedSessions(): List<VersionedFullSessionEntity> {
        return sessionStorage.getVersionedFullSessions()
    }
}
