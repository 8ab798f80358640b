/*
 * Hands ContainerInjectingBase a selector that picks the householdMembers paging flow from a
 * MemberListViewModel as the item source.
 */
package app.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.memberlist.MemberListViewModel
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

class MembersQuaternaryFlow : ContainerInjectingBase() {
    override fun getItemsSource(): (MemberListViewModel) -> Flow<PagingData<ProfileListItem>> {
        return { it.householdMembers }
    }
}
