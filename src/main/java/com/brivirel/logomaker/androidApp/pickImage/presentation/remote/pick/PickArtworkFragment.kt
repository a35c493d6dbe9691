/*
 * Hosts the remote image list for vector artwork: it adds one RemoteImagesFragment into the
 * artwork container and passes it PickImageType.Vector as navigation data. The pick image Koin
 * module is loaded when the fragment object is constructed and unloaded in onDestroy, so the
 * injected dependencies exist for the child's whole life.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.base.BaseFragment
import com.brivirel.logomaker.androidApp.base.navigation.createNavigationBundle
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds
import com.brivirel.logomaker.androidApp.pickImage.PickImageLayouts
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PickImageType
import com.brivirel.logomaker.androidApp.pickImage.getPickImageModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class PickArtworkFragment : BaseFragment() {

    init {
        // Loading in init runs before any lifecycle callback, so the module is registered before
        // the child fragment asks Koin for its view model.
        loadKoinModules(getPickImageModule())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRemoteImages()
    }

    private fun showRemoteImages() {
        // This runs on every onViewCreated; a child fragment restored by the child fragment manager
        // is kept, so only one is ever added.
        if (childFragmentManager.findFragmentById(PickImageIds.artworkContainer) != null) return
        childFragmentManager.beginTransaction().add(
            PickImageIds.artworkContainer,
            createRemoteImagesFragment()
        ).commit()
    }

    private fun createRemoteImagesFragment(): RemoteImagesFragment {
        return RemoteImagesFragment().apply {
            // Vector overrides the Photo type that RemoteImagesFragment uses when no navigation
            // data is given.
            arguments = createNavigationBundle(PickImageType.Vector)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(PickImageLayouts.pickArtwork, container, false)
    }

    override fun onDestroy() {
        // The module is unloaded before super.onDestroy, which pairs it with the load done at
        // construction.
        unloadKoinModules(getPickImageModule())
        super.onDestroy()
    }
}
