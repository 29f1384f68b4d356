/*
 * Dispatches on the integer given at construction, so one function type can serve many unrelated
 * small jobs. Most branches cast the single argument to the type they expect, and a mismatched
 * argument fails with ClassCastException. Cases 0 to 2 run queries on print_events through a
 * passed SQLiteConnection: they either map rows into PrintEvent lists or count unsynced rows.
 * Cases 6 and 7 read from a statement the caller already prepared. The rest pull one field from a
 * model object, pad text, or accept a value and return Unit; no state changes between calls.
 */
package app.bridge3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Item
import i4.j
import o3.a
import o3.b

/**
 * i picks the branch for every call and never changes. The values 5, 8, 9, 10, 11 and 27 always
 * throw. Any value not named in the when, including negatives and anything above 28, reaches the
 * else branch, which expects an OrderSummaryRow.
 */
class FormBinder(@JvmField val i: Int) : (Any?) -> Any? {

    /**
     * The result type is Any?, so each caller must cast the result back to the type its branch
     * produces, such as List, Int, Boolean, Set, String or Unit.
     */
    override fun invoke(value: Any?): Any? = when (i) {
        // Cases 5, 8 to 11 and 27 were library code that R8 merged in; they stand in LibraryBinders,
        // and nothing builds this class with them.
        5, 8, 9, 10, 11, 27 -> throw IllegalArgumentException("case $i is LibraryBinders")

        // Case 0 returns at most 50 unsynced events, oldest first. Each column index is looked up
        // by name once before the loop, so the mapping does not depend on the column order of
        // SELECT *. A column missing from the table throws before any row is read.
        0 -> {
            val connection = value as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM print_events WHERE synced = 0 ORDER BY receivedAt ASC LIMIT ?")
            try {
                // Bind positions are one-based, so index 1 fills the single LIMIT placeholder.
                // Changing 50 changes the batch size.
                statement.bindLong(1, 50L)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val receivedAtIndex = getColumnIndexOrThrow(statement, "receivedAt")
                val stationLabelIndex = getColumnIndexOrThrow(statement, "stationLabel")
                val printerMacIndex = getColumnIndexOrThrow(statement, "printerMac")
                val sourceIpIndex = getColumnIndexOrThrow(statement, "sourceIp")
                val payloadSizeIndex = getColumnIndexOrThrow(statement, "payloadSize")
                val payloadFileIndex = getColumnIndexOrThrow(statement, "payloadFile")
                val widthPxIndex = getColumnIndexOrThrow(statement, "widthPx")
                val heightPxIndex = getColumnIndexOrThrow(statement, "heightPx")
                val headBandHashIndex = getColumnIndexOrThrow(statement, "headBandHash")
                val isReprintIndex = getColumnIndexOrThrow(statement, "isReprint")
                val extractedTextIndex = getColumnIndexOrThrow(statement, "extractedText")
                val orderIdIndex = getColumnIndexOrThrow(statement, "orderId")
                val ticketTimeTextIndex = getColumnIndexOrThrow(statement, "ticketTimeText")
                val serverNameIndex = getColumnIndexOrThrow(statement, "serverName")
                val posNameIndex = getColumnIndexOrThrow(statement, "posName")
                val orderTypeIndex = getColumnIndexOrThrow(statement, "orderType")
                val itemSummaryIndex = getColumnIndexOrThrow(statement, "itemSummary")
                val printTypeIndex = getColumnIndexOrThrow(statement, "printType")
                val totalTextIndex = getColumnIndexOrThrow(statement, "totalText")
                val paymentMethodIndex = getColumnIndexOrThrow(statement, "paymentMethod")
                val receiptNumberIndex = getColumnIndexOrThrow(statement, "receiptNumber")
                val ticketNameIndex = getColumnIndexOrThrow(statement, "ticketName")
                val syncedIndex = getColumnIndexOrThrow(statement, "synced")
                val list = ArrayList<PrintEvent>()
                // step returns false after the last row, so an empty result gives an empty list.
                // Nullable fields are checked with isNull before they are read. id, receivedAt,
                // stationLabel, payloadSize, payloadFile, isReprint, printType and synced are read
                // directly. Integer flags count any nonzero value as true, so 2 gives true.
                // payloadSize, widthPx and heightPx are narrowed with toInt, which keeps only the
                // low 32 bits of the long.
                while (statement.step()) {
                    list.add(
                        PrintEvent(
                            statement.getText(idIndex),
                            statement.getLong(receivedAtIndex),
                            statement.getText(stationLabelIndex),
                            if (statement.isNull(printerMacIndex)) null else statement.getText(printerMacIndex),
                            if (statement.isNull(sourceIpIndex)) null else statement.getText(sourceIpIndex),
                            statement.getLong(payloadSizeIndex).toInt(),
                            statement.getText(payloadFileIndex),
                            if (statement.isNull(widthPxIndex)) null else statement.getLong(widthPxIndex).toInt(),
                            if (statement.isNull(heightPxIndex)) null else statement.getLong(heightPxIndex).toInt(),
                            if (statement.isNull(headBandHashIndex)) null else statement.getLong(headBandHashIndex),
                            statement.getLong(isReprintIndex).toInt() != 0,
                            if (statement.isNull(extractedTextIndex)) null else statement.getText(extractedTextIndex),
                            if (statement.isNull(orderIdIndex)) null else statement.getText(orderIdIndex),
                            if (statement.isNull(ticketTimeTextIndex)) null else statement.getText(ticketTimeTextIndex),
                            if (statement.isNull(serverNameIndex)) null else statement.getText(serverNameIndex),
                            if (statement.isNull(posNameIndex)) null else statement.getText(posNameIndex),
                            if (statement.isNull(orderTypeIndex)) null else statement.getText(orderTypeIndex),
                            if (statement.isNull(itemSummaryIndex)) null else statement.getText(itemSummaryIndex),
                            statement.getText(printTypeIndex),
                            if (statement.isNull(totalTextIndex)) null else statement.getText(totalTextIndex),
                            if (statement.isNull(paymentMethodIndex)) null else statement.getText(paymentMethodIndex),
                            if (statement.isNull(receiptNumberIndex)) null else statement.getText(receiptNumberIndex),
                            if (statement.isNull(ticketNameIndex)) null else statement.getText(ticketNameIndex),
                            statement.getLong(syncedIndex).toInt() != 0
                        )
                    )
                }
                // The list is the branch result. The finally block closes the statement even when
                // a cast or column lookup throws partway through.
                list
            } finally {
                statement.close()
            }
        }

        // Case 1 counts unsynced rows. An aggregate without GROUP BY yields one row, and the else
        // path returns 0 only if step reports no row.
        1 -> {
            val connection = value as SQLiteConnection
            val statement = connection.prepare("SELECT COUNT(*) FROM print_events WHERE synced = 0")
            try {
                if (statement.step()) {
                    statement.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                statement.close()
            }
        }

        // Case 2 returns up to 500 events, newest first, whatever their synced flag. Its row
        // mapping is identical to case 0, so any change to the PrintEvent constructor must be made
        // in both branches.
        2 -> {
            val connection = value as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM print_events ORDER BY receivedAt DESC LIMIT ?")
            try {
                statement.bindLong(1, 500L)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val receivedAtIndex = getColumnIndexOrThrow(statement, "receivedAt")
                val stationLabelIndex = getColumnIndexOrThrow(statement, "stationLabel")
                val printerMacIndex = getColumnIndexOrThrow(statement, "printerMac")
                val sourceIpIndex = getColumnIndexOrThrow(statement, "sourceIp")
                val payloadSizeIndex = getColumnIndexOrThrow(statement, "payloadSize")
                val payloadFileIndex = getColumnIndexOrThrow(statement, "payloadFile")
                val widthPxIndex = getColumnIndexOrThrow(statement, "widthPx")
                val heightPxIndex = getColumnIndexOrThrow(statement, "heightPx")
                val headBandHashIndex = getColumnIndexOrThrow(statement, "headBandHash")
                val isReprintIndex = getColumnIndexOrThrow(statement, "isReprint")
                val extractedTextIndex = getColumnIndexOrThrow(statement, "extractedText")
                val orderIdIndex = getColumnIndexOrThrow(statement, "orderId")
                val ticketTimeTextIndex = getColumnIndexOrThrow(statement, "ticketTimeText")
                val serverNameIndex = getColumnIndexOrThrow(statement, "serverName")
                val posNameIndex = getColumnIndexOrThrow(statement, "posName")
                val orderTypeIndex = getColumnIndexOrThrow(statement, "orderType")
                val itemSummaryIndex = getColumnIndexOrThrow(statement, "itemSummary")
                val printTypeIndex = getColumnIndexOrThrow(statement, "printType")
                val totalTextIndex = getColumnIndexOrThrow(statement, "totalText")
                val paymentMethodIndex = getColumnIndexOrThrow(statement, "paymentMethod")
                val receiptNumberIndex = getColumnIndexOrThrow(statement, "receiptNumber")
                val ticketNameIndex = getColumnIndexOrThrow(statement, "ticketName")
                val syncedIndex = getColumnIndexOrThrow(statement, "synced")
                val list = ArrayList<PrintEvent>()
                while (statement.step()) {
                    list.add(
                        PrintEvent(
                            statement.getText(idIndex),
                            statement.getLong(receivedAtIndex),
                            statement.getText(stationLabelIndex),
                            if (statement.isNull(printerMacIndex)) null else statement.getText(printerMacIndex),
                            if (statement.isNull(sourceIpIndex)) null else statement.getText(sourceIpIndex),
                            statement.getLong(payloadSizeIndex).toInt(),
                            statement.getText(payloadFileIndex),
                            if (statement.isNull(widthPxIndex)) null else statement.getLong(widthPxIndex).toInt(),
                            if (statement.isNull(heightPxIndex)) null else statement.getLong(heightPxIndex).toInt(),
                            if (statement.isNull(headBandHashIndex)) null else statement.getLong(headBandHashIndex),
                            statement.getLong(isReprintIndex).toInt() != 0,
                            if (statement.isNull(extractedTextIndex)) null else statement.getText(extractedTextIndex),
                            if (statement.isNull(orderIdIndex)) null else statement.getText(orderIdIndex),
                            if (statement.isNull(ticketTimeTextIndex)) null else statement.getText(ticketTimeTextIndex),
                            if (statement.isNull(serverNameIndex)) null else statement.getText(serverNameIndex),
                            if (statement.isNull(posNameIndex)) null else statement.getText(posNameIndex),
                            if (statement.isNull(orderTypeIndex)) null else statement.getText(orderTypeIndex),
                            if (statement.isNull(itemSummaryIndex)) null else statement.getText(itemSummaryIndex),
                            statement.getText(printTypeIndex),
                            if (statement.isNull(totalTextIndex)) null else statement.getText(totalTextIndex),
                            if (statement.isNull(paymentMethodIndex)) null else statement.getText(paymentMethodIndex),
                            if (statement.isNull(receiptNumberIndex)) null else statement.getText(receiptNumberIndex),
                            if (statement.isNull(ticketNameIndex)) null else statement.getText(ticketNameIndex),
                            statement.getLong(syncedIndex).toInt() != 0
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }

        // This branch, like the other String-only cases, only checks that the argument is a
        // non-null String and then discards it. Any other argument, null included, throws
        // ClassCastException, and a String yields Unit.
        3 -> {
            value as String
            Unit
        }

        // Case 4 returns the cashier's uuid and case 21 the item's uuid. Both give back a single
        // property and ignore the rest of the object.
        4 -> (value as Cashier).uuid

        // Advances the caller's statement by exactly one row and returns whether a row was
        // available. Closing the statement stays with the caller.
        6 -> (value as SQLiteStatement).step()

        // Reads column 0 of every remaining row into a set, so duplicates collapse and iteration
        // follows first insertion. For example, rows 3, 3, 7 give {3, 7}. The statement is left
        // open for the caller to close, and a statement already past its last row yields an empty
        // set.
        7 -> {
            val statement = value as SQLiteStatement
            buildSet {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }

        // The Result is only type-checked. Whether it holds a success or a failure, the branch
        // returns Unit.
        12 -> {
            value as Result<*>
            Unit
        }

        // Case 13 calls j on the argument with a fixed value and Unit. Whatever j returns is
        // dropped in favour of Unit.
        13 -> {
            (value as i4.k).j(i4.t_2.e, Unit)
            Unit
        }

        14 -> {
            value as String
            Unit
        }

        15 -> {
            value as String
            Unit
        }

        16 -> {
            value as String
            Unit
        }

        17 -> {
            value as String
            Unit
        }

        18 -> {
            value as String
            Unit
        }

        19 -> {
            value as String
            Unit
        }

        20 -> {
            value as String
            Unit
        }

        // Returns the uuid of the given Item. An argument of any other type throws
        // ClassCastException.
        21 -> (value as Item).uuid

        22 -> {
            value as String
            Unit
        }

        23 -> {
            value as String
            Unit
        }

        24 -> {
            value as String
            Unit
        }

        // Returns the event's id, the same column that cases 0 and 2 read first for each row.
        25 -> (value as PrintEvent).id

        // Returns only the server field of the summary row.
        26 -> (value as ServerSummaryRow).server

        // Pads with spaces on the right to a length of 32. For example, "abc" becomes "abc"
        // followed by 29 spaces. A string of 32 or more characters comes back unchanged rather
        // than cut.
        28 -> (value as String).padEnd(32)

        else -> (value as OrderSummaryRow).orderKey
    }
}
