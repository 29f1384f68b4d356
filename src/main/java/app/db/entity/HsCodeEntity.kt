/*
 * Stores one HS code row keyed by the code string itself.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hscode")
data class HsCodeEntity(
    @PrimaryKey val hscode: String,
    val section: String,
    val description: String,
    val parent: String?,
    val level: Int
)
