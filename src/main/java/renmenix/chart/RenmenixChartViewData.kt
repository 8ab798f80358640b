/*
 * Wraps one chart configuration, its data points and the chosen filters into the single item the
 * chart list shows, and tells list diffing how two snapshots differ. The read-only properties
 * forward to the private config, and getChangePayload sorts differences into a map keyed by what
 * changed, so a rebind can update just that part.
 */
package renmenix.chart

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.RenmenixConfig
import com.ixretec.ixretec.api.model.RenmenixData
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.util.Date

/**
 * Single item shown by RenmenixChartAdapter. The config stays private and is exposed only through
 * the read-only properties below.
 */
data class RenmenixChartViewData(
    private val config: RenmenixConfig,
    val chartData: List<RenmenixData>,
    val rangeFilters: List<RangeFilter>,
    val activeZoneFilter: Zone?,
    val activeIntervalFilter: Interval?
) : ContentComparableChanges {
    val intervals: List<Interval>
        get() = config.intervals
    val lastSyncTime: Date?
        get() = config.lastSyncTime
    val providerLogo: File?
        get() = config.providerLogo
    val providerName: String?
        get() = config.providerName
    val zones: List<Zone>
        get() = config.zones

    /**
     * Every instance counts as the same item because the list only ever holds one chart, so
     * differences are left to the content checks.
     */
    override fun areIdsEqual(comparable: ContentComparable?): Boolean {
        return true
    }

    override fun areContentsEqual(comparable: ContentComparable?): Boolean {
        // Data-class equality compares all five constructor properties, including the private
        // config.
        return this == comparable
    }

    override fun getChangePayload(comparable: ContentComparable?): Any? {
        if (comparable !is RenmenixChartViewData) {
            return null
        }

        // Filter changes are reported under "config", data changes under "chart"
        val differences = HashMap<String, Any>()
        if (config != comparable.config || rangeFilters != comparable.rangeFilters
            || activeIntervalFilter != comparable.activeIntervalFilter
            || activeZoneFilter != comparable.activeZoneFilter) {
            differences["config"] = config
        }
        if (chartData != comparable.chartData) {
            differences["chart"] = chartData
        }
        // When nothing differs the map is empty rather than null, and when both kinds differ it
        // holds both keys.
        return differences
    }
}
