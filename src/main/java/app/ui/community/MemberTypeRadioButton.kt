/*
 * Wraps one selectable member type with its community name for list diffing: two rows are the same
 * item when their EntityType matches, and unchanged only when all fields are equal.
 */
package app.ui.community

import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.ui.common.Selectable

data class MemberTypeRadioButton(
    val type: EntityType,
    val communityName:String,
    val isSelected: Boolean?
) : ContentComparable, Selectable {

    override val isChecked: Boolean?
        get() = isSelected

    override fun areContentsEqual(comparable: ContentComparable): Boolean {
        return comparable == this
    }

    override fun areIdsEqual(comparable: ContentComparable): Boolean {
        return comparable is MemberTypeRadioButton && comparable.type == this.type
    }

}
