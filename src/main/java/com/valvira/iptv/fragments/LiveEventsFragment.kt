package com.valvira.iptv.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.MainActivity
import com.valvira.iptv.PlayerActivity
import com.valvira.iptv.R
import com.valvira.iptv.adapters.ChannelAdapter
import com.valvira.iptv.models.Channel

class LiveEventsFragment : Fragment() {

    private lateinit var rvMatches: RecyclerView
    private var adapter: ChannelAdapter? = null
    private var allChannels: List<Channel> = emptyList()
    private var allLiveChannels: List<Channel> = emptyList()

    companion object {
        // Kept in the companion, so one saved scroll position is shared by every instance and
        // outlives view recreation while the process lives.
        private var recyclerViewState: Parcelable? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_live_events, container, false)

        rvMatches = view.findViewById(R.id.rvMatches)

        loadData()
        return view
    }

    private fun loadData() {
        val activity = activity as? MainActivity
        allChannels = activity?.allChannels ?: emptyList()

        // সব চ্যানেলের ভেতর থেকে ক্যাটাগরি ম্যাচ করে লাইভ ইভেন্ট খুঁজে বের করা
        allLiveChannels = allChannels.filter {
            val cat = it.category.trim()
            // Case-insensitive substring checks; any category containing "live" anywhere matches,
            // e.g. "Cricket Live" through the last check.
            cat.contains("Live Event", true) ||
                    cat.contains("Live Match", true) ||
                    cat.contains("Sports", true) ||
                    cat.contains("LIVE", true)
        }

        setupRecyclerView(allLiveChannels)
    }

    private fun setupRecyclerView(list: List<Channel>) {
        // isGrid = true এবং isPremium = false
        val tempAdapter = ChannelAdapter(
            channels = list,
            isGrid = true,
            isPremium = false,
            isLiveEvent = true
        ) { channel ->
            // ক্লিক করার আগে পজিশন সেভ করে রাখা (Play করার আগে)
            recyclerViewState = rvMatches.layoutManager?.onSaveInstanceState()

            // The position was saved just before this, so returning from the player can land on
            // the same row.
            val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
                putExtra("VIDEO_URL", channel.url)
                putExtra("CHANNEL_NAME", channel.name)
                putExtra("CATEGORY", channel.category)
                putExtra("CHANNEL_DATA", channel)
                // Passes this section's navigation menu id to the player.
                putExtra("FROM_SECTION", R.id.nav_live_event)
            }
            startActivity(intent)
        }

        // Grid Layout 2 কলাম বিশিষ্ট
        rvMatches.layoutManager = GridLayoutManager(context, 2)
        rvMatches.adapter = tempAdapter
        adapter = tempAdapter

        // লেআউটের পরে পজিশন রিস্টোর করতে পোস্ট করা হলো
        rvMatches.post {
            // Posted so the saved state is applied after the new adapter and layout manager are
            // attached.
            restorePosition()
        }
    }

    private fun restorePosition() {
        // Null until the first save, so a fresh screen starts at the top.
        recyclerViewState?.let {
            rvMatches.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // পোস্ট করে সেভ করা পজিশন রিস্টোর করা
        rvMatches.post {
            // Reapplies the saved position when coming back from the player.
            restorePosition()
        }
    }

    override fun onPause() {
        super.onPause()
        // ফ্র্যাগমেন্ট ছেড়ে যাওয়ার আগে পজিশন সেভ
        if (::rvMatches.isInitialized) {
            recyclerViewState = rvMatches.layoutManager?.onSaveInstanceState()
        }
    }

    fun updateUI() {
        // Saves the position before loadData replaces the adapter, so the posted restore returns
        // the list to it. Before the view exists there is nothing to refresh: onCreateView loads
        // the data itself.
        if (::rvMatches.isInitialized) {
            // আপডেট করার আগে পজিশন সেভ করে রাখা
            recyclerViewState = rvMatches.layoutManager?.onSaveInstanceState()
            // লিস্ট রিফ্রেশ
            loadData()
        }
    }
}
