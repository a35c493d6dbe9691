/*
 * Carries the identifiers of one action (spot name and params, session, campaign, group, actions
 * group and action ids) across Android component boundaries as a Parcelable. It is stored in an
 * Intent or Bundle under a single fixed key and read back with fromBundle. The Parcel constructor
 * and writeToParcel must agree on field order. toMap flattens the six string fields into a map
 * with am_ keys.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ActionContext(
    val spot: String,
    val spotParams: Bundle,
    val sessionId: String,
    val campaignId: String,
    val groupId: String,
    val actionsGroupId: String,
    val actionId: String,
) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them; a missing string becomes
     * an empty string and a missing bundle becomes a new Bundle, so no field is ever null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readBundle(ActionContext::class.java.classLoader) ?: Bundle(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    fun addToIntent(intent: Intent): Intent = intent.putExtra(KEY_EXTRA_INFO, this)

    fun addToBundle(extra: Bundle) {
        extra.putParcelable(KEY_EXTRA_INFO, this)
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the Parcel constructor; adding or moving a field on one side
     * only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(spot)
        dest?.writeBundle(spotParams)
        dest?.writeString(sessionId)
        dest?.writeString(campaignId)
        dest?.writeString(groupId)
        dest?.writeString(actionsGroupId)
        dest?.writeString(actionId)
    }

    /**
     * spotParams is left out, so only the six string fields appear.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            AM_SPOT to spot,
            AM_SESSION_ID to sessionId,
            AM_GROUP_ID to groupId,
            AM_CAMPAIGN_ID to campaignId,
            AM_ACTIONS_GROUP_ID to actionsGroupId,
            AM_ACTION_ID to actionId
        )
    }

    companion object {
        private const val KEY_EXTRA_INFO = "extra_info"
        private const val AM_SESSION_ID = "am_session_id"
        private const val AM_CAMPAIGN_ID = "am_campaign_id"
        private const val AM_GROUP_ID = "am_group_id"
        private const val AM_SPOT = "am_spot"
        private const val AM_ACTIONS_GROUP_ID = "am_actions_group_id"
        private const val AM_ACTION_ID = "am_action_id"

        /**
         * Returns null when nothing is stored under the key.
         */
        fun fromBundle(extra: Bundle): ActionContext? {
            return extra.getParcelable(KEY_EXTRA_INFO)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionContext> {
            override fun createFromParcel(source: Parcel): ActionContext {
                return ActionContext(source)
            }

            override fun newArray(size: Int): Array<ActionContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
