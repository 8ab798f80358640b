/*
 * Subclass of GroupFlowFragmentBaseB whose selectFlow returns a singleton function object that
 * gets the companies paging flow from a given GroupViewModel.
 */
package ui.quicklist

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.group.GroupViewModel
import kotlinx.coroutines.flow.Flow

class GroupFlowSelectorB: GroupFlowFragmentBaseB() {

    object GroupFlowGetterB: Function1<GroupViewModel, Flow<PagingData<ProfileListItem>>> {
        override fun invoke(it: GroupViewModel) = it.getCompaniesResults()
    }

    override fun selectFlow() = GroupFlowGetterB
}
