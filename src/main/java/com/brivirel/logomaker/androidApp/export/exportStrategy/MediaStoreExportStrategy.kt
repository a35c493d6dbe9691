/*
 * Saves a bitmap through MediaStore on Android Q and later. It inserts an image record with a
 * display name, a MIME type and a relative path under Pictures, then compresses the bitmap into
 * the output stream the resolver opens for the new URI. If writing fails with IOException, the
 * record is deleted and the exception is rethrown. The bitmap is recycled in every case.
 */
package com.brivirel.logomaker.androidApp.export.exportStrategy

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Environment.DIRECTORY_PICTURES
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.brivirel.logomaker.androidApp.export.ExportFormat
import java.io.File
import java.io.IOException

/**
 * Intended to use on SDK >= Q.
 *
 * File should be created with content provider not with FileOutputStream.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal class MediaStoreExportStrategy : ImageExportStrategy {

    override fun export(
        context: Context,
        bitmap: Bitmap,
        format: ExportFormat,
        quality: Int,
        mimeType: String,
        fileName: String,
        subFolderName: String
    ): Uri {
        return context.insertMediaStoreImage(
            bitmap = bitmap,
            format = format.compressFormat,
            quality = quality,
            mimeType = mimeType,
            fileName = fileName,
            subFolderName = subFolderName
        )
    }

    fun Context.insertMediaStoreImage(
        bitmap: Bitmap,
        format: CompressFormat,
        quality: Int,
        mimeType: String,
        fileName: String,
        subFolderName: String
    ): Uri = try {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // With subFolderName "Logos" the relative path becomes "Pictures/Logos".
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, DIRECTORY_PICTURES + File.separator + subFolderName)
        val resolver = contentResolver
        // insert returns null when no record could be created, and that case becomes an
        // IOException.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            .takeIf { it != null } ?: throw IOException("Failed to create new MediaStore record.")
        // The inner try starts only after the record exists, so the cleanup always has a real URI
        // to delete.
        try {
            resolver.openOutputStream(uri)
                .takeIf { it != null }
                ?.use {
                    // A false result from compress counts as a failure, so the record is removed
                    // just as for a stream error.
                    val resultCompress = bitmap.compress(format, quality, it)
                    if (!resultCompress) {
                        throw IOException("Failed to save bitmap.")
                    }
                }
                ?: throw IOException("Failed to open output stream.")
            uri
        } catch (e: IOException) {
            // Deleting the half-written record before rethrowing keeps an empty image from staying
            // in the media collection.
            resolver.delete(uri, null, null)
            throw e
        }
    } finally {
        // This runs whether the export succeeded or threw, so the bitmap cannot be reused after
        // export.
        bitmap.recycle()
    }
}
