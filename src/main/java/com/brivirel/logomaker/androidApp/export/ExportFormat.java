/*
 * Pairs each export image format with its MIME type, the Bitmap.CompressFormat used to encode it,
 * and a file extension.
 */
package com.brivirel.logomaker.androidApp.export;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * A format for the exported image.
 */
public enum ExportFormat {

    Png("image/png", Bitmap.CompressFormat.PNG, "png"),
    /**
     * Extensions have no leading dot, and JPEG uses the three-letter "jpg" extension, not its MIME
     * subtype "jpeg".
     */
    Jpeg("image/jpeg", Bitmap.CompressFormat.JPEG, "jpg");


    private final String mimeType;
    private final Bitmap.CompressFormat compressFormat;
    private final String extension;

    ExportFormat(@NotNull String mimeType,
                 @NotNull Bitmap.CompressFormat compressFormat,
                 @NotNull String extension) {
        this.mimeType = mimeType;
        this.compressFormat = compressFormat;
        this.extension = extension;
    }

    @NotNull
    public final Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    @NotNull
    public final String getExtension() {
        return extension;
    }

    @NotNull
    public final String getMimeType() {
        return mimeType;
    }
}
