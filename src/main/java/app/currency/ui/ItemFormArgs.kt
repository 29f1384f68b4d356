/*
 * Holds the item form's one navigation argument, the item UUID, read from a Bundle; two instances
 * are equal exactly when their UUIDs match, and hashCode uses the same field.
 */
package app.currency.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the item form. */
class ItemFormArgs(
    val itemUuid: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ItemFormArgs {
            bundle.classLoader = ItemFormArgs::class.java.classLoader
            // A missing key yields an empty UUID, but a key that is present with a null value
            // throws IllegalArgumentException.
            val str = if (bundle.containsKey("item_uuid")) bundle.getString("item_uuid") ?: throw IllegalArgumentException("Argument \"item_uuid\" is marked as non-null but was passed a null value.") else ""
            return ItemFormArgs(str)
        }
    }
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ItemFormArgs -> false
        itemUuid != other.itemUuid -> false
        else -> true
    }

    override fun hashCode() = itemUuid.hashCode()

    override fun toString() = "ItemFormFragmentArgs(${"itemUuid=$itemUuid"})"
}
