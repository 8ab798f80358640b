/*
 * A Glide RequestBuilder subclass whose overrides call the superclass method and cast the result
 * back, so option chains keep the AppRequestBuilder type and can reach the extra methods that hand
 * the builder to ImageTransforms. The casts rely on each superclass call returning this builder or
 * a copy made by clone, which keeps the runtime class. The constructor is package-private, and
 * AppRequestManager.as in the same package creates it.
 */
package com.ixretec.ixretec.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.image.ImageTransforms;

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

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        // The flag is passed straight through, so true means this request skips the memory cache.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    public AppRequestBuilder<TranscodeType> applyTransitionFlag(boolean flag, Context context) {
        // Hands this builder, the flag and the context to ImageTransforms.applyRoundedBorder; the
        // cast holds only if that returns an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) ImageTransforms.applyRoundedBorder(this, flag, context);
    }

    public AppRequestBuilder<TranscodeType> setThumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        // Calls thumbnail under another name; the thumbnail request loads alongside this one and
        // is shown until the full result arrives.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(requestBuilder);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Both transform overloads keep the superclass meaning, where the varargs form combines
        // its transformations into one.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder transform(Transformation... transformations) {
        return (AppRequestBuilder) super.transform(transformations);
    }

    public AppRequestBuilder<TranscodeType> withTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Calls transition under another name; the options set the animation used when the
        // resource is shown.
        return (AppRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Replaces listeners set earlier on this builder, including those added with addListener.
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's, and values set there win over earlier ones
        // for the same option.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    public AppRequestBuilder<TranscodeType> cloneRequest() {
        // autoClone makes later option calls work on a copy and leave this builder unchanged,
        // whereas clone below copies at once.
        return (AppRequestBuilder<TranscodeType>) super.autoClone();
    }

    public AppRequestBuilder<TranscodeType> applyBooleanWithContext(boolean flag, Context context) {
        // Passes this builder, the flag and the context to ImageTransforms.applyCircleBorder,
        // under the same cast rule as applyTransitionFlag.
        return (AppRequestBuilder<TranscodeType>) ImageTransforms.applyCircleBorder(this, flag, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Copies the builder with its options; the copy keeps the runtime class, so the cast
        // holds.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontTransform() {
        // Removes the transformations already set on this builder.
        return (AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(int errorId) {
        return (AppRequestBuilder<TranscodeType>) super.error(errorId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(Drawable errorDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(errorDrawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> fallback(int placeholderId) {
        // fallback is shown when the model is null, while error covers a load that fails.
        return (AppRequestBuilder<TranscodeType>) super.fallback(placeholderId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> fallback(Drawable placeholderDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(placeholderDrawable);
    }

    /** The request already decodes to a Drawable here: callers name it for the reader. */
    public AppRequestBuilder<TranscodeType> asDrawable() {
        // Returns this unchanged, so the transcode type stays whatever the builder was created
        // with.
        return this;
    }

    public AppRequestBuilder<TranscodeType> disableAnimation() {
        // Calls the superclass dontAnimate; the result is cast back to this builder type.
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    public AppRequestBuilder<TranscodeType> applyIntWithContext(int nInt, Context context) {
        // Hands this builder, the int and the context to ImageTransforms.applyDarkenOverlay and
        // casts the result back.
        return (AppRequestBuilder<TranscodeType>) ImageTransforms.applyDarkenOverlay(this, nInt, context);
    }

    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // This adds a listener through addListener, alongside the one set by listener.
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Bitmap bmp) {
        return (AppRequestBuilder<TranscodeType>) super.load(bmp);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object drawable) {
        // Takes any model object and lets Glide pick a loader for its runtime type.
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int heigth) {
        // Fixes the target size in pixels instead of taking it from the view.
        return (AppRequestBuilder<TranscodeType>) super.override(width, heigth);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Y ties the value's type to the option's type at compile time.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        // The key joins the cache key, so a new key makes Glide load again instead of reusing
        // cached data.
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float proportion) {
        // The proportion must lie between 0 and 1, or Glide throws.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(proportion);
    }
}
