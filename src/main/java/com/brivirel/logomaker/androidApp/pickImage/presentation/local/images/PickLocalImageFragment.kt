/*
 * Shows the local images of one bucket once storage read permission is granted. When the view is
 * created it checks the permission: if granted, it loads at once and hides the bottom bar; if not,
 * the bar's button starts a request. The request callbacks rewire that button, and a grant
 * triggers the load. The ViewModel's buckets LiveData fills the header and the grid. A click asks
 * the ViewModel to load the file, and the result reaches selectedImage, which forwards it to the
 * enclosing PickImageFragment.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.images

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.navigation.getNavigationData
import com.brivirel.logomaker.androidApp.base.navigation.navigateFromFragment
import com.brivirel.logomaker.androidApp.base.startAppDetailsSettings
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.databinding.FragmentPickLocalImageBinding
import com.brivirel.logomaker.androidApp.pickImage.domain.local.ImageBucket
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageFragment
import com.brivirel.logomaker.androidApp.pickImage.presentation.list.spannedManager.PickImagesLayoutManager
import com.brivirel.logomaker.androidApp.pickImage.presentation.local.images.list.ImageListAdapter
import com.bumptech.glide.Glide
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

class PickLocalImageFragment : Fragment(R.layout.fragment_pick_local_image) {

    private val binding by viewBinding(FragmentPickLocalImageBinding::bind)
    /**
     * Kept as a separate Lazy so the navigation data is read only when bucketIdValue is first
     * used, which happens inside the viewModel factory.
     */
    private val bucketIdLazy = lazy { getNavigationData() as Long? }
    private val bucketIdValue : Long? by bucketIdLazy
    /**
     * A missing bucket id reaches the ViewModel as 0L.
     */
    private val viewModel: PickLocalImagesViewModel by viewModel { parametersOf(bucketIdValue ?: 0L) }

    /**
     * onShowRationale proceeds at once, so no rationale is shown before the system dialog; a plain
     * denial restores the request click on the button.
     */
    private val permissionRequester: PermissionsRequester by lazy {
        constructPermissionsRequest(
            "android.permission.READ_EXTERNAL_STORAGE",
            onShowRationale = { it.proceed() },
            onPermissionDenied = ::setDefaultRequestPermissionClick,
            onNeverAskAgain = {
                setPermissionButtonListener {
                    // After never ask again, a new request would not show a dialog, so the button
                    // opens this app's settings page instead.
                    it.context.startAppDetailsSettings() }
            },
            requiresPermission = {
                viewModel.loadImages()
                setPermissionViewVisibilityValue(View.GONE)
            }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observeViewModel; this is fine because LiveData keeps the posted bucket and
        // delivers it when the observer attaches.
        updatePermissionUi()
        setupListeners()
        setupRecyclerView()
        observeViewModel()
    }

    private fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED

    /**
     * With the permission already granted it loads and hides the bar; otherwise the bar stays
     * visible with actionButton as the way to request.
     */
    private fun updatePermissionUi() {
        val permissionState = hasStoragePermission()
        if (permissionState) {
            viewModel.loadImages()
        }
        setPermissionViewVisibilityValue(if (permissionState) View.GONE else View.VISIBLE)
    }

    private fun setPermissionViewVisibilityValue(value: Int) {
        binding.bottomBar.visibility = value
    }

    private fun setPermissionButtonListener(listener: View.OnClickListener) {
        binding.actionButton.setOnClickListener(listener)
    }

    /**
     * Also used as the onPermissionDenied callback, so after a plain denial the button asks again.
     */
    private fun setDefaultRequestPermissionClick() {
        setPermissionButtonListener { permissionRequester.launch() }
    }

    private fun setupListeners() {
        setDefaultRequestPermissionClick()
        binding.header.setOnClickListener { navigateFromFragment(R.id.localBucketsFragment) }
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = PickImagesLayoutManager()
    }

    private fun observeViewModel() {
        viewModel.buckets.observe(viewLifecycleOwner, ::onBucketsChanged)
        viewModel.selectedImage.observe(viewLifecycleOwner, ::onSelectedImageChanged)
    }

    /**
     * For an empty bucket only noPhotosLayout is shown, and the header and list keep what they
     * last showed; a non-empty bucket sets the title and replaces the adapter.
     */
    private fun onBucketsChanged(bucket: ImageBucket) {
        if (bucket.images.isEmpty()) {
            binding.noPhotosLayout.visibility = View.VISIBLE
        } else {
            binding.noPhotosLayout.visibility = View.GONE
            showTitle(bucket.title)
            showImages(bucket.images)
        }
    }

    private fun onSelectedImageChanged(image: LocalImage) {
        passImageToParent(image)
    }

    /**
     * Requires this fragment to be nested two levels below a PickImageFragment; it passes on the
     * URI, width and height of the loaded image.
     */
    private fun passImageToParent(image: LocalImage) {
        (parentFragment?.parentFragment as PickImageFragment).notifyImagePicked(image.uri, image.width, image.height)
    }

    /**
     * A new adapter is set on each bucket change, and a click goes through saveImage, which
     * returns here via selectedImage and onSelectedImageChanged.
     */
    private fun showImages(images: List<LocalImage>) {
        val requestManager = Glide.with(this)
        // getDimension gives the size in pixels as a Float, already scaled for screen density.
        val cornerRadius = resources.getDimension(R.dimen.image_corner_radius)
        binding.list.adapter = ImageListAdapter(requestManager, images, cornerRadius) {
            Napier.d("local image $it is clicked")
            viewModel.saveImage(it)
        }
    }

    private fun showTitle(title: String) {
        with(binding.header) {
            visibility = View.VISIBLE
            text = title
        }
    }

    companion object

}
