/*
 * A fixed single-row adapter that shows a section title taken from a string resource id held in
 * the header item.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.HeaderItem
import app.ui.binding.HeaderTextBinding

/**
 * One header row, the text of the string resource the header holds.
 */
class HeaderAdapter(
    private val context: Context,
    private val header: HeaderItem<Int>
) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    class HeaderViewHolder(val binding: HeaderTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always one row, whatever the header holds.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(HeaderTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // header.value must be a valid string resource id, or getString throws
        // Resources.NotFoundException; the text is resolved again on each bind.
        holder.binding.text.text = context.getString(header.value)
    }
}
