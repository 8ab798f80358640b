/*
 * A final RequestOptions subclass whose overrides call the superclass method and cast the result,
 * so option chains keep the AppRequestOptions type that AppRequestManager stores as its defaults.
 * The casts rely on each superclass call returning this object or a copy made by clone, which
 * keeps the runtime class.
 */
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

public final class AppRequestOptions extends RequestOptions {
    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public AppRequestOptions clone() {
        // The copy keeps this class, so the cast holds, and changes to it leave the original
        // alone.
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
    public AppRequestOptions dontTransform() {
        // Drops the transformations already set on these options.
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override
    public AppRequestOptions fallback(int resourceId) {
        // fallback is shown when the model is null, and error when the load fails.
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @Override
    public AppRequestOptions fallback(Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        // The optional transforms skip resource types they cannot transform instead of failing the
        // request.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixes the target size in pixels instead of taking it from the view.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public AppRequestOptions placeholder(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y y) {
        // Y ties the value's type to the option's type at compile time.
        return (AppRequestOptions) super.set(option, y);
    }

    @Override
    public AppRequestOptions signature(Key heapBadConvert) {
        // The key joins the cache key, so changing it forces a fresh load instead of a cached one.
        return (AppRequestOptions) super.signature(heapBadConvert);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The multiplier must lie between 0 and 1, or Glide throws.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean isCacheable) {
        // true keeps this request out of the memory cache.
        return (AppRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final AppRequestOptions transform(Transformation... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (AppRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Copies the values set in the given options into these; AppRequestManager uses it to wrap
        // plain options in this type.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    public AppRequestOptions centerCrop() {
        // Unlike optionalCenterCrop, this makes the request fail for resource types it cannot
        // transform.
        return (AppRequestOptions) super.centerCrop();
    }
}
