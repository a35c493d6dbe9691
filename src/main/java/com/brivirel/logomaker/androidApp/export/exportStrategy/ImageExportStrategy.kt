/*
 * Defines the single export contract: a caller passes a rendered bitmap with its encoding format,
 * quality, MIME type, file name and subfolder, and gets back the Uri of the saved image.
 */
package com.brivirel.logomaker.androidApp.export.exportStrategy

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.brivirel.logomaker.androidApp.export.ExportFormat

/**
 * Writes an exported image to the device's pictures and returns the uri it can be opened with.
 */
interface ImageExportStrategy {
    fun export(
        context: Context,
        bitmap: Bitmap,
        format: ExportFormat,
        quality: Int,
        mimeType: String,
        fileName: String,
        subFolderName: String
    ): Uri
}
