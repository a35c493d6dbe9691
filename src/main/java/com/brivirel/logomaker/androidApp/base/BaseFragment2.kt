package com.brivirel.logomaker.androidApp.base

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * A full screen fragment whose views are inflated with the theme that getLayoutId returns.
 */
abstract class BaseFragment2 : Fragment() {

    abstract fun getLayoutId(): Int

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(requireContext(), getLayoutId()))
}
