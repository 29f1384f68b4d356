package app.print

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.printer3.PrinterButtonsLambda
import app.printer3.SettingsTextLambda
import app.util2.ComposableLambda

/**
 * The print bridge screens' entry points as the lowered callers name them: the shared content
 * lambdas (texts and icons of SettingsTextLambda 19 to 29, button labels of PrinterButtonsLambda 1
 * to 3) and the composables of PrinterComposables.kt, each taking the composer and the
 * changed-flags int last.
 */
object PrinterComposables {
    /** "Print bridge", the bridge settings title. */
    @JvmField
    val printerErrorLambda = ComposableLambda(SettingsTextLambda(19), false, -1204660387)
    /** The back icon of the bridge settings bar. */
    @JvmField
    val printerEmptyLambda = ComposableLambda(SettingsTextLambda(20), false, -1204660386)
    /** The refresh icon of the paired devices. */
    @JvmField
    val printerStatusLambda = ComposableLambda(SettingsTextLambda(21), false, -1204660385)
    @JvmField
    val nameFieldLabel = ComposableLambda(SettingsTextLambda(22), false, -1204660384)
    @JvmField
    val portFieldLabel = ComposableLambda(SettingsTextLambda(23), false, -1204660383)
    /** "Print log", the title of the print log bar, and its back icon. */
    @JvmField
    val printerBadgeLambda = ComposableLambda(SettingsTextLambda(25), false, -1204660381)
    @JvmField
    val printerDividerLambda = ComposableLambda(SettingsTextLambda(26), false, -1204660380)
    @JvmField
    val printerSubtitleLambda = ComposableLambda(SettingsTextLambda(28), false, -1204660378)
    @JvmField
    val printerActionLambda = ComposableLambda(SettingsTextLambda(29), false, -1204660377)
    @JvmField
    val testPrintLabel = ComposableLambda(PrinterButtonsLambda(1), false, -1204660376)
    @JvmField
    val firstButtonLabel = ComposableLambda(PrinterButtonsLambda(2), false, -1204660375)
    @JvmField
    val secondButtonLabel = ComposableLambda(PrinterButtonsLambda(3), false, -1204660374)

    /** The bridge settings screen; the three actions go back, open the print log and the summary. */
    @JvmStatic
    fun PrinterScreen(
        viewModel: BridgeSettingsViewModel,
        onNavigateBack: () -> Unit,
        onOpenPrintLog: () -> Unit,
        onOpenSummary: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            app.print.PrinterScreen(viewModel, onNavigateBack, onOpenPrintLog, onOpenSummary)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** Bit 3 of [default] leaves [highlighted] at its default, false. */
    @JvmStatic
    fun PrintLine(
        left: String,
        right: String,
        modifier: Modifier,
        highlighted: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val isHighlighted = if (default and 8 != 0) false else highlighted
        val content: @Composable () -> Unit = { app.print.PrintLine(left, right, modifier, isHighlighted) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @JvmStatic
    fun PrinterPicker(
        devices: List<*>,
        currentMac: String?,
        onSelect: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            app.print.PrinterPicker(devices.filterIsInstance<PairedPrinter>(), currentMac) { onSelect(it) }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
