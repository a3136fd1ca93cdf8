/*
 * Opens PlayerActivity for the Football One entry parsed from PLAYLIST, whose stream path the
 * server answers with text that is no media. It checks the titles, the media URI, the request
 * headers and the offline view, and where Back leads for the FROM_SECTION and START_CATEGORY
 * extras. JUnit runs StubTest's class setup before this class's, so the broken stream is written
 * after the server is up. Each back test passes the activity's next started intent to a running
 * MainActivity through newIntent.
 */
package com.valvira.iptv

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valvira.iptv.databinding.ActivityPlayerBinding
import com.valvira.iptv.fragments.CategoriesFragment
import com.valvira.iptv.fragments.LiveEventsFragment
import com.valvira.iptv.utils.M3UParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest : StubTest() {
    companion object {
        @BeforeClass @JvmStatic fun serveABrokenStream() {
            File(stub.folder, "live").mkdir()
            stub.serve("live/football", "this is no media stream")
        }
    }

    /**
     * Index 2 is the third entry, the one with the user-agent and cookie options, so the request
     * log can show both.
     */
    private val football = M3UParser.parse(PLAYLIST)[2]

    /**
     * extras runs on the intent after CHANNEL_DATA is set, so each test adds its own source extra.
     * setup takes the activity through create, start and resume.
     */
    private fun player(extras: Intent.() -> Unit = {}): PlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("CHANNEL_DATA", football).apply(extras)
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun playsTheChannelWithItsHeadersAndShowsOfflineWhenTheStreamFails() {
        val activity = player()
        val binding = ActivityPlayerBinding.bind(contentRoot(activity))
        assertEquals("Football One", binding.tvPlayerChannelName.text)
        assertEquals("Football One", activity.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(football.url, binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The served body is not a media stream, so playback fails and the offline container
        // appears. The log line shows that the EXTVLCOPT user agent and the EXTHTTP cookie went
        // out with the request.
        waitUntil { binding.offlineContainer.visibility == View.VISIBLE }
        assertTrue(stub.requests().any { it.startsWith("GET stream-host.example/live/football user-agent=TestAgent/1.0 cookie=token=abc") })
    }

    @Test
    fun backFromLiveEventLandsOnTheLiveEventTab() {
        val main = startMain()
        // Switching to Live TV first means that landing on LiveEventsFragment later can only come
        // from the returned intent, not from the default screen.
        main.get().findViewById<View>(R.id.nav_live_tv).performClick()
        val activity = player { putExtra("FROM_SECTION", R.id.nav_live_event) }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        main.newIntent(shadowOf(activity).nextStartedActivity)
        waitUntil { main.get().supportFragmentManager.findFragmentById(R.id.main_container) is LiveEventsFragment }
    }

    @Test
    fun backFromACategoryLandsOnItsChannelList() {
        val main = startMain()
        // The channels must be loaded before the player opens, so that the Sports category exists
        // when the returned intent asks for it.
        waitUntil { main.get().allChannels.isNotEmpty() }
        val activity = player { putExtra("START_CATEGORY", "Sports") }
        activity.findViewById<View>(R.id.btnBack).performClick()
        val back = shadowOf(activity).nextStartedActivity
        // The intent sent back carries the stream URL of the channel that was playing.
        assertEquals(football.url, back.getStringExtra("LAST_URL"))
        main.newIntent(back)
        waitUntil { main.get().supportFragmentManager.findFragmentById(R.id.main_container) is CategoriesFragment }
        assertEquals("Sports", main.get().findViewById<TextView>(R.id.tvCategoryName).text)
    }

    @Test
    fun backFromElsewhereOnlyFinishes() {
        val activity = player()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // With neither extra set, Back finishes the activity and starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
