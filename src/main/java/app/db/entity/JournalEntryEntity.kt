package app.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned
import java.math.BigDecimal

/**
 * Individual debit or credit entry in the double-entry system.
 *
 * Invariants:
 * 1. Each entry has exactly one non-zero side (debit XOR credit)
 * 2. Amounts cannot be negative
 *
 * @property id Auto-generated database ID
 * @property uuid Globally unique identifier
 * @property balanceTransactionUuid Reference to the parent balance transaction
 * @property accountUuid Reference to the account
 * @property debitAmount Debit amount. Zero if this is a credit entry.
 * @property creditAmount Credit amount. Zero if this is a debit entry.
 * @property currency The currency of this entry
 * @property organisationId Organization this entry belongs to
 * @property deviceUUID Device that created this entry
 * @property cursor Logical cursor for sync
 * @property version Version number
 * @property lastModified Timestamp of last modification in milliseconds
 * @property updatedBy Identifier of the user/device that last modified this record
 * @property createdAt Timestamp when entry was created in milliseconds
 */
@Keep
@Entity(
    tableName = "journal_entries",
    indices = [
        Index(value = ["uuid"], unique = true),
        Index(value = ["balance_transaction_uuid"]),
        Index(value = ["account_uuid"]),
        Index(value = ["currency"]),
    ],
)
/**
 * The init block runs on every construction, including copy(), so an instance that breaks either
 * invariant can never exist. For example, debit 10.00 with credit 0 passes, while both zero or
 * both 5 throws IllegalArgumentException.
 */
data class JournalEntryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val uuid: String,
    @ColumnInfo(name = "balance_transaction_uuid")
    val balanceTransactionUuid: String,
    @ColumnInfo(name = "account_uuid")
    val accountUuid: String,
    @ColumnInfo(name = "debit_amount")
    val debitAmount: BigDecimal,
    @ColumnInfo(name = "credit_amount")
    val creditAmount: BigDecimal,
    val currency: String,
    @ColumnInfo(name = "organisation_id")
    val organisationId: String?,
    val deviceUUID: String?,
    @ColumnInfo(name = "cursor")
    val cursor: Long? = null,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?,
    val createdAt: Long = System.currentTimeMillis(),
) : Versioned {

    init {
        // The sign checks run before the one-side check, so debit -5 with credit 0 fails here with
        // the negative-amount message.
        require(debitAmount >= BigDecimal.ZERO) { "Amounts cannot be negative" }
        require(creditAmount >= BigDecimal.ZERO) { "Amounts cannot be negative" }
        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not equal
        // ZERO.
        require(
            (debitAmount > BigDecimal.ZERO && creditAmount.compareTo(BigDecimal.ZERO) == 0) ||
                (creditAmount > BigDecimal.ZERO && debitAmount.compareTo(BigDecimal.ZERO) == 0),
        ) {
            "Entry must have exactly one non-zero side"
        }
    }
}
