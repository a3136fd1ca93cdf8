/*
 * Shows the playlist setup layout and attaches click listeners to its two buttons, which are
 * looked up as TextViews by their ids.
 */
package com.valvira.iptv

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PlaylistSetupActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist_setup)
        findViewById<TextView>(R.id.btnNewM3U).setOnClickListener { }
        findViewById<TextView>(R.id.btnNewXtream).setOnClickListener { }
    }
}
