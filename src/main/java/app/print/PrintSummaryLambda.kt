package app.print

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.fragment.findNavController
import app.printsync.ScreenContainer as AppTheme
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintSummaryFragment

/**
 * Compose content of [PrintSummaryFragment]: the summary screen inside the app theme,
 * with a per-server tap opening that server's tickets for the selected range.
 */
@Composable
internal fun PrintSummaryRoot(fragment: PrintSummaryFragment) {
    AppTheme {
        PrintSummaryScreen(
            fragment.viewModel,
            PrintSummaryNavigation(fragment, 0),
            PrintSummaryNavigation(fragment, 1),
            { server: String, rangeOrdinal: Int ->
                val bundle = Bundle()
                // The range travels as an ordinal. Reordering the PrintRange entries changes which
                // range a given int points to.
                bundle.putString("server", server)
                bundle.putInt("rangeOrdinal", rangeOrdinal)
                // Uses the nav_server_tickets destination with no navigation options.
                fragment.findNavController().navigate(R.id.nav_server_tickets, bundle, null)
            },
        )
    }
}

/**
 * The content that PrintSummaryFragment hands to its ComposeView: PrintSummaryRoot, which puts
 * itself in the app theme. caseIndex is kept for the fragment's call and selects nothing.
 */
class PrintSummaryLambda(
    private val fragment: PrintSummaryFragment,
    private val caseIndex: Int,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { PrintSummaryRoot(fragment) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
