package com.valvira.iptv

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import java.net.Socket
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs stubs/StubServer.java in its own process, serving files from a fresh folder. */
class Stub {
    val folder: File = Files.createTempDirectory("stub").toFile()
    private val log = File(folder.parentFile, folder.name + ".log")
    private val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/StubServer.java", folder.path
    ).redirectErrorStream(true).redirectOutput(log).start()

    init {
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val end = System.currentTimeMillis() + 30_000
        while (runCatching { Socket("127.0.0.1", 443).close() }.isFailure) {
            check(System.currentTimeMillis() < end) { "the stand-in server did not start" }
            Thread.sleep(100)
        }
    }

    fun serve(name: String, text: String) = File(folder, name).writeText(text)

    fun requests(): List<String> = log.readLines().drop(1)

    fun stop() {
        process.destroy()
        process.waitFor()
    }
}

/** Tests of this kind run against one stand-in server a class, serving PLAYLIST. */
abstract class StubTest {
    companion object {
        lateinit var stub: Stub
        @BeforeClass @JvmStatic fun startStub() { stub = Stub().apply { serve("channels.m3u", PLAYLIST) } }
        @AfterClass @JvmStatic fun stopStub() = stub.stop()
    }
}

/** Four groups, in this order: Live Event, News, Sports, Movies; attributes quoted both ways and bare. */
val PLAYLIST = """
#EXTM3U
#EXTINF:-1 tvg-logo="https://stream-host.example/logo/a.png" group-title="Live Event",Cricket Final
https://stream-host.example/live/cricket
#EXTINF:-1 group-title='News',World News
https://stream-host.example/live/news
#EXTINF:-1 group-title=Sports,Football One
#EXTVLCOPT:http-user-agent=TestAgent/1.0
#EXTHTTP:{"cookie":"token=abc"}
https://stream-host.example/live/football
#EXTINF:-1,Movie Max
#EXTGRP:Movies
#KODIPROP:inputstream.adaptive.license_key=0123456789abcdef0123456789abcdef:fedcba9876543210fedcba9876543210
https://stream-host.example/live/movie.mpd
""".trimStart()

/** Polls the condition, running the main looper in between, until it holds or time runs out. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * The device creates the manifest's providers; Robolectric leaves WorkManager's to the host. Each
 * test has a new application, so the singletons of the one before are cleared first.
 */
fun startMain(): ActivityController<MainActivity> {
    for ((type, field) in listOf(WorkManagerImpl::class.java to "sDelegatedInstance",
        WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valvira.iptv.androidx-startup")
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** The root of the layout that the activity set as its content, for its view binding. */
fun contentRoot(activity: android.app.Activity): android.view.View =
    activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
