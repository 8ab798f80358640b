/*
 * Fills in what DirectoryFragment needs for the files tab: the company from the arguments, no
 * account, and a root query that forces a reload.
 */
package r4

import com.ixretec.ixretec.api.model.Company
import directory.DirectoryFragment
import models.DirectoryQuery

/**
 * The files tab: the root directory of the active community (argument "ActiveGroup"), loaded
 * fresh each time the tab opens.
 */
class FileListFragment : DirectoryFragment() {
    /**
     * The cast throws if the argument is missing or is not a Company.
     */
    override val company: Company
        get() = requireArguments().getSerializable("ActiveGroup") as Company

    override val accountId: String?
        get() = null

    override fun createQuery() = DirectoryQuery(reload = true)
}
