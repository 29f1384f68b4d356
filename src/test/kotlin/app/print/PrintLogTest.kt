package app.print

import android.graphics.Color
import androidx.navigation.findNavController
import androidx.compose.ui.semantics.SemanticsActions
import app.awaitMain
import app.closePrintEventDatabase
import app.nodeTexts
import app.semanticsNodes
import app.bridge3.PrintEventRepository
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintLogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The print log lists each relayed print as it is logged, and its card loads its raster image and marks a reprint; the
 * bridge settings' buttons open the print log and the print summary.
 * The summary counts each server's prints of the range, a server opens its tickets and a ticket its prints.
 */
@RunWith(RobolectricTestRunner::class)
class PrintLogTest {
    @After
    fun close() = closePrintEventDatabase()

    /** Starts the app and opens [destination]. */
    private fun openOn(destination: Int): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.findNavController(R.id.nav_host_fragment_content_main).navigate(destination)
        ShadowLooper.idleMainLooper()
    }

    /** The repository over the graph's print database (provider 98), as the bridge logs through it. */
    private fun printEvents() = PrintEventRepository(RuntimeEnvironment.getApplication(), PrintEventDatabase.instance!!.printEventDao())

    @Test
    fun relayedPrintShowsInTheLogWithItsImage() {
        val activity = openOn(R.id.nav_print_log)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as PrintLogFragment
        val viewModel = fragment.viewModel.value as PrintViewModel

        // The graph's print database (provider 98) logs a drawer kick, then a job that prints two raster bands of one
        // row each: dots 0 and 9, then dot 15.
        val repository = printEvents()
        val earlier = runBlocking { repository.record(byteArrayOf(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte()), 500, "Bar", null, null) }
        val raster = byteArrayOf(0x1D, 0x76, 0x30, 0, 2, 0, 1, 0, 0x80.toByte(), 0x40, 0x1D, 0x76, 0x30, 0, 2, 0, 1, 0, 0, 0x01)
        val event = runBlocking { repository.record(raster, 1000, "Bar", null, null) }
        // Newest first.
        awaitMain { viewModel.printEvents.value.map { it.id } == listOf(event.id, earlier.id) }

        // The event's card, once laid out, asks for its image.
        awaitMain { semanticsNodes(activity.window.decorView).isNotEmpty() && event.id in viewModel.thumbnails.value }
        val bitmap = viewModel.thumbnails.value.getValue(event.id)
        assertEquals(listOf(16, 2, 16, 2), listOf(bitmap.width, bitmap.height, event.widthPx, event.heightPx))
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK),
            listOf(bitmap.getPixel(0, 0), bitmap.getPixel(1, 0), bitmap.getPixel(9, 0), bitmap.getPixel(15, 0), bitmap.getPixel(15, 1)))
    }

    @Test
    fun reprintedTicketIsMarkedInTheLog() {
        val activity = openOn(R.id.nav_print_log)
        val repository = printEvents()
        runBlocking { repository.record("** REPRINT **\n#02-6 Ticket - 4:35 AM\n1x Burger\n".toByteArray(), 1000, "Bar", null, null) }
        // The card of the relayed reprint carries its type and the REPRINT badge.
        awaitMain { semanticsNodes(activity.window.decorView).any { SemanticsActions.OnClick in it.config && nodeTexts(it) == listOf("TICKET", "REPRINT") } }
    }

    @Test
    fun bridgeSettingsButtonsOpenThePrintLogAndThePrintSummary() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        for ((button, destination) in listOf("Print log" to R.id.nav_print_log, "Print summary" to R.id.nav_print_summary)) {
            nav.navigate(R.id.nav_bridge_settings)
            ShadowLooper.idleMainLooper()
            semanticsNodes(activity.window.decorView).first { SemanticsActions.OnClick in it.config && nodeTexts(it) == listOf(button) }
                .config[SemanticsActions.OnClick].action!!()
            ShadowLooper.idleMainLooper()
            assertEquals(button, destination, nav.currentDestination?.id)
        }
    }

    @Test
    fun summaryByServerOpensTheServersTicketsAndATicketsPrints() {
        val activity = openOn(R.id.nav_print_summary)
        val repository = printEvents()
        val now = System.currentTimeMillis()
        val weekStart = java.util.Calendar.getInstance().apply { timeInMillis = PrintRange.TODAY.startTime; add(java.util.Calendar.DAY_OF_MONTH, -6) }.timeInMillis // today and the six days before it (a day of a clock change is not 24 h)
        runBlocking {
            for ((text, at) in listOf("#05-2 Ticket - 11:10 AM\nServer: Tendai\n1x Coke\n" to now - 3, "#05-1 Ticket - 11:20 AM\nServer: Tendai\n2x Burger\n" to now, "**** REPRINT ****\n#05-1 Ticket - 11:30 AM\nServer: Tendai\n1x Coke\n" to now + 1,
                    "#07-2 Ticket - 11:40 AM\nServer: Rudo\n1x Tea\n" to now, "BILL\nServer: Rudo\nAmount due $ 5.00\n" to now, "BILL\nServer: Rudo\nAmount due $ 7.00\n" to now, "Receipt #77\nServer: Rudo\nTotal $ 5.00\n" to now,
                    "#04-9 Ticket - 9:00 PM\nServer: Tendai\n1x Tea\n" to PrintRange.YESTERDAY.startTime,
                    "#03-1 Ticket - 8:00 AM\nServer: Tendai\n1x Tea\n" to weekStart, "#02-1 Ticket - 9:00 PM\nServer: Tendai\n1x Tea\n" to weekStart - 1))
                repository.record(byteArrayOf(0x1B, 0x40) + text.toByteArray(), at, "Bar", null, null)
        }
        fun row(vararg texts: String) = semanticsNodes(activity.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && nodeTexts(it) == texts.toList() }
        // A server's row counts its prints, the reprint too; its orders count no reprint.
        awaitMain { row("Tendai", "3") != null }
        val summary = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
        assertEquals(listOf("Tendai" to 2, "Rudo" to 1), ((summary as net.lorsavia.zw.wiiva.ui.settings.bridge.PrintSummaryFragment).viewModel.value as SalesViewModel).uiState.value.map { it.server to it.orderCount })
        val totals = semanticsNodes(activity.window.decorView).map { nodeTexts(it) }
        assertEquals(listOf(true, true, true), listOf(listOf("3", "Orders") in totals, listOf("2", "Bills") in totals, listOf("1", "Receipts") in totals))
        row("Tendai", "3")!!.config[SemanticsActions.OnClick].action!!()
        awaitMain { semanticsNodes(activity.window.decorView).any { "№ 05-1" in nodeTexts(it) } }
        val tickets = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
        // Newest first, and only the server's own orders.
        assertEquals(listOf("05-1" to 2, "05-2" to 1), ((tickets as net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment).viewModel.value as PrintEventsViewModel).events.value.map { it.orderKey to it.printCount })
        semanticsNodes(activity.window.decorView).first { SemanticsActions.OnClick in it.config && "№ 05-1" in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
        val activityScreen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
        val prints = (activityScreen as net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment).viewModel.value as PrintEventsViewModel2
        awaitMain { prints.events.value.size == 2 }
        assertEquals(listOf("Burger", "Coke"), prints.events.value.map { it.itemSummary })
        assertEquals(listOf("05-1", "Tendai", listOf(false, true)), listOf(prints.orderKey, prints.server, prints.events.value.map { it.isReprint }))

        // YESTERDAY counts only yesterday's prints, and its server's tickets are yesterday's.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_print_summary)
        awaitMain { row("YESTERDAY")?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { row("Tendai", "1") != null }
        row("Tendai", "1")!!.config[SemanticsActions.OnClick].action!!()
        awaitMain { semanticsNodes(activity.window.decorView).any { "№ 04-9" in nodeTexts(it) } }
        // That ticket's prints are yesterday's too.
        semanticsNodes(activity.window.decorView).first { SemanticsActions.OnClick in it.config && "№ 04-9" in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
        val yesterdays = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
            as net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment).viewModel.value as PrintEventsViewModel2
        awaitMain { yesterdays.events.value.map { it.itemSummary } == listOf("Tea") }

        // WEEK counts the prints of today and the six days before it.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_print_summary)
        awaitMain { row("WEEK")?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { row("Tendai", "5") != null }
    }
}
