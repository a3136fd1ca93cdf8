/*
 * Runs the sign-in, playlist load and update check with no server to answer, and checks how each
 * failure shows: a failed callback with a message, an error toast, a cached list shown without a
 * toast, or an empty marquee and no notification. Each test gets a fresh Robolectric application.
 */
package com.valvira.iptv

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvira.iptv.utils.AuthManager
import com.valvira.iptv.utils.UpdateManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** No stand-in server runs here: every outside call fails to connect. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The sleep gives background network attempts time to fail, and idling the main looper then
     * runs whatever they posted. A later check that no toast appeared only means something after
     * both steps.
     */
    private fun settle() {
        Thread.sleep(1000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun failedSignInConnectionEndsInTheCallbackWithAMessage() {
        var result: Pair<Boolean, String>? = null
        // The callback may come from another thread, so waitUntil polls result while it keeps
        // running the main looper.
        AuthManager.login("alice", "s3cret", app) { ok, message -> result = ok to message }
        waitUntil { result != null }
        assertFalse(result!!.first)
        assertTrue(result!!.second.isNotEmpty())
    }

    @Test
    fun noCacheAndNoServerShowsTheError() {
        startMain()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load playlist: "))
    }

    @Test
    fun cachedListShowsSilentlyWhenTheServerIsDown() {
        // The cache file is written before MainActivity starts, so the first load finds it, and
        // the failed server refresh that follows must raise no toast.
        File(app.filesDir, "playlist_cache.m3u").writeText(PLAYLIST)
        val main = startMain().get()
        assertEquals(4, main.allChannels.size)
        assertEquals(2, main.findViewById<RecyclerView>(R.id.rvMatches).adapter!!.itemCount)
        settle()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun failedUpdateCheckKeepsTheMarqueeAndPostsNothing() {
        // With the permission granted, an empty notification list cannot come from a missing
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = startMain().get()
        UpdateManager.checkForUpdates(app)
        settle()
        assertEquals("", main.findViewById<TextView>(R.id.tvMarqueeAd).text.toString())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
