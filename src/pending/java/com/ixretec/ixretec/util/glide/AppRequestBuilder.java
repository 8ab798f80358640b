package com.ixretec.ixretec.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.image.ImageTransformsKt;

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
 * Builder whose overrides narrow return types to AppRequestBuilder so app-specific steps can
 * follow any standard Glide call.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private: instances come from AppRequestManager.as, keeping the casts below valid.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o0(boolean isCacheable) {
        return (AppRequestBuilder<TranscodeType>) super.o0(isCacheable);
    }

    public AppRequestBuilder<TranscodeType> applyTransitionFlag(boolean flag, Context context) {
        // The helper's result is cast back, so it must return this same builder type.
        return (AppRequestBuilder<TranscodeType>) ImageTransformsKt.applyRoundedBorder(this, flag, context);
    }

    public AppRequestBuilder<TranscodeType> setThumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        // The given builder is used as the thumbnail for this request.
        return (AppRequestBuilder<TranscodeType>) super.S0(requestBuilder);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p0(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.p0(transformation);
    }

    /**
     * This override returns the raw type, so generic type checking is lost for chains that follow
     * it.
     */
    @Override
    public AppRequestBuilder t0(Transformation... transformations) {
        return (AppRequestBuilder) super.t0(transformations);
    }

    public AppRequestBuilder<TranscodeType> withTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The cast is raw here as well; the returned object is this builder.
        return (AppRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> u0(boolean isTransformationRequired) {
        return (AppRequestBuilder<TranscodeType>) super.u0(isTransformationRequired);
    }

    @Override
    public AppRequestBuilder<TranscodeType> v0(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.v0(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    public AppRequestBuilder<TranscodeType> cloneRequest() {
        // Returns a copy produced by the superclass, so later changes do not affect the original.
        return (AppRequestBuilder<TranscodeType>) super.e();
    }

    public AppRequestBuilder<TranscodeType> applyBooleanWithContext(boolean flag, Context context) {
        // The circle border helper's result is cast back to this builder type.
        return (AppRequestBuilder<TranscodeType>) ImageTransformsKt.applyCircleBorder(this, flag, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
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
    public AppRequestBuilder<TranscodeType> i() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k(int errorId) {
        return (AppRequestBuilder<TranscodeType>) super.k(errorId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l(Drawable errorDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.l(errorDrawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m(int placeholderId) {
        return (AppRequestBuilder<TranscodeType>) super.m(placeholderId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> n(Drawable placeholderDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.n(placeholderDrawable);
    }

    public AppRequestBuilder<TranscodeType> disableAnimation() {
        // Calls the superclass method named o; the result is cast back to this builder type.
        return (AppRequestBuilder<TranscodeType>) super.o();
    }

    public AppRequestBuilder<TranscodeType> applyIntWithContext(int nInt, Context context) {
        // The integer is passed on with the context to the darken overlay helper.
        return (AppRequestBuilder<TranscodeType>) ImageTransformsKt.applyDarkenOverlay(this, nInt, context);
    }

    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // This adds a listener through I0, alongside the one set by v0.
        return (AppRequestBuilder<TranscodeType>) super.I0(listener);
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
    public AppRequestBuilder<TranscodeType> M0(Object drawable) {
        return (AppRequestBuilder<TranscodeType>) super.M0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y() {
        return (AppRequestBuilder<TranscodeType>) super.Y();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z() {
        return (AppRequestBuilder<TranscodeType>) super.Z();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0() {
        return (AppRequestBuilder<TranscodeType>) super.a0();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int heigth) {
        // Width and height go straight to Glide's override, which fixes the requested size.
        return (AppRequestBuilder<TranscodeType>) super.override(width, heigth);
    }

    @Override
    public AppRequestBuilder<TranscodeType> e0(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.e0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f0(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.f0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float proportion) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(proportion);
    }
}
