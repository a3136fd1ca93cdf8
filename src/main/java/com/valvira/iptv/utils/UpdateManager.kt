/*
 * Fetches the update JSON on a background coroutine and acts in one of two modes, chosen by
 * whether a callback is given. With a callback, it switches to the main thread, passes on a
 * non-empty announcement, and shows a download dialog when the context is a live Activity and the
 * server's versionCode is higher than the installed one. Without a callback, it posts the
 * announcement as a notification, once per distinct text, remembered in UpdatePrefs. A failed
 * fetch or an unparsable body ends the check quietly.
 */
package com.valvira.iptv.utils

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.valvira.iptv.R
import com.valvira.iptv.databinding.DialogUpdateUniqueBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Reads the update file: {"versionCode": n, "downloadUrl": "...", "announcement": "..."}.
 */
object UpdateManager {
    private const val UPDATE_URL = "https://update-host.example/update.json"
    private const val CHANNEL_ID = "match_updates"
    private const val PREFS = "UpdatePrefs"
    private val client = OkHttpClient()

    fun checkForUpdates(context: Context, onAnnouncement: ((String) -> Unit)? = null) {
        // A new scope per call is tied to no lifecycle, so the fetch may finish after the caller
        // is gone. The isFinishing check below covers this for the dialog.
        CoroutineScope(Dispatchers.IO).launch {
            // A failed check changes nothing: the marquee keeps its text and nothing is posted.
            val json = try {
                client.newCall(Request.Builder().url(UPDATE_URL).build()).execute().use { response ->
                    if (!response.isSuccessful) throw Exception("Server returned code ${response.code}")
                    // An empty or non-JSON body makes JSONObject throw, and the catch handles it
                    // like a network failure.
                    JSONObject(response.body?.string() ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // optString gives "" when the key is absent, and both paths treat that as no
            // announcement.
            val announcement = json.optString("announcement")
            // Without a callback the caller is the background worker, which can only notify.
            if (onAnnouncement == null) {
                postAnnouncement(context, announcement)
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (announcement.isNotEmpty()) onAnnouncement(announcement)
                // A versionCode missing from the JSON reads as 0 through optLong below.
                val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
                if (context is Activity && !context.isFinishing && json.optLong("versionCode") > installed) {
                    showUpdateDialog(context, json.optString("downloadUrl"))
                }
            }
        }
    }

    private fun showUpdateDialog(activity: Activity, downloadUrl: String) {
        val binding = DialogUpdateUniqueBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.update_available)
            .setMessage(R.string.update_message)
            .setView(binding.root)
            .create()
        binding.btnUpdateNow.setOnClickListener {
            // This tap opens the URL but does not dismiss the dialog.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        binding.btnUpdateLater.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // The last announcement posted is remembered, so each one is notified only once.
    private fun postAnnouncement(context: Context, announcement: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The text is compared only with the last one posted. So announcements A, B, A produce
        // three notifications, while A, A produces one.
        if (announcement.isEmpty() || announcement == prefs.getString("last_announcement", null)) return
        // From Android 13, posting needs the runtime permission. Without it the text is not
        // recorded either, so the next check tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates its name, so calling this every
            // time is fine.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Match updates", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_default_logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(announcement)
            .setAutoCancel(true)
            .build()
        // The fixed id 1 replaces the earlier announcement instead of adding another.
        manager.notify(1, notification)
        // The text is saved only after notify, so nothing is marked as posted unless it was.
        prefs.edit().putString("last_announcement", announcement).apply()
    }
}
