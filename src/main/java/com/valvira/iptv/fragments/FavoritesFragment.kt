/*
 * Shows channels in a three-column grid and opens PlayerActivity for a tapped channel, passing its
 * url, name, category and the channel itself as extras. The list given to newInstance or
 * refreshData is read when the view is built, and refreshData also hands it to the adapter once
 * one exists.
 */
package com.valvira.iptv.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.PlayerActivity
import com.valvira.iptv.R
import com.valvira.iptv.adapters.ChannelAdapter
import com.valvira.iptv.models.Channel

class FavoritesFragment : Fragment() {

    private lateinit var rvFavoritesGrid: RecyclerView
    private lateinit var adapter: ChannelAdapter
    /**
     * Empty by default, which gives an empty grid; setupRecyclerView reads this field, so a list
     * set before onCreateView is what the grid first shows.
     */
    private var favoriteChannels = listOf<Channel>()

    companion object {
        fun newInstance(channels: List<Channel>): FavoritesFragment {
            val fragment = FavoritesFragment()
            fragment.favoriteChannels = channels
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_sports, container, false)
        rvFavoritesGrid = v.findViewById(R.id.rvSportsGrid)
        setupRecyclerView()
        return v
    }

    private fun setupRecyclerView() {
        adapter = ChannelAdapter(favoriteChannels, isGrid = true) { channel ->
            val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
                putExtra("VIDEO_URL", channel.url)
                putExtra("CHANNEL_NAME", channel.name)
                putExtra("CATEGORY", channel.category)
                putExtra("CHANNEL_DATA", channel)
            }
            startActivity(intent)
        }

        rvFavoritesGrid.layoutManager = GridLayoutManager(context, 3)
        rvFavoritesGrid.adapter = adapter
    }

    fun refreshData(newList: List<Channel>) {
        this.favoriteChannels = newList
        // Before onCreateView the adapter is not yet set, so only the field changes and the grid
        // is built from it later.
        if (::adapter.isInitialized) adapter.updateData(newList)
    }
}
