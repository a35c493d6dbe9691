/*
 * Describes a screen that is reached through navigation. extras packs the screen id and
 * configurator under the keys that BaseConfiguratorViewModel reads. launch finds the root
 * NavController among the tracked activities and navigates to destinationId with those extras,
 * plus the source spot, the action context and any caller extras. Failures are logged, not thrown.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.base

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.brivirel.am4.action.ActionContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.logomaker.androidApp.platforms.ResourceIds
import com.brivirel.sos.variant.ScreenVariant
import io.github.aakira.napier.Napier

open class BaseScreenVariant(
    val destinationId: Int,
    private val screenId: String,
    private val params: Parcelable
) : ScreenVariant() {

    /**
     * Tries each tracked activity and returns the first whose root_nav_controller lookup succeeds.
     * A failed lookup moves on to the next activity, and null means none had one.
     */
    private fun findRootNavController(): NavController? {
        val acList: MutableList<Activity> = mutableListOf()
        // Entries whose get() returns null are dropped.
        SessionTracker.getInstance().activityMap.mapNotNullTo(acList) { it.value.get() }

        acList.forEach { ac ->
            val name = ac::class.java.simpleName
            Napier.d("candidateActivity is $name")
            runCatching { ac.findNavController(ResourceIds.root_nav_controller) }
                .onSuccess { Napier.d("found root nav controller in $name") }
                .onFailure {
                    Napier.w("NOT found root nav controller in $name")
                    // Skips the return below for this activity only.
                    return@forEach
                }
                .let { return it.getOrThrow() }
        }
        return null
    }

    override fun extras(): Bundle =
        super.extras().apply {
            putString(SCREEN_ID_KEY, this@BaseScreenVariant.screenId)
            putParcelable(CONFIGURATOR_KEY, this@BaseScreenVariant.params)
        }

    override fun launch(spot: String, context: ActionContext?, extra: Bundle?) {
        val navController = findRootNavController() ?: run {
            Napier.e("No root nav controller was found")
            return
        }

        // The caller's extra is added last, so its keys override the source, context, screen id
        // and configurator entries.
        runCatching {
            extras().apply {
                putString("source", spot)
                context?.addToBundle(this)
                extra?.let { putAll(extra) }
            }.let { navController.navigate(destinationId, it) }
        }.onFailure { Napier.e("NavigationScreenVariant launch failed", it) }
    }

    companion object {
        const val SCREEN_ID_KEY = "Screen Id"
        const val CONFIGURATOR_KEY = "Configurator"
    }
}
