/*
 * Room table that maps each product from an integration source to an optional HS code. It allows
 * one row per source and product pair, and indexes productCode for lookups by code.
 */
package app.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index

/**
 * Keep stops R8 or ProGuard from stripping or renaming this class.
 */
@Keep
@Entity(
    tableName = "productHsCodeMapping",
    primaryKeys = ["integrationSource", "productId"],
    indices = [
        Index(value = ["integrationSource", "productId"], unique = true),
        Index(value = ["productCode"], unique = false),
    ],
)
/**
 * hsCode is nullable, so a product can be stored before any HS code is known.
 */
data class ProductHsCodeMappingEntity(
    val integrationSource: String,
    val productId: String,
    val productName: String,
    val productCode: String,
    val hsCode: String?,
    val updatedAt: Long,
)
