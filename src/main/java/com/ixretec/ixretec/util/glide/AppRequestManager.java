/*
 * A Glide RequestManager that hands out AppRequestBuilder for typed requests and stores its
 * default options as AppRequestOptions. The superclass asBitmap and asDrawable reach the as
 * override, and each load override routes to a loadX helper that calls the superclass load, which
 * starts from asDrawable and so also ends in an AppRequestBuilder.
 */
package com.ixretec.ixretec.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Either branch stores an AppRequestOptions: plain options are copied into a new instance
        // with apply, so the stored defaults always have the subtype.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed load starts from this builder, which is why the casts in asBitmap, asDrawable and the load
        // methods hold.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // These helpers must call super.load: calling load here would reach the overrides below,
        // which call back into the helpers and recurse without end.
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    public AppRequestBuilder<Drawable> loadUri(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    public AppRequestBuilder<Drawable> loadResource(Integer resource) {
        return (AppRequestBuilder<Drawable>) super.load(resource);
    }

    public AppRequestBuilder<Drawable> loadObject(Object obj) {
        return (AppRequestBuilder<Drawable>) super.load(obj);
    }

    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    // Callers load through the usual names: these hand them the same builders as the helpers above.
    @Override
    public AppRequestBuilder<Drawable> load(Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resource) {
        return loadResource(resource);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object obj) {
        return loadObject(obj);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return loadString(string);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Drawable drawable) {
        // Drawable loads skip the helpers and cast the superclass result directly.
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }
}
