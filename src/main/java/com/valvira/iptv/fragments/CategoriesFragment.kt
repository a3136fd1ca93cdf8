/*
 * Switches one fragment between a three-column grid of category names and a three-column grid of
 * one category's channels; the category field alone picks the mode. Both grids are rebuilt from
 * MainActivity.allChannels each time they are shown, so refreshData after the playlist loads
 * redraws the current mode. A channel tap opens the player with START_CATEGORY, and on the way
 * back LAST_URL scrolls to the channel just played.
 */
package com.valvira.iptv.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.MainActivity
import com.valvira.iptv.PlayerActivity
import com.valvira.iptv.R
import com.valvira.iptv.adapters.CategoryAdapter
import com.valvira.iptv.adapters.ChannelAdapter

/**
 * Shows one category's channels, or the grid of all categories when none is chosen.
 */
class CategoriesFragment : Fragment() {

    private lateinit var rvCategories: RecyclerView
    private lateinit var rvChannels: RecyclerView
    private lateinit var categoryHeader: View
    private lateinit var tvCategoryName: TextView
    /**
     * Null means the category grid is shown. showChannels sets it and onBackPressed clears it.
     */
    private var category: String? = null
    /**
     * The URL of the channel to bring into view. It is used up by the first showChannels call.
     */
    private var lastUrl: String? = null

    val isShowingChannels: Boolean
        get() = category != null

    companion object {
        fun newInstance(category: String, lastUrl: String? = null): CategoriesFragment {
            val fragment = CategoriesFragment()
            fragment.arguments = Bundle().apply {
                putString("CATEGORY", category)
                // A null lastUrl is stored as a null entry and read back as null, so no scroll
                // happens.
                putString("LAST_URL", lastUrl)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_categories, container, false)
        rvCategories = v.findViewById(R.id.rvCategories)
        rvChannels = v.findViewById(R.id.rvChannels)
        categoryHeader = v.findViewById(R.id.categoryHeader)
        tvCategoryName = v.findViewById(R.id.tvCategoryName)
        v.findViewById<View>(R.id.btnBackToCategories).setOnClickListener { onBackPressed() }
        rvCategories.layoutManager = GridLayoutManager(context, 3)
        rvChannels.layoutManager = GridLayoutManager(context, 3)
        // The arguments are read before refreshData so the first draw already knows the mode.
        // Without arguments, both values are null and the grid is shown.
        category = arguments?.getString("CATEGORY")
        lastUrl = arguments?.getString("LAST_URL")
        refreshData()
        return v
    }

    fun refreshData() {
        if (!::rvCategories.isInitialized) return // onCreateView shows the data once the view exists
        category?.let { showChannels(it) } ?: showCategories()
    }

    /**
     * Always returns to the grid. It does not report whether back was handled, so the caller
     * decides when to call it.
     */
    fun onBackPressed() {
        category = null
        showCategories()
    }

    /**
     * Returns an empty list when the fragment is detached or hosted elsewhere, and the grids then
     * show nothing.
     */
    private fun allChannels() = (activity as? MainActivity)?.allChannels ?: emptyList()

    private fun showCategories() {
        categoryHeader.visibility = View.GONE
        rvChannels.visibility = View.GONE
        rvCategories.visibility = View.VISIBLE
        // distinct keeps first-seen playlist order, so News, Sports, News gives News, Sports. A
        // tap goes through showChannels, which also records the category.
        rvCategories.adapter = CategoryAdapter(allChannels().map { it.category }.distinct()) { showChannels(it) }
    }

    private fun showChannels(name: String) {
        category = name
        tvCategoryName.text = name
        categoryHeader.visibility = View.VISIBLE
        rvCategories.visibility = View.GONE
        rvChannels.visibility = View.VISIBLE
        // The filter is an exact, case-sensitive match on the group name.
        val channels = allChannels().filter { it.category == name }
        rvChannels.adapter = ChannelAdapter(channels, true) { channel ->
            // START_CATEGORY tells the player to come back to this category's list.
            val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
                putExtra("CHANNEL_DATA", channel)
                putExtra("START_CATEGORY", name)
            }
            startActivity(intent)
        }
        // The channel last played is brought into view once, when coming back from the player.
        lastUrl?.let { url ->
            val position = channels.indexOfFirst { it.url == url }
            // indexOfFirst gives -1 when the channel is no longer listed, and then nothing
            // scrolls. lastUrl is cleared either way, so later redraws keep the user's scroll
            // position.
            if (position >= 0) rvChannels.scrollToPosition(position)
            lastUrl = null
        }
    }
}
