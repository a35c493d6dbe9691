/*
 * Shows a bottom-anchored licence dialog from a bound layout, closed by its button. The dialog is
 * shown first, and then its window is resized to a fixed dimension width, dimmed and given a
 * transparent background, so the custom layout supplies all the visible chrome.
 */
package com.brivirel.logomaker.androidApp.adobeLicence.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.brivirel.logomaker.androidApp.adobeLicence.AdobeLicenceDimenRes
import com.brivirel.logomaker.androidApp.adobeLicence.AdobeLicenceLayoutRes
import com.brivirel.logomaker.androidApp.adobeLicence.databinding.LicenceBinding

class AdobeLicenceHandler {

    @SuppressLint("InflateParams")
    fun show(context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // The layout is inflated with no parent, which is why InflateParams is suppressed; the
        // root's layout params are dropped and the window sizing below takes over.
        val binding = LicenceBinding.bind(
            LayoutInflater.from(context).inflate(AdobeLicenceLayoutRes.layoutId, null)
        )
        alertDialogBuilder.setView(binding.root)


        val alertDialog = alertDialogBuilder.show()

        alertDialog.window?.run {
            setLayout(
                context.resources.getDimensionPixelSize(AdobeLicenceDimenRes.dialogWidth),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            attributes?.run {
                gravity = Gravity.BOTTOM
                //keep only the DIM_BEHIND flag of the current flags.
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = .8f
                // Leaves a gap under the dialog of five percent of the container height.
                verticalMargin = .05f
            }

            // The transparent background lets the layout's own background and shape show instead
            // of the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The button's listener captures the dialog to dismiss it, because nothing else keeps a
        // reference after show returns.
        binding.button.setOnClickListener {
            alertDialog.dismiss()
        }
    }
}
