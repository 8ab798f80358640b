/*
 * Puts avatar images for accounts, members, companies and profile list rows into image views, or
 * preloads one into a Glide target. Most setters first draw a fallback bitmap from the name or
 * title text through ThumbnailGenerator, sized from the view's layout params. They then either
 * load that bitmap directly or load the real image with the bitmap as placeholder. Company logos
 * can report load success or failure to an optional callback through ImageLoadListener.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.util.glide.AppRequestBuilder
import app.image.ImageLoader
import thumbnail.ImageLoadCallback as PagerCallback
import thumbnail.ThumbnailGenerator

object Profile {
    enum class Size {
        SMALL, MEDIUM, LARGE
    }

    enum class Shape {
        CIRCLE, SQUARE
    }

    enum class ProfileThumbType {
        COMPANY,
        COMMUNITY,
        SERVICE_PROVIDER,
        HOUSEHOLD,
        USER
    }

    /**
     * The when is exhaustive over ProfileListItem.TYPE, so adding a type breaks compilation here
     * until it is mapped.
     */
    private fun profileThumbType(profileListItem: ProfileListItem): ProfileThumbType =
        when (profileListItem.profileType) {
            ProfileListItem.TYPE.HOUSEHOLD -> ProfileThumbType.HOUSEHOLD
            ProfileListItem.TYPE.COMPANY -> ProfileThumbType.COMPANY
            ProfileListItem.TYPE.ACCOUNT -> ProfileThumbType.USER
        }

    @JvmStatic
    fun setAccountImage(
        context: Context,
        account: Account,
        imageView: ImageView,
        size: Size
    ) {
        val thumbnailGenerator = ThumbnailGenerator.obtain(context)
        // An empty name is replaced by "?", so the generator always has text to draw.
        val bitmap = thumbnailGenerator.createThumbnail(
            if (account.name.isEmpty()) "?" else account.name,
            imageView.layoutParams.width, imageView.layoutParams.height, size, ProfileThumbType.USER
        )


        // With no image, the generated bitmap is the final image. Otherwise it shows as
        // placeholder while the real image loads, and the flag passed differs between the two
        // cases.
        if (account.image == null) {
            ImageLoader.with(context)
                .load(bitmap)
                .applyBooleanWithContext(true, context)
                .into(imageView)
        } else {
            ImageLoader.with(context)
                .load(account.image)
                .applyBooleanWithContext(false, context)
                .placeholder(BitmapDrawable(context.resources, bitmap))
                .into(imageView)
        }
    }

    @JvmStatic
    fun setCompanyImage(
        context: Context,
        activeCompany: Company,
        imageView: ImageView,
        size: Size
    ) {
        // Same as setCompanyLogo without a callback, so load results go unreported.
        setCompanyLogo(context, activeCompany, imageView, size, null)
    }

    /**
     * Household is tested before the group flag, so a household group still gets HOUSEHOLD. Any
     * other group gets COMMUNITY, and every remaining entity type falls to COMPANY.
     */
    fun companyThumbType(company: Company): ProfileThumbType {
        if (company.entityType == EntityType.HOUSEHOLD)
            return ProfileThumbType.HOUSEHOLD

        if (company.group)
            return ProfileThumbType.COMMUNITY

        when (company.entityType) {
            EntityType.COMPANY -> return ProfileThumbType.COMPANY
            else -> return ProfileThumbType.COMPANY
        }
    }

    fun setProfileImage(
        context: Context,
        profile: ProfileListItem,
        imageView: ImageView,
        size: Size
    ) {
        val thumbnailGenerator = ThumbnailGenerator.obtain(context)

        // A null or empty title becomes "?".
        val bitmap = thumbnailGenerator.createThumbnail(
            if (profile.title != null && profile.title.isNotEmpty()) profile.title else "?",
            imageView.layoutParams.width, imageView.layoutParams.height, size, profileThumbType(profile)
        )
        val image = profile.image
        val glideRequest: AppRequestBuilder<Drawable>
        // The request source is the real image when present, else the generated bitmap. Both paths
        // then get the same placeholder.
        if (image == null) {
            glideRequest = ImageLoader.with(context).load(bitmap)
        } else {
            glideRequest = ImageLoader.with(context).load(image)
        }
        // Account rows and other rows are configured through different builder calls. In both, the
        // flag is whether a real image is being loaded.
        if (profile.profileType == ProfileListItem.TYPE.ACCOUNT) {
            glideRequest
                .disableAnimation()
                .applyBooleanWithContext(image != null, context)
        } else {
            glideRequest
                .asDrawable()
                .applyTransitionFlag(image != null, context)
        }
        glideRequest
            .placeholder(
                BitmapDrawable(
                    context.resources,
                    bitmap
                )
            )
            .into(imageView)
    }

    fun preloadProfileImage(
        context: Context,
        profile: ProfileListItem,
        target: Target<Drawable>,
        size: Size
    ) {
        val thumbnailGenerator = ThumbnailGenerator.obtain(context)

        val title = if (profile.title != null && profile.title.isNotEmpty()) profile.title else "?"
        val image = profile.image
        // Without an image nothing is requested and the target receives no callback, so a caller
        // waiting on it gets nothing.
        if (image != null) {
            val glideRequest = ImageLoader.with(context)
                .load(image)
                .applyBooleanWithContext(true, context)
            // Account rows use asDrawable and other rows use disableAnimation. The flag is fixed
            // to true because a real image is always loaded on this path.
            if (profile.profileType == ProfileListItem.TYPE.ACCOUNT) {
                glideRequest
                    .asDrawable()
                    .applyBooleanWithContext(true, context)
            } else {
                glideRequest
                    .disableAnimation()
                    .applyTransitionFlag(true, context)
            }
            glideRequest.into(target)
        }
    }

    fun setCompanyLogo(
        context: Context, activeCompany: Company,
        imageView: ImageView, size: Size, callback: PagerCallback?
    ) {
        val thumbnailGenerator = ThumbnailGenerator.obtain(context)

        val bitmap = thumbnailGenerator.createThumbnail(
            activeCompany.name, imageView.layoutParams.width, imageView.layoutParams.height, size, companyThumbType(activeCompany)
        )
        // LARGE prefers the full logo and falls back to the square one. SMALL and MEDIUM use only
        // the square logo, so a company with only a full logo gets the generated bitmap at those
        // sizes.
        val logoResource: File?
        if (size == Size.LARGE) {
            logoResource =
                activeCompany.logoResource ?: activeCompany.logoResourceSquare
        } else {
            logoResource = activeCompany.logoResourceSquare
        }
        if (logoResource == null) {
            ImageLoader.with(context)
                .load(bitmap)
                .applyTransitionFlag(false, context)
                .into(imageView)
        } else {
            // A listener is built only when a callback is given. When there is no logo, the
            // callback is never invoked.
            var listener: ImageLoadListener? = null
            if (callback != null) {
                listener = ImageLoadListener(callback)
            }
            ImageLoader.with(context)
                .load(logoResource)
                .disableAnimation()
                .applyTransitionFlag(true, context)
                .addListener(listener)
                .placeholder(BitmapDrawable(context.resources, bitmap))
                .into(imageView)
        }
    }

    /**
     * Forwards Glide's result to the callback. Returning false in both methods leaves Glide to
     * deliver the image or error to the target as usual.
     */
    class ImageLoadListener(private val callback: PagerCallback) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            callback.onSuccess()
            return false
        }

        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            callback.onError()
            return false
        }
    }

    fun setMemberImage(
        context: Context, account: MemberAccount,
        imageView: ImageView, size: Size
    ) {
        val thumbnailGenerator = ThumbnailGenerator.obtain(context)

        // The name may be null here, unlike Account; null or empty becomes "?".
        val bitmap = thumbnailGenerator.createThumbnail(
            if (!account.name.isNullOrEmpty()) account.name!! else "?",
            imageView.layoutParams.width, imageView.layoutParams.height, size, ProfileThumbType.USER
        )

        // Same split as setAccountImage: the bitmap is the final image when there is no image, and
        // the placeholder otherwise.
        if (account.image == null) {
            ImageLoader.with(context)
                .load(bitmap)
                .applyBooleanWithContext(true, context)
                .into(imageView)
        } else {
            ImageLoader.with(context)
                .load(account.image)
                .applyBooleanWithContext(false, context)
                .placeholder(BitmapDrawable(context.resources, bitmap))
                .into(imageView)
        }
    }
}
