/*
 * Hosts the app's main screen. It first ends itself on rooted, emulated, VPN or proxied devices.
 * Otherwise it swaps fragments for three bottom-nav tabs into one container. The channel list in
 * allChannels comes from the application object, else from a cached playlist file, and is then
 * refreshed from the network in the background. Each new list is copied back to the application
 * and handed to the visible fragment through updateUIInstantly. Favorites are a set of channel
 * URLs in shared preferences, matched against allChannels on demand, while currentSelectedId
 * records the highlighted tab and steers back handling.
 */
package com.valvira.iptv

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.valvira.iptv.databinding.ActivityMainBinding
import com.valvira.iptv.fragments.CategoriesFragment
import com.valvira.iptv.fragments.FavoritesFragment
import com.valvira.iptv.fragments.HomeFragment
import com.valvira.iptv.fragments.LiveEventsFragment
import com.valvira.iptv.fragments.SportsFragment
import com.valvira.iptv.models.Channel
import com.valvira.iptv.utils.M3UParser
import com.valvira.iptv.utils.NotificationWorker
import com.valvira.iptv.utils.SecurityUtils
import com.valvira.iptv.utils.UpdateManager

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Set by the first back press on the Live Event tab and cleared by a post 2000 ms later, so
     * only a second press inside that window finishes the activity.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * Search and favorites both filter this list, so a favorite whose URL has no channel here is
     * not shown. It is written from the IO coroutine in fetchPlaylistSilently as well as from the
     * main thread.
     */
    var allChannels: List<Channel> = emptyList()

    /**
     * Resolved against filesDir. It is overwritten after every non-empty fetch but read at startup
     * only when the application holds no channels.
     */
    private val CACHE_FILE_NAME = "playlist_cache.m3u"

    // Currently selected bottom nav item
    private var currentSelectedId: Int = R.id.nav_live_event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // It is set before the security check, so the flag already applies if that check ends the
        // activity.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // When a check fails, onCreate returns here before binding is inflated, so none of the
        // later setup runs.
        if (checkSecurity()) return

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestNotificationPermission()

        (application as? MyApplication)?.let {
            allChannels = it.allChannels
        }

        // The disk cache is read only when the application had no channels; otherwise the
        // in-memory list is reused as it is.
        if (allChannels.isEmpty()) {
            loadCachedData()
        }

        // UpdateManager announcement shown in the marquee
        UpdateManager.checkForUpdates(this) { announcement ->
            binding.tvMarqueeAd.text = announcement
        }
        // This runs on every onCreate, but KEEP leaves an existing "NotificationWork" schedule in
        // place, so recreation does not restart its period.
        scheduleNotificationWork()
        // A TextView marquee only scrolls while it is selected.
        binding.tvMarqueeAd.isSelected = true
        setupBottomNavigation()
        setupToolbarActions()
        setupBackNavigation()

        // On recreation, the fragment manager restores the last fragment itself. Handling the
        // intent again would replace it, so only the saved tab is selected again.
        if (savedInstanceState == null) {
            handleIntent(intent)
        } else updateBottomNavUI(savedInstanceState.getInt("SELECTED_ID", R.id.nav_live_event))
        // This runs on every onCreate, recreations included, so the playlist is downloaded again
        // each time the activity is rebuilt.
        fetchPlaylistSilently()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate, where it only re-tints the tab and
        // leaves the restored fragment in place.
        outState.putInt("SELECTED_ID", currentSelectedId)
    }

    /**
     * The checks stop at the first hit, so only one reason is shown; for example, a rooted
     * emulator reports the root message. It returns true once the activity has been finished,
     * telling onCreate to return.
     */
    private fun checkSecurity(): Boolean {
        val reason = when {
            SecurityUtils.isDeviceRooted() -> "Rooted device detected! Security violation."
            SecurityUtils.isEmulator() -> "Emulator detected! Please use a real device."
            SecurityUtils.isVPNDetected(this) -> "VPN detected! Please disconnect VPN to use the app."
            SecurityUtils.isProxyDetected() -> "Proxy detected! Security violation."
            else -> ""
        }
        if (reason.isNotEmpty()) {
            Toast.makeText(this, reason, Toast.LENGTH_LONG).show()
            // finishAffinity closes this activity and the activities below it in the task that
            // share its affinity.
            finishAffinity()
            return true
        }
        return false
    }

    private fun scheduleNotificationWork() {
        // 15 minutes is the smallest period WorkManager accepts, and the constraint holds the
        // worker until a network connection is available.
        val workRequest = PeriodicWorkRequestBuilder<NotificationWorker>(15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("NotificationWork", ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Registration is allowed here because onCreate runs before the activity is
                // started. Each call of this method registers a new launcher.
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (!isGranted) {
                        Toast.makeText(this, "Please enable notifications to get match updates!", Toast.LENGTH_SHORT).show()
                    }
                }.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * If the file is empty, allChannels stays empty and the UI is not touched. Read or parse
     * exceptions are printed and swallowed, which leaves the network fetch to supply data.
     */
    private fun loadCachedData() {
        val cacheFile = File(filesDir, CACHE_FILE_NAME)
        if (cacheFile.exists()) {
            try {
                val cachedData = cacheFile.readText()
                if (cachedData.isNotEmpty()) {
                    allChannels = M3UParser.parse(cachedData)
                    (application as? MyApplication)?.allChannels = allChannels
                    // This runs on the main thread because it is reached from onCreate. With no
                    // fragment in the container yet, it loads LiveEventsFragment.
                    updateUIInstantly()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * The coroutine is tied to lifecycleScope, so it is cancelled with the activity.
     */
    private fun fetchPlaylistSilently() {
        // allChannels is assigned on the IO thread here. Only the UI refresh switches to the main
        // thread, and not after the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val playlistUrl = "https://playlist-host.example/channels.m3u"

                // A new client with 20-second connect and read timeouts is built on every call.
                val client = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build()
                val request = Request.Builder()
                    .url(playlistUrl)
                    .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
                    .build()

                // execute() blocks the calling thread, which is why the coroutine runs on
                // Dispatchers.IO.
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // A null body is treated like an empty one: nothing is cached, parsed or
                    // refreshed, and no error is raised.
                    val freshPlaylistData = response.body?.string() ?: ""
                    if (freshPlaylistData.isNotEmpty()) {
                        // The cache is overwritten before parsing, so a playlist that parses to no
                        // channels still replaces the previous cache.
                        File(filesDir, CACHE_FILE_NAME).writeText(freshPlaylistData)
                        allChannels = M3UParser.parse(freshPlaylistData)
                        (application as? MyApplication)?.allChannels = allChannels
                        withContext(Dispatchers.Main) { updateUIInstantly() }
                    }
                } else { response.close(); throw Exception("Server returned code ${response.code}") }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // A failure toast appears only when there is nothing to show, so a failed
                    // fetch is silent over cached or shared data. Non-2xx codes arrive here
                    // through the thrown exception; for example, a 404 shows "Failed to load
                    // playlist: Server returned code 404".
                    if (allChannels.isEmpty()) Toast.makeText(this@MainActivity, "Failed to load playlist: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * With an empty container it loads LiveEventsFragment and highlights its tab; otherwise it
     * asks the visible fragment to refresh. A FavoritesFragment, or any type not listed, is left
     * as it is.
     */
    fun updateUIInstantly() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (currentFragment == null) {
            loadFragment(LiveEventsFragment(), false)
            updateToolbarTitle("Live Event")
            updateBottomNavUI(R.id.nav_live_event)
        } else {
            when (currentFragment) {
                is HomeFragment -> currentFragment.refreshData()
                is LiveEventsFragment -> currentFragment.updateUI()
                is CategoriesFragment -> currentFragment.refreshData()
                is SportsFragment -> currentFragment.refreshData()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After this, later getIntent calls return the new intent rather than the one that started
        // the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * The cases are tried in order: FROM_SECTION picks a tab, START_CATEGORY opens a category
     * under the Live Event tab, and otherwise an existing fragment is kept. An unknown
     * FROM_SECTION id greys every tab and loads nothing.
     */
    private fun handleIntent(intent: Intent) {
        val fromSection = intent.getIntExtra("FROM_SECTION", -1)
        val startCategory = intent.getStringExtra("START_CATEGORY")
        val lastUrl = intent.getStringExtra("LAST_URL")

        if (fromSection != -1) {
            updateBottomNavUI(fromSection)
            when (fromSection) {
                R.id.nav_live_event -> loadFragment(LiveEventsFragment(), false)
                R.id.nav_live_tv -> loadFragment(HomeFragment(), false)
                R.id.nav_fav -> loadFragment(FavoritesFragment.newInstance(getFavoriteChannels()), false)
            }
        } else if (startCategory != null) {
            // lastUrl may be null; it is passed to the fragment unchanged.
            loadFragment(CategoriesFragment.newInstance(startCategory, lastUrl), false)
            updateToolbarTitle(startCategory)
            updateBottomNavUI(R.id.nav_live_event)
        } else {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
            if (currentFragment == null) {
                loadFragment(LiveEventsFragment(), false)
                updateToolbarTitle("Live Event")
                updateBottomNavUI(R.id.nav_live_event)
            }
        }
    }

    private fun setupBackNavigation() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
                // While a category fragment is listing channels, the press goes to that fragment
                // and nothing else happens.
                if (currentFragment is CategoriesFragment && currentFragment.isShowingChannels) {
                    currentFragment.onBackPressed()
                    return
                }
                // For example, a CategoriesFragment opened via START_CATEGORY keeps
                // currentSelectedId at Live Event, so once it stops showing channels, back goes to
                // the exit prompt below rather than to LiveEventsFragment.
                if (currentFragment is FavoritesFragment || currentSelectedId != R.id.nav_live_event) {
                    updateBottomNavUI(R.id.nav_live_event)
                    updateToolbarTitle("Live Event")
                    loadFragment(LiveEventsFragment(), false)
                } else {
                    if (doubleBackToExitPressedOnce) {
                        finish()
                        // This sets no enter animation (0) and a fade-out for the closing
                        // activity.
                        @Suppress("DEPRECATION")
                        overridePendingTransition(0, android.R.anim.fade_out)
                        return
                    }
                    doubleBackToExitPressedOnce = true
                    Toast.makeText(this@MainActivity, "Tap again to exit", Toast.LENGTH_SHORT).show()
                    // The posted callback is not cancelled, so two presses more than 2000 ms apart
                    // each show the toast again.
                    Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
                }
            }
        })
    }

    private fun setupBottomNavigation() {
        binding.navLiveEvent.setOnClickListener { selectTab(R.id.nav_live_event) }
        binding.navLiveTv.setOnClickListener { selectTab(R.id.nav_live_tv) }
        binding.navFav.setOnClickListener { selectTab(R.id.nav_fav) }
    }

    private fun selectTab(itemId: Int) {
        // Tapping the highlighted tab does nothing. For example, search results shown while on
        // Live Event stay until another tab is tapped, because search does not change
        // currentSelectedId.
        if (currentSelectedId == itemId) return

        // 1. UI Update (Icon Tint)
        updateBottomNavUI(itemId)

        var selectedFragment: Fragment? = null
        val tabName: String

        // 2. Fragment Creation
        when (itemId) {
            R.id.nav_live_event -> {
                selectedFragment = LiveEventsFragment()
                tabName = "Live Event"
            }
            R.id.nav_live_tv -> {
                selectedFragment = HomeFragment()
                tabName = "Live Tv"
            }
            R.id.nav_fav -> {
                // এখানে ফেভারিট লিস্ট দিয়ে ফ্রাগমেন্ট তৈরি করা হচ্ছে
                selectedFragment = FavoritesFragment.newInstance(getFavoriteChannels())
                tabName = "Favorite"
            }
            else -> tabName = ""
        }

        // An unknown id leaves selectedFragment null, so the bar is re-tinted but the title and
        // fragment stay.
        selectedFragment?.let {
            updateToolbarTitle(tabName)
            // Bottom nav click এ back stack add হবে না
            loadFragment(it, false)
        }
    }

    private fun updateBottomNavUI(itemId: Int) {
        // Back handling and selectTab read currentSelectedId, so a tab change that skips this
        // method leaves them out of step.
        currentSelectedId = itemId
        val grey = ContextCompat.getColor(this, R.color.grey_text)

        // সিলেক্টেড আইটেমের জন্য white কালার ব্যবহার করা হচ্ছে
        val selectedColor = ContextCompat.getColor(this, R.color.white)

        updateItem(selectedColor, grey, binding.navLiveEvent, itemId == R.id.nav_live_event)
        updateItem(selectedColor, grey, binding.navLiveTv, itemId == R.id.nav_live_tv)
        updateItem(selectedColor, grey, binding.navFav, itemId == R.id.nav_fav)
    }

    private fun updateItem(white: Int, grey: Int, view: LinearLayout, isSelected: Boolean) {
        // Each nav item must be a LinearLayout whose first child is an ImageView and whose second
        // is a TextView; any other layout throws ClassCastException here.
        val icon = view.getChildAt(0) as ImageView
        val text = view.getChildAt(1) as TextView

        // আইকনের কালার আপডেট
        icon.imageTintList = ColorStateList.valueOf(if (isSelected) white else grey)

        // টেক্সটের কালার আপডেট
        text.setTextColor(if (isSelected) white else grey)
    }

    private fun setupToolbarActions() {
        binding.ivSearch.setOnClickListener { showSearchDialog() }
    }

    private fun showSearchDialog() {
        val input = EditText(this)
        val container = FrameLayout(this)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Margins are given in dp and scaled by the screen density; for example, 20 dp at density
        // 2.0 gives 40 px. The FrameLayout wrapper lets the EditText keep these margins inside the
        // dialog.
        val margin = (20 * resources.displayMetrics.density).toInt()
        params.setMargins(margin, (10 * resources.displayMetrics.density).toInt(), margin, 0)

        input.layoutParams = params
        input.hint = "Enter channel name..."
        container.addView(input)

        AlertDialog.Builder(this)
            .setTitle("Search Channel")
            .setView(container)
            .setPositiveButton("Search") { _, _ ->
                val query = input.text.toString().trim()
                if (query.isNotEmpty()) {
                    // The trimmed query may match anywhere in the name, ignoring case; for
                    // example, "sport" finds "Star Sports 1".
                    val results = allChannels.filter { it.name.contains(query, ignoreCase = true) }
                    if (results.isNotEmpty()) {
                        // Results reuse FavoritesFragment and, unlike tab switches, go on the back
                        // stack; the highlighted tab does not change.
                        loadFragment(FavoritesFragment.newInstance(results), true)
                        updateToolbarTitle("Results: $query")
                    } else Toast.makeText(this, "No channels found", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    fun updateToolbarTitle(title: String) {
        binding.tvToolbarTitle.text = title
    }

    /**
     * Favorites come back in allChannels order, not the order they were added. URLs with no
     * channel are dropped, and several channels sharing one URL all appear.
     */
    fun getFavoriteChannels(): List<Channel> {
        val prefs = getSharedPreferences("Favorites", MODE_PRIVATE)
        val favSet = prefs.getStringSet("favorite_urls", emptySet()) ?: emptySet()
        return allChannels.filter { favSet.contains(it.url) }
    }

    fun toggleFavorite(channel: Channel) {
        val prefs = getSharedPreferences("Favorites", MODE_PRIVATE)
        // The set from getStringSet must not be changed in place, so it is copied into a new
        // mutable set.
        val favSet = prefs.getStringSet("favorite_urls", emptySet())?.toMutableSet() ?: mutableSetOf()
        if (favSet.contains(channel.url)) {
            favSet.remove(channel.url)
            Toast.makeText(this, "Removed from Favorites", Toast.LENGTH_SHORT).show()
        }
        else {
            favSet.add(channel.url)
            Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show()
        }
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getFavoriteChannels below already sees the change.
        prefs.edit().putStringSet("favorite_urls", favSet).apply()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        // Any visible FavoritesFragment is refilled with the favorite list, including one opened
        // for search results.
        if (currentFragment is FavoritesFragment) currentFragment.refreshData(getFavoriteChannels())
    }

    // addToBackStack true হলে transaction back stack-এ যোগ হয়
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean) {
        // replace removes whatever fragment is in main_container; without the back stack entry,
        // back cannot bring the old one back.
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            replace(R.id.main_container, fragment)
            if (addToBackStack) addToBackStack(null)
            // commit is asynchronous, so findFragmentById can still return the old fragment until
            // the transaction runs.
            commit()
        }
    }
}
