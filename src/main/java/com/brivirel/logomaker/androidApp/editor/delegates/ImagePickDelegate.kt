/*
 * Receives a picked image and adds it to the canvas as a new image layer through the injected
 * dispatcher. It then returns navigation to the editor screen. navController must be set before a
 * pick arrives, or the callback throws.
 */
package com.brivirel.logomaker.androidApp.editor.delegates

import androidx.navigation.NavController
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageListener
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageSource
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.AddNewImageLayerAction
import com.brivirel.logomaker.shared.domain.entity.contentType.ImageSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ImagePickDelegate : KoinComponent, PickImageListener {

    private val canvasDispatcher: CanvasDispatcher by inject()

    lateinit var navController: NavController

    override fun onImageSelected(
        url: String,
        imageSource: PickImageSource,
        originalImageWidth: Int,
        originalImageHeight: Int,
    ) {
        // The picker's source enum is converted to the domain one, so the canvas layer records
        // where the image came from.
        val source = imageSource.toImageSource()
        canvasDispatcher.dispatch(
            AddNewImageLayerAction(
                url = url,
                imageSource = source,
                originalImageWidth = originalImageWidth,
                originalImageHeight = originalImageHeight
            )
        )
        // Pops back to the editor destination without removing it (inclusive is false), which
        // clears every screen above it, the picker included.
        navController.popBackStack(EditorViewIds.editorFragment, false)
    }

    /**
     * Every PickImageSource maps to the ImageSource of the same name; the when has no else, so a
     * new source must be added here.
     */
    fun PickImageSource.toImageSource(): ImageSource {
        return when (this) {
            PickImageSource.Gallery -> ImageSource.Gallery
            PickImageSource.PixabayImage -> ImageSource.PixabayImage
            PickImageSource.PixabayArtwork -> ImageSource.PixabayArtwork
        }
    }
}
