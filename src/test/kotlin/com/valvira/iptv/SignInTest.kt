/*
 * Drives the splash, the login screen and AuthManager against a server that refuses every sign-in
 * and status request with a message. It covers the splash timing and its route to LoginActivity,
 * and a stored session that the status check rejects and clears. It also covers the password eye
 * toggle, blank-field validation, and a filled form whose refusal shows as a toast while the
 * screen stays open.
 */
package com.valvira.iptv

import android.os.Looper
import android.text.InputType
import com.valvira.iptv.databinding.ActivityLoginBinding
import com.valvira.iptv.utils.AuthManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest : StubTest() {
    // The splash stays for its two seconds before it moves on.
    private fun launchSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also {
        // Nothing may start at 1.9 s and something must start by 2.1 s, which brackets the
        // two-second delay from both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(it).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun launchWithoutSessionOpensLogin() {
        val splash = launchSplash()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launchWithStoredSessionIsRefusedAndLoggedOut() {
        val app = RuntimeEnvironment.getApplication()
        // A stored session makes the splash ask the server for the account's status. The server
        // refuses, so the app must clear the session and still end on LoginActivity.
        AuthManager.setLoggedIn(app, "bob", "2030-01-01", "active")
        val splash = launchSplash()
        // The status call and its reply are asynchronous, so the next started activity can appear
        // only after several looper runs.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals("Subscription of bob is not active", ShadowToast.getTextOfLatestToast())
        assertFalse(AuthManager.isLoggedIn(app))
        assertTrue(stub.requests().any { it.startsWith("POST auth-host.example/api/status") && "username=bob" in it })
    }

    @Test
    fun eyeIconTogglesPasswordAndBlankFieldsSendNothing() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = ActivityLoginBinding.bind(contentRoot(login))
        binding.ivTogglePassword.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, binding.etPassword.inputType)
        binding.ivTogglePassword.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, binding.etPassword.inputType)

        // A username of only spaces must count as blank. The unusual password lets the request log
        // prove that nothing was sent.
        binding.etEmail.setText("   ")
        binding.etPassword.setText("blank-case")
        binding.btnSignin.performClick()
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast())
        // The pause gives a request started by mistake time to reach the log before the check that
        // it is absent.
        Thread.sleep(300)
        assertFalse(stub.requests().any { "blank-case" in it })
    }

    @Test
    fun filledFormReachesServerAndShowsItsRefusal() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val binding = ActivityLoginBinding.bind(contentRoot(controller.get()))
        binding.etEmail.setText("alice")
        binding.etPassword.setText("s3cret")
        binding.btnSignin.performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Sign-in refused for alice: this server accepts no account", ShadowToast.getTextOfLatestToast())
        // The logged body must hold the username and password as form fields, in that order.
        assertTrue(stub.requests().any { it.startsWith("POST auth-host.example/api/login") && "username=alice&password=s3cret" in it })
        // After a refusal, the user stays on the login screen and no session is stored.
        assertFalse(controller.get().isFinishing)
        assertFalse(AuthManager.isLoggedIn(controller.get()))
    }
}
