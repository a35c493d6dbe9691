/*
 * Small helpers that reach the input method service from a Context and hide the soft keyboard for
 * the window a view is attached to.
 */
package com.brivirel.logomaker.androidApp.base.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.getInputMethodManager(): InputMethodManager {
    return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

internal fun View.hideKeyboard(flags: Int = 0) =
    context.getInputMethodManager().hideSoftInputFromWindow(windowToken, flags)
