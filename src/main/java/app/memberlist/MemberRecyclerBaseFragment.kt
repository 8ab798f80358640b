/*
 * Fills in ProfileListFragment's hooks for every member list page: MemberListViewModel as the view
 * model class, the shared member_recycler_layout binding, and that layout's recycler view and
 * swipe-refresh layout.
 */
package app.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.databinding.MemberRecyclerLayoutBinding
import com.ixretec.ixretec.ui.memberlist.MemberListViewModel
import com.chainelsbv.ixretec.diskuss.R

abstract class MemberRecyclerBaseFragment :
    ProfileListFragment<MemberListViewModel, MemberRecyclerLayoutBinding>(R.layout.member_recycler_layout) {

    override fun getViewModelClass() = MemberListViewModel::class.java

    override fun getRecyclerView() = binding.recyclerView

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    /**
     * Passing false leaves the container for the fragment framework to attach the root view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MemberRecyclerLayoutBinding.inflate(inflater, container, false)
}
