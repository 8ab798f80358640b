package com.ixretec.ixretec.ui.messages

import app.contacts.BaseContentAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import app.ui.binding.ChannelItemBinding
import app.ui.binding.ChannelItemFormBinding
import app.ui.binding.ChannelItemSystemBinding
import app.ui.view.hide
import app.ui.view.show
import app.image.ImageLoader
import transform.Transformations

/**
 * Adapter for channel rows; in form mode every row uses the form layout and the selection is
 * driven by setSelectedChannel instead of each channel's own flag.
 */
class ChannelAdapter(
    context: Context,
    val listener: (Channel, Int) -> Unit,
    private val formMode: Boolean = false
) : BaseContentAdapter<Channel, ChannelAdapter.ChannelViewHolder>(context) {

    private var selectedChannel: Channel? = null

    // Only form rows show the selected channel; all rows are rebound.
    fun setSelectedChannel(channel: Channel?) {
        selectedChannel = channel
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = getItem(position)
        holder.bind(channel)
        if (holder is ChannelViewHolder.FormViewHolder) {
            holder.bindActiveLine(channel, selectedChannel)
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int, payloads: MutableList<Any>) {
        // Form rows ignore payloads and rebind fully, so their active line still follows
        // selectedChannel.
        if (payloads.isEmpty() || holder is ChannelViewHolder.FormViewHolder) {
            onBindViewHolder(holder, position)
        } else {
            val channel = getItem(position)
            // Only the first payload is read; keys in later payloads of the same bind are dropped.
            val bundle = payloads[0] as Bundle
            for (key in bundle.keySet()) {
                when (key) {
                    "name" -> holder.bindName(channel)
                    "image" -> holder.bindImage(channel)
                    "is_selected" -> holder.bindSelection(channel)
                    "counter" -> holder.bindCounter(channel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The holder hands back its adapter position, and the channel is looked up at click time
        // so it matches the current list.
        val clickListener: (Int) -> Unit = {
            val channel = getItem(it)
            listener(channel, it)
        }
        // The layout resource id doubles as the view type, so each id returned by getItemViewType
        // must have a branch here.
        return when (viewType) {
            R.layout.channel_item_form -> {
                val binding = ChannelItemFormBinding.inflate(inflater, parent, false)
                ChannelViewHolder.FormViewHolder(binding, clickListener)
            }
            R.layout.channel_item_system -> {
                val binding = ChannelItemSystemBinding.inflate(inflater, parent, false)
                ChannelViewHolder.SystemViewHolder(binding, clickListener)
            }
            else -> {
                val binding = ChannelItemBinding.inflate(inflater, parent, false)
                ChannelViewHolder.ChannelItemViewHolder(binding, clickListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (formMode) {
            return R.layout.channel_item_form
        }

        val channel = getItem(position)
        // A system channel that has an image falls through to the regular row, which can load it.
        if (channel.isSystem && channel.image == null) {
            return R.layout.channel_item_system
        }
        return R.layout.channel_item
    }

    abstract class ChannelViewHolder private constructor(view: View, clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

        init {
            // bindingAdapterPosition is RecyclerView.NO_POSITION if the row is tapped while being
            // removed; such a tap is dropped.
            itemView.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(clickListener) }
        }

        /**
         * Binds every part in one call; the payload path calls the parts one by one for partial
         * updates.
         */
        fun bind(channel: Channel) {
            bindName(channel)
            bindImage(channel)
            bindCounter(channel)
            bindSelection(channel)
        }

        abstract fun bindName(channel: Channel)

        abstract fun bindImage(channel: Channel)

        abstract fun bindCounter(channel: Channel)

        abstract fun bindSelection(channel: Channel)

        /**
         * Does nothing when the view already shows the target state, so rebinding an unchanged row
         * starts no animation.
         */
        protected fun animateVisibility(view: View, visible: Boolean) {
            // isGone is false for INVISIBLE, so an invisible view that should stay hidden is still
            // animated down to zero width.
            if ((view.isVisible && visible) || (view.isGone && !visible)) return
            // Scales horizontally over 400 ms. The view is made visible when the animation starts
            // and hidden only when it ends, so the shrink stays visible while it runs.
            ObjectAnimator.ofFloat(view, "ScaleX", if (visible) 0f else 1f, if (visible) 1f else 0f).apply {
                duration = 400
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        if (visible) view.show()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        if (!visible) view.hide()
                    }

                    override fun onAnimationCancel(animation: Animator?) { }
                    override fun onAnimationRepeat(animation: Animator?) { }
                })
            }.start()
        }

        class FormViewHolder(private val binding: ChannelItemFormBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {
            override fun bindImage(channel: Channel) {
                ImageLoader.getInstance(binding.root.context).loadObject(channel.image)
                    .applyIntWithContext(R.color.capecod, binding.root.context)
                    .placeholder(R.drawable.service_placeholder)
                    .transform(Transformations.rounded())
                    .error(R.drawable.service_placeholder)
                    .into(binding.image)
            }

            override fun bindName(channel: Channel) {
                binding.name.text = HtmlUtils.fromHtml(channel.name)
            }

            fun bindActiveLine(channel: Channel, selected: Channel?) {
                // Compared with ==, so it matches according to Channel's equals, which may not be
                // the same instance.
                if (selected == channel) binding.activeLine.show()
                else binding.activeLine.hide()
            }

            /**
             * Form rows show no counter and use bindActiveLine instead of the channel's
             * isSelected.
             */
            override fun bindCounter(channel: Channel) { /* no-op */ }
            override fun bindSelection(channel: Channel) { /* no-op */ }
        }

        class ChannelItemViewHolder constructor(private val binding: ChannelItemBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {

            override fun bindName(channel: Channel) {
                binding.name.text = HtmlUtils.fromHtml(channel.name)
            }

            override fun bindImage(channel: Channel) {
                ImageLoader.getInstance(binding.root.context).loadObject(channel.image)
                    .applyIntWithContext(R.color.capecod, binding.root.context)
                    .placeholder(R.drawable.service_placeholder)
                    .transform(Transformations.rounded())
                    .error(R.drawable.service_placeholder)
                    .into(binding.image)
            }

            override fun bindCounter(channel: Channel) {
                if (channel.newCount > 0) {
                    binding.counterBadge.show()
                    // The badge shows at most two digits; 150 new items display as 99.
                    val count = if (channel.newCount > 99) 99 else channel.newCount
                    binding.counterBadge.text = count.toString()
                } else {
                    binding.counterBadge.hide()
                }
            }

            override fun bindSelection(channel: Channel) {
                animateVisibility(binding.activeLine, channel.isSelected)
            }
        }

        class SystemViewHolder(private val binding: ChannelItemSystemBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {
            override fun bindImage(channel: Channel) {
                // Any id other than "scheduled" uses the message icon.
                val icon = when (channel.id) {
                    "scheduled" -> R.drawable.ic_icon_clock_schedule
                    "all" -> R.drawable.ic_icon_message_wired
                    else -> R.drawable.ic_icon_message_wired
                }

                binding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, icon))
            }

            override fun bindName(channel: Channel) {
                binding.name.text = HtmlUtils.fromHtml(channel.name)
            }

            override fun bindCounter(channel: Channel) {
                if (channel.newCount > 0) {
                    binding.counterBadge.show()
                    val count = if (channel.newCount > 99) 99 else channel.newCount
                    binding.counterBadge.text = count.toString()
                } else {
                    binding.counterBadge.hide()
                }
            }

            override fun bindSelection(channel: Channel) {
                animateVisibility(binding.activeLine, channel.isSelected)
            }
        }
    }
}
