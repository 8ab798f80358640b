/*
 * Makes a ViewPager take the height of its current page when the parent's height spec is AT_MOST
 * or UNSPECIFIED, and blends between two page heights during a swipe. The adapter must also
 * implement GetCurrentObjectViewPager, whose getItem gives the page object that findPageView
 * matches against attached children. onMeasure stores the width spec that measurePageHeight later
 * uses for children. onPageScrolled caches the heights of the page pair once per position change
 * and writes an interpolated contentHeight, which the next onMeasure turns into an exact height.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.view.IndexedProvider as GetCurrentObjectViewPager

open class WrapContentHeightViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Latest width spec from onMeasure; page heights measured before the first measure pass use a
     * spec of 0.
     */
    private var widthMeasureSpec: Int = 0
    private var contentHeight: Int = 0
    private var decorHeight: Int = 0
    private var nextPageHeight: Int = 0
    private var currentPageHeight: Int = 0
    /**
     * -1 matches no real position, so the first onPageScrolled always measures the page pair.
     */
    private var lastPosition = -1
    /**
     * True only when both the current and the next page views were found for lastPosition; it
     * gates the interpolation.
     */
    private var hasPendingOffset: Boolean = false

    var cHeight: Int
        get() = contentHeight
        set(height) {
            contentHeight = height
        }

    init {
        setupPageListener()
    }

    /**
     * Returns null when there is no adapter, getItem gives null, or no attached child belongs to
     * that item, for example a page beyond the offscreen limit.
     */
    private fun findPageView(position: Int): View? {
        val adapter = adapter
        if (adapter != null) {
            val item = (adapter as GetCurrentObjectViewPager).getItem(position)

            if (item != null) {
                val count = childCount
                if (count > 0) {
                    var idx = 0
                    while (true) {
                        val index = idx++
                        val child = getChildAt(index)
                        if (child != null && adapter.isViewFromObject(child, item)) {
                            return child
                        }
                        if (idx >= count) {
                            break
                        }
                    }
                }
            }
        }
        return null
    }

    private fun setupPageListener() {
        addOnPageChangeListener(object : OnPageChangeListener {
            // Lets onPageSelected tell a selection with no drag or settle reported from one made
            // during a swipe.
            private var scrollState = ViewPager.SCROLL_STATE_IDLE

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            override fun onPageSelected(position: Int) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // A reset height is replaced by the measured current page in onMeasure; if
                    // that page isn't attached, the pager shrinks to decor plus padding.
                    cHeight = 0
                }
            }
        })
    }

    /**
     * The width comes from the pager's spec minus horizontal padding and the child's layout width;
     * the height is unbounded, so the result is the page's natural height.
     */
    private fun measurePageHeight(view: View): Int {
        val widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, view.layoutParams.width)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass measures decor children, so their measuredHeight is valid in the loop
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        this.widthMeasureSpec = widthMeasureSpec

        var heightMeasureSpec = heightMeasureSpec
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)

        // An EXACTLY spec is passed through unchanged; only wrap-style specs let the content
        // decide.
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {
            decorHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as ViewPager.LayoutParams
                if (lp.isDecor) {
                    val vgrav = lp.gravity and Gravity.VERTICAL_GRAVITY_MASK
                    // Only top or bottom decors stack with the content; left or right ones add no
                    // height.
                    if (vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM) {
                        decorHeight += child.measuredHeight
                    }
                }
            }

            // If the page isn't found, contentHeight keeps its last value, possibly one left over
            // from scrolling.
            val view = findPageView(currentItem)
            if (view != null) {
                contentHeight = measurePageHeight(view)
            }

            // Example: content 400, one top decor 48, padding 8 and 8 gives an exact height of
            // 464.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentHeight + decorHeight + paddingBottom + paddingTop, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter !is GetCurrentObjectViewPager) {
            throw IllegalArgumentException("WrapContentViewPage requires that PagerAdapter will implement ObjectAtPositionInterface")
        }
        contentHeight = 0
        super.setAdapter(adapter)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // Measuring only when the index changes avoids two child measures on every scroll frame.
        if (lastPosition != position) {
            val current = findPageView(position)
            val next = findPageView(position + 1)

            lastPosition = position

            if (current != null && next != null) {
                currentPageHeight = measurePageHeight(current)
                nextPageHeight = measurePageHeight(next)

                hasPendingOffset = true
            } else {
                hasPendingOffset = false
            }
        }

        if (hasPendingOffset) {
            // Example: current 300, next 500, offset 0.25 gives 0.75*300 + 0.25*500 = 350.
            val height = ((1 - positionOffset) * currentPageHeight + positionOffset * nextPageHeight).toInt()
            // Layout is requested only when the height actually changes.
            if (contentHeight != height) {
                contentHeight = height
                requestLayout()
                invalidate()
            }
        }
    }
}
