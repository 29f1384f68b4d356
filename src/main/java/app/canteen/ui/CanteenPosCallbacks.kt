/*
 * Runs the canteen POS screen's no-argument actions by caseId: 0 navigates back, 1 navigates to
 * the customer list destination with no arguments, and any other value opens the barcode scanner.
 */
package app.canteen.ui

import android.content.Intent
import app.printsync.findNavigation
import app.printsync.navigateBack
import app.results.IntentLauncher
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity
import net.lorsavia.zw.wiiva.ui.pos.canteen.CanteenPOSFragment

// Zero-argument callbacks of the canteen POS screen: back, customer list and barcode scanner.
class CanteenPosCallbacks(
    @JvmField val fragment: CanteenPOSFragment,
    @JvmField val caseId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (caseId) {
            0 -> findNavigation(fragment).navigateBack()
            1 -> findNavigation(fragment).navigate(R.id.nav_customer_list, null, null)
            else -> {
                // The scanner intent gets its context from the helper's primary, which must be a
                // CanteenPOSFragment. It is launched through the helper's secondary, which must be
                // an IntentLauncher; either wrong type throws ClassCastException.
                val scannerLauncher = fragment.barcodeScannerHelper
                val intent = Intent((scannerLauncher.primary as CanteenPOSFragment).Q(), BarcodeScannerActivity::class.java)
                (scannerLauncher.secondary as IntentLauncher).launch(intent)
            }
        }
    }
}
