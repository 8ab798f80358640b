/*
 * A WrapContentHeightViewPager with swiping turned off: both touch hooks return a single flag and
 * skip the pager's own logic. With the flag false, events pass through to the children. With it
 * true, the pager intercepts and swallows every touch, so the children receive none.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Отключение возможности пролистывать слайды ViewPager
 */
class NonSwipeableViewPager constructor(context: Context, attrs: AttributeSet) :
    WrapContentHeightViewPager(context, attrs) {
    private var blockTouchEventsFromChildren = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return blockTouchEventsFromChildren
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return blockTouchEventsFromChildren
    }

    fun setBlockTouchEventsFromChildrenEnabled(value: Boolean) {
        blockTouchEventsFromChildren = value
    }
}
