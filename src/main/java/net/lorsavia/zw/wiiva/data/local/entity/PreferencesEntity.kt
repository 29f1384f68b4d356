/*
 * Holds one preference as a key and value, both non-null strings.
 */
package net.lorsavia.zw.wiiva.data.local.entity

import androidx.annotation.Keep

@Keep
data class PreferencesEntity(
    val key: String,
    val value: String,
)
