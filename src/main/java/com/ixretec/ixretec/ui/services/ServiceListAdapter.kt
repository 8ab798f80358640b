/*
 * Renders a mixed RecyclerView list of category headers and service tiles, and pins the current
 * category as a sticky header through StickyHeaderDecoration. Items come from BaseContentAdapter:
 * Service items use view type 1 with a tile binding, and everything else uses type 0 with a header
 * binding. The decoration calls isHeader, getHeaderId and the header holder methods to find and
 * draw the header for a row. A header id is the list index of the category, so a service maps to a
 * header only when an equal category entry is in the list. Tile taps report the tile's root view
 * and its Service to onTileClick.
 */
package com.ixretec.ixretec.ui.services

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.contacts.BaseContentAdapter
import app.image.ImageLoader
import app.ui.binding.ServiceListHeaderBinding
import app.ui.binding.ServiceListItemBinding
import com.bumptech.glide.request.RequestOptions
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R

class ServiceListAdapter(
    context: Context,
    private val onTileClick: (View, Service) -> Unit
) : BaseContentAdapter<ContentComparable, RecyclerView.ViewHolder>(context),
    StickyHeaderDecoration.Listener {

    /**
     * This must agree with onCreateViewHolder. A ServiceCategory, or any other type, gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is Service) 1
        else if (getItem(position) is ServiceCategory) 0
        else 0
    }

    /**
     * Items that are neither Service nor ServiceCategory are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is Service) {
            (holder as TileViewHolder).bind(item)
        } else if (item is ServiceCategory) {
            (holder as CategoryViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            1 -> TileViewHolder(
                ServiceListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            0 -> CategoryViewHolder(
                ServiceListHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw Exception()
        }
    }

    /**
     * Example: for the list [CatA, S1, S2, CatB, S3], S2 gives indexOf(CatA) = 0 and CatB gives 3.
     * A service whose category has no equal entry gives -1.
     */
    override fun getHeaderId(position: Int): Int {
        val item = getItem(position)
        return if (item is Service) {
            currentList.indexOf(item.category)
        } else {
            currentList.indexOf(item)
        }
    }

    /**
     * The sticky header gets its own holder, separate from the recycled list rows, and the
     * position is not needed to build it.
     */
    override fun onCreateHeaderViewHolder(position: Int, parent: ViewGroup): CategoryViewHolder {
        return CategoryViewHolder(
            ServiceListHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * The NO_POSITION guard keeps getItem from being called with -1.
     */
    override fun isHeader(position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION) return false
        return getItem(position) is ServiceCategory
    }

    override fun getHeaderLayout(position: Int): Int {
        return R.layout.service_list_header
    }

    /**
     * The position must hold a ServiceCategory, meaning it is one of the indices that getHeaderId
     * returns; the cast fails otherwise.
     */
    override fun onBindHeaderViewHolder(header: CategoryViewHolder, position: Int) {
        header.bind(getItem(position) as ServiceCategory)
    }

    /**
     * The holder keeps the typed binding so subclasses can reach their views directly.
     */
    abstract class BindingViewHolder<Binding : ViewBinding>(protected val binding: Binding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TileViewHolder(binding: ServiceListItemBinding) :
        BindingViewHolder<ServiceListItemBinding>(binding) {
        /**
         * The listener is set once per holder, and the item is looked up at click time. Taps
         * therefore follow rebinding, and a holder with no adapter position ignores them.
         */
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                if (item is Service) onTileClick(binding.root, item)
            }
        }

        fun bind(service: Service) {
            // The name is parsed as HTML. The cover uses center crop and shows the same
            // placeholder both while loading and on error.
            binding.name.text = HtmlUtils.fromHtml(service.name)
            ImageLoader.with(context).load(service.cover).placeholder(R.drawable.service_placeholder)
                .apply(RequestOptions.centerCropTransform()).error(R.drawable.service_placeholder)
                .into(binding.image)
            // The icon resource is chosen per service and tinted white, then shown at the start of
            // the name. A null icon leaves the name with no icon.
            val icon: Drawable? = AppCompatResources.getDrawable(context, service.getIconRes(context))
            if (icon != null) DrawableCompat.setTint(
                icon, ContextCompat.getColor(context, R.color.white)
            )
            binding.name.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    inner class CategoryViewHolder(binding: ServiceListHeaderBinding) :
        BindingViewHolder<ServiceListHeaderBinding>(binding) {
        init {
            // Storing the holder as the root view's tag lets code that has only the view get back
            // to this holder.
            binding.root.tag = this
        }

        fun bind(category: ServiceCategory) {
            binding.nameText.text = HtmlUtils.fromHtml(category.name)
            with(binding.nameText) {
                applyLabelStyle(category)
            }
        }
    }

    /**
     * The TextView's background must be a GradientDrawable, or the cast throws. Its fill and its
     * 1-pixel stroke both take the theme's colorLabel colour.
     */
    private fun TextView.applyLabelStyle(category: ServiceCategory) {
        val drawable = with(background) { this as GradientDrawable }
        val color: Int = ThemeUtils.getColorFromAttr(this@ServiceListAdapter.context, R.attr.colorLabel)
        drawable.setColor(color)
        drawable.setStroke(1, color)
        background = drawable
    }
}
