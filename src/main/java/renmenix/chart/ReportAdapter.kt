/*
 * A paged RecyclerView adapter that shows reports as rows with an HTML-rendered title and
 * description, and passes taps back through a callback. Diffing defers to the reports' own id and
 * content comparisons. Each view holder turns a click into a position, which the adapter resolves
 * to the current item.
 */
package renmenix.chart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ReportItemBinding
import com.ixretec.ixretec.api.model.RenmenixReport
import com.ixretec.ixretec.util.HtmlUtils

class ReportAdapter(val onClickListener: (RenmenixReport?) -> Unit) :
    PagingDataAdapter<RenmenixReport, ReportAdapter.ReportViewHolder>(object :
        DiffUtil.ItemCallback<RenmenixReport>() {
        override fun areItemsTheSame(
            oldItem: RenmenixReport,
            newItem: RenmenixReport
        ): Boolean {
            return oldItem.areIdsEqual(newItem)
        }

        override fun areContentsTheSame(
            oldItem: RenmenixReport,
            newItem: RenmenixReport
        ): Boolean {
            return oldItem.areContentsEqual(newItem)
        }

    }) {
    class ReportViewHolder(
        private val binding: ReportItemBinding,
        onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Taps while the holder has no adapter position, such as during a removal animation,
            // are dropped.
            binding.root.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClick) }
        }

        fun bind(report: RenmenixReport) {
            binding.title.setText(HtmlUtils.fromHtml(report.title))
            binding.description.setText(HtmlUtils.fromHtml(report.description))
        }
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // getItem returns null for placeholders that have not loaded yet, and those rows are left
        // unbound.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ReportViewHolder(
            ReportItemBinding.inflate(inflater, parent, false)
        ) {
            // The item is looked up at click time, so the callback may receive null for a
            // placeholder.
            onClickListener.invoke(getItem(it))
        }
    }
}
