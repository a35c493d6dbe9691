/*
 * Shows one remote image before it is added. The header rounds the image, shows its author and
 * sizes the view to the image's aspect ratio, while a view model built by Koin downloads the
 * picture. State changes switch between a progress animation, a loaded preview with the add button
 * enabled, and an error layout with a retry button. When the view model emits the stored image,
 * the fragment passes its URI, type and size to the last PickImageListener in the parent fragment
 * manager. Back presses and the header icon both navigate up.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.BaseFragment2
import com.brivirel.logomaker.androidApp.base.openCustomTab
import com.brivirel.logomaker.androidApp.base.RoundedOutlineProvider
import com.brivirel.logomaker.androidApp.base.navigation.getNavigationData
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PickImageType
import com.brivirel.logomaker.androidApp.pickImage.databinding.FragmentAddRemoteImageBinding
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageListener
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageSource
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class AddRemoteImageFragment : BaseFragment2() {
    private val binding by viewBinding(FragmentAddRemoteImageBinding::bind)
    /**
     * Read once, on first use; the navigation data must be an AddRemoteImagesParams, or the cast
     * throws.
     */
    private val params by lazy { getNavigationData() as AddRemoteImagesParams }
    /**
     * Koin receives the remote image as a construction parameter, and the view model starts its
     * load when first created, which happens when observeViewModel first touches it.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<AddRemoteImageViewModel> {
            parametersOf(
                params.remoteImage
            )
        }
    }

    override fun getLayoutId(): Int = R.style.themeStyle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupListeners()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_remote_image, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner and is created enabled,
        // so while the fragment is active it takes every back press and navigates up.
        registerBackCallback()
    }

    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateBack()
            })
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun setupHeader() {
        setupImageOutline()
        setAuthor(params.remoteImage.author)
        applyImageRatio()
    }

    private fun setupImageOutline() {
        binding.image.apply {
            outlineProvider = RoundedOutlineProvider(this.resources.getDimension(R.dimen.image_corner_radius))
            clipToOutline = true
        }
    }

    private fun applyImageRatio() {
        binding.image.apply {
            clipToOutline = true
            val imageParams = layoutParams as ConstraintLayout.LayoutParams
            // For example, a 1920 by 1080 image gives 1920:1080, so ConstraintLayout keeps the
            // view at 16:9. Assigning layoutParams back makes the view apply the new ratio.
            imageParams.dimensionRatio = "${params.remoteImage.width}:${params.remoteImage.height}"
            layoutParams = imageParams
        }
    }

    private fun setAuthor(author: String) {
        binding.title.apply {
            text = resources.getString(R.string.remote_images_author, author)
        }
    }

    private fun setupListeners() {
        binding.apply {
            icon.setOnClickListener(::onBackClick)
            actionButton.setOnClickListener(::onAddClick)
            this@AddRemoteImageFragment.setupPrivacyPolicyLabel(termsTextView)
            buttonLayout.button.setOnClickListener(::onSaveClick)
        }
    }

    private fun setupPrivacyPolicyLabel(termsTextView: TextView) {
        // Opens the service's terms page in a custom tab when the link text is tapped.
        termsTextView.applyPrivacyLink(R.string.remote_images_terms) {
            requireContext().openCustomTab("https://pixabay.com/service/terms/", true)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { onUiStateChanged(it) }
        viewModel.image.observe(viewLifecycleOwner) { onImageSelected(it) }
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onAddClick(view: View) {
        viewModel.addImage()
    }

    private fun onSaveClick(view: View) {
        viewModel.loadImage()
    }

    private fun onUiStateChanged(state: AddScreenBase) {
        // AddImageErrorState is shown as loading, both at start and during each retry.
        // AddImageEmptyState means the download failed, and it reveals the retry layout.
        when (state) {
            AddImageErrorState -> {
                setProgressVisible(true)
                setSaveEnabled(false)
                setErrorVisible(false)
            }
            is LoadedState -> {
                setProgressVisible(false)
                setSaveEnabled(true)
                setErrorVisible(false)
                // The preview loads from the URI returned by the view model's loader, not from the
                // remote one.
                Glide.with(this@AddRemoteImageFragment)
                    .load(state.uri)
                    .into(binding.image)
            }
            AddImageEmptyState -> {
                setProgressVisible(false)
                setSaveEnabled(false)
                setErrorVisible(true)
            }
        }
    }

    private fun onImageSelected(image: LocalImage) {
        // The most recently added fragment that implements PickImageListener receives the image.
        // If none does, lastOrNull returns null and the cast throws.
        val listener: PickImageListener = parentFragmentManager.fragments
            .lastOrNull { it is PickImageListener } as PickImageListener
        listener.onImageSelected(image.uri, mapImageType(params.imageType), image.width, image.height)
    }

    private fun mapImageType(type: PickImageType) = when (type) {
        // Vector results are reported as artwork and photos as images, so the receiver knows what
        // kind of source it got.
        PickImageType.Vector -> PickImageSource.PixabayArtwork
        PickImageType.Photo -> PickImageSource.PixabayImage
    }

    private fun setSaveEnabled(enabled: Boolean) {
        // actionButton is the add button, so it stays disabled until a file has loaded.
        binding.actionButton.isEnabled = enabled
    }

    private fun setErrorVisible(enabled: Boolean) {
        // The error layout holds the retry button, which is wired to onSaveClick.
        binding.buttonLayout.root.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.animation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object
}
