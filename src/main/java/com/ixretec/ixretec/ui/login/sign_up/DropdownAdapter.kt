/*
 * Spinner adapter that puts one preset item ahead of the given list and draws every row as a
 * TextView whose text comes from the supplied formatter. The data is kept in its own list instead
 * of being handed to ArrayAdapter, so the count, item, position and id overrides all read that
 * list. The first row is tinted with the theme's hint color.
 */
package com.ixretec.ixretec.ui.login.sign_up

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.chainelsbv.ixretec.diskuss.R

open class DropdownAdapter<T>(
    context: Context,
    data: List<T>,
    private val selectedItem: T,
    private val labelFormatter: (T) -> String,
    private val layoutResId: Int = R.layout.selected_spinner_item
) : ArrayAdapter<T>(context, R.layout.simple_spinner_item) {

    /**
     * Index 0 is always selectedItem, followed by data in order, so the count is data.size + 1. If
     * selectedItem also appears in data, getPosition returns 0 for it.
     */
    private var items: MutableList<T> = (arrayListOf<T>() as MutableList<T>).apply {
        add(selectedItem)
        addAll(data)
    }

    /**
     * Never empty, because the preset item is always present.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the item's hash, so equal items share an id; a null item gives -1.
        return items[position]?.hashCode()?.toLong() ?: -1L
    }

    override fun getPosition(item: T?): Int {
        return items.indexOf(item)
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflate = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.simple_spinner_item, parent, false
        ) as TextView

        if (position == 0) {
            val typedValue = TypedValue()
            context.obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColorHint)).apply {
                inflate.setTextColor(getColor(0, 0))
            }
            val viewText = inflate.text.toString() + " *"
            inflate.text = viewText
        }

        inflate.text = labelFormatter(items[position])
        return inflate
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh view is inflated on every call; convertView is not reused.
        val inflate = View.inflate(context, layoutResId, null) as TextView
        if (position == 0) {
            val typedValue = TypedValue()
            context.obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColorHint)).apply {
                inflate.setTextColor(getColor(0, 0))
            }
            val viewText = inflate.text.toString() + " *"
            inflate.text = viewText
        }
        inflate.text = labelFormatter(items[position])
        return inflate
    }
}
