/*
 * Extends Glide's RequestManager so that the builders it hands out are PreviewRequestBuilder
 * instances and the options it receives through z are PreviewRequestOptions. Builders are created
 * in as. d, e and the load overloads cast what the superclass returns, and those casts succeed
 * only if the superclass builds through as.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class PreviewRequestManager extends RequestManager {

    public PreviewRequestManager(Glide glide, Lifecycle lifecycle,
                                 RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Method to receive custom RequestBuilder
    @Override
    public <ResourceType> PreviewRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are inherited RequestManager fields; passing this ties the new builder
        // to this manager.
        return new PreviewRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public PreviewRequestBuilder<Bitmap> d() {
        return (PreviewRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public PreviewRequestBuilder<Drawable> e() {
        return (PreviewRequestBuilder<Drawable>) super.e();
    }

    @Override
    public PreviewRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (PreviewRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public PreviewRequestBuilder<Drawable> load(Object model) {
        return (PreviewRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public PreviewRequestBuilder<Drawable> load(String string) {
        return (PreviewRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public void z(RequestOptions requestOptions) {
        // Options of any other type are wrapped into PreviewRequestOptions
        if (!(requestOptions instanceof PreviewRequestOptions)) {
            // Merges the given settings onto a fresh default PreviewRequestOptions, so the
            // caller's object itself is not passed on. A null argument also lands here, because
            // instanceof is false for null.
            requestOptions = new PreviewRequestOptions().apply(requestOptions);
        }

        // The superclass therefore only ever receives a PreviewRequestOptions from this method.
        super.z(requestOptions);
    }
}
