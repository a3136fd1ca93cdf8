package com.valvira.iptv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Not a test: start.sh runs it to start the app under Robolectric. It launches the manifest's
 * launcher activity and follows the screens it opens, then opens MainActivity directly, as the
 * sign-in that leads there is always refused.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private fun follow(first: Intent) {
        var intent: Intent? = first
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("shown: ${type.simpleName}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        val main = startMain().get()
        waitUntil(20_000) { main.allChannels.isNotEmpty() }
        println("shown: MainActivity, tab ${main.findViewById<TextView>(R.id.tvToolbarTitle).text}, " +
            "${main.allChannels.size} channels: ${main.allChannels.map { "${it.name} (${it.category})" }}")
        waitUntil { main.findViewById<TextView>(R.id.tvMarqueeAd).text.isNotEmpty() }
        println("marquee: ${main.findViewById<TextView>(R.id.tvMarqueeAd).text}")
        ShadowToast.shownToastCount().takeIf { it > 0 }?.let { println("last toast: ${ShadowToast.getTextOfLatestToast()}") }
    }
}
