/*
 * Subclasses Glide's RequestOptions so that each overridden chained setter returns
 * PreviewRequestOptions rather than the base type. Every override forwards its arguments to the
 * superclass and casts the result, adding no state or behaviour. PreviewRequestManager.z wraps any
 * other options into a new instance of this class through apply, so the options that manager
 * passes on keep this type.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Because the class is final, the casts depend only on the superclass returning this object or a
 * clone of it; any other result throws ClassCastException.
 */
public final class PreviewRequestOptions extends RequestOptions {

    @Override
    public PreviewRequestOptions decode(Class<?> resourceClass) {
        return (PreviewRequestOptions) super.decode(resourceClass);
    }

    @Override
    public PreviewRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (PreviewRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public PreviewRequestOptions downsample(DownsampleStrategy strategy) {
        return (PreviewRequestOptions) super.downsample(strategy);
    }

    @Override
    public PreviewRequestOptions j(int resourceId) {
        return (PreviewRequestOptions) super.j(resourceId);
    }

    /**
     * U, V, W, X and c take no arguments; their overrides only narrow the return type.
     */
    @Override
    public PreviewRequestOptions U() {
        return (PreviewRequestOptions) super.U();
    }

    @Override
    public PreviewRequestOptions V() {
        return (PreviewRequestOptions) super.V();
    }

    @Override
    public PreviewRequestOptions W() {
        return (PreviewRequestOptions) super.W();
    }

    @Override
    public PreviewRequestOptions X() {
        return (PreviewRequestOptions) super.X();
    }

    /**
     * For example, override(200, 100) passes both numbers to the superclass unchanged; no range
     * check happens here.
     */
    @Override
    public PreviewRequestOptions override(int width, int height) {
        return (PreviewRequestOptions) super.override(width, height);
    }

    @Override
    public PreviewRequestOptions priority(Priority priority) {
        return (PreviewRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter Y makes the compiler reject a value that does not match the option's
     * declared type.
     */
    @Override
    public <Y> PreviewRequestOptions set(Option<Y> option, Y value) {
        return (PreviewRequestOptions) super.set(option, value);
    }

    @Override
    public PreviewRequestOptions signature(Key key) {
        return (PreviewRequestOptions) super.signature(key);
    }

    @Override
    public PreviewRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (PreviewRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * n0 and s0 forward their boolean flag to the superclass untouched.
     */
    @Override
    public PreviewRequestOptions n0(boolean flag) {
        return (PreviewRequestOptions) super.n0(flag);
    }

    @Override
    public PreviewRequestOptions o0(Transformation<Bitmap> transformation) {
        return (PreviewRequestOptions) super.o0(transformation);
    }

    @Override
    public PreviewRequestOptions s0(boolean flag) {
        return (PreviewRequestOptions) super.s0(flag);
    }

    /**
     * Merges the settings of any BaseRequestOptions into this object; PreviewRequestManager.z
     * calls it on a fresh instance to convert plain options.
     */
    @Override
    public PreviewRequestOptions apply(BaseRequestOptions<?> other) {
        return (PreviewRequestOptions) super.apply(other);
    }

    @Override
    public
    PreviewRequestOptions c() {
        return (PreviewRequestOptions) super.c();
    }

    /**
     * Object cloning keeps the runtime class, so the copy is a PreviewRequestOptions and the cast
     * holds.
     */
    @Override
    public
    PreviewRequestOptions clone() {
        return (PreviewRequestOptions) super.clone();
    }
}
