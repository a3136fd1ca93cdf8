/*
 * Robolectric tests that drive MainActivity loaded with PLAYLIST and check tabs, player launches,
 * categories, favorites, search, recreation and back handling. loadedMain waits until the playlist
 * has been parsed and the live-event grid is filled, so every test starts from the same screen.
 * The helpers click tabs, press back and fetch rows, idling the main looper after each step so
 * fragment transactions and adapter updates have run before the asserts. Launches are read from
 * the shadow activity's queue of started intents.
 */
package com.valvira.iptv

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.fragments.CategoriesFragment
import com.valvira.iptv.fragments.FavoritesFragment
import com.valvira.iptv.fragments.HomeFragment
import com.valvira.iptv.fragments.LiveEventsFragment
import com.valvira.iptv.models.Channel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChannelsTest : StubTest() {
    /**
     * PLAYLIST yields four channels, and two of them fill the live-event grid: Cricket Final at 0
     * and Football One at 1, as the tests below rely on.
     */
    private fun loadedMain(): MainActivity = startMain().get().also { main ->
        waitUntil { main.allChannels.size == 4 && main.list(R.id.rvMatches)?.adapter?.itemCount == 2 }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.main_container)
    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Scrolls and idles briefly so the row is laid out. Without that pass the holder would be null
     * and the !! would throw.
     */
    private fun RecyclerView.item(position: Int): android.view.View {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
    private fun MainActivity.title() = findViewById<TextView>(R.id.tvToolbarTitle).text.toString()
    /**
     * Goes through the dispatcher, as a real back gesture would, so the registered callbacks
     * handle it.
     */
    private fun MainActivity.back() = onBackPressedDispatcher.onBackPressed().also { idle() }
    private fun MainActivity.tab(id: Int) = findViewById<LinearLayout>(id).performClick().also { idle() }
    /**
     * Each call removes the next started intent from the queue, so successive calls read
     * successive launches.
     */
    private fun MainActivity.startedChannel(): Channel =
        shadowOf(this).nextStartedActivity.getSerializableExtra("CHANNEL_DATA") as Channel

    @Test
    fun firstStartFetchesCachesAndShowsLiveEvents() {
        val main = loadedMain()
        assertEquals(PLAYLIST, File(main.filesDir, "playlist_cache.m3u").readText())
        assertEquals(main.allChannels, (main.application as MyApplication).allChannels)
        assertTrue(main.current() is LiveEventsFragment)
        val grid = main.list(R.id.rvMatches)
        // The live-event grid uses two columns, while the other grids checked here use three.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals("Football One", grid.item(1).findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun liveEventTapOpensThePlayer() {
        val main = loadedMain()
        main.list(R.id.rvMatches).item(0).performClick()
        // peek leaves the intent queued, so startedChannel below can still take it.
        val started = shadowOf(main).peekNextStartedActivity()
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals(R.id.nav_live_event, started.getIntExtra("FROM_SECTION", -1))
        assertEquals("https://stream-host.example/live/cricket", main.startedChannel().url)
    }

    @Test
    fun liveTvShowsARowPerGroupAndMoreOpensTheGroup() {
        val main = loadedMain()
        main.tab(R.id.nav_live_tv)
        assertTrue(main.current() is HomeFragment)
        assertEquals("Live Tv", main.title())
        val rows = main.list(R.id.rvHomeCategories)
        val titles = (0 until rows.adapter!!.itemCount).map { rows.item(it).findViewById<TextView>(R.id.tvCategoryTitle).text }
        assertEquals(listOf("Live Event", "News", "Sports", "Movies"), titles)
        // Row 1 is News, whose only channel is World News.
        rows.item(1).findViewById<RecyclerView>(R.id.rvHorizontalChannels).item(0).performClick()
        assertEquals("World News", main.startedChannel().name)

        rows.item(2).findViewById<TextView>(R.id.tvMore).performClick()
        waitUntil { main.current() is CategoriesFragment }
        assertEquals("Sports", main.findViewById<TextView>(R.id.tvCategoryName).text)
        // More opens CategoriesFragment on Sports, which holds Football One alone.
        assertEquals(1, main.list(R.id.rvChannels).adapter!!.itemCount)
    }

    @Test
    fun categoriesGoBackToTheGridAndOpenChannelsWithTheirGroup() {
        val main = loadedMain()
        main.loadFragment(CategoriesFragment.newInstance("News"), false)
        waitUntil { main.current() is CategoriesFragment }
        val fragment = main.current() as CategoriesFragment
        assertTrue(fragment.isShowingChannels)

        // The first back only leaves News for the grid, and the same fragment stays current.
        main.back()
        assertFalse(fragment.isShowingChannels)
        val grid = main.list(R.id.rvCategories)
        // The grid shows the four distinct groups in playlist order, so index 3 is Movies.
        assertEquals(4, grid.adapter!!.itemCount)
        grid.item(3).performClick()
        idle()
        assertEquals("Movies", main.findViewById<TextView>(R.id.tvCategoryName).text)

        main.list(R.id.rvChannels).item(0).performClick()
        val started = shadowOf(main).nextStartedActivity
        // START_CATEGORY is the extra PlayerActivity.goBack uses to reopen this category.
        assertEquals("Movies", started.getStringExtra("START_CATEGORY"))
        assertEquals("Movie Max", (started.getSerializableExtra("CHANNEL_DATA") as Channel).name)
    }

    @Test
    fun longPressTogglesFavoritesAndTheTabListsThem() {
        val main = loadedMain()
        // A long press toggles the channel. The same gesture on the favorites grid removes it, and
        // the adapter shrinks at once.
        main.list(R.id.rvMatches).item(1).performLongClick()
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast())
        main.tab(R.id.nav_fav)
        assertTrue(main.current() is FavoritesFragment)
        // Favorites reuse the rvSportsGrid id, as search results do below.
        val favorites = main.list(R.id.rvSportsGrid)
        assertEquals(3, (favorites.layoutManager as GridLayoutManager).spanCount)
        assertEquals(1, favorites.adapter!!.itemCount)
        assertEquals("Football One", favorites.item(0).findViewById<TextView>(R.id.tvTitle).text)
        favorites.item(0).performClick()
        assertEquals("Football One", main.startedChannel().name)

        favorites.item(0).performLongClick()
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast())
        assertEquals(0, favorites.adapter!!.itemCount)
    }

    /**
     * Searches depth-first, and the first EditText in child order wins.
     */
    private fun android.view.View.editText(): EditText? = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).editText() }
        else -> null
    }

    /**
     * Types into the dialog opened by the search icon and confirms with the positive button.
     */
    private fun MainActivity.search(query: String) {
        findViewById<android.view.View>(R.id.ivSearch).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.editText()!!.setText(query)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun searchFindsChannelsByPartOfTheName() {
        val main = loadedMain()
        // An empty query changes neither the screen nor the toasts.
        main.search("")
        assertEquals("Live Event", main.title())
        assertNull(ShadowToast.getLatestToast())

        main.search("zzz")
        assertEquals("No channels found", ShadowToast.getTextOfLatestToast())

        // Matching is case-insensitive and on part of the name, so "NEWS" finds World News.
        main.search("NEWS")
        assertEquals("Results: NEWS", main.title())
        val results = main.list(R.id.rvSportsGrid)
        assertEquals("World News", results.item(0).findViewById<TextView>(R.id.tvTitle).text)
        main.back()
        assertTrue(main.current() is LiveEventsFragment)
    }

    @Test
    fun recreationKeepsTheSelectedTab() {
        val controller = startMain()
        waitUntil { controller.get().allChannels.size == 4 }
        controller.get().tab(R.id.nav_live_tv)
        // recreate rebuilds the activity, so the Live Tv selection, shown by the white label
        // colour, has to survive the rebuild.
        controller.recreate()
        val main = controller.get()
        idle()
        assertTrue(main.current() is HomeFragment)
        assertEquals("Live Tv", main.title())
        // Assumes each tab holds its label as its second child.
        val label = main.findViewById<LinearLayout>(R.id.nav_live_tv).getChildAt(1) as TextView
        assertEquals(main.getColor(R.color.white), label.currentTextColor)
        main.back()
        assertTrue(main.current() is LiveEventsFragment)
        // A refresh that comes before the fragment's view exists is left to onCreateView.
        LiveEventsFragment().updateUI()
    }

    @Test
    fun backReturnsToLiveEventThenNeedsTwoPressesToExit() {
        val main = loadedMain()
        main.tab(R.id.nav_fav)
        // Back from any other tab returns to Live Event first.
        main.back()
        assertTrue(main.current() is LiveEventsFragment)
        assertEquals("Live Event", main.title())
        // On Live Event, the first back only shows a toast, and a second press finishes the
        // activity.
        main.back()
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.back()
        assertTrue(main.isFinishing)
    }
}
