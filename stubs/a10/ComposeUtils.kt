// a10.ComposeUtils: androidx.security.crypto.MasterKey.Builder (security-crypto 1.1.0) under the
// name that the de-obfuscator gave it. configure() is setKeyScheme(KeyScheme.AES256_GCM), its
// constant argument dropped by R8; build() builds the MasterKey in the Android keystore.
package a10

import android.content.Context
import androidx.security.crypto.MasterKey

class ComposeUtils(context: Context) {
    private val builder = MasterKey.Builder(context)

    fun configure(): ComposeUtils {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        return this
    }

    /** The same setKeyScheme(AES256_GCM), under the name MultiTaskFunction calls (its KeyBuilder). */
    fun useDefaultScheme(): ComposeUtils = configure()

    fun build(): MasterKey = builder.build()
}
