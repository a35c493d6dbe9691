/*
 * DialogFragment reads getTheme when it builds its dialog, so each subclass sets the theme id
 * through its getLayoutId.
 */
package com.brivirel.logomaker.androidApp.base

import androidx.fragment.app.DialogFragment

/**
 * A full screen dialog over the screen that opened it, which stays beneath it, themed with the
 * style that getLayoutId returns.
 */
abstract class BaseFragment2 : DialogFragment() {

    abstract fun getLayoutId(): Int

    override fun getTheme(): Int = getLayoutId()
}
