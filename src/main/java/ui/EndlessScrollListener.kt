/*
 * Asks the subclass for more rows during downward scrolls near the end of a linearly laid out
 * list.
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the list is scrolled down to within a few items of its end.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With 40 items the call comes once item 35 shows, and again on every further downward
        // scroll there.
        if (lastVisible >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
            onLoadMore()
        }
    }

    abstract fun onLoadMore()

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
