/*
 * Configures the app-wide Glide instance. Debug builds get debug-level logging, and RemoteImage
 * models are routed through RemoteImageLoaderFactory so Glide can fetch them as InputStreams.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache

import android.content.Context
import android.util.Log
import com.brivirel.logo.maker.BuildConfig
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class ShapedAppModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (BuildConfig.BUILD_TYPE == "debug") {
            builder.setLogLevel(Log.DEBUG)
        }
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any already registered for RemoteImage to InputStream;
        // prepend would put it first.
        registry.append(
            RemoteImage::class.java,
            InputStream::class.java,
            RemoteImageLoaderFactory()
        )
    }
}
