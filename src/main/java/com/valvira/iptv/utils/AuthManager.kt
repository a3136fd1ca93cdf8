package com.valvira.iptv.utils

import android.content.Context
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Sign-in and subscription checks against the account server. The session is kept in
 * SharedPreferences. Callbacks run on OkHttp's thread; callers switch to the UI thread.
 */
object AuthManager {
    private const val BASE_URL = "https://auth-host.example/api"
    private const val PREFS = "AuthSession"
    private val client = OkHttpClient()

    fun login(username: String, password: String, context: Context, callback: (Boolean, String) -> Unit) {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        post("$BASE_URL/login", body, callback)
    }

    // The stored user is asked for again, so an expired or blocked account is caught at launch.
    fun checkStatus(context: Context, callback: (Boolean, String) -> Unit) {
        val username = prefs(context).getString("username", "") ?: ""
        post("$BASE_URL/status", FormBody.Builder().add("username", username).build(), callback)
    }

    fun setLoggedIn(context: Context, username: String, expiry: String, status: String) {
        prefs(context).edit()
            .putBoolean("is_logged_in", true)
            .putString("username", username)
            .putString("expiry", expiry)
            .putString("status", status)
            .apply()
    }

    fun isLoggedIn(context: Context): Boolean = prefs(context).getBoolean("is_logged_in", false)

    fun logout(context: Context) {
        prefs(context).edit().clear().apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // Success needs both a 2xx answer and "success": true; the whole body then goes to the caller.
    private fun post(url: String, body: RequestBody, callback: (Boolean, String) -> Unit) {
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(false, e.message ?: "Network error")
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() ?: "" }
                val json = try { JSONObject(text) } catch (e: Exception) { null }
                if (response.isSuccessful && json?.optBoolean("success") == true) {
                    callback(true, text)
                } else {
                    callback(false, json?.optString("message").orEmpty().ifEmpty { "Server returned code ${response.code}" })
                }
            }
        })
    }
}
