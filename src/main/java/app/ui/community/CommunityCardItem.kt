/*
 * Holds immutable data for one community card, with id-based and content-based comparisons and a
 * checked state that mirrors isSelected.
 */
package app.ui.community

import com.ixretec.ixretec.api.model.AdditionalTerms
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.ui.common.Selectable

data class CommunityCardItem(
    val id: String,
    val name: String,
    val cover: File?,
    val logo: File?,
    val isSelected: Boolean?,
    val memberTypes: List<EntityType>,
    val additionalTerms: List<AdditionalTerms>
) : ContentComparable,
    Selectable {
    override fun areContentsEqual(comparable: ContentComparable): Boolean {
        // Uses data-class equality, so a change in any of the seven properties counts as changed
        // content.
        return comparable == this
    }

    override fun areIdsEqual(comparable: ContentComparable): Boolean {
        // Returns false for any other type, because the safe cast yields null and id is never
        // null.
        return (comparable as? CommunityCardItem)?.id == id
    }

    override val isChecked: Boolean? get() {
        return isSelected
    }
}
