/*
 * Clears a fragment container once its bottom sheet is hidden. The fragment in the container is
 * removed in one committed transaction, then every back stack entry is popped. Sliding and all
 * other states do nothing.
 */
package com.brivirel.logomaker.androidApp.editor.pannelsBehaviour

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.github.aakira.napier.Napier

class FragmentSheetCallback(
    val fragmentManager: FragmentManager,
    @IdRes val containerId: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Napier.d("newState $newState")
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                dismissFragment()
            }
        }
    }

    fun dismissFragment() {
        // When the container is empty nothing is removed, but the back stack is still popped.
        val containerFragment = fragmentManager.findFragmentById(containerId)
        if (containerFragment != null) {
            fragmentManager
                .beginTransaction()
                .remove(containerFragment)
                .commit()
        }
        // The count is read once before popping because popBackStack is asynchronous and queues
        // one pop per call; for example, three entries give three queued pops.
        val backStackEntries = fragmentManager.backStackEntryCount
        if (backStackEntries > 0) {
            for (i in 0 until backStackEntries) {
                fragmentManager.popBackStack()
            }
        }
    }
}
