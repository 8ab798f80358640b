/*
 * Subclass of GroupFlowFragmentBaseA whose selectFlow returns a singleton function object that
 * gets the accounts paging flow from a given GroupViewModel.
 */
package ui.quicklist

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.group.GroupViewModel
import kotlinx.coroutines.flow.Flow

class GroupFlowSelectorA: GroupFlowFragmentBaseA() {

    object GroupFlowGetterA: Function1<GroupViewModel, Flow<PagingData<ProfileListItem>>> {
        override fun invoke(it: GroupViewModel) = it.getAccountsResults()
    }

    override fun selectFlow() = GroupFlowGetterA
}
