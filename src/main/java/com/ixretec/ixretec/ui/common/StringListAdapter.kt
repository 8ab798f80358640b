/*
 * Adapts a list of strings, each rendered as HTML in a read-more card, with DiffUtil comparing the
 * strings themselves.
 */
package com.ixretec.ixretec.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardReadMoreBinding
import com.ixretec.ixretec.util.HtmlUtils

class StringListAdapter : ListAdapter<String, StringListAdapter.StringViewHolder>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    /**
     * Equal strings are both the same item and identical in content, so once areItemsTheSame holds
     * no rebind is needed.
     */
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = true
}) {
    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.bindText(getItem(position))
    }

    // Inflated without attaching, since RecyclerView adds the root itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StringViewHolder(CardReadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class StringViewHolder(private val binding: CardReadMoreBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bindText(text: String) {
            // Markup in the text is turned into styled text before display.
            binding.description.setText(HtmlUtils.fromHtml(text))
        }

    }

}
