/*
 * Styling helpers shared by both alert hosts. One gives a button its text look from the model's
 * button style. The others look up a theme attribute in the app's manifest theme and fall back to
 * a given resource.
 */
package com.brivirel.am4.action.alert

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.Button
import androidx.core.content.ContextCompat
import com.brivirel.logo.maker.R
import com.brivirel.am4.core.model.Button.Style as ButtonStyle
import com.brivirel.am4.util.DeviceInfo
import com.brivirel.android.AppContextHolder

internal fun Button.applyButtonStyle(style: ButtonStyle?) {
    when (style) {
        // CANCEL makes the text bold and DESTRUCTIVE uses the destructive colour; any other style,
        // or null, leaves the button unchanged.
        ButtonStyle.CANCEL -> typeface = Typeface.DEFAULT_BOLD
        ButtonStyle.DESTRUCTIVE -> setTextColor(ContextCompat.getColor(context, R.color.admob_sdk_action_alert_destructive_text))
        else -> {}
    }
}

@Throws(PackageManager.NameNotFoundException::class)
internal fun resolveThemeAttribute(attr: Int): Int {
    // Reads the application's declared theme from its ApplicationInfo, so the lookup ignores any
    // activity theme.
    val pInfo: ApplicationInfo =
        AppContextHolder.requireApplication().getPackageManager()
            .getApplicationInfo(DeviceInfo.getPackageName(), 0)
    val theme: Resources.Theme =
        ContextThemeWrapper(AppContextHolder.requireApplication(), pInfo.theme).theme
    val typedValue = TypedValue()
    // resourceId stays 0 when the attribute is undefined or does not point to a resource.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
}

/**
 * A thrown exception and an unresolved attribute (0) both give the default. For example, a missing
 * alertDialogTheme yields the passed fallback style.
 */
internal fun resolveThemeAttributeOrDefault(attr: Int, default: Int): Int {
    var resourceId: Int
    try {
        resourceId = resolveThemeAttribute(attr)
    } catch (ex: Exception) {
        resourceId = 0
    }
    if (resourceId == 0) {
        resourceId = default
    }

    return resourceId
}
