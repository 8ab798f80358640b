/*
 * Binds QuickList groups to rows showing an HTML-decoded name and a remotely loaded image.
 * onCreateViewHolder inflates group_item through the companion factory, whose holder looks up both
 * views once; onBindViewHolder fills them and routes image taps to the optional onGroupClick with
 * the group and tapped view.
 */
package app.memberlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.image.ImageLoader
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.fromHtml
import com.chainelsbv.ixretec.diskuss.R

class GroupAdapter(context: Context, val onGroupClick: ((QuickList, View) -> Unit)?) :
    BaseContentAdapter<QuickList, GroupAdapter.GroupViewHolder>(context) {

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = getItem(position)

        // Name and image are both required: the !! calls throw if a group has either as null.
        holder.nameView.text = group.name!!.fromHtml()
        ImageLoader.with(context)
            .loadString(group.image!!.getResizedUrlLargeOrOriginal())
            .placeholder(R.color.capecod)
            .into(holder.imageView)

        holder.imageView.setOnClickListener { onGroupClicked(group, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolderFactory.create(
            R.layout.group_item,
            parent
        )
    }

    private fun onGroupClicked(group: QuickList, view: View) {
        onGroupClick?.invoke(group, view)
    }

    class GroupViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nameView: TextView = v.findViewById(R.id.name)
        val imageView: ImageView = v.findViewById(R.id.image)
    }

    companion object GroupViewHolderFactory {

        fun create(layoutId: Int, parent: ViewGroup): GroupViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the layout params resolve.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return GroupViewHolder(
                view
            )
        }
    }
}
