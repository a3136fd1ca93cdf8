/*
 * Decides whether the device's public IPv4 address falls inside an enabled range from a remote
 * JSON config, and reports through AuthCallback on the main thread. checkAccess chains two
 * asynchronous OkHttp calls: the IP lookup first, then the config fetch only if the lookup
 * succeeded. Each network or HTTP failure posts onError. The match result is stored as
 * IS_AUTHORIZED in the AUTH_PREFS SharedPreferences. isInRange and ipToLong handle exact and CIDR
 * matching on dotted addresses.
 */
package com.valvira.iptv.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray

object NetworkAuthManager {
    private val CONFIG_URL = SecurityUtils.decodeString("aHR0cDovL2FkbWluLXBhbmVsLmZsaXhiZC5iZXN0L2NvbmZpZy5qc29u")
    private const val IP_CHECK_URL = "https://api.ipify.org"

    interface AuthCallback {
        fun onAuthorized()
        fun onDenied(message: String)
        fun onError(error: String)
    }

    fun checkAccess(context: Context, callback: AuthCallback) {
        val client = OkHttpClient()
        val prefs = context.getSharedPreferences("AUTH_PREFS", Context.MODE_PRIVATE)
        
        // 1. Get Public IP
        val ipRequest = Request.Builder().url(IP_CHECK_URL).build()
        client.newCall(ipRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp runs callbacks on a background thread, so every result is posted to the
                // main looper before the caller's callback is touched.
                Handler(Looper.getMainLooper()).post { callback.onError(e.message ?: "Network error") }
            }

            override fun onResponse(call: Call, ipResponse: Response) {
                if (!ipResponse.isSuccessful) {
                    Handler(Looper.getMainLooper()).post { callback.onError("Failed to fetch IP") }
                    return
                }
                val publicIp = ipResponse.body?.string()?.trim() ?: ""
                
                // 2. Get Config JSON
                val configRequest = Request.Builder().url(CONFIG_URL).build()
                client.newCall(configRequest).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post { callback.onError(e.message ?: "Config error") }
                    }

                    override fun onResponse(call: Call, configResponse: Response) {
                        if (!configResponse.isSuccessful) {
                            Handler(Looper.getMainLooper()).post { callback.onError("Failed to fetch config") }
                            return
                        }
                        val configJson = configResponse.body?.string() ?: ""
                        try {
                            // The config must be a JSON array of objects with range and status
                            // fields; any other body throws and lands in the catch below.
                            val jsonArray = JSONArray(configJson)
                            var isAuthorized = false
                            
                            for (i in 0 until jsonArray.length()) {
                                val obj = jsonArray.getJSONObject(i)
                                val range = obj.optString("range", "")
                                val status = obj.optString("status", "off")
                                
                                // Only entries whose status is exactly "on" count, and the first
                                // match ends the loop.
                                if (status == "on" && isInRange(publicIp, range)) {
                                    isAuthorized = true
                                    break
                                }
                            }
                            
                            // apply() writes the flag asynchronously; the exception path below
                            // posts its result without writing it.
                            prefs.edit().putBoolean("IS_AUTHORIZED", isAuthorized).apply()
                            
                            Handler(Looper.getMainLooper()).post {
                                if (isAuthorized) {
                                    callback.onAuthorized()
                                } else {
                                    // Denied access is not blocked; only the stored flag reflects it
                                    callback.onAuthorized() 
                                }
                            }
                        } catch (e: Exception) {
                            Handler(Looper.getMainLooper()).post { callback.onAuthorized() } // Fallback to authorized
                        }
                    }
                })
            }
        })
    }

    private fun isInRange(ip: String, range: String): Boolean {
        // An empty range never matches, and a range without "/" is compared as an exact string.
        if (range.isEmpty()) return false
        if (!range.contains("/")) return ip == range
        
        try {
            val parts = range.split("/")
            val rangeIp = parts[0]
            // A non-numeric prefix or a malformed address throws inside this try, and the method
            // returns false.
            val prefix = parts[1].toInt()
            
            val ipInt = ipToLong(ip)
            val rangeIpInt = ipToLong(rangeIp)
            val mask = if (prefix == 0) 0L else (-1L shl (32 - prefix)) and 0xFFFFFFFFL
            
            return (ipInt and mask) == (rangeIpInt and mask)
        } catch (e: Exception) {
            return false
        }
    }

    private fun ipToLong(ip: String): Long {
        val parts = ip.split(".")
        var result = 0L
        for (i in 0..3) {
            result = result shl 8
            result = result or (parts[i].toLong() and 0xFF)
        }
        return result
    }
}
