package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Tracks the next cursor value per table.
 */
@Entity(
    tableName = "cursor_sequence",
    indices = [Index(value = ["tableName"], unique = true)]
)
/**
 * One row per table name, enforced by both the primary key and the unique index.
 */
data class CursorSequenceEntity(
    @PrimaryKey
    val tableName: String,
    val nextCursor: Long
)
