/*
 * Pins the category header of the first visible row to the top of a RecyclerView, and slides it up
 * as the next header row reaches it. Listener maps adapter positions to header positions and
 * creates and binds the CategoryViewHolder header views, which are cached weakly by header
 * position. On every draw, onDrawOver gets the header view, measures and lays it out, then finds
 * the child under the header's bottom edge and chooses plain or pushed drawing. headerHeight from
 * the last measurement is shared with the touch listener, which intercepts touches within that
 * height.
 */
package com.ixretec.ixretec.ui.services

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.HashMap

class StickyHeaderDecoration(recyclerView: RecyclerView, private val listener: Listener) : RecyclerView.ItemDecoration() {
    /**
     * Weak references let the garbage collector free header views. A freed entry is recreated on
     * the next draw.
     */
    private val headerCache: HashMap<Int, WeakReference<View?>> = HashMap()
    /**
     * Stays 0 until a header is first measured, so before then no touch is intercepted.
     */
    private var headerHeight: Int = 0


    init {
        // Touches on the pinned header are swallowed so the list below does not receive them
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                return motionEvent.y <= headerHeight
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }


    private fun drawHeader(canvas: Canvas, headerView: View) {
        canvas.run {
            save()
            // The header is drawn at the canvas origin, which is the top of the list.
            translate(0f, 0f)
            headerView.draw(this)
            restore()
        }
    }


    private fun measureHeader(recyclerView: RecyclerView, headerView: View) {
        // The width is fixed to the list's width and the height is unspecified, so the header
        // takes its natural height. getChildMeasureSpec subtracts the list's padding.
        val displayWidth = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
        val unspecified = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
        val childMeasureSpec =
            ViewGroup.getChildMeasureSpec(displayWidth, recyclerView.paddingLeft + recyclerView.paddingRight, headerView.layoutParams.width)
        val childMeasureSpec2 =
            ViewGroup.getChildMeasureSpec(unspecified, recyclerView.paddingTop + recyclerView.paddingBottom, headerView.layoutParams.height)
        headerView.measure(childMeasureSpec, childMeasureSpec2)
        headerHeight = headerView.measuredHeight
        // The header is never attached to the list, so it has to be laid out here before draw can
        // render it.
        headerView.layout(0, 0, headerView.measuredWidth, headerHeight)
    }


    /**
     * Returns the first child whose span contains the y value, with top inclusive and bottom
     * exclusive. For example, y = 48 matches a child with top 40 and bottom 120.
     */
    private fun findNextHeader(recyclerView: RecyclerView, position: Int): View? {
        val childCount = recyclerView.childCount
        var i = 0
        while (true) {
            val i2 = i + 1
            if (i >= childCount) {
                return null
            }
            val child = recyclerView.getChildAt(i)
            if (child.bottom > position && child.top <= position) {
                return child
            }
            if (i2 >= childCount) {
                return null
            }
            i = i2
        }
    }


    private fun getHeaderView(i: Int, recyclerView: RecyclerView): View? {
        val headerPosition = listener.getHeaderId(i)
        // A header id of -1 means the row has no header, so nothing is pinned.
        if (headerPosition == -1) {
            return null
        }
        val headerViewType = listener.getHeaderLayout(headerPosition)
        // A cache miss includes an entry that was freed by the garbage collector, which sends it
        // down the create path again.
        var headerView: View? = headerCache[headerPosition]?.get()
        return if (headerView == null) {
            val holder = listener.onCreateHeaderViewHolder(headerViewType, recyclerView)
            headerView = holder.itemView
            headerCache[headerPosition] = WeakReference(headerView)
            listener.onBindHeaderViewHolder(holder, headerPosition)
            headerView
        } else {
            // A reused header view is rebound. Its tag must hold its CategoryViewHolder.
            listener.onBindHeaderViewHolder(headerView.tag as ServiceListAdapter.CategoryViewHolder, headerPosition)
            headerView
        }
    }


    private fun drawPushedHeader(canvas: Canvas, headerView: View, nextHeader: View) {
        canvas.save()
        // Moves the header up so its bottom meets the next header's top. For a height of 48 and a
        // next top of 30, it draws at y = -18.
        canvas.translate(0f, nextHeader.top.toFloat() - headerView.height)
        headerView.draw(canvas)
        canvas.restore()
    }


    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        // An empty list has no child at index 0, so nothing is drawn.
        val firstChild = recyclerView.getChildAt(0) ?: return
        val firstVisibleItemPosition = recyclerView.getChildAdapterPosition(firstChild)
        if (firstVisibleItemPosition == -1) {
            return
        }

        getHeaderView(firstVisibleItemPosition, recyclerView)?.let {
            measureHeader(recyclerView, it)

            val nextHeader = findNextHeader(recyclerView, it.bottom)
            // If no child lies under the header's bottom edge, the header is not drawn on this
            // frame.
            if (nextHeader == null) {
                return
            }
            // A header row directly below pushes the pinned header up. Any other row leaves it
            // fixed at the top.
            if (listener.isHeader(recyclerView.getChildAdapterPosition(nextHeader))) {
                drawPushedHeader(canvas, it, nextHeader)
            } else {
                drawHeader(canvas, it)
            }
        }
    }


    interface Listener {

        fun getHeaderId(i: Int): Int

        fun getHeaderLayout(i: Int): Int

        fun onCreateHeaderViewHolder(i: Int, recyclerView: ViewGroup): ServiceListAdapter.CategoryViewHolder

        fun onBindHeaderViewHolder(holder: ServiceListAdapter.CategoryViewHolder, i: Int)

        fun isHeader(i: Int): Boolean
    }
}
