package app.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.memberlist.MemberListViewModel
import kotlinx.coroutines.flow.Flow
import u1.k1_2

/**
 * Binds the member list to the view model's tertiary flow.
 */
class MembersTertiaryFlow : ViewInjectingBase() {
    override fun flowSelector(): (MemberListViewModel) -> Flow<k1_2<ProfileListItem>> {
        return { it.tertiaryFlow }
    }
}
