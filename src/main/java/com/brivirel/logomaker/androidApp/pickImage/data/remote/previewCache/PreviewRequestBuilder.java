/*
 * Extends Glide's RequestBuilder so that the overridden chained calls keep the
 * PreviewRequestBuilder type instead of falling back to the base builder. Each override forwards
 * its arguments unchanged to the superclass and casts what comes back, and none adds behaviour of
 * its own. Instances come from PreviewRequestManager.as, which passes that manager in. Requests
 * started through that manager therefore keep this type across a chain of option, listener and
 * load calls.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The casts below hold only while the superclass returns this builder or a copy of it; a builder
 * of another class would fail with ClassCastException at the call site.
 */
public class PreviewRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {


    /**
     * Takes the same four arguments as RequestBuilder and stores nothing extra, so all request
     * state lives in the superclass.
     */
    public PreviewRequestBuilder(Glide glideContext, RequestManager requestManager,
                                 Class<TranscodeType> transcodeClass, Context context) {
        super(glideContext, requestManager, transcodeClass, context);
    }

    /**
     * Forwards the listener to the superclass's u0 and only narrows the returned type.
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> u0(RequestListener<TranscodeType> listener) {
        return (PreviewRequestBuilder<TranscodeType>) super.u0(listener);
    }

    /**
     * The wildcard parameter accepts a PreviewRequestOptions or any other BaseRequestOptions, and
     * the merge itself happens in the superclass.
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> o) {
        return (PreviewRequestBuilder<TranscodeType>) super.apply(o);
    }

    /**
     * A clone keeps the runtime class of the original, so the copy is still a
     * PreviewRequestBuilder and the cast succeeds.
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> clone() {
        return (PreviewRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (PreviewRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (PreviewRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (PreviewRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> j(int resourceId) {
        return (PreviewRequestBuilder<TranscodeType>) super.j(resourceId);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> l() {
        return (PreviewRequestBuilder<TranscodeType>) super.l();
    }

    /**
     * Each load overload passes the model to RequestBuilder unchanged. Java picks the overload at
     * compile time from the static argument type, so a String held in an Object variable goes to
     * load(Object).
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (PreviewRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> load(Object model) {
        return (PreviewRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> load(String string) {
        return (PreviewRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * U, V, W and X take no arguments and only narrow the return type of the matching superclass
     * calls.
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> U() {
        return (PreviewRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> V() {
        return (PreviewRequestBuilder<TranscodeType>) super.V();
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> W() {
        return (PreviewRequestBuilder<TranscodeType>) super.W();
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> X() {
        return (PreviewRequestBuilder<TranscodeType>) super.X();
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> override(int width, int height) {
        return (PreviewRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> priority(Priority priority) {
        return (PreviewRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The type parameter Y ties the value to the option's own type, so a mismatched value fails to
     * compile rather than at load time.
     */
    @Override
    public <Y> PreviewRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (PreviewRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> signature(Key key) {
        return (PreviewRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (PreviewRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * n0 and s0 each forward their boolean flag to the superclass as is.
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> n0(boolean flag) {
        return (PreviewRequestBuilder<TranscodeType>) super.n0(flag);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> o0(Transformation<Bitmap> transformation) {
        return (PreviewRequestBuilder<TranscodeType>) super.o0(transformation);
    }

    /**
     * The ? super TranscodeType bound lets options declared for a supertype be reused; for
     * example, transition options typed for Object also fit a PreviewRequestBuilder<Drawable>.
     */
    @Override
    public PreviewRequestBuilder<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (PreviewRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public PreviewRequestBuilder<TranscodeType> s0(boolean flag) {
        return (PreviewRequestBuilder<TranscodeType>) super.s0(flag);
    }
}
