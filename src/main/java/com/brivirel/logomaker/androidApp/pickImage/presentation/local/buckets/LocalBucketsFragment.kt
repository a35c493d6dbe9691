/*
 * Shows the albums the view model emits: every emission replaces the adapter and toggles the empty
 * text, and a tap navigates to the gallery screen.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.buckets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.navigation.createNavigationBundle
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds
import com.brivirel.logomaker.androidApp.pickImage.databinding.PickImageListBinding
import com.brivirel.logomaker.androidApp.pickImage.domain.local.PreviewBucket
import com.brivirel.logomaker.androidApp.pickImage.presentation.local.buckets.list.BucketListAdapter
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the device's albums; a tap opens the gallery on that album, passing its bucket id as the
 * navigation data the gallery screen reads.
 */
class LocalBucketsFragment : Fragment(R.layout.fragment_local_buckets) {

    private val binding by viewBinding(PickImageListBinding::bind)
    private val viewModel: LocalBucketsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // isn't touched after that.
        viewModel.buckets.observe(viewLifecycleOwner, ::showBuckets)
    }

    private fun showBuckets(buckets: List<PreviewBucket>) {
        binding.emptyText.visibility = if (buckets.isEmpty()) View.VISIBLE else View.GONE
        // A fresh adapter per emission, holding the list and the corner radius in pixels for its
        // images.
        binding.recyclerView.adapter = BucketListAdapter(
            Glide.with(this),
            buckets,
            resources.getDimensionPixelSize(R.dimen.image_corner_radius),
            ::openBucket
        )
    }

    private fun openBucket(bucket: PreviewBucket) {
        // popUpTo the gallery inclusive pops any gallery entry already on the back stack first, so
        // repeated taps leave one gallery, not a stack of them.
        findNavController().navigate(
            PickImageIds.galleryFragment,
            createNavigationBundle(bucket.bucketId),
            navOptions { popUpTo(PickImageIds.galleryFragment) { inclusive = true } }
        )
    }
}
