/*
 * Turns a string resource with one section marked by '#' characters into TextView text where that
 * section becomes a colored, clickable span that calls onPrivacyClick.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import com.brivirel.logomaker.androidApp.base.BaseColorRes
import com.brivirel.logomaker.androidApp.base.ColoredClickableSpan

fun TextView.applyPrivacyLink(@StringRes legacyText: Int, onPrivacyClick: () -> Unit) {
    // Clicks on a ClickableSpan only reach it when the TextView uses a link movement method, so
    // this must be set for onPrivacyClick to ever fire.
    movementMethod = LinkMovementMethod.getInstance()
    val terms: String = context.getString(legacyText)
    val privacyUrlStart = terms.indexOfFirst { it == '#' }
    val privacyUrlEnd = terms.indexOfLast { it == '#' }
    // Replacing each '#' with a space keeps the string length unchanged, so both indices still
    // line up; for "Read #Privacy# now" the start is 5 and the end is 13, and the span covers "
    // Privacy" with its leading space.
    val strippedText = terms.replace('#', ' ')

    val spanStringBuilder = SpannableStringBuilder(strippedText)
    spanStringBuilder.setSpan(
        ColoredClickableSpan(context, BaseColorRes.baseColorId) { onPrivacyClick.invoke() },
        privacyUrlStart,
        privacyUrlEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spanStringBuilder
}
