/*
 * Builds a vertical list with one row per channel category, and each row holds its own horizontal
 * ChannelAdapter of that category's channels. Channels are read from MainActivity's allChannels
 * when the view is created and again on refreshData, which rebuilds the whole outer adapter. If
 * the host is not a MainActivity, the list is empty. Tapping a channel opens PlayerActivity with
 * the channel as the CHANNEL_DATA extra, and a row's More text asks MainActivity to load
 * CategoriesFragment for that category onto the back stack.
 */
package com.valvira.iptv.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.MainActivity
import com.valvira.iptv.PlayerActivity
import com.valvira.iptv.R
import com.valvira.iptv.adapters.ChannelAdapter
import com.valvira.iptv.models.Channel

class HomeFragment : Fragment() {

    private lateinit var rvHomeCategories: RecyclerView
    private var allChannels = listOf<Channel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_home, container, false)
        rvHomeCategories = v.findViewById(R.id.rvHomeCategories)
        setupUI()
        return v
    }

    private fun setupUI() {
        val activity = activity as? MainActivity
        allChannels = activity?.allChannels ?: emptyList()

        // ক্যাটাগরি অনুযায়ী চ্যানেলগুলো ভাগ করা
        val grouped = allChannels.groupBy { it.category }

        rvHomeCategories.layoutManager = LinearLayoutManager(context)
        // groupBy keeps the order in which categories first appear, so channels in categories A,
        // B, A give rows A then B, with row A holding two channels.
        rvHomeCategories.adapter = HomeAdapter(grouped)
    }

    fun refreshData() {
        // ডাটা আপডেট হলে হোম পেজও আপডেট হবে; before the view exists, onCreateView does it.
        if (::rvHomeCategories.isInitialized) setupUI()
    }

    private inner class HomeAdapter(private val data: Map<String, List<Channel>>) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {
        /**
         * Fixes the position-to-category mapping in the map's iteration order.
         */
        private val categories = data.keys.toList()

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvCategoryTitle)
            val tvMore: TextView = v.findViewById(R.id.tvMore)
            val rvChannels: RecyclerView = v.findViewById(R.id.rvHorizontalChannels)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_row, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val category = categories[position]
            // The fallback only keeps the type non-null, since every key here comes from the same
            // map.
            val channels = data[category] ?: emptyList()

            holder.tvTitle.text = category
            // A new layout manager and adapter are set on every bind, so a recycled row shows only
            // the channels of the category it is now bound to.
            holder.rvChannels.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // হোম পেজের ভেতরে প্রতিটি ক্যাটাগরির চ্যানেল লিস্ট
            val channelAdapter = ChannelAdapter(channels, true) { channel ->
                val intent = Intent(requireContext(), PlayerActivity::class.java)
                intent.putExtra("CHANNEL_DATA", channel)
                startActivity(intent)
            }
            holder.rvChannels.adapter = channelAdapter

            // "More" বাটনে ক্লিক করলে সেই ক্যাটাগরির পেজ ওপেন হবে
            holder.tvMore.setOnClickListener {
                (activity as? MainActivity)?.loadFragment(CategoriesFragment.newInstance(category), addToBackStack = true)
            }
        }

        /**
         * One row per distinct category, and zero rows when there are no channels.
         */
        override fun getItemCount() = categories.size
    }
}
