/*
 * Collects a username and password, passes them to AuthManager.login, and on success reads the
 * user object from the returned JSON text. It stores that user through AuthManager.setLoggedIn and
 * then replaces itself with MainActivity. A toggle icon switches the password field between masked
 * and visible text and keeps the cursor at the end.
 */
package com.valvira.iptv

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valvira.iptv.databinding.ActivityLoginBinding
import com.valvira.iptv.utils.AuthManager
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Starts false to match the masked input type; each tap on the toggle flips it before the new
     * input type is chosen.
     */
    private var isPasswordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivTogglePassword.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // ic_visibility is used when the password is shown
                binding.ivTogglePassword.setImageResource(R.drawable.ic_visibility)
            } else {
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // ic_visibility_off is used when the password is hidden
                binding.ivTogglePassword.setImageResource(R.drawable.ic_visibility_off)
            }
            // Setting inputType can reset the cursor, so this puts it back after the last
            // character; with five typed characters the selection is set to 5.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        binding.btnSignin.setOnClickListener {
            val username = binding.etEmail.text.toString().trim()
            // Both values are trimmed, so a field holding only spaces counts as empty and leads to
            // the fill-all-fields toast.
            val password = binding.etPassword.text.toString().trim()

            if (username.isNotEmpty() && password.isNotEmpty()) {
                // The callback may arrive off the main thread, so its handling is wrapped in
                // runOnUiThread before it touches views or starts activities.
                AuthManager.login(username, password, this) { success, message ->
                    runOnUiThread {
                        // On success, message carries the response body as JSON text; on failure
                        // the same string is shown to the user as is.
                        if (success) {
                            try {
                                // রেসপন্স স্ট্রাকচার: { user: { username: "...", expiry: "...", status: "..." } }
                                val resObj = JSONObject(message)
                                val userData = resObj.getJSONObject("user")

                                val userNameValue = userData.getString("username")
                                val expiryValue = userData.getString("expiry")
                                val statusValue = userData.getString("status")

                                // The session is saved before MainActivity starts, and finish
                                // removes this screen so Back does not return to login.
                                AuthManager.setLoggedIn(this, userNameValue, expiryValue, statusValue)

                                startActivity(Intent(this, MainActivity::class.java))
                                finish()
                            } catch (e: Exception) {
                                // A missing user object or field, or text that is not JSON, lands
                                // here and leaves the user on this screen without saving a
                                // session.
                                Toast.makeText(this, "Login Parse Error", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } else {
                Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
