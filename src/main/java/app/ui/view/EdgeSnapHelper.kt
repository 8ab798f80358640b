/*
 * Snap helper that aligns a child's start edge with the list's start after padding instead of
 * centering it. findSnapView picks the child whose decorated start is nearest that point, skipping
 * the snap once the last item is fully visible. calculateDistanceToFinalSnap then returns the
 * scroll that brings that start to the padding edge. Orientation helpers are created lazily and
 * cached.
 */
package app.ui.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the start edge of the closest child to the start of the list.
 */
open class EdgeSnapHelper : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // Index 0 holds the horizontal scroll and index 1 the vertical; an axis that cannot scroll
        // stays 0.
        val out = IntArray(2) { 0 }

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical is checked first, so a layout manager that scrolls both ways chooses its snap
        // view by the vertical axis only.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            return null
        }
    }

    /**
     * Built on first use and then kept, so each helper stays bound to the layout manager it was
     * first created with.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    protected fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    protected fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    protected fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        val childEnd = helper.getDecoratedStart(targetView)
        val containerStart = helper.getStartAfterPadding()
        // This is the start-edge offset, not a center distance: a child starting at 120 with 16
        // padding gives 104, and one starting at -14 gives -30, a scroll back.
        return childEnd - containerStart
    }

    protected fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.getChildCount()
        if (childCount == 0) {
            return null
        }

        // No snapping once the last item is fully visible
        if (layoutManager is LinearLayoutManager) {
            // Returning null leaves the list where it is, so the end of the list is not pulled
            // back to align an item.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null
            }
        }

        val center = if (layoutManager.getClipToPadding()) helper.getStartAfterPadding() else 0

        var closestChild: View? = null
        var absClosest = Integer.MAX_VALUE

        for (i in 0..childCount - 1) {
            val child = layoutManager.getChildAt(i)
            val childCenter = helper.getDecoratedStart(child)
            val absDistance = Math.abs(childCenter - center)

            // Strict less-than keeps the earlier child on ties; starts of -40 and 200 against 0
            // pick the first, which then scrolls back 40.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }
}
