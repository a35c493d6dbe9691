/*
 * Saves, copies and deletes PNG thumbnail files kept in a private app directory. Both
 * saveThumbnail and duplicateThumbnail build their target file from a name through thumbnailFile
 * and return its absolute path. Failures are logged, not thrown, so callers get a path back even
 * when nothing was written there.
 */
package com.brivirel.logomaker.androidApp.storage.image

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ThumbnailStore(private val context: Context) {

    fun duplicateThumbnail(path: String, newName: String): String {
        val destination = thumbnailFile(newName)

        try {
            // Overwrite is true, so a thumbnail already stored under the new name is replaced.
            File(path).copyTo(destination, true)
        } catch (e: Exception) {
            Napier.e("Can not duplicate thumbnail", e)
        }

        return destination.absolutePath
    }

    fun deleteThumbnail(path: String) {
        try {
            // A false return from delete, such as for a missing file, is ignored; only exceptions
            // are logged.
            File(path).delete()
        } catch (e: Exception) {
            Napier.e("Can not remove thumbnail", e)
        }
    }

    private fun thumbnailFile(name: String): File {
        // getDir creates the directory when it is missing, so no setup call is needed before the
        // first save.
        return File(
            ContextWrapper(context.applicationContext)
                .getDir(DOCUMENT_THUMBNAILS_DIRECTORY, Context.MODE_PRIVATE),
            "$name.${ThumbnailStore.THUMBNAIL_EXTENSION}"
        )
    }

    fun saveThumbnail(image: NamedBitmap): String {
        val file = thumbnailFile(image.name)

        var fout: OutputStream? = null
        try {
            fout = FileOutputStream(file)
            // For PNG the quality argument is ignored because the format is lossless.
            image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)

        } catch (e: Exception) {
            Napier.e("Can not save thumbnail", e)
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream whether compress succeeded or threw.
            try {
                fout?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return file.absolutePath
    }

    private companion object {
        private const val DOCUMENT_THUMBNAILS_DIRECTORY = "document_thumbnails"
        private const val THUMBNAIL_EXTENSION = "png"
    }
}
