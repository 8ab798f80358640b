/*
 * RecyclerView adapter showing at most one header row. The row's value is a string resource id
 * that is resolved to text when bound.
 */
package com.ixretec.ixretec.ui.common

import app.contacts.BaseContentAdapter
import app.contacts.HeaderItem
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderTextBinding

class TitleListAdapter(context: Context, item: HeaderItem<Int>?) : BaseContentAdapter<HeaderItem<Int>, TitleListAdapter.TitleViewHolder>(context) {

    init {
        // A null item leaves the adapter empty, with no rows.
        if (item != null)
            setItems(listOf(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        return TitleViewHolder(HeaderTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val item = getItem(position)
        // If getItem returns null, the holder is not rebound and keeps its previous text.
        if (item != null) {
            holder.bindItem(item)
        }
    }

    class TitleViewHolder(private val binding: HeaderTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: HeaderItem<Int>) {
            // The value must be a valid string resource id, or getString throws
            // Resources.NotFoundException.
            binding.text.text = itemView.context.getString(item.value)
        }
    }
}
