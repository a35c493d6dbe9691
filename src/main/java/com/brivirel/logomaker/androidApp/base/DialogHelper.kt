/*
 * Shows a bottom-gravity dialog with a custom layout, a title from a string resource, and a button
 * that dismisses it. onDismissed runs on every dismissal, whether from the button or some other
 * way.
 */
package com.brivirel.logomaker.androidApp.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.brivirel.logomaker.androidApp.base.databinding.BaseContentBinding

object DialogHelper {

    @SuppressLint("InflateParams")
    fun showDialog(context: Context, @StringRes titleResId: Int = BaseStrings.dialogTitle, onDismissed: () -> Unit = {}) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val binding = BaseContentBinding.bind(
            LayoutInflater.from(context).inflate(BaseLayouts.layoutId, null)
        )
        alertDialogBuilder.setView(binding.root)

        // The dialog is created and shown here, so the window changes below apply to a dialog
        // already on screen.
        val alertDialog = alertDialogBuilder.show()

        alertDialog.window?.run {
            // The transparent background lets the bound layout's own background replace the
            // default frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        alertDialog.apply {
            window?.setGravity(Gravity.BOTTOM)

            // The listener is attached after show, yet it still covers every later dismissal of
            // this dialog.
            setOnDismissListener { _ ->
                onDismissed()
            }
        }

        binding.titleView.setText(titleResId)

        binding.button.setOnClickListener {
            alertDialog.dismiss()
        }
    }

}
