/*
 * Binds a list of Channel objects into one of four card layouts. The layout is chosen once per
 * adapter by its constructor flags rather than per item, so every row in one adapter shares a
 * layout. Three holder classes fill the name, category and logo, loading logos with Glide and
 * falling back to a default icon. Taps go to onItemClick, and long presses call
 * MainActivity.toggleFavorite when the context is that activity. updateData swaps the list and
 * redraws all rows.
 */
package com.valvira.iptv.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.valvira.iptv.MainActivity
import com.valvira.iptv.R
import com.valvira.iptv.models.Channel

class ChannelAdapter(
    private var channels: List<Channel>,
    private val isGrid: Boolean = true,
    private val isPremium: Boolean = false,
    private val isLiveEvent: Boolean = false,
    private val onItemClick: (Channel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_GRID = 0
        private const val TYPE_LIST = 1
        private const val TYPE_PREMIUM = 2
        private const val TYPE_LIVE_EVENT = 3
    }

    /**
     * The flags are checked in this order, so isPremium wins over isLiveEvent, which wins over
     * isGrid. For example, isGrid = false with isPremium = true still yields TYPE_PREMIUM; isGrid
     * is only consulted when both other flags are false.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isPremium -> TYPE_PREMIUM
            isLiveEvent -> TYPE_LIVE_EVENT
            !isGrid -> TYPE_LIST
            else -> TYPE_GRID
        }
    }

    /**
     * Live-event cards use their own layout but the grid holder, so that layout is read through
     * the same ivLogo and tvTitle ids. TYPE_LIST falls to the else branch and gets the match card
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PREMIUM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_premium, parent, false)
                PremiumViewHolder(view)
            }
            TYPE_LIVE_EVENT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_event_card, parent, false)
                GridViewHolder(view)
            }
            TYPE_GRID -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grid_card, parent, false)
                GridViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_match_card, parent, false)
                ListViewHolder(view)
            }
        }
    }

    /**
     * Each view type maps to exactly one holder class, so one of these branches matches for every
     * holder created above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = channels[position]
        if (holder is PremiumViewHolder) {
            holder.bind(channel)
        } else if (holder is GridViewHolder) {
            holder.bind(channel)
        } else if (holder is ListViewHolder) {
            holder.bind(channel)
        }
    }

    override fun getItemCount() = channels.size

    /**
     * The new list replaces the reference outright and every row is rebound, since no per-item
     * change is computed.
     */
    fun updateData(newChannels: List<Channel>) {
        channels = newChannels
        notifyDataSetChanged()
    }

    inner class PremiumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are nullable lookups, so a layout lacking any of these ids still binds and the
         * missing view is skipped by the safe calls.
         */
        private val ivLogo: ImageView? = view.findViewById(R.id.ivLogo)
        private val tvTitle: TextView? = view.findViewById(R.id.tvTitle)
        private val tvCategory: TextView? = view.findViewById(R.id.tvCategory)
        private val btnWatchNow: View? = view.findViewById(R.id.btnWatchNow)

        fun bind(channel: Channel) {
            tvTitle?.text = channel.name
            tvCategory?.text = channel.category
            // The premium card caches logos on disk, unlike the other two holders.
            ivLogo?.let {
                Glide.with(itemView.context)
                    .load(channel.logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_logo)
                    .error(R.drawable.ic_default_logo)
                    .into(it)
            }
            itemView.setOnClickListener { onItemClick(channel) }
            // The watch button and the whole card both open the channel through the same callback.
            btnWatchNow?.setOnClickListener { onItemClick(channel) }
            // Returning true consumes the long press so it does not also fire a click; outside
            // MainActivity it is consumed with no effect.
            itemView.setOnLongClickListener {
                if (itemView.context is MainActivity) (itemView.context as MainActivity).toggleFavorite(channel)
                true
            }
        }
    }

    inner class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivLogo: ImageView? = view.findViewById(R.id.ivLogo)
        private val tvTitle: TextView? = view.findViewById(R.id.tvTitle)

        fun bind(channel: Channel) {
            tvTitle?.text = channel.name
            // Selecting the title lets a TextView set up for marquee scroll a long name.
            tvTitle?.isSelected = true

            ivLogo?.let {
                // Caching is turned off and the signature is the current time, which differs on
                // each bind, so each bind fetches the logo from its source again instead of
                // reusing a copy.
                Glide.with(itemView.context)
                    .load(channel.logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .signature(ObjectKey(System.currentTimeMillis().toString()))
                    .placeholder(R.drawable.ic_default_logo)
                    .error(R.drawable.ic_default_logo)
                    .into(it)
            }

            itemView.setOnClickListener { onItemClick(channel) }
            itemView.setOnLongClickListener {
                if (itemView.context is MainActivity) (itemView.context as MainActivity).toggleFavorite(channel)
                true
            }
        }
    }

    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The match card is filled with only its first team slot and league label: the channel
         * name goes to the team slot and the category to the league.
         */
        private val tvTeam1: TextView? = view.findViewById(R.id.tvTeam1)
        private val tvLeagueName: TextView? = view.findViewById(R.id.tvLeagueName)
        private val ivTeam1: ImageView? = view.findViewById(R.id.ivTeam1)

        fun bind(channel: Channel) {
            tvTeam1?.text = channel.name
            tvTeam1?.isSelected = true
            tvLeagueName?.text = channel.category

            // This uses the same uncached, time-signed loading as the grid holder, so list logos
            // are also refetched on each bind.
            ivTeam1?.let {
                Glide.with(itemView.context)
                    .load(channel.logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .signature(ObjectKey(System.currentTimeMillis().toString()))
                    .placeholder(R.drawable.ic_default_logo)
                    .error(R.drawable.ic_default_logo)
                    .into(it)
            }

            itemView.setOnClickListener { onItemClick(channel) }
            itemView.setOnLongClickListener {
                if (itemView.context is MainActivity) (itemView.context as MainActivity).toggleFavorite(channel)
                true
            }
        }
    }
}
