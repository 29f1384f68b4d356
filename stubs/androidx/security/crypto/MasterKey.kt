// androidx.security.crypto.MasterKey (security-crypto 1.1.0) as the obfuscated tree reads it: key
// is its R8-named alias field (mKeyAlias, read by the package's getKeyAlias()), the alias that
// EncryptedSharedPreferences.create takes.
package androidx.security.crypto

val MasterKey.key: String get() = keyAlias

/** The same alias, under the name MultiTaskFunction reads. */
val MasterKey.alias: String get() = keyAlias
