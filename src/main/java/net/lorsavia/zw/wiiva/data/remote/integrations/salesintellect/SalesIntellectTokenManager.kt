/*
 * Keeps a single access token under a fixed key in a preferences store obtained from
 * EncryptedPrefs.create with a key built by ComposeUtils. The store is built lazily on first use
 * and then shared by every read, write and clear, while the companion helper builds a separate
 * instance on each call. Writes use apply, so they are queued and not confirmed before returning.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import a10.ComposeUtils
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.key
import d8.EncryptedPrefs

class SalesIntellectTokenManager(
    private val context: Context
) {
    companion object {
        private const val SECURE_PREFS_NAME = "salesintellect_secure_prefs"
        private const val ACCESS_TOKEN_KEY = "access_token"

        /** The manager's encrypted preferences, built afresh (TokenSupplier's index 1 reads them). */
        @JvmStatic
        fun getEncryptedPrefsOf(manager: SalesIntellectTokenManager): SharedPreferences =
            manager.getEncryptedSharedPreferences()
    }
    
    /**
     * Built on the first token call, so constructing the manager does no key or storage work.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        getEncryptedSharedPreferences()
    }
    
    private fun getEncryptedSharedPreferences(): SharedPreferences {
        // configure runs on the builder before build, and the result's key is what the store is
        // created with.
        val masterKey = ComposeUtils(context).apply { configure() }.build()
        
        return EncryptedPrefs.create(
            context,
            SECURE_PREFS_NAME,
            masterKey.key
        )
    }
    
    /**
     * Clear the stored access token
     */
    fun clearAccessToken() {
        encryptedPrefs.edit().remove(ACCESS_TOKEN_KEY).apply()
    }
    
    /**
     * Get the stored access token
     */
    fun getAccessToken(): String? {
        return encryptedPrefs.getString(ACCESS_TOKEN_KEY, null)
    }
    
    /**
     * Check if access token is available
     */
    fun hasAccessToken(): Boolean {
        // A stored token that is empty or only whitespace counts as absent.
        return !getAccessToken().isNullOrBlank()
    }
    
    /**
     * Store the access token securely
     */
    fun storeAccessToken(accessToken: String) {
        encryptedPrefs.edit()
            .putString(ACCESS_TOKEN_KEY, accessToken)
            .apply()
    }
}
