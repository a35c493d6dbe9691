/*
 * Base for offer fragments that forwards lifecycle callbacks and activity results to a view model
 * of type T and turns its LiveData events into UI. At view creation the fragment wires observers,
 * starts the view model, binds it to the host activity and registers a back handler. Error
 * dialogs, completed purchases and allowed back presses all lead to close, which finishes the host
 * only when it is a FragmentContainerActivity.
 */
package com.brivirel.sos.core.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.sos.LocalizationIds
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

/**
 *
 * Base Sos fragment
 *
 */

abstract class BaseSosFragment<T : BaseOfferViewModel> : Fragment() {

    abstract val viewModel: T

    /**
     * onDestroyView removes whatever object this property returns, so an override must return the
     * same instance each time it is read.
     */
    open val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            SosLog.logInfo("SOS fragment : onBackPressed")
            // With the callback enabled the back press is always consumed; it closes unless back is disabled.
            if (!viewModel.isBackDisabled())
                close()
        }
    }

    override fun onResume() {
        super.onResume()
        SosLog.logInfo("SOS fragment : onResume")
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        SosLog.logInfo("SOS fragment : onStart")
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onBackground()
        super.onStop()
        SosLog.logInfo("SOS fragment : onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SosLog.logDebug("SOS fragment : onCreate")
        // Observers are attached before viewModel.onForeground, so events posted during that call
        // reach this fragment.
        observeViewModel()
        viewModel.onForeground()
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCreate(savedInstanceState)
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        viewModel.bindActivity(requireActivity() as AppCompatActivity)
        // Registration is tied to viewLifecycleOwner, so the dispatcher drops the callback when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * In any host other than FragmentContainerActivity nothing is finished and false is returned,
     * which also keeps close from calling onHidden.
     */
    open fun finishIfContainerActivity(): Boolean {
        return when (val activity = requireActivity()) {
            is FragmentContainerActivity -> {
                activity.finish()
                true
            }
            else -> false
        }
    }

    open fun observeViewModel() {
        with(viewModel) {
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed, and a
            // recreated view registers fresh ones.
            errorEventsLiveData.observe(viewLifecycleOwner) { showError(it) }
            productsLiveData.observe(viewLifecycleOwner) { onDetailsLoaded(it) }
            purchaseEventsLiveData.observe(viewLifecycleOwner) { (purchase, isSuccess) -> onPurchaseCompleted(purchase, isSuccess) }
        }
    }

    fun close() {
        SosLog.logInfo("SOS fragment : close")
        // onHidden runs only when the container activity was actually finished.
        if (finishIfContainerActivity())
            viewModel.onHidden()
    }

    /**
     * onClosed is reported before close, so the view model learns of the explicit close even when
     * the host is not finished.
     */
    open fun onCloseButtonClick() {
        SosLog.logInfo("SOS fragment : onCloseButtonClick")
        viewModel.onClosed()
        close()
    }

    /**
     * Dismissing the dialog in any way calls close, so every shown error ends the screen when it
     * is hosted in FragmentContainerActivity.
     */
    open fun showError(error: Throwable) {
        AlertDialog.Builder(requireContext())
                .setTitle(LocalizationIds.errorTitle)
                .setMessage(error.localizedMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { close() }
                .create()
                .show()
    }

    /**
     * The base ignores both the purchase and the success flag and closes either way.
     */
    open fun onPurchaseCompleted(purchase: Purchase2, isSuccessful: Boolean) {
        close()
    }

    open fun onDetailsLoaded(details: ProductsDetails) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SosLog.logInfo("SOS fragment : onActivityResult")
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
        SosLog.logInfo("SOS fragment : onDestroy")
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
        SosLog.logInfo("SOS fragment : onPause")
    }

}
