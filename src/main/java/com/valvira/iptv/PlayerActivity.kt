/*
 * Plays one channel full screen. onCreate reads the Channel from the CHANNEL_DATA extra, fills the
 * title and logo, routes both back paths to goBack and calls play. play builds an HTTP source
 * carrying the channel's user agent and cookie, adds a ClearKey DRM session when the key fits the
 * hex-pair pattern, and starts an ExoPlayer whose listener drives the spinner and the offline
 * panel. The player is kept in a field so that onDestroy can release it.
 */
package com.valvira.iptv

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.bumptech.glide.Glide
import com.valvira.iptv.databinding.ActivityPlayerBinding
import com.valvira.iptv.databinding.ExoPlayerControlViewBinding
import com.valvira.iptv.models.Channel

class PlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding
    private lateinit var channel: Channel
    private var player: ExoPlayer? = null
    /**
     * Must match the whole string: two hex runs joined by a single colon, such as "0a1b:2c3d". A
     * value with extra text or a second colon is skipped, and the stream plays without DRM.
     */
    private val CLEAR_KEY = Regex("[0-9a-fA-F]+:[0-9a-fA-F]+")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the extra is missing or is not a Channel, so every launcher must put
        // CHANNEL_DATA.
        @Suppress("DEPRECATION")
        channel = intent.getSerializableExtra("CHANNEL_DATA") as Channel

        // The controller layout is inflated by the PlayerView into its controller view.
        val controller = binding.playerView.findViewById<ViewGroup>(androidx.media3.ui.R.id.exo_controller)
        // The custom control layout is expected to be the first child of exo_controller. The
        // binding fails if it is placed anywhere else.
        val controls = ExoPlayerControlViewBinding.bind(controller.getChildAt(0))

        binding.tvPlayerChannelName.text = channel.name
        controls.tvTitle.text = channel.name
        Glide.with(this)
            .load(channel.logo)
            .placeholder(R.drawable.ic_default_logo)
            .error(R.drawable.ic_default_logo)
            .into(binding.ivPlayerChannelLogo)

        controls.btnBack.setOnClickListener { goBack() }
        // The system back gesture and the on-screen button both end in goBack instead of a plain
        // finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
        play()
    }

    private fun play() {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        // Every request of the stream, manifest and segments alike, goes through this one factory
        // and gets these headers. A null user agent keeps the library default.
        channel.userAgent?.let { dataSourceFactory.setUserAgent(it) }
        channel.cookie?.let { dataSourceFactory.setDefaultRequestProperties(mapOf("Cookie" to it)) }
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        // Only ClearKey pairs are handled; other license values are not keys that can be given here.
        channel.drmKey?.takeIf { CLEAR_KEY.matches(it) }?.let { key ->
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(LocalMediaDrmCallback(clearKeyJson(key).toByteArray()))
            // The same manager serves every media item. LocalMediaDrmCallback answers each key
            // request with the JSON below, so no license server is contacted.
            mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
        }

        val exoPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.progressBar.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onPlayerError(error: PlaybackException) {
                // Any playback error, whether network or DRM, swaps the spinner for the offline
                // panel. Nothing here retries.
                binding.progressBar.visibility = View.GONE
                binding.offlineContainer.visibility = View.VISIBLE
            }
        })
        binding.playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(channel.url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        player = exoPlayer
    }

    // Playlists write ClearKey as "kid:key" in hex; the DRM wants a JSON key set in base64url.
    private fun clearKeyJson(drmKey: String): String {
        // Each half is read two hex digits per byte and base64url-encoded with no padding or
        // newline. For example, "0a1b:2c3d" gives kid bytes 0x0a 0x1b, which become "Chs", and key
        // bytes 0x2c 0x3d, which become "LD0".
        val (kid, key) = drmKey.split(":").map { hex ->
            val bytes = hex.trim().chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        return """{"keys":[{"kty":"oct","k":"$key","kid":"$kid"}],"type":"temporary"}"""
    }

    // Back goes to the section or category the channel was opened from, through MainActivity's
    // handleIntent; other screens are simply uncovered.
    private fun goBack() {
        // A value of -1 means no section was passed. A FROM_SECTION launch (live events) sends
        // only the id. A category launch sends the category plus the channel URL, so the list can
        // scroll back to that channel.
        val fromSection = intent.getIntExtra("FROM_SECTION", -1)
        val startCategory = intent.getStringExtra("START_CATEGORY")
        // With neither extra, as when launched from SportsFragment, only finish runs.
        if (fromSection != -1 || startCategory != null) {
            val intent = Intent(this, MainActivity::class.java).apply {
                // CLEAR_TOP together with SINGLE_TOP hands the intent to the existing MainActivity
                // instead of stacking a second one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                if (fromSection != -1) {
                    putExtra("FROM_SECTION", fromSection)
                } else {
                    putExtra("START_CATEGORY", startCategory)
                    putExtra("LAST_URL", channel.url)
                }
            }
            startActivity(intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field after release lets a repeated call do nothing.
        player?.release()
        player = null
    }
}
