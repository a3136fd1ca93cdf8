/*
 * Lists every channel whose group name contains "Sports", ignoring case, in a three-column grid
 * rebuilt from MainActivity.allChannels on each refreshData. A tap sends only CHANNEL_DATA, so
 * back from the player simply finishes it.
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
import com.valvira.iptv.MainActivity
import com.valvira.iptv.PlayerActivity
import com.valvira.iptv.R
import com.valvira.iptv.adapters.ChannelAdapter

class SportsFragment : Fragment() {

    private lateinit var rvSportsGrid: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_sports, container, false)
        rvSportsGrid = v.findViewById(R.id.rvSportsGrid)
        rvSportsGrid.layoutManager = GridLayoutManager(context, 3)
        refreshData()
        return v
    }

    fun refreshData() {
        // Matching on part of the name means both "Sports HD" and "sports" count. Outside
        // MainActivity the list is empty.
        val sports = (activity as? MainActivity)?.allChannels.orEmpty().filter { it.category.contains("Sports", true) }
        rvSportsGrid.adapter = ChannelAdapter(sports, true) { channel ->
            startActivity(Intent(requireContext(), PlayerActivity::class.java).putExtra("CHANNEL_DATA", channel))
        }
    }
}
