/*
 * Shows a splash layout, then after a two-second delay on the main looper decides where to go. A
 * stored session is rechecked with AuthManager.checkStatus and leads to MainActivity if valid;
 * otherwise the session is cleared and LoginActivity opens. With no stored session it goes
 * straight to login.
 */
package com.valvira.iptv

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valvira.iptv.utils.AuthManager

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Handler(Looper.getMainLooper()).postDelayed({
            // Every branch starts another activity and calls finish, so the splash screen does not
            // stay on the back stack.
            if (AuthManager.isLoggedIn(this)) {
                // আগে চেক করবে সাভারে ইউজার এখনো 'Active' আছে কি না
                AuthManager.checkStatus(this) { isValid, message ->
                    runOnUiThread {
                        if (isValid) {
                            startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        } else {
                            // An empty message means there is nothing to show, so the user is sent
                            // to login without a toast.
                            if (message.isNotEmpty()) {
                                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                            }
                            AuthManager.logout(this) // লোকাল ডাটা ক্লিয়ার
                            startActivity(Intent(this, LoginActivity::class.java))
                            finish()
                        }
                    }
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }, 2000) // ২ সেকেন্ড স্প্ল্যাশ দেখাবে
    }
}
