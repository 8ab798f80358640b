/*
 * Models a chat channel row and, through ContentComparable, lets callers tell the same channel
 * apart from a changed one.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.util.Date

data class ChatChannelListItem(
    val id: String,
    val createdAt: Date,
    val lastActivity: Date,
    val name: String,
    val company: Company,
    val isClosed: Boolean
): ContentComparable {
    override fun areContentsEqual(o: ContentComparable): Boolean {
        // createdAt is left out, so items differing only in creation date count as equal content;
        // company is checked through its own areContentsEqual.
        return o is ChatChannelListItem && o.id == this.id && o.name == this.name && o.isClosed == this.isClosed && o.lastActivity == this.lastActivity && (o.company.areContentsEqual(
            this.company))
    }

    override fun areIdsEqual(o: ContentComparable): Boolean {
        return o is ChatChannelListItem && o.id == this.id
    }
}
