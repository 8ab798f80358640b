/*
 * Binds ProfileListItem rows to contact views for a RecyclerView, with items supplied by
 * BaseContentAdapter's getItem. onCreateViewHolder picks the checkable or plain layout from the
 * checkable flag. onBindViewHolder fills the title, the optional subtitle, third line and role
 * badges, the image and its transition name. It then wires clicks: with a clickListener, a click
 * passes the item and its image view to it; without one, company and account rows open
 * CompanyActivity with their id. Checkbox changes reach the listener only when it is a
 * ProfileItemListener.
 */
package app.contacts

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.profile.CompanyActivity
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R

class ProfileAdapter(context: Context, private val clickListener: ProfileItemClickListener? = null, private val checkable: Boolean = false, private val showArrow: Boolean = false) : BaseContentAdapter<ProfileListItem, ProfileAdapter.ProfileViewHolder>(context) {

    /**
     * The nullable views are not present in every row layout, so binding reaches them only through
     * safe calls.
     */
    class ProfileViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nameView: TextView = v.findViewById(R.id.textViewName)
        val branchView: TextView = v.findViewById(R.id.textViewBranche)
        val thirdLineView: TextView? = v.findViewById(R.id.textViewThirdLine)
        val rolesView: TextView? = v.findViewById(R.id.textViewRoles)
        val textWrapper: RelativeLayout = v.findViewById(R.id.textWrapper)
        val contactImage: ImageView = v.findViewById(R.id.imageViewContact)
        val checkBox: CheckBox? = v.findViewById(R.id.checkBox)
        val arrowIcon: ImageView? = v.findViewById(R.id.arrow_icon)
    }

    /**
     * Prefix of each image's transition name. Example: prefix "list" and a company at position 3
     * give "list_company_logo_3"; a null prefix yields the text "null" in that place.
     */
    var logoPrefix: String? = null

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        if (showArrow) {
            holder.arrowIcon?.show()
        } else {
            holder.arrowIcon?.hide()
        }
        val profileItem = getItem(position)

        val imageTransitionName = if (profileItem.profileType == ProfileListItem.TYPE.COMPANY) {
            "${logoPrefix}_company_logo"
        } else {
            "${logoPrefix}_account_logo"
        }
        ViewCompat.setTransitionName(holder.contactImage, "${imageTransitionName}_$position")

        holder.nameView.text = HtmlUtils.fromHtml(profileItem.title ?: "")
        holder.textWrapper.id = position
        // Rows are recycled, so each branch sets the visibility explicitly. A null or empty
        // subtitle hides the view instead of leaving a previous row's text visible.
        profileItem.subtitle?.let { subtitle ->
            if (subtitle.isNotEmpty()) {
                holder.branchView.show()
                holder.branchView.text = HtmlUtils.fromHtml(subtitle)
            } else {
                holder.branchView.hide()
            }
        } ?: holder.branchView.hide()

        profileItem.thirdLine?.let { line ->
            if (line.isNotEmpty()) {
                holder.thirdLineView?.show()
                holder.thirdLineView?.text = HtmlUtils.fromHtml(line)
            } else {
                holder.thirdLineView?.hide()
            }
        } ?: holder.thirdLineView?.hide()

        profileItem.roles?.let { roles ->
            if (roles.isNotEmpty()) {
                holder.rolesView?.show()
                // Example: roles named Admin and User become two "&nbsp;<span …>name</span>"
                // pieces joined by two spaces, then rendered as styled text with the context.
                val csString = HtmlUtils.fromHtmlWithContext(context, roles.joinToString("  ") { "&nbsp;<span class=\"issue-status-label default\">${it.name}</span>" })
                holder.rolesView?.text = csString
            } else {
                holder.rolesView?.hide()
            }
        } ?: holder.rolesView?.hide()

        Profile.setProfileImage(context, profileItem, holder.contactImage, Profile.Size.SMALL)
        // The position is read again when the click happens, because the bound position can be
        // stale after items move. NO_POSITION means the row is being removed or is not laid out,
        // so the click is ignored.
        clickListener?.let { listener ->
            holder.itemView.setOnClickListener { view ->
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(position)?.let { profileItem ->
                    val image = view.findViewById<View>(R.id.imageViewContact)
                    listener.onItemClick(profileItem, image)
                }
            }
        } ?: run {
            // Without a listener, company and account rows both open CompanyActivity and differ
            // only in the extra key that carries the id.
            if (profileItem.profileType == ProfileListItem.TYPE.COMPANY) {
                holder.itemView.setOnClickListener {
                    val intent = Intent(it.context, CompanyActivity::class.java)
                    intent.putExtra("activeCompanyID", profileItem.id)
                    it.context.startActivity(intent)
                }
            } else if (profileItem.profileType == ProfileListItem.TYPE.ACCOUNT) {
                holder.itemView.setOnClickListener {
                    val intent = Intent(it.context, CompanyActivity::class.java)
                    intent.putExtra("activeAccountID", profileItem.id)
                    it.context.startActivity(intent)
                }
            } else {
                // Clears any listener a recycled view kept from an earlier company or account row.
                holder.itemView.setOnClickListener(null)
            }
        }
        // The item is read again at adapterPosition when the box changes. Checking calls
        // onProfileLongPressed, and unchecking calls onProfileSelected. Only
        // ProfileItemListener receives these.
        holder.checkBox?.setOnCheckedChangeListener { _, isPressed ->
            if (clickListener !is ProfileItemListener) return@setOnCheckedChangeListener
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener

            getItem(position)?.let {
                if (isPressed) {
                    clickListener.onProfileLongPressed(it)
                } else {
                    clickListener.onProfileSelected(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // Only the checkable layout is expected to contain the checkbox that the bind step wires.
        return if (checkable) {
            inflate(R.layout.checkable_contact_view, parent)
        } else {
            inflate(R.layout.contact_view, parent)
        }
    }

    /**
     * All rows share one view type, so any holder can be recycled for any position.
     */
    override fun getItemViewType(position: Int) = 0

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun inflate(layout: Int, parent: ViewGroup): ProfileViewHolder
                = LayoutInflater.from(parent.context).inflate(layout, parent, false).let { ProfileViewHolder(it) }
    }


}
