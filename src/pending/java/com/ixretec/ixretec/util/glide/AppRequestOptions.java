package com.ixretec.ixretec.util.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override only narrows the return type to AppRequestOptions so chained calls keep this
 * type; each relies on the superclass returning this same kind of instance.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions clone() {
        // The cast holds only while the superclass clone keeps the runtime class.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions k(int resourceId) {
        return (AppRequestOptions) super.k(resourceId);
    }

    @Override
    public AppRequestOptions l(Drawable drawable) {
        return (AppRequestOptions) super.l(drawable);
    }

    @Override
    public AppRequestOptions m(int resourceId) {
        return (AppRequestOptions) super.m(resourceId);
    }

    @Override
    public AppRequestOptions n(Drawable drawable) {
        return (AppRequestOptions) super.n(drawable);
    }

    @Override
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    @Override
    public AppRequestOptions Y() {
        return (AppRequestOptions) super.Y();
    }

    @Override
    public AppRequestOptions Z() {
        return (AppRequestOptions) super.Z();
    }

    @Override
    public AppRequestOptions a0() {
        return (AppRequestOptions) super.a0();
    }

    @Override
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions e0(int resourceId) {
        return (AppRequestOptions) super.e0(resourceId);
    }

    @Override
    public AppRequestOptions f0(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.f0(placeholderDrawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y y) {
        return (AppRequestOptions) super.set(option, y);
    }

    @Override
    public AppRequestOptions signature(Key heapBadConvert) {
        return (AppRequestOptions) super.signature(heapBadConvert);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions o0(boolean isCacheable) {
        return (AppRequestOptions) super.o0(isCacheable);
    }

    @Override
    public AppRequestOptions p0(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.p0(transformation);
    }

    @Override
    @SafeVarargs
    public final AppRequestOptions t0(Transformation... transformations) {
        return (AppRequestOptions) super.t0(transformations);
    }

    @Override
    public AppRequestOptions u0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.u0(isTransformationRequired);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Applying other options returns this instance, so the cast to AppRequestOptions holds.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }
}
