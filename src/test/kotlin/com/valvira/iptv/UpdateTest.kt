/*
 * Serves update.json with a chosen version code and announcement, then checks what MainActivity
 * and UpdateManager do with it. The announcement fills the marquee. Version code 2 opens a dialog
 * whose buttons open the download link or close it, and code 1 shows no dialog. The last test lets
 * WorkManager run its scheduled check by reporting a validated network. It then checks that a
 * notification is posted only when the announcement text has changed.
 */
package com.valvira.iptv

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.app.Notification
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.valvira.iptv.utils.UpdateManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateTest : StubTest() {
    /**
     * Each call overwrites the file, so the next request to the server reads the newest version
     * and text.
     */
    private fun serveUpdate(version: Int, announcement: String) = stub.serve(
        "update.json",
        """{"versionCode": $version, "downloadUrl": "https://update-host.example/app.apk", "announcement": "$announcement"}"""
    )

    private fun marqueeShows(main: MainActivity, text: String) =
        waitUntil { main.findViewById<TextView>(R.id.tvMarqueeAd).text.toString() == text }

    @Test
    fun newerVersionShowsTheAnnouncementAndTheUpdateDialog() {
        serveUpdate(2, "Final tonight at 8")
        val main = startMain().get()
        marqueeShows(main, "Final tonight at 8")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnUpdateNow)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://update-host.example/app.apk", opened.dataString)
        dialog.findViewById<View>(R.id.btnUpdateLater)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sameVersionShowsNoDialog() {
        serveUpdate(1, "Semi-final tomorrow")
        val main = startMain().get()
        marqueeShows(main, "Semi-final tomorrow")
        assertNull(ShadowDialog.getLatestDialog())
    }

    // WorkManager runs the schedule once the device reports a validated internet connection.
    private fun connectNetwork(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // Setting the capabilities does not notify anyone by itself, so every registered network
        // callback is told of the change directly.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, capabilities) }
    }

    @Test
    fun scheduledWorkerNotifiesEachNewAnnouncementOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = { shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) } }
        serveUpdate(1, "Derby at 9")
        startMain()
        connectNetwork(app)
        // The first scheduled run posts the announcement. cancelAll then empties the list, so the
        // later checks start from nothing.
        waitUntil { posted() == listOf("Derby at 9") }
        manager.cancelAll()

        // Counts the logged GET requests for update.json. One more than before proves that the
        // manual check reached the server.
        val checks = { stub.requests().count { it.startsWith("GET update-host.example/update.json") } }
        val before = checks()
        UpdateManager.checkForUpdates(app)
        waitUntil { checks() == before + 1 }
        // The pause gives a notification time to post after the response. An empty list then shows
        // that an unchanged announcement is not notified twice.
        Thread.sleep(500)
        assertEquals(emptyList<String>(), posted())

        // Only the text changes and the version stays 1, yet the new announcement must still be
        // posted.
        serveUpdate(1, "Derby moved to 10")
        UpdateManager.checkForUpdates(app)
        waitUntil { posted() == listOf("Derby moved to 10") }
    }
}
