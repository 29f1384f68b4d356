package app.sync

import `as`.ListIndexLambda
import `as`.VatEntryItemLambda
import `as`.VatReportComposablesKt
import `as`.VatTotalsItem
import app.actions.ActionRunnable
import app.receipt.ui.CertificateIssueJob
import app.receipt.ui.ReceiptViewModel
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry
import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity
import y3.i

/**
 * The program's own callbacks that R8 merged into MultiFunction and that nothing in the program
 * builds: kind 1 (the VAT return list; the VAT return screen lays out its list itself, in
 * VatReturnComposables), 20 (a certificate issue from the review ReceiptViewModel; the tree's
 * CertificateIssueJob is a flow body of another form) and 23 (the barcode scanner's hand-over to
 * the UI thread; the scanner binds no analyzer that would report a barcode). They also need classes
 * the tree lacks (VatReportComposablesKt's header and footer, ActionRunnable), so the class stays
 * out of the build. The branches are the ones MultiFunction held under the same kinds.
 */
class UnbuiltScreenFunctions(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            1 -> {
                val report = captured as VATReturnData
                val scope = arg as r1.g_2
                // Items are added in order: the two totals rows, the header, one row per purchase
                // receipt, then the footer.
                r1.n(scope, null, x2.b_2(VatTotalsItem(report, 0), true, -1522748078), 3)
                r1.n(scope, null, x2.b_2(VatTotalsItem(report, 1), true, 582046715), 3)
                r1.n(scope, null, VatReportComposablesKt.entriesHeader, 3)
                val purchaseReceipts: List<VATReturnEntry> = report.purchaseReceipts
                val size = purchaseReceipts.size
                val keyLambda = ListIndexLambda(0, purchaseReceipts)
                val itemLambda = VatEntryItemLambda(0, purchaseReceipts)
                // One item is added per purchase receipt, with keys and content looked up by list
                // index.
                scope.o(size, null, keyLambda, x2.b_2(itemLambda, true, 802480018))
                r1.n(scope, null, VatReportComposablesKt.entriesFooter, 3)
                Unit
            }
            20 -> {
                val viewModel = captured as ReceiptViewModel
                val value = arg as String
                no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, CertificateIssueJob(viewModel, value, null), 3)
                Unit
            }
            23 -> {
                val activity = captured as BarcodeScannerActivity
                val barcode = arg as String
                // The barcode is handed to the UI thread, since detection may report from another
                // thread.
                activity.runOnUiThread(ActionRunnable(activity, 14, barcode))
                Unit
            }
        }
    }
}
