/*
 * Writes a list of ItemEntity rows on one SQLite connection through a single prepared statement
 * that is reused for every entity. Kind 0 runs an INSERT OR REPLACE on the items table, with each
 * row bound by the owner's client. Any other kind runs an UPDATE OR ABORT matched on uuid, with
 * each row bound by the owner's limiter. In both branches, use closes the statement once the loop
 * ends, even if a step throws.
 */
package app.orders.store

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.db.entity.ItemEntity

internal class ItemBatchWriter(
    private val owner: ReceiptRemoteSource,
    private val items: List<ItemEntity?>?,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(conn: SQLiteConnection) {
        when (kind) {
            0 -> {
                val writer = owner.client
                // A null list writes nothing. Null entries inside the list are skipped one by one,
                // so a list of [a, null, b] writes only a and b.
                items?.let { entities ->
                    conn.prepare(
                        "INSERT OR REPLACE INTO `items` (`uuid`,`organisationId`,`deviceUuid`,`variantId`,`itemId`,`receiptLineType`,`receiptLineHSCode`,`receiptLineName`,`receiptLinePrice`,`taxCode`,`taxPercent`,`taxId`,`handle`,`description`,`referenceId`,`categoryId`,`trackStock`,`soldByWeight`,`isComposite`,`useProduction`,`componentsJson`,`primarySupplierId`,`taxIdsJson`,`modifiersIdsJson`,`form`,`color`,`imageUrl`,`option1Name`,`option2Name`,`option3Name`,`option1Value`,`option2Value`,`option3Value`,`sku`,`referenceVariantId`,`barcode`,`cost`,`purchaseCost`,`defaultPricingType`,`defaultPrice`,`prices`,`pricingMode`,`storesJson`,`createdAt`,`updatedAt`,`deletedAt`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    ).use { statement ->
                        for (entity in entities) {
                            // OR REPLACE makes a row that clashes with a stored one on a unique
                            // key replace that row instead of failing the batch.
                            if (entity != null) {
                                writer.bind(statement, entity)
                                statement.step()
                                // Reset returns the statement to its start so the same compiled
                                // statement can be bound and stepped again for the next entity.
                                statement.reset()
                            }
                        }
                    }
                    Unit
                }
            }
            else -> {
                val updater = owner.limiter
                items?.let { entities ->
                    conn.prepare(
                        "UPDATE OR ABORT `items` SET `uuid` = ?,`organisationId` = ?,`deviceUuid` = ?,`variantId` = ?,`itemId` = ?,`receiptLineType` = ?,`receiptLineHSCode` = ?,`receiptLineName` = ?,`receiptLinePrice` = ?,`taxCode` = ?,`taxPercent` = ?,`taxId` = ?,`handle` = ?,`description` = ?,`referenceId` = ?,`categoryId` = ?,`trackStock` = ?,`soldByWeight` = ?,`isComposite` = ?,`useProduction` = ?,`componentsJson` = ?,`primarySupplierId` = ?,`taxIdsJson` = ?,`modifiersIdsJson` = ?,`form` = ?,`color` = ?,`imageUrl` = ?,`option1Name` = ?,`option2Name` = ?,`option3Name` = ?,`option1Value` = ?,`option2Value` = ?,`option3Value` = ?,`sku` = ?,`referenceVariantId` = ?,`barcode` = ?,`cost` = ?,`purchaseCost` = ?,`defaultPricingType` = ?,`defaultPrice` = ?,`prices` = ?,`pricingMode` = ?,`storesJson` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `uuid` = ?",
                    ).use { statement ->
                        for (entity in entities) {
                            // An entity whose uuid matches no stored row updates nothing and
                            // raises no error. With OR ABORT, a constraint failure makes step
                            // throw, which undoes only that statement's change and ends the loop.
                            if (entity != null) {
                                updater.bind(statement, entity)
                                statement.step()
                                statement.reset()
                                getTotalChangedRows(conn)
                            }
                        }
                    }
                    Unit
                }
            }
        }
    }
}
