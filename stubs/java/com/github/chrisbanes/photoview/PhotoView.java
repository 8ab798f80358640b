// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): the zoomable image view,
// here an image view that shows its whole image centred; the app only inflates it and loads into it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its drawable scaled to fit and centred, as PhotoView does at its minimum zoom. Clicks reach
 * the listener set with {@link #setOnClickListener}.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only fits the image centred and never zooms or pans, unlike PhotoView, which zooms on
        // pinch and double tap.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
