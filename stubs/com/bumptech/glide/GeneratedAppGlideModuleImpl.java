// Stand-in for the class Glide's annotation processor writes for the app's AppGlideModule
// (annotation processing is off in this build). Glide 4 looks this class up by name at start-up
// and hands it the application context; it forwards to the app's ShapedAppModule.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache.ShapedAppModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ShapedAppModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ShapedAppModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
