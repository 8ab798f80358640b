/*
 * Both callbacks receive the Discount of the card; only the card click also receives a View.
 */
package com.ixretec.ixretec.ui.discounts

import android.view.View
import com.ixretec.ixretec.api.model.Discount

/**
 * Receives the clicks on a discount card: the card itself (with the view that is shared with the
 * detail screen) and its favorite toggle.
 */
interface DiscountItemListener {
    fun onDiscountClick(discount: Discount, view: View)

    fun onFavoriteToggle(discount: Discount)
}
