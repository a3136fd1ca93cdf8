/*
 * Starts MainActivity under simulated device conditions: test-keys in the build tags, an emulator
 * fingerprint, a VPN transport or a JVM proxy. Each must close the activity with its own toast,
 * while an unchanged Robolectric device shows the main screen with only the first tab highlighted.
 * The emulator, VPN and proxy cases share one test, so each condition is undone before the next
 * begins.
 */
package com.valvira.iptv

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvira.iptv.databinding.ActivityPlaylistSetupBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SecurityGateTest {
    @Test
    fun rootedDeviceClosesTheApp() {
        // Adding test-keys to the build tags is the only change from a clean device in this test.
        ShadowBuild.setTags("release-keys,test-keys")
        val activity = startMain().get()
        assertTrue(activity.isFinishing)
        assertEquals("Rooted device detected! Security violation.", ShadowToast.getTextOfLatestToast())
    }

    private fun assertClosesWith(message: String) {
        assertTrue(startMain().get().isFinishing)
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emulatorVpnAndProxyEachCloseTheApp() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys")
        assertClosesWith("Emulator detected! Please use a real device.")
        // Resetting Build restores the default fingerprint, so the emulator check cannot close the
        // app before the VPN check is reached.
        ShadowBuild.reset()

        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        assertClosesWith("VPN detected! Please disconnect VPN to use the app.")
        // Replacing the VPN capabilities with empty ones keeps the proxy case from closing on the
        // VPN message.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

        System.setProperty("http.proxyHost", "proxy.example")
        // finally clears the property even when the assertion fails, because JVM system properties
        // outlive this test.
        try {
            assertClosesWith("Proxy detected! Security violation.")
        } finally {
            System.clearProperty("http.proxyHost")
        }
    }

    @Test
    fun cleanDeviceShowsTheMainScreen() {
        val activity = startMain().get()
        assertFalse(activity.isFinishing)
        assertEquals("Live Event", activity.findViewById<TextView>(R.id.tvToolbarTitle).text)
        assertTrue(activity.findViewById<TextView>(R.id.tvMarqueeAd).isSelected)
        val white = ContextCompat.getColor(activity, R.color.white)
        val grey = ContextCompat.getColor(activity, R.color.grey_text)
        // On start, only the Live Event tab is white. Each tab's icon tint and label colour must
        // both match.
        listOf(R.id.nav_live_event to white, R.id.nav_live_tv to grey, R.id.nav_fav to grey).forEach { (id, colour) ->
            val tab = activity.findViewById<android.widget.LinearLayout>(id)
            assertEquals(ColorStateList.valueOf(colour), (tab.getChildAt(0) as ImageView).imageTintList)
            assertEquals(colour, (tab.getChildAt(1) as TextView).currentTextColor)
        }
    }

    @Test
    fun playlistSetupScreenShowsBothOptions() {
        val activity = Robolectric.buildActivity(PlaylistSetupActivity::class.java).setup().get()
        val binding = ActivityPlaylistSetupBinding.bind(contentRoot(activity))
        assertEquals("Add new M3U playlist", binding.btnNewM3U.text)
        assertEquals("Add new Xtream Codes", binding.btnNewXtream.text)
    }
}
