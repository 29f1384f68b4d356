package app.actions

import android.os.Bundle
import app.bridge3.OrderSummaryRow
import app.print.PrintEventsViewModel
import app.printsync.NavigationHelper
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment

/**
 * One-argument action of a fragment, chosen by kind. Kind 16 opens the print history of the
 * tapped ticket row of [ServerTicketsFragment]: the ticket activity screen for the row's order,
 * for the same server and date range as the list.
 */
class FragmentLambda(val kind: Int, val fragment: Any) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            16 -> {
                val screen = fragment as ServerTicketsFragment
                val row = p1 as OrderSummaryRow
                val viewModel = screen.viewModel.value as PrintEventsViewModel
                // The keys are the ones PrintEventsViewModel2 reads from its SavedStateHandle.
                val args = Bundle()
                args.putString("orderKey", row.orderKey)
                args.putString("server", viewModel.server)
                args.putInt("rangeOrdinal", viewModel.range.ordinal)
                NavigationHelper.findNavController(screen).navigate(R.id.nav_ticket_activity, args, null)
            }
            else -> throw IllegalArgumentException("FragmentLambda kind $kind")
        }
    }
}
