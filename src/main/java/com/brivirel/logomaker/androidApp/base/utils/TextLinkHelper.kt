/*
 * Turns a string resource with marked link regions into clickable spans on the TextView, and sends
 * taps to the privacy or EULA callback.
 */
package com.brivirel.logomaker.androidApp.base.utils

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.annotation.StringRes

import com.brivirel.logomaker.androidApp.base.BaseColorRes
import com.brivirel.logomaker.androidApp.base.ColoredClickableSpan

// The privacy link text is wrapped in '#' and the EULA link text in '@'.
fun TextView.setClickableLinks(
    @StringRes legacyText: Int,
    onPrivacyClick: () -> Unit,
    onEulaClick: () -> Unit,
) {
    // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
    movementMethod = LinkMovementMethod.getInstance()
    val string = context.getString(legacyText)
    // The text must contain each marker character, because indexOfFirst and indexOfLast return -1
    // when it is absent.
    val privacyStartPosition = string.indexOfFirst { it == '#' }
    val privacyEndPosition = string.indexOfLast { it == '#' }
    val eulaStartPosition = string.indexOfFirst { it == '@' }
    val eulaEndPosition = string.indexOfLast { it == '@' }
    // Markers become spaces rather than being removed, so the indices found above still match the
    // displayed text. Each span runs from its opening marker up to, but not including, its closing
    // one.
    val clearString = string.replace('#', ' ').replace('@', ' ')
    val ssb = SpannableStringBuilder(clearString)
    val color = BaseColorRes.baseColorId
    ssb.setSpan(
        ColoredClickableSpan(context, color) { onPrivacyClick() },
        privacyStartPosition,
        privacyEndPosition,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(
        ColoredClickableSpan(context, color) { onEulaClick() },
        eulaStartPosition,
        eulaEndPosition,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(ssb)
}
