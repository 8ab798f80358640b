/*
 * A drawer profile built from one Environment. The init block renders both names from HTML and
 * shows a missing name as empty text.
 */
package s5

import androidx.core.text.HtmlCompat
import com.ixretec.ixretec.api.model.Environment
import com.mikepenz.materialdrawer.model.ProfileDrawerItem

/**
 * A profile in the drawer's account header for one environment of the account: the community's
 * name with the company's name below it. It keeps the ids that switching to it or opening its
 * company profile need.
 */
class EnvironmentDrawerItem(val environment: Environment) : ProfileDrawerItem() {
    val environmentId: String = environment.id
    val companyId: String = environment.companyId

    init {
        withName(HtmlCompat.fromHtml(environment.community?.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
        // The company name is turned into a plain String, which drops any styling, while the
        // community name keeps its spans.
        withEmail(HtmlCompat.fromHtml(environment.company.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
    }
}
