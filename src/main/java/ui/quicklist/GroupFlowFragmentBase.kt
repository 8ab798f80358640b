/*
 * Supplies what ProfileListFragment leaves open for a group member list: GroupViewModel as the
 * view model class, the member_recycler_layout binding's recycler view and swipe-refresh layout,
 * and the subclass's selector as the item source. GroupFlowFragmentBaseA, B and C add nothing of
 * their own.
 */
package ui.quicklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.memberlist.ProfileListFragment
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.databinding.MemberRecyclerLayoutBinding
import com.ixretec.ixretec.ui.group.GroupViewModel
import kotlinx.coroutines.flow.Flow

/**
 * A tab of the group screen: the members of one kind that [selectFlow] takes from the group
 * screen's GroupViewModel, as a paged profile list.
 */
abstract class GroupFlowFragmentBase :
    ProfileListFragment<GroupViewModel, MemberRecyclerLayoutBinding>(R.layout.member_recycler_layout) {

    /**
     * A selector, not a flow: it yields the paged items only once applied to a GroupViewModel.
     */
    abstract fun selectFlow(): (GroupViewModel) -> Flow<PagingData<ProfileListItem>>

    override fun getItemsSource() = selectFlow()

    override fun getViewModelClass() = GroupViewModel::class.java

    override fun getRecyclerView() = binding.recyclerView

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    /**
     * attachToParent is false; the container only supplies layout parameters, and the fragment
     * machinery adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MemberRecyclerLayoutBinding.inflate(inflater, container, false)
}

/**
 * The accounts tab of the group screen.
 */
abstract class GroupFlowFragmentBaseA : GroupFlowFragmentBase()

/**
 * The companies tab of the group screen.
 */
abstract class GroupFlowFragmentBaseB : GroupFlowFragmentBase()

/**
 * The households tab of the group screen.
 */
abstract class GroupFlowFragmentBaseC : GroupFlowFragmentBase()
