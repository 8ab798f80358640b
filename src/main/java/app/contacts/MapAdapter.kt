/*
 * Flattens a map of keyed item lists into one spinner list and draws each row by its runtime type.
 * The init block fills the list through add: the optional headerText comes first, then, in the
 * map's own order, each key as a section label (except "A") followed by that key's items. String
 * rows are the header or labels, and rows of clazz are items. getDropDownView, getView and
 * isEnabled all branch on this, so labels show as section headers and cannot be chosen.
 */
package app.contacts

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.view.hide
import app.ui.view.show
import com.chainelsbv.ixretec.diskuss.R

class MapAdapter<T>(
        context: Context,
        resource: Int,
        objects: Map<String, MutableList<T>>,
        private val clazz: Class<T>,
        private val transformer: ((T) -> String),
        private val headerText: String?): ArrayAdapter<Any>(context, resource) {

    /**
     * Read once from the theme's textColorHint, falling back to transparent. It is used so the
     * header row looks like a hint in both the open and closed spinner.
     */
    private val hintColor: Int
    init {
        this.add(objects)

        val tv = TypedValue()
        val typedArray = context.obtainStyledAttributes(tv.data, intArrayOf(android.R.attr.textColorHint))
        hintColor = typedArray.getColor(0, Color.TRANSPARENT)
        typedArray.recycle()
    }

    /**
     * Example: header "Pick" and {"A": [x], "B": [z, y]} give ["Pick", x, "B", y, z] when
     * transformer(y) sorts before transformer(z).
     */
    private fun add(map: Map<String, MutableList<T>>) {
        val allObjects = ArrayList<Any?>()
        headerText?.let { allObjects.add(it) }
        for ((key, category) in map) {

            // entries under the "A" key get no header label
            if(key != "A") {
                allObjects.add(key)
            }

            if (category.size > 1) {
                // Sorts the caller's own list in place, so the lists in the passed map stay
                // reordered afterwards.
                category.sortBy(transformer)
            }
            allObjects.addAll(category)
        }
        this.addAll(allObjects)
        this.notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) : View? {
        val objectEntry = this.getItem(position)

        if (objectEntry is String) {
            if(objectEntry == headerText) {
                val simpleSpinnerItem = LayoutInflater.from(this.context).inflate(R.layout.simple_spinner_item, parent, false) as TextView
                simpleSpinnerItem.text = objectEntry
                simpleSpinnerItem.setTextColor(hintColor)
                return simpleSpinnerItem
            }
            val spinnerHeaderView = LayoutInflater.from(this.context).inflate(R.layout.spinner_header_view, parent, false) as RelativeLayout
            spinnerHeaderView.findViewById<TextView>(R.id.textViewNameHeader).text = objectEntry
            spinnerHeaderView.findViewById<View>(R.id.divider).apply {
                // The divider separates a label from the rows above it, so the topmost row hides
                // it. Views are inflated fresh, so each call sets it either way.
                if(position == 0) {
                    hide()
                } else {
                    show()
                }
            }
            return spinnerHeaderView
        } else if (clazz.isInstance(objectEntry)) {
            val simpleSpinnerItem = LayoutInflater.from(this.context).inflate(R.layout.simple_spinner_item, parent, false) as TextView
            simpleSpinnerItem.text = transformer(objectEntry as T)
            return simpleSpinnerItem
        }
        // Rows that are neither a String nor of clazz get no view.
        return null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val selectedSpinnerItem = LayoutInflater.from(this.context).inflate(R.layout.selected_spinner_item, parent, false) as TextView
        var objectEntry = getItem(position)

        // title of the spinner should be selected from the headerText value
        if( objectEntry is String) {
            if(objectEntry == headerText) {
                selectedSpinnerItem.text = headerText
                selectedSpinnerItem.setTextColor(hintColor)
            } else {
                // A section label can't be shown as a choice, so the row after it, the first item
                // of that section, is shown instead. A label that is the last row leaves the text
                // empty, since no row follows it.
                objectEntry = if (position + 1 < count) getItem(position + 1) else null
            }
        }

        // Runs for items and for a row taken from the next position. If that row is another label,
        // as with an empty section, the text stays empty.
        if (clazz.isInstance(objectEntry)) {
            selectedSpinnerItem.text = transformer(objectEntry as T)
        }
        return selectedSpinnerItem
    }

    override fun isEnabled(position: Int): Boolean {
        val objectEntry = getItem(position)
        // Labels fail the clazz check, and the header row is also excluded by reference, so only
        // item rows can be picked.
        return clazz.isInstance(objectEntry) && headerText !== objectEntry
    }


}
