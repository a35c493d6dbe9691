package com.brivirel.logomaker.androidApp.editor.delegates

import androidx.navigation.NavController
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageListener
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageSource
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.AddNewImageLayerAction
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ImagePickDelegate : KoinComponent, PickImageListener {

    private val canvasDispatcher: CanvasDispatcher by inject()

    /**
     * Must be set before onImageSelected is called, or access throws.
     */
    lateinit var navController: NavController

    override fun onImageSelected(
        url: String,
        imageSource: PickImageSource,
        originalImageWidth: Int,
        originalImageHeight: Int,
    ) {
        val contentType = imageSource.toContentType()
        canvasDispatcher.dispatch(
            AddNewImageLayerAction(
                url = url,
                contentType = contentType,
                originalImageWidth = originalImageWidth,
                originalImageHeight = originalImageHeight
            )
        )
        // Returns to the editor screen, keeping it, after the new image layer is dispatched.
        navController.popBackStack(EditorViewIds.editorFragment, false)
    }

    /**
     * Every PickImageSource maps to the ContentType2 of the same name; the when has no else, so a
     * new source must be added here.
     */
    fun PickImageSource.toContentType(): ContentType2 {
        return when (this) {
            PickImageSource.Gallery -> ContentType2.Gallery
            PickImageSource.PixabayImage -> ContentType2.PixabayImage
            PickImageSource.PixabayArtwork -> ContentType2.PixabayArtwork
        }
    }
}
