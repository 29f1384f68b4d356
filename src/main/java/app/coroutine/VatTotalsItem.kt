/*
 * Renders one of two VAT views for a VATReturnData: branch 0 shows the sales and purchase totals,
 * and any other branch shows the difference between their VAT amounts. Both paths emit content
 * only when skipping passes for the flags, and otherwise skip the group.
 */
package app.coroutine

import functions.ThreeArgFunction
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import app.bridge2.Composer
import app.bridge2.skipping

class VatTotalsItem(
    @JvmField val data: VATReturnData,
    @JvmField val branch: Int,
) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any {
        val itemComposer = composer as Composer
        val changed = flags as Int
        when (branch) {
            // This check reads bits 0 and 4 of flags (mask 0x11) rather than the low two bits.
            0 -> if (itemComposer.skipping(changed and 1, (changed and 0x11) != 16)) {
                showTotalsSummary(data.salesTotals, data.purchaseTotals, itemComposer, 0)
            } else {
                itemComposer.skipToGroupEnd()
            }

            else -> if (itemComposer.skipping(changed and 1, (changed and 0x11) != 16)) {
                // Both VAT amounts are converted to Double before they are compared.
                showAmountDifference(
                    data.salesTotals.totalVatAmount.toDouble(),
                    data.purchaseTotals.totalVatAmount.toDouble(),
                    itemComposer,
                    0
                )
            } else {
                itemComposer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
