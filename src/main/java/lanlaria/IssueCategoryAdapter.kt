/*
 * Binds IssueCategory items to list rows that show the HTML-decoded name, an arrow for categories
 * with children and, in selectable mode, a checkbox. Taps go to onClick and checkbox changes go to
 * onCheckChange. Checked ids are tracked in selectedIds, which the owner may fill before any rows
 * are bound.
 */
package lanlaria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R

class IssueCategoryAdapter(context: Context,
                           private val selectable: Boolean,
                           val onClick: (IssueCategory) -> Unit,
                           val onCheckChange: (IssueCategory, Boolean) -> Unit):
    BaseContentAdapter<IssueCategory, IssueCategoryAdapter.ViewHolder>(
        context
    ) {

    /**
     * Holds the ids of checked categories and is the only source of each checkbox's state at bind
     * time, so checks survive row recycling.
     */
    val selectedIds: MutableSet<String> = mutableSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.issue_category_list_item_view,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder,
                                  position: Int) {
        val category = getItem(position)
        holder.getTitle().text = HtmlUtils.fromHtml(category.name)
        // In selectable mode only the arrow and the title open a category, which leaves the
        // checkbox free to toggle selection; otherwise the whole row reacts to a tap.
        if (selectable) {
            holder.getArrow().setOnClickListener {
                onClick(category)
            }
            holder.getTitle().setOnClickListener {
                onClick(category)
            }
        } else {
            holder.itemView.setOnClickListener {
                onClick(category)
            }
        }

        if (category.hasChildren) {
            show(holder.getArrow())
        } else {
            hide(holder.getArrow())
        }

        if (selectable) {
            show(holder.getCheckbox())
            // A recycled holder still carries the listener of its previous category
            holder.getCheckbox().setOnCheckedChangeListener(null)
            // Setting isChecked while a listener is still attached would fire that listener,
            // reporting a spurious change and editing selectedIds for the wrong category.
            holder.getCheckbox().isChecked = selectedIds.contains(category.id)
            holder.getCheckbox().setOnCheckedChangeListener { _, isChecked ->
                onCheckChange(category, isChecked)
                if (isChecked) {
                    selectedIds.add(category.id)
                } else {
                    selectedIds.remove(category.id)
                }
            }
        } else {
            hide(holder.getCheckbox())
        }
    }
    /**
     * Looks up the three child views once per inflated row, so each bind reuses them.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(ViewIds.category_name)
        private val arrowView = itemView.findViewById<ImageView>(ViewIds.arrow)
        private val checkBox = itemView.findViewById<CheckBox>(ViewIds.checkbox)

        fun getArrow(): ImageView = arrowView
        fun getTitle(): TextView = titleView
        fun getCheckbox(): CheckBox = checkBox
    }
}
