/*
 * Saves a bitmap as an image file in a subfolder of the public Pictures directory, then returns a
 * FileProvider content URI for it and asks the media scanner to index the file. export builds the
 * target directory, and prepareFile checks that external storage is mounted, creates the
 * directory, makes sure there is enough free space and picks a name that is not taken.
 * compressToFile then encodes the bitmap into that file. The bitmap is recycled after writing, so
 * callers must not use it again. Failures surface as ExportFallbackException, ExportException or
 * IOException.
 */
package com.brivirel.logomaker.androidApp.export.exportStrategy

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Environment.MEDIA_MOUNTED
import android.os.Environment.getExternalStorageState
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.core.content.FileProvider
import com.brivirel.logomaker.androidApp.export.ExportFormat
import com.brivirel.logomaker.androidApp.export.ExportViewModel
import io.github.aakira.napier.Napier
import java.io.File
import java.io.IOException

/**
 * Works with file system directly.
 */
internal class FileExportStrategy: ImageExportStrategy {

    override fun export(
        context: Context,
        bitmap: Bitmap,
        format: ExportFormat,
        quality: Int,
        mimeType: String,
        fileName: String,
        subFolderName: String
    ): Uri {
        // The subfolder may not exist yet; prepareFile creates it.
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            subFolderName,
        )
        // The space check uses the bitmap's in-memory size, not the encoded file size; a 1000x1000
        // ARGB_8888 bitmap gives 4,000,000 bytes.
        val file = prepareFile(
            context = context,
            fileName = fileName,
            requiredSpace = bitmap.allocationByteCount.toLong(),
            extension = format.extension,
            directory = directory,
        )
        file.compressToFile(
            bitmap = bitmap,
            format = format.compressFormat,
            quality = quality,
        )
        // Recycling happens only after compression succeeds; if writing throws, this line is not
        // reached.
        bitmap.recycle()
        // The caller receives a content URI, while the scan broadcast gets a plain file URI for
        // the same path.
        return file.getFileUri(context).also {
            context.scanMedia(Uri.fromFile(file))
        }
    }

    /**
     * @return was requested data really allocated or not
     */
    private fun requestStorageAllocation(
        context: Context,
        directory: File,
        requiredSpace: Long
    ): Boolean {
        // Before API 26 there is no allocation API, so this returns false and ensureFreeSpace
        // throws ExportException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val storageManager: StorageManager =
            context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // A directory with no known storage volume aborts the export with ExportFallbackException
        // instead of returning false.
        val storageVolume = storageManager.getStorageVolume(directory)
            ?: throw ExportViewModel.ExportFallbackException()
        return try {
            // allocateBytes may clear cached data to make room and throws IOException when it
            // cannot; that case becomes false.
            storageManager.allocateBytes(
                storageManager.getUuidForPath(directory),
                requiredSpace
            )
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun ensureFreeSpace(context: Context, requiredSpace: Long, directory: File) {
        // Allocation is requested only when StatFs reports fewer available bytes than required.
        if (directory.getAvailableBytes() < requiredSpace) {
            if (!requestStorageAllocation(context, directory, requiredSpace)) {
                throw ExportViewModel.ExportException()
            }
        }
    }

    /**
     * If logo.png and logo (1).png exist, the loop tries logo (1) and then returns logo (2).png.
     * The file is only named here, not created.
     */
    private fun uniqueFile(directory: File, name: String, extension: String): File {
        var file = File(directory, "$name.$extension")
        var index = 0
        while (file.exists() || file.isDirectory) {
            file = File(directory, "$name (${++index}).$extension")
        }
        return file
    }

    private fun File.getAvailableBytes(): Long {
        val stat = StatFs(path)
        // For example, 1,000 available blocks of 4096 bytes give 4,096,000 bytes.
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    /**
     * The authority must match a FileProvider the app declares. getUriForFile throws
     * IllegalArgumentException for files outside its configured paths, and that error is logged
     * and rethrown.
     */
    private fun File.getFileUri(context: Context) = try {
        FileProvider.getUriForFile(
            context,
            "com.brivirel.logomaker.androidApp.FileProvider",
            this
        )
    } catch (e: IllegalArgumentException) {
        Napier.e("Issue with sharing files. Can not create URI.", e)
        throw e
    }

    private fun prepareFile(
        context: Context,
        fileName: String,
        requiredSpace: Long,
        extension: String,
        directory: File
    ): File {
        if (MEDIA_MOUNTED != getExternalStorageState()) {
            throw ExportViewModel.ExportFallbackException("External storage state = '${getExternalStorageState()}'")
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Can't create directory for exported images")
        }
        // A zero or negative size skips the space check entirely.
        if (requiredSpace > 0) {
            ensureFreeSpace(context, requiredSpace, directory)
        }
        return uniqueFile(directory, fileName, extension)
    }

    private fun Context.scanMedia(uri: Uri) {
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }

    private fun File.compressToFile(
        bitmap: Bitmap,
        format: CompressFormat,
        quality: Int
    ) {
        // Quality outside 0..100 throws IllegalArgumentException before the stream is opened, so
        // no empty file is left behind.
        require(quality in 0..MAX_QUALITY)
        // use closes the buffered stream, flushing it, even if compress throws.
        outputStream()
            .buffered()
            .use { bitmap.compress(format, quality, it) }
    }

    companion object {
        private const val MAX_QUALITY = 100
    }
}
