package com.brivirel.logomaker.androidApp.pickImage.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.BaseFragment
import com.brivirel.logomaker.androidApp.base.navigation.navigateWithData
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds
import com.brivirel.logomaker.androidApp.pickImage.PickImageLayouts
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PickImageType
import com.brivirel.logomaker.androidApp.pickImage.databinding.FragmentExpandedPickImageBinding
import com.brivirel.logomaker.androidApp.pickImage.getPickImageModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Lets user choose an image
 */
internal class PickImageFragment : BaseFragment() {

    private val binding by viewBinding(FragmentExpandedPickImageBinding::bind)
    /**
     * Lazy because the child nav host exists only after the view is inflated; reading it earlier
     * fails.
     */
    private val navControllerDelegate = lazy {
        (childFragmentManager.findFragmentById(PickImageIds.navHostFragment) as NavHostFragment).navController
    }
    private var listener: PickImageListener? = null

    init {
        // The module is loaded when the fragment is constructed and unloaded in onDestroy, so the two
        // stay paired for each instance.
        loadKoinModules(getPickImageModule())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the newly checked button triggers navigation; the unchecked event of the previous
        // button is ignored.
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == PickImageIds.photosButton) {
                    navController.navigateWithData(PickImageIds.photosFragment, PickImageType.Photo)
                } else if (checkedId == PickImageIds.galleryButton) {
                    navController.navigateWithData(PickImageIds.galleryFragment)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(PickImageLayouts.fragment_expanded_pick_image, container, false)
    }

    // The topmost fragment of the parent manager that implements the listener
    private fun findListener(): PickImageListener {
        // If no fragment implements the listener, the cast of null throws, so attaching without a
        // listener host crashes.
        return parentFragmentManager.fragments.lastOrNull { it is PickImageListener } as PickImageListener
    }

    /**
     * Passes an image picked from the gallery on to the listener
     */
    fun notifyImagePicked(url: String, width: Int, height: Int) {
        // Does nothing when no listener is held, such as after onDetach has cleared it.
        listener?.onImageSelected(url, PickImageSource.Gallery, width, height)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is looked up on each attach, so a new host is picked up after reattaching.
        listener = findListener()
    }

    override fun onDetach() {
        // Clearing the listener drops the reference to the host fragment.
        listener = null
        super.onDetach()
    }

    override fun onDestroy() {
        unloadKoinModules(getPickImageModule())
        super.onDestroy()
    }

    private val navController get() = navControllerDelegate.value
}
