/*
 * Shows an image layer as a plain ImageView whose picture is loaded from the URI string held in
 * the layer's image content.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage

class ImageLayer(layer: Layer) : ViewLayer(layer) {
    /**
     * Throws ClassCastException when the layer's content is not ContentTypeImage.
     */
    override fun createView(): View = createImageView(layer.content as ContentTypeImage)


    private fun createImageView(image: ContentTypeImage): ImageView = ImageView(context).apply {
        setImageURI(Uri.parse(image.url))
    }

}
