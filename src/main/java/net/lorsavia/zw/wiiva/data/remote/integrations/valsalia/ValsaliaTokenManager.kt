package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia

import a10.ComposeUtils
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.key
import d8.EncryptedPrefs

/**
 * Keeps the Valsalia OAuth tokens in encrypted preferences, as SalesIntellectTokenManager keeps the
 * Sales Intellect token.
 */
class ValsaliaTokenManager(
    private val context: Context
) {
    companion object {
        private const val SECURE_PREFS_NAME = "valsalia_secure_prefs"
        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val TOKEN_TYPE_KEY = "token_type"
        private const val EXPIRES_AT_KEY = "expires_at"

        /** The manager's encrypted preferences, as MultiTaskFunction's kind 8 reads them. */
        @JvmStatic
        fun getEncryptedPrefsOf(manager: ValsaliaTokenManager): SharedPreferences = manager.encryptedPrefs
    }

    /**
     * Built on first use, so the key and file setup run at the first token read, write or clear.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        val masterKey = ComposeUtils(context).apply { configure() }.build()
        EncryptedPrefs.create(context, SECURE_PREFS_NAME, masterKey.key)
    }

    /**
     * Stores the tokens of a code exchange; expiresIn is in seconds from now.
     */
    fun storeTokens(accessToken: String, refreshToken: String, expiresIn: Long, tokenType: String) {
        encryptedPrefs.edit()
            .putString(ACCESS_TOKEN_KEY, accessToken)
            .putString(REFRESH_TOKEN_KEY, refreshToken)
            .putString(TOKEN_TYPE_KEY, tokenType)
            .putLong(EXPIRES_AT_KEY, System.currentTimeMillis() + expiresIn * 1000L)
            .apply()
    }

    fun getAccessToken(): String? = encryptedPrefs.getString(ACCESS_TOKEN_KEY, null)

    fun getRefreshToken(): String? = encryptedPrefs.getString(REFRESH_TOKEN_KEY, null)

    /**
     * The scheme the token goes with in the Authorization header, Bearer unless the server said
     * otherwise.
     */
    fun getTokenType(): String = encryptedPrefs.getString(TOKEN_TYPE_KEY, null) ?: "Bearer"

    /**
     * Whether an access token is stored. A blank token counts as none.
     */
    fun isConfigured(): Boolean = !getAccessToken().isNullOrBlank()

    fun clearTokens() {
        encryptedPrefs.edit().clear().apply()
    }
}
