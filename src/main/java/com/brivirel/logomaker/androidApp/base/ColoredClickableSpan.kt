/*
 * A click span that runs a callback and paints its text in a colour resource. Because
 * updateDrawState skips the superclass, no default link colour or underline is applied.
 */
package com.brivirel.logomaker.androidApp.base

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ColoredClickableSpan(private val context: Context, @ColorRes private val colorResId: Int, private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, colorResId)
    }
}
