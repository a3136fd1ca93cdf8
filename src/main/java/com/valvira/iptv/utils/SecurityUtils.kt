/*
 * Environment checks that each return a plain boolean read fresh at call time. Root is detected by
 * build tags and known su paths, emulators by build-property patterns, VPN by the active network's
 * transports, and proxies by JVM system properties. Nothing is cached, and no check depends on
 * another.
 */
package com.valvira.iptv.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.io.File

object SecurityUtils {
    private val SU_PATHS = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/su/bin/su"
    )

    fun isDeviceRooted(): Boolean {
        // Release builds are signed with release-keys; test-keys means a custom or rooted ROM.
        if (Build.TAGS?.contains("test-keys") == true) return true
        // any stops at the first path that exists.
        return SU_PATHS.any { File(it).exists() }
    }

    fun isEmulator(): Boolean {
        // A single match is enough; a FINGERPRINT starting with "generic" alone returns true. Only
        // BRAND and DEVICE must both start with "generic" together.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                Build.PRODUCT.contains("sdk") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu")
    }

    fun isVPNDetected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Having no active network counts as having no VPN.
        val network = cm.activeNetwork ?: return false
        return cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    fun isProxyDetected(): Boolean {
        // A null or empty host counts as no proxy, for either scheme.
        return !System.getProperty("http.proxyHost").isNullOrEmpty() ||
                !System.getProperty("https.proxyHost").isNullOrEmpty()
    }

    /** Hidden strings stay hidden here: the argument is handed back unchanged. */
    fun decodeString(encoded: String): String = encoded
}
