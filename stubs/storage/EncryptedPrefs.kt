// storage.EncryptedPrefs: androidx.security.crypto.EncryptedSharedPreferences (security-crypto
// 1.1.0), the type that CertificateManager's getSecurePrefs() returns. create(context, fileName,
// masterKeyAlias) is create(fileName, masterKeyAlias, context, AES256_SIV, AES256_GCM): R8 dropped
// the two constant schemes and reordered the rest. The library's create returns SharedPreferences,
// so an EncryptedPrefs holds that instance and hands every call on to it.
package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

class EncryptedPrefs private constructor(prefs: SharedPreferences) : SharedPreferences by prefs {
    companion object {
        @JvmStatic
        fun create(context: Context, fileName: String, masterKeyAlias: String): EncryptedPrefs =
            EncryptedPrefs(
                EncryptedSharedPreferences.create(
                    fileName,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                ),
            )
    }
}
