/*
 * A ListAdapter that casts each item to RenmenixChartViewData and binds it into one chart row. The
 * row has three spinners that report changes to the FilterListener. It also has a bar chart built
 * from chartData with the period labels on the x axis, plus sync and provider text. Diffing goes
 * through ContentComparable, so every item must implement it. An item that implements
 * ContentComparableChanges can also supply a change payload.
 */
package renmenix.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.binding.RenmenixChartBinding
import com.chainelsbv.ixretec.diskuss.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import com.ixretec.ixretec.util.ThemeUtils
import dates.DateFormatUtils

/**
 * The chart row of the Renmenix screen: its one item is a [RenmenixChartViewData], drawn as bars
 * per period with spinners for the zone, the interval and the date range. Choosing another value
 * in a spinner is passed to the [FilterListener].
 */
class RenmenixChartAdapter(
    private val listener: FilterListener
) : ListAdapter<Any, RenmenixChartAdapter.ChartViewHolder>(DIFF_CALLBACK) {

    interface FilterListener {
        fun onIntervalSelected(interval: Interval)

        fun onZoneSelected(zone: Zone)

        fun onRangeSelected(filter: RangeFilter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder =
        ChartViewHolder(RenmenixChartBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        // The cast throws for any item that isn't a RenmenixChartViewData.
        holder.bind(getItem(position) as RenmenixChartViewData)
    }

    inner class ChartViewHolder(private val binding: RenmenixChartBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(chart: RenmenixChartViewData) {
            val context = binding.root.context
            // Zones are labelled by id, and intervals and ranges by key; a null label shows as
            // empty.
            bindSpinner(binding.zoneSpinner, chart.zones, chart.activeZoneFilter, { it.id.orEmpty() }, listener::onZoneSelected)
            bindSpinner(binding.intervalSpinner, chart.intervals, chart.activeIntervalFilter, { it.key.orEmpty() }, listener::onIntervalSelected)
            // The range has no separate active value, so the first filter flagged as selected is
            // used; with none selected, range changes are never reported.
            bindSpinner(binding.dateRangeSpinner, chart.rangeFilters, chart.rangeFilters.firstOrNull { it.isSelected },
                { it.key.orEmpty() }, listener::onRangeSelected)

            // Labels line up with entries by index: the bar at x 2 is chartData[2] and shows its
            // chartNameShort, or nameShort when that is null.
            val labels = chart.chartData.map { it.period.chartNameShort ?: it.period.nameShort.orEmpty() }
            // Each bar sits at its list index, so the x value is also the label index.
            val entries = chart.chartData.mapIndexed { index, data -> BarEntry(index.toFloat(), data.value.toFloat()) }
            val dataSet = BarDataSet(entries, chart.providerName.orEmpty()).apply {
                color = ThemeUtils.resolveColor(context, R.attr.colorPrimary)
            }
            binding.chart.data = BarData(dataSet)
            binding.chart.xAxis.valueFormatter = object : ValueFormatter() {
                // toInt truncates the value, and an index outside the labels gives an empty label;
                // for example, x -1 or x 5 with five bars.
                override fun getAxisLabel(value: Float, axis: AxisBase?): String = labels.getOrNull(value.toInt()).orEmpty()
            }
            // The legend is off because the chart has only one data set.
            binding.chart.legend.isEnabled = false
            binding.chart.invalidate()

            // A null sync time or provider name sets the text to null, so a recycled row doesn't
            // keep the old values.
            binding.lastSync.text = chart.lastSyncTime?.let {
                context.getString(R.string.renmenix_last_sync, DateFormatUtils.dateFormat("dd-MM-yyyy HH:mm").format(it))
            }
            binding.providedBy.text = chart.providerName?.let { context.getString(R.string.renmenix_provided_by, it) }
            chart.providerLogo?.let { ImageLoader.with(context).load(it).into(binding.providerLogo) }
        }

        /**
         * Shows the choices with the active one selected; only a choice other than the active one
         * reaches onSelected, and none while no choice is active.
         */
        private fun <T> bindSpinner(spinner: Spinner, choices: List<T>, active: T?, label: (T) -> String, onSelected: (T) -> Unit) {
            // The listener is cleared first, so swapping the adapter and setting the selection
            // don't report a choice.
            spinner.onItemSelectedListener = null
            spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, choices.map(label))
            val activeIndex = choices.indexOf(active)
            // Passing false means no animation; with no active choice, the spinner stays on its
            // first entry.
            if (activeIndex >= 0) spinner.setSelection(activeIndex, false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The spinner reports its selection once after layout; comparing with
                    // activeIndex drops that echo. Only a real change, such as index 2 when 0 was
                    // active, reaches onSelected.
                    if (activeIndex >= 0 && position != activeIndex) onSelected(choices[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    companion object {
        /**
         * Items are typed Any, so each callback casts them; an item that isn't ContentComparable
         * throws.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as ContentComparable).areIdsEqual(newItem as ContentComparable)

            // Lint is silenced because contents are compared through areContentsEqual, not equals.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as ContentComparable).areContentsEqual(newItem as ContentComparable)

            // Returns null, which means a full rebind, unless the old item implements
            // ContentComparableChanges.
            override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
                (oldItem as? ContentComparableChanges)?.getChangePayload(newItem as ContentComparable)
        }
    }
}
