/*
 * Shows a list of bookable categories as checkable rows and keeps a shared set of checked
 * categories in step with the check boxes. Each row's check state is read from that set when it is
 * bound, and written back to the set whenever the box changes, whether the user taps the box or
 * anywhere else on the row.
 */
package com.ixretec.ixretec.ui.booking.dialog

import app.contacts.BaseContentAdapter as BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.databinding.ItemCategoryBinding
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.view.hide
import app.ui.view.show

class BookableCategoryAdapter(context: Context, checkedCategories: MutableSet<BookableCategory>) :
    BaseRecyclerAdapter<BookableCategory, BookableCategoryAdapter.CategoryViewHolder>(context) {

    /**
     * This is the very set passed to the constructor, so the caller sees every change. Reassigning
     * it makes later binds and check events use the new set.
     */
    var selectedCategories: MutableSet<BookableCategory> = checkedCategories

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners are set once per holder, not on each bind. So they must look up the
         * current item when an event fires instead of capturing one.
         */
        init {
            binding.arrow.hide()
            binding.checkBox.show()
            binding.image.show()

            binding.checkBox.setOnCheckedChangeListener { b, check -> onCheckChanged(b, check) }
            binding.root.setOnClickListener { onItemClicked(it) }
        }

        private fun onCheckChanged(b: CompoundButton, check: Boolean) {
            // Looks up the item at the holder's current position, so a recycled holder updates the
            // category it now shows. If no item is found, the set is left alone.
            getItem(bindingAdapterPosition)?.let { category ->
                if (check) selectedCategories.add(category) else selectedCategories.remove(category)
            }
        }

        private fun onItemClicked(it: View) {
            // Toggling fires the check listener, so a tap on the row updates the set just as a tap
            // on the box does.
            binding.checkBox.toggle()
        }

        fun bind(category: BookableCategory) {
            binding.categoryName.text = HtmlUtils.fromHtml(category.name)
            binding.image.setImageDrawable(ContextCompat.getDrawable(itemView.context, category.getIconRes(itemView.context)))
            // This assignment also fires the check listener. The listener then adds or removes the
            // category to match what the set already holds, so the set is left unchanged.
            binding.checkBox.isChecked = selectedCategories.contains(category)
        }
    }
}
