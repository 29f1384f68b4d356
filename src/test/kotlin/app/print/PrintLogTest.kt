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
 * Job 58: the print log lists each relayed print as it is logged, and its card loads its raster image; the
 * bridge settings' buttons open the print log and the print summary (jobs 57 and 59).
 */
@RunWith(RobolectricTestRunner::class)
class PrintLogTest {
    @After
    fun close() = closePrintEventDatabase()

    @Test
    fun relayedPrintShowsInTheLogWithItsImage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_print_log)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as PrintLogFragment
        val viewModel = fragment.viewModel.value as PrintViewModel

        // The graph's print database (provider 98) logs a job that prints one raster row: dots 0 and 9.
        val repository = PrintEventRepository(RuntimeEnvironment.getApplication(), PrintEventDatabase.instance!!.printEventDao())
        val raster = byteArrayOf(0x1D, 0x76, 0x30, 0, 2, 0, 1, 0, 0x80.toByte(), 0x40)
        val event = runBlocking { repository.record(raster, 1000, "Bar", null, null) }
        awaitMain { viewModel.printEvents.value.map { it.id } == listOf(event.id) }

        // The event's card, once laid out, asks for its image.
        awaitMain { semanticsNodes(activity.window.decorView).isNotEmpty() && event.id in viewModel.thumbnails.value }
        val bitmap = viewModel.thumbnails.value.getValue(event.id)
        assertEquals(listOf(16, 1), listOf(bitmap.width, bitmap.height))
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.BLACK), listOf(bitmap.getPixel(0, 0), bitmap.getPixel(1, 0), bitmap.getPixel(9, 0)))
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
}
