/*
 * Keeps one process-wide channel list, empty until assigned.
 */
package com.valvira.iptv

import android.app.Application
import com.valvira.iptv.models.Channel

class MyApplication : Application() {
    var allChannels: List<Channel> = emptyList()
}
