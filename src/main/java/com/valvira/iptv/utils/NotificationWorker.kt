/*
 * Runs as a WorkManager coroutine job that calls UpdateManager.checkForUpdates with the
 * application context and reports success once that call returns.
 */
package com.valvira.iptv.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class NotificationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        UpdateManager.checkForUpdates(applicationContext)
        return Result.success()
    }
}
