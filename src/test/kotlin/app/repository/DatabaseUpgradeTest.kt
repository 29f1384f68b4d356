/*
 * Lays down a version-1 database file by hand, lets AppDatabaseProvider open and upgrade it, and
 * checks that a saved sale and a fiscal counter survive. It then compares the upgraded schema with
 * that of a database the provider creates from nothing. Both schemas are read from SQLite's own
 * table, index and foreign key lists, so the migrations must end exactly at the fresh schema. The
 * open instance is closed and INSTANCE cleared before and after each test, so getDatabase works
 * from the file each time.
 */
package app.repository

import android.database.sqlite.SQLiteDatabase
import app.network.AppDatabaseProvider
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The data every job reads: a user upgrading from an earlier app keeps the database it left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own start would open a fresh database before the old one is laid down
class DatabaseUpgradeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before @After // an earlier test's database stays open in the same process
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Every table's columns, indexes and foreign keys, as SQLite describes them. */
    private fun schema(database: AppDatabase) = database.openHelper.readableDatabase.query("""
        SELECT m.name || ' ' || p.name || ' ' || p.type || ' ' || p."notnull" || ' ' || ifnull(p.dflt_value, '') || ' ' || p.pk
            FROM sqlite_master m, pragma_table_info(m.name) p WHERE m.type = 'table'
        UNION ALL SELECT m.name || ' ' || i.name || ' ' || i."unique" || ' ' || c.name
            FROM sqlite_master m, pragma_index_list(m.name) i, pragma_index_info(i.name) c WHERE m.type = 'table'
        UNION ALL SELECT m.name || ' ' || f."from" || ' ' || f."table" || '.' || f."to" || ' ' || f.on_delete
            FROM sqlite_master m, pragma_foreign_key_list(m.name) f WHERE m.type = 'table'
        ORDER BY 1""").use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }

    /**
     * The old rows are written with plain SQLite rather than through Room, so they reach the
     * upgrade exactly as laid down here.
     */
    @Test
    fun firstVersionDatabaseTakesEveryStepToTheFreshSchemaKeepingItsSaleAndCounter() = runBlocking {
        // The tables and columns of schema version 1: those that no migration step creates or adds.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("fiscal_pos_database").apply { parentFile!!.mkdirs() }, null).apply {
            // This receipts table has no version column, yet the upgraded sale is read with one
            // below, so a step has to add it.
            execSQL("CREATE TABLE receipts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, integrationUniqueKey TEXT, " +
                "integrationSource TEXT, externalId TEXT, storeId TEXT, receiptType TEXT NOT NULL, receiptCurrency TEXT NOT NULL, " +
                "receiptCounter INTEGER NOT NULL, receiptGlobalNo INTEGER NOT NULL, invoiceNo TEXT NOT NULL, receiptDate INTEGER NOT NULL, " +
                "receiptLinesTaxInclusive INTEGER NOT NULL, receiptTotal REAL NOT NULL, receiptPrintForm TEXT, receiptNotes TEXT, " +
                "originalReceiptGlobalNo INTEGER, buyerDataJson TEXT, creditDebitNoteJson TEXT, receiptLinesJson TEXT NOT NULL, " +
                "receiptTaxesJson TEXT NOT NULL, receiptPaymentsJson TEXT NOT NULL, receiptDeviceSignatureJson TEXT NOT NULL, " +
                "fiscalDayNo INTEGER NOT NULL, validationErrorsJson TEXT NOT NULL, status TEXT NOT NULL, serverReceiptId INTEGER, " +
                "submissionDate INTEGER, serverDate INTEGER, errorMessage TEXT)")
            execSQL("CREATE TABLE purchase_receipts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, businessName TEXT NOT NULL, " +
                "tin TEXT NOT NULL, vatNumber TEXT NOT NULL, businessDescription TEXT NOT NULL, address TEXT NOT NULL, email TEXT NOT NULL, " +
                "phone TEXT NOT NULL, invoiceNumber TEXT NOT NULL, fiscalDayNumber TEXT NOT NULL, customerReference TEXT NOT NULL, " +
                "deviceSerialNumber TEXT NOT NULL, deviceId TEXT NOT NULL, date INTEGER NOT NULL, itemsJson TEXT NOT NULL, totalUsd REAL NOT NULL, " +
                "currency TEXT NOT NULL DEFAULT 'USD', paymentMethod TEXT NOT NULL, paymentAmount REAL NOT NULL, numberOfItems INTEGER NOT NULL, " +
                "netAmount REAL NOT NULL, vatAmount REAL NOT NULL, vatPercentage REAL NOT NULL, grossAmount REAL NOT NULL, qrCodeUrl TEXT NOT NULL, " +
                "verificationCode TEXT NOT NULL, verificationUrl TEXT NOT NULL, validationId TEXT, validationSecurityCode TEXT, status TEXT NOT NULL, " +
                "scannedAt INTEGER NOT NULL, approvedAt INTEGER, originalUrl TEXT NOT NULL, category TEXT NOT NULL DEFAULT '')")
            execSQL("CREATE TABLE fiscal_counters (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fiscalDayNo INTEGER NOT NULL, " +
                "fiscalCounterType TEXT NOT NULL, fiscalCounterCurrency TEXT NOT NULL, fiscalCounterTaxPercent REAL, fiscalCounterTaxID INTEGER, " +
                "fiscalCounterMoneyType TEXT, fiscalCounterValue REAL NOT NULL)")
            execSQL("CREATE TABLE preferences (`key` TEXT PRIMARY KEY NOT NULL, `value` TEXT)")
            // One submitted sale with global number 7, total 12.5 and fiscal day 3, and empty JSON
            // values for its lines, taxes, payments, signature and errors.
            execSQL("INSERT INTO receipts (uuid, receiptType, receiptCurrency, receiptCounter, receiptGlobalNo, invoiceNo, receiptDate, " +
                "receiptLinesTaxInclusive, receiptTotal, receiptLinesJson, receiptTaxesJson, receiptPaymentsJson, receiptDeviceSignatureJson, " +
                "fiscalDayNo, validationErrorsJson, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("r-1", "FiscalInvoice", "USD", 1, 7, "INV-1", 1_700_000_000_000, 1, 12.5, "[]", "[]", "[]", "{}", 3, "[]", "SUBMITTED"))
            // A day-3 SaleByTax counter of 12.5 at 15 percent for tax ID 1, read back below by
            // loadCounters(3).
            execSQL("INSERT INTO fiscal_counters (fiscalDayNo, fiscalCounterType, fiscalCounterCurrency, fiscalCounterTaxPercent, " +
                "fiscalCounterTaxID, fiscalCounterValue) VALUES (?, ?, ?, ?, ?, ?)", arrayOf(3, "SaleByTax", "USD", 15.0, 1, 12.5))
            // Sets SQLite's user_version, which Room reads as the schema version, so every
            // migration from 1 runs; closing the file lets the provider open it itself.
            version = 1
            close()
        }
        // Opens the file through the app's provider, which runs the upgrade.
        val upgraded = AppDatabaseProvider.getDatabase(app)
        val sale = upgraded.getReceiptDao().findByUuid("r-1")!!
        // The sale keeps its fields, and its version reads 1 after the upgrade.
        assertEquals("INV-1 7 12.5 SUBMITTED 1", "${sale.invoiceNo} ${sale.receiptGlobalNo} ${sale.receiptTotal} ${sale.status} ${sale.version}")
        // Reads the counters of fiscal day 3 through the upgraded database.
        assertEquals(listOf("SaleByTax 15.0 1 12.5"), FiscalCounterRepository(upgraded.getProfileSyncWorker()).loadCounters(3)
            .map { "${it.fiscalCounterType} ${it.fiscalCounterTaxPercent} ${it.fiscalCounterTaxID} ${it.fiscalCounterValue}" })
        // Captured before close, since schema needs the database still open.
        val migrated = schema(upgraded)
        // Closes the upgraded database and clears INSTANCE, so after the file is deleted,
        // getDatabase creates a new database.
        close()
        app.deleteDatabase("fiscal_pos_database")
        // Both sides are sorted text rows of every column's type, nullability, default and key
        // flag, every index column, and every foreign key with its delete rule, so any difference
        // in these fails the check.
        assertEquals(schema(AppDatabaseProvider.getDatabase(app)), migrated)
    }
}
