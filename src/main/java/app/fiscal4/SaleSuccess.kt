/*
 * A ValidationResultBase case carrying the receipt, an optional submission response, the print
 * mode and a VAT-prompt flag.
 */
package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

internal data class SaleSuccess(
    val receipt: Receipt,
    val submissionResult: SubmissionResponse?,
    val autoPrintAction: PrintMode,
    val requiresVatPrompt: Boolean,
) : ValidationResultBase()
