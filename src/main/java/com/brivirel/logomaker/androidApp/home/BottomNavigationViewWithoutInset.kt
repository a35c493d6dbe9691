/*
 * A Material bottom navigation view that removes the window-insets listener its superclass
 * installs, so it no longer adjusts for system window insets.
 */
package com.brivirel.logomaker.androidApp.home

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class BottomNavigationViewWithoutInset(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BottomNavigationView(context, attrs, defStyleAttr) {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): this(context, attrs, 0)

    /**
     * init runs after the superclass constructor, so the listener installed there is cleared.
     */
    init {
        setOnApplyWindowInsetsListener(null)
    }
}
