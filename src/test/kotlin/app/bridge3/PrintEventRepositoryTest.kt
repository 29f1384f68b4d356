package app.bridge3

import androidx.room.Room
import app.awaitMain
import app.closeDatabase
import app.closePrintEventDatabase
import app.network.AppDatabaseProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Relayed ESC/POS prints are decoded, parsed and logged, then summed up per server; the
 * bridge service takes a job from a POS terminal over TCP on the configured port, logs it and relays it to the paired printer.
 */
@RunWith(RobolectricTestRunner::class)
class PrintEventRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    // As provider 98 builds it.
    private val database = Room.databaseBuilder(app, PrintEventDatabase::class.java, "print_events_database").build()
    private val repository = PrintEventRepository(app, database.printEventDao())

    @After
    fun close() = database.close()

    private fun escPos(text: String) =
        byteArrayOf(0x1B, 0x40, 0x1B, 0x21, 0x10) + text.toByteArray() + byteArrayOf(0x1D, 0x56, 0x42, 0x00)

    @Test
    fun ticketsBillsReprintsAndDrawerKicksAreToldApart() = runBlocking {
        val ticket = repository.record(escPos("#05-1 Ticket - 11:20 AM\r\nServer: Tendai\n2x Burger\n1x Coke\nDine In\n"), 1000, "Kitchen", null, null)
        assertEquals(listOf("TICKET", "05-1", "11:20 AM", "Tendai", "Dine In", "Burger, Coke", false),
            listOf(ticket.printType, ticket.orderId, ticket.ticketTimeText, ticket.serverName, ticket.orderType, ticket.itemSummary, ticket.isReprint))

        val bill = repository.record(escPos("BILL\nTotal $ 14.00\nAmount due   $ 12.50\nServer: Tendai\n"), 2000, "Kitchen", null, null)
        assertEquals(listOf("BILL", "$12.50"), listOf(bill.printType, bill.totalText))
        val reprint = repository.record(escPos("**** REPRINT ****\n#05-1 Ticket - 11:25 AM\nServer: Tendai\n2x Burger\n"), 3000, "Kitchen", null, null)
        assertEquals(true, reprint.isReprint)
        val drawer = repository.record(byteArrayOf(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte()), 4000, "Kitchen", null, null)
        assertEquals("DRAWER", drawer.printType)

        assertEquals(4, database.printEventDao().printEventsFlow().first().size)
        assertEquals(listOf(ServerSummaryRow("Tendai", 1, 1, 0, 0, 1, 1)), database.printEventDao().getOrdersInRange(0, 10_000).first())
        assertEquals(emptyList<ServerSummaryRow>(), database.printEventDao().getOrdersInRange(4000, 10_000).first())

        // A raster print is a reprint when an earlier one of the last five days began with the same 60 rows.
        val raster = byteArrayOf(0x1D, 0x76, 0x30, 0, 1, 0, 60, 0) + ByteArray(60) { it.toByte() }
        assertEquals(listOf(false, true, false), listOf(5000L, 6000L, 6000L + 6 * 24 * 60 * 60 * 1000).map { repository.record(raster, it, "Kitchen", null, null).isReprint })
    }

    @Test
    fun receiptLinesGiveTheirItemNamesAndHyphenatedItemsAreKept() = runBlocking {
        // A receipt line holds the name, unit price, quantity and line total; the price is no name.
        // The receipt is headed by a logo, an ESC * bit image of 2 columns of 3 bytes (mode 33), which is no text.
        val receipt = repository.record(escPos("\u001B*\u0021\u0002\u0000UUUUUUReceipt #500132\nCoffee   $ 2.50   1 x   $ 2.50\nTea   $ 1.00   3 x   $ 3.00\nTotal $ 5.50\nCash   $ 5.50\n"), 1000, "Bar", null, null)
        assertEquals(listOf("RECEIPT", "500132", "Coffee, Tea", "$5.50", "Cash"), listOf(receipt.printType, receipt.receiptNumber, receipt.itemSummary, receipt.totalText, receipt.paymentMethod))
        // A line spacing (ESC 3 n) and the receipt's QR code (GS ( k, with its data) are no text either.
        val qr = "https://verify.example/1"
        val withQr = repository.record(escPos("\u001B3\u0030Receipt #500133\nTotal $ 5.50\n\u001D(k\u0003\u00001C\u0006\u001D(k${(qr.length + 3).toChar()}\u00001P0$qr\u001D(k\u0003\u00001Q0\n"), 1500, "Bar", null, null)
        assertEquals(listOf("500133", "Receipt #500133\nTotal $ 5.50"), listOf(withQr.receiptNumber, withQr.extractedText))
        // A name sent in UTF-8 keeps its accented letters.
        val ticket = repository.record(escPos("#05-3 Ticket - 11:40 AM\nServer: Rudo\n1x Coca-Cola\n2x Burger\n1x Crème brûlée\n"), 2000, "Bar", null, null)
        assertEquals("Coca-Cola, Burger, Crème brûlée", ticket.itemSummary)
    }

    @Test
    fun serverAndPosNamesEndWithTheirLine() = runBlocking {
        // A change of print mode (ESC !) after a name ends its line too.
        val ticket = repository.record(escPos("#05-4 Ticket - 11:50 AM\nServer: Tendai\u001B!\u0000POS: Counter\nDine In\n1x Tea\n"), 1000, "Bar", null, null)
        assertEquals(listOf("Tendai", "Counter"), listOf(ticket.serverName, ticket.posName))
        // Without a Server line, a "Surname, Name" line gives both, and it too ends with its line.
        val unlabelled = repository.record(escPos("#05-5 Ticket - 12:00 PM\nDine In\nMoyo, Tendai\n1x Tea\n"), 2000, "Bar", null, null)
        assertEquals(listOf("Moyo", "Tendai"), listOf(unlabelled.serverName, unlabelled.posName))
    }

    @Test
    fun ticketNameComesFromTheMarkerLineBelowTheHeader() = runBlocking {
        val ticket = repository.record(escPos("#05-6 Ticket - 12:10 PM\n#05-6 Grill\nServer: Rudo\n1x Tea\n"), 1000, "Bar", null, null)
        assertEquals(listOf("05-6", "12:10 PM", "Grill"), listOf(ticket.orderId, ticket.ticketTimeText, ticket.ticketName))
        // An order marker without the ticket header still names the ticket's order.
        assertEquals(listOf("TICKET", "02-8"), repository.record(escPos("#02-8\nServer: Tendai\n1x Tea\n"), 2000, "Bar", null, null).let { listOf(it.printType, it.orderId) })
    }

    @Test
    fun bridgeServiceLogsAJobSentToItsPort() {
        val port = java.net.ServerSocket(0).use { it.localPort }
        runBlocking {
            val settings = BridgeSettingsRepository(AppDatabaseProvider.getDatabase(app).getOrderActivityDao())
            settings.setEnabled(true)
            settings.setPort(port)
            settings.setStationLabel("Grill")
            settings.savePrinter("00:11:22:33:44:55", "Counter printer")
        }
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val bluetooth = app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter
        org.robolectric.Shadows.shadowOf(bluetooth).setEnabled(true)
        // While another listener holds the port, the bridge's notification says so; a later start listens.
        val notifications = org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        val controller = java.net.ServerSocket(port).use { _ ->
            org.robolectric.Robolectric.buildService(net.lorsavia.zw.wiiva.data.printer.bridge.BridgePrintService::class.java).create().startCommand(0, 1).also {
                awaitMain { notifications.getNotification(9100)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == "Port $port is not free" }
            }
        }
        val service = controller.startCommand(0, 2).get()
        var sender: java.net.Socket? = null
        try {
            // A connection that sends nothing logs nothing; the sender then keeps its connection open after its job.
            awaitMain { runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess }
            sender = java.net.Socket("127.0.0.1", port)
            // A job of more than one of the printer connection's 256-byte chunks.
            val job = escPos("#07-2 Ticket - 9:05 PM\nServer: Rudo\n1x Tea\n" + "-".repeat(48).plus("\n").repeat(5))
            sender.getOutputStream().write(job)
            awaitMain { runBlocking { PrintEventDatabase.instance!!.printEventDao().printEventsFlow().first() }.isNotEmpty() }
            val event = runBlocking { PrintEventDatabase.instance!!.printEventDao().printEventsFlow().first() }.single()
            assertEquals(listOf("Grill", "07-2", "Rudo", "Tea", "127.0.0.1", "00:11:22:33:44:55"),
                listOf(event.stationLabel, event.orderId, event.serverName, event.itemSummary, event.sourceIp, event.printerMac))
            // The job's bytes go on unchanged to the paired printer.
            val printer = org.robolectric.Shadows.shadowOf(bluetooth.getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(BtPrinterConnection.SPP_UUID)).outputStreamSink
            awaitMain { printer.available() >= job.size }
            assertEquals(job.toList(), ByteArray(printer.available()).also { printer.read(it) }.toList())
            // The bridge's notification names the printer the job went to.
            awaitMain { notifications.getNotification(9100)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == "Last job sent to Counter printer" }
        } finally {
            sender?.close()
            service.onDestroy()
            closePrintEventDatabase()
            closeDatabase()
        }
    }
}
