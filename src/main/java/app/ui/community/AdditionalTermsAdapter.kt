/*
 * Shows a list of additional terms, each as an HTML description with a checkbox, and records the
 * ticked terms by slug. The checkbox listener is set once per view holder and writes into a set
 * the adapter owns. Bind reads that set back, so ticks survive view recycling, and callers read
 * the result through getSelectedSlugs.
 */
package app.ui.community

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.ui.binding.AdditionalTermsBinding
import com.ixretec.ixretec.api.model.AdditionalTerms
import com.ixretec.ixretec.util.fromHtml

class AdditionalTermsAdapter(
    context: Context
) : BaseContentAdapter<AdditionalTerms, AdditionalTermsAdapter.AdditionalTermsViewHolder>(
    context
) {

    /**
     * Keyed by slug, so the same term cannot be recorded twice.
     */
    private val selectedSlugs = mutableSetOf<String>()

    /**
     * Returns the live set behind a read-only type, not a copy.
     */
    fun getSelectedSlugs(): Set<String> = selectedSlugs

    fun termsCount(): Int = itemCount

    override fun onBindViewHolder(holder: AdditionalTermsViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalTermsViewHolder {
        return AdditionalTermsViewHolder(AdditionalTermsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class AdditionalTermsViewHolder(
        private val binding: AdditionalTermsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Lets links in the HTML description be tapped.
            binding.description.movementMethod = LinkMovementMethod.getInstance()
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                val term = getItem(bindingAdapterPosition)
                if (isChecked)
                    selectedSlugs.add(term.slug)
                else
                    selectedSlugs.remove(term.slug)
            }
        }


        fun bind(terms: AdditionalTerms) {
            binding.description.text = terms.description.fromHtml()
            // This assignment can fire the listener above, but it adds or removes the same slug
            // the set already reflects, so the set is unchanged.
            binding.checkbox.isChecked = terms.slug in getSelectedSlugs()
        }

    }
}
