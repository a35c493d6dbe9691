/*
 * Pairs a bitmap with the name that ThumbnailStore turns into its file name.
 */
package com.brivirel.logomaker.androidApp.storage.image

import android.graphics.Bitmap

class NamedBitmap(val name: String, val bitmap: Bitmap)
