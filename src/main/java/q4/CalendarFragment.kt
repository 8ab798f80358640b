/*
 * Shows the calendar list. When the view is created, it wires up the adapter and pull-to-refresh,
 * observes the view model's items and asks it to load the events from now on. Each Resource
 * emission sets the refresh spinner, replaces the adapter's list when data is present, and shows a
 * retry snackbar on error. The adapter tells month headers from events by item type and opens a
 * tapped event through the Navigator.
 */
package q4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts.BaseContentAdapter
import app.contacts.HeaderItem
import app.nav.Navigator
import app.ui.binding.SectionCalendarBinding
import app.ui.view.fragmentViewBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.events.CalendarViewModel
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.fromHtml
import requests.EventRequest
import dates.DateFormatUtils

/**
 * The calendar tab: the upcoming events of the active community (argument "ActiveGroupID"), under
 * a header per month. Tapping an event opens it.
 */
class CalendarFragment : Fragment(R.layout.fragment_section_calendar), SwipeRefreshLayout.OnRefreshListener {

    /**
     * The view model uses the activity's factory, but viewModels still scopes it to this fragment.
     */
    private val viewModel: CalendarViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private val binding by fragmentViewBinding(SectionCalendarBinding::bind)

    /**
     * Attached to the activity in onViewCreated, before the adapter can call it.
     */
    private val navigator = Navigator()

    /**
     * Created in onViewCreated before the observer that uses it is registered.
     */
    private lateinit var adapter: CalendarAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator.attach(requireActivity() as AppCompatActivity)
        adapter = CalendarAdapter(requireContext()) { event ->
            navigator.openMessage(event.id, MessageFragment.Origin.CALENDAR)
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Observing with the view lifecycle stops updates when the view is destroyed and avoids a
        // duplicate observer when the view is recreated.
        viewModel.items.observe(viewLifecycleOwner, ::onItems)

        val request = EventRequest().apply {
            // The start of the range is now, in Unix seconds; for example, 5250 ms becomes 5.
            from = System.currentTimeMillis() / 1000
            // Only a fresh start forces a reload; when state is restored, the stored events are
            // reused.
            refresh = savedInstanceState == null
        }
        // A missing argument passes null to load, and requireArguments throws if the fragment has
        // no arguments at all.
        viewModel.load(requireArguments().getString("ActiveGroupID"), request)
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    private fun onItems(resource: Resource<List<ContentComparable>>) {
        // The spinner follows the status, so a pull-to-refresh ends with the next emission that
        // isn't loading.
        binding.swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
        // Data that arrives with a loading or error status is still shown.
        resource.data?.let { adapter.setItems(it) }
        if (resource.status == Resource.Status.ERROR) {
            Snackbar.make(binding.root, R.string.error_network, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry) { onRefresh() }
                .show()
        }
    }

    /**
     * Month headers and events, each with its own row layout.
     */
    private class CalendarAdapter(context: Context, private val onEventClick: (Event) -> Unit) :
        BaseContentAdapter<ContentComparable, RecyclerView.ViewHolder>(context) {

        /**
         * Looks up the header views once per holder rather than on every bind.
         */
        class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.textViewNameHeader)
            val divider: View = view.findViewById(R.id.divider)
        }

        class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
            val day: TextView = view.findViewById(R.id.event_day)
            val month: TextView = view.findViewById(R.id.event_month)
            val title: TextView = view.findViewById(R.id.event_title)
            val details: TextView = view.findViewById(R.id.event_details)
        }

        /**
         * Anything that isn't a HeaderItem gets the event row.
         */
        override fun getItemViewType(position: Int) = if (getItem(position) is HeaderItem<*>) TYPE_HEADER else TYPE_EVENT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_HEADER) {
                HeaderHolder(inflater.inflate(R.layout.header_view, parent, false))
            } else {
                EventHolder(inflater.inflate(R.layout.calendar_event_item, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            if (holder is HeaderHolder) {
                // The header's title comes from the item's toString.
                holder.title.text = item.toString()
                // The first header has no divider, since no row comes before it.
                holder.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
            } else if (holder is EventHolder && item is Event) {
                // A missing date leaves the day and month empty.
                val date = item.date?.let { DateFormatUtils.parseDate(it) }
                holder.day.text = date?.let { DateFormatUtils.dateFormat("d").format(it) }
                holder.month.text = date?.let { DateFormatUtils.dateFormat("MMM").format(it) }
                holder.title.text = item.title.fromHtml()
                // Null parts are dropped, so with no place the row shows only the start time, and
                // with neither part it is empty.
                holder.details.text = listOfNotNull(item.startTime, item.place).joinToString(" · ")
                // The listener is set again on every bind, so a recycled row opens the event it
                // now shows.
                holder.itemView.setOnClickListener { onEventClick(item) }
            }
        }

        companion object {
            const val TYPE_HEADER = 0
            const val TYPE_EVENT = 1
        }
    }
}
