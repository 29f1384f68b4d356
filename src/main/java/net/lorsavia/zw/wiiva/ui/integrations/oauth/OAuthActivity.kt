/*
 * Turns a redirect URI delivered in the launching intent into extras for MainActivity, then
 * finishes itself so it never stays on the back stack. The code, state, error and
 * error_description query parameters decide the outcome. An error wins over a code, and a URI with
 * neither, or a missing URI, becomes an oauth_error message. The forwarding intent pairs CLEAR_TOP
 * with SINGLE_TOP, which reuses a running MainActivity instead of stacking a new one.
 */
package net.lorsavia.zw.wiiva.ui.integrations.oauth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import j.g_2
import net.lorsavia.zw.wiiva.MainActivity

class OAuthActivity : g_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Log that we've entered this activity
        Log.d("OAuthActivity", "OAuthActivity started")

        // Get the intent data (OAuth response from deep link)
        val data: Uri? = intent?.data

        // The query is cleared before printing, so neither the code nor the state appears in this
        // line; with no intent or no data it prints null.
        Log.d("OAuthActivity", "Intent data URI: ${data?.buildUpon()?.clearQuery()?.build()}")

        // Diagnostics only; the null case is answered by the else branch further down.
        if (data == null) {
            Log.e("OAuthActivity", "No URI data in intent")
            Log.d("OAuthActivity", "Intent action: ${intent?.action}")
            Log.d("OAuthActivity", "Intent extras: ${intent?.extras?.keySet()}")
        }

        if (data != null) {
            // Log URI details
            Log.d("OAuthActivity", "Processing URI: ${data.buildUpon().clearQuery().build()}")
            Log.d("OAuthActivity", "URI scheme: ${data.scheme}")
            Log.d("OAuthActivity", "URI host: ${data.host}")
            Log.d("OAuthActivity", "URI path: ${data.path}")
            Log.d("OAuthActivity", "URI query: ${if (data.query != null) "<redacted>" else null}")

            // Extract the OAuth response parameters
            val code = data.getQueryParameter("code")
            // Each lookup returns the first decoded value of that name, or null when it is absent,
            // and those nulls choose the branch below.
            val state = data.getQueryParameter("state")
            val error = data.getQueryParameter("error")
            val errorDescription = data.getQueryParameter("error_description")

            Log.d("OAuthActivity", "Auth code: ${if (code != null) "<redacted>" else null}")
            Log.d("OAuthActivity", "State: $state")
            Log.d("OAuthActivity", "Error: $error")
            Log.d("OAuthActivity", "Error description: $errorDescription")

            // Return the result to MainActivity
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Error is checked first, so a URI such as ?code=x&error=access_denied reports
            // access_denied and the code is dropped.
            if (error != null) {
                Log.d("OAuthActivity", "OAuth error detected, setting error extras")
                intent.putExtra("oauth_error", error)
                // Put even when null, so the receiver may find the key holding a null value.
                intent.putExtra("error_description", errorDescription)
            } else if (code != null) {
                Log.d("OAuthActivity", "OAuth success detected, setting success extras")
                intent.putExtra("oauth_success", true)
                intent.putExtra("auth_code", code)
                // Forwarded exactly as received, possibly null; nothing here compares it with a
                // stored value.
                intent.putExtra("state", state)
            } else {
                Log.w("OAuthActivity", "No auth code or error found in URI")
                intent.putExtra("oauth_error", "No valid OAuth response")
            }

            Log.d("OAuthActivity", "Starting MainActivity with result")
            startActivity(intent)
            finish()
        } else {
            // No data received, send error back to MainActivity
            Log.e("OAuthActivity", "No data received in intent")
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("oauth_error", "No OAuth data received")
            }

            Log.d("OAuthActivity", "Starting MainActivity with error")
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("OAuthActivity", "OAuthActivity destroyed")
    }

    override fun onResume() {
        super.onResume()
        Log.d("OAuthActivity", "OAuthActivity resumed")
    }
}
