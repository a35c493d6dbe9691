/*
 * Loads an image from a URL through Glide as a bitmap, shrinks it so its longer side is at most
 * 1920 pixels, and writes it as a PNG into a private app directory under a random UUID name.
 * loadImage drives the flow: fitToMaxSize and scale compute the target size, getCacheFile picks
 * the destination and writeBitmap compresses into it. The returned LocalImage carries the file URI
 * and the saved dimensions. The Glide get() call blocks the calling thread until the bitmap is
 * decoded.
 */
package com.brivirel.logomaker.androidApp.pickImage.data

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import com.brivirel.logomaker.androidApp.pickImage.domain.ImageFileLoader
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.bumptech.glide.Glide
import io.github.aakira.napier.Napier
import java.io.BufferedOutputStream
import java.io.File
import java.util.UUID
import kotlin.math.max

class GlideImageRepository(
    private val application: Application
) : ImageFileLoader {

    override suspend fun loadImage(url: String): LocalImage {
        // Blocking load of the source image
        val resource = Glide.with(application)
            .asBitmap()
            .load(url)
            .submit()
            .get()
        val inputSize = Size(resource.width, resource.height)
        // Example: 3840x2160 gives 1920x1080, while 800x600 comes back as the same Size and is
        // saved unscaled.
        val imageSizeToSave = inputSize.fitToMaxSize()

        // Size compares by value, so an unchanged size reuses the decoded bitmap instead of making
        // a scaled copy.
        val preparedBitmap = if (imageSizeToSave != inputSize) {
            Bitmap.createScaledBitmap(resource, imageSizeToSave.width, imageSizeToSave.height, true)
        } else {
            resource
        }
        val imageName = UUID.randomUUID().toString()
        val file = getCacheFile(imageName)
        preparedBitmap.writeBitmap(file)

        // The dimensions are read before the recycle below, so the returned size comes from a live
        // bitmap.
        val width = preparedBitmap.width
        val height = preparedBitmap.height
        // Only the scaled copy made here is recycled; the bitmap obtained from Glide is left
        // untouched.
        if (preparedBitmap !== resource) {
            preparedBitmap.recycle()
        }
        val savedFileUri = Uri.fromFile(file).toString()
        Napier.d("Image saved savedFileUri $savedFileUri")
        return LocalImage(savedFileUri, width, height)
    }

    /**
     * getDir creates the directory if it is missing, and the UUID name gives each call its own
     * file.
     */
    private fun getCacheFile(imageName: String): File = ContextWrapper(application)
        .getDir("Loaded_External_Images", Context.MODE_PRIVATE)
        .let { dir ->
            File(dir, "$imageName.png")
        }

    private fun Size.fitToMaxSize(): Size {
        Napier.d("originalSize $this")

        val maxSize = max(width, height)
        val imageSizeToSave = if (maxSize > MAX_IMAGE_SIZE) {
            // Example: 4000x3000 gives a ratio of 0.48, and scale turns that into 1920x1440.
            val ratio = MAX_IMAGE_SIZE.toFloat() / maxSize
            Napier.d("it is bigger than MAX_IMAGE_SIZE $MAX_IMAGE_SIZE so downscale on $ratio")
            scale(ratio)
        } else {
            this
        }
        Napier.d("imageSizeToSave $imageSizeToSave")
        return imageSizeToSave
    }

    private fun Bitmap.writeBitmap(
        file: File,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 85
    ) {
        // A quality outside 0..100 throws IllegalArgumentException before the file is opened.
        require(quality in 0..100)
        val outputStream = file.outputStream()
        // use closes the buffered stream, which flushes it and closes the file stream beneath it.
        BufferedOutputStream(outputStream, 8 * 1024).use { out ->
            compress(format, quality, out)
        }
    }

    /**
     * toInt truncates toward zero, so fractional pixels are dropped rather than rounded.
     */
    private fun Size.scale(ratio: Float): Size = Size(
        (width * ratio).toInt(),
        (height * ratio).toInt()
    )

    private companion object {
        const val MAX_IMAGE_SIZE = 1920
    }
}
