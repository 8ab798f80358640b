/*
 * Static helpers that get Glide's request manager for a context, a fragment or a view and cast it
 * to AppRequestManager, so callers get the app's typed request builders. getRequestManager and
 * getInstance only delegate to the context overload.
 */
package app.image;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixretec.ixretec.util.glide.AppRequestManager;

/**
 * The app's Glide entry point, as Glide's annotation processor generates it for
 * IxretecGlideModule: every request manager it hands out is an AppRequestManager (see
 * com.bumptech.glide.GeneratedRequestManagerFactory).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        // The cast throws ClassCastException if Glide hands back any other RequestManager type.
        return (AppRequestManager) Glide.with(context);
    }

    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        // Requests made through it follow the fragment's lifecycle.
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull Context context) {
        return with(context);
    }

    @NonNull
    public static AppRequestManager getInstance(@NonNull Context context) {
        return with(context);
    }
}
