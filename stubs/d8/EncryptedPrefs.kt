// d8.EncryptedPrefs: androidx.security.crypto.EncryptedSharedPreferences (security-crypto 1.1.0).
// create(context, fileName, masterKeyAlias) is create(fileName, masterKeyAlias, context,
// AES256_SIV, AES256_GCM): R8 dropped the two constant schemes and reordered the rest.
package d8

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

object EncryptedPrefs {
    @JvmStatic
    fun create(context: Context, fileName: String, masterKeyAlias: String): SharedPreferences =
        EncryptedSharedPreferences.create(
            fileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
}
