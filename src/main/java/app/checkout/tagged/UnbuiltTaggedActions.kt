package app.checkout.tagged

import cd.e_2
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import app.fiscal4.y4_2
import app.fiscal4.z4_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * The program's own receipt check of TaggedDelegate (tag 23, over the settings store, which
 * ComponentSwitchingProvider case 37 hands to the manual-invoice ReceiptViewModel). The first-commit
 * ReceiptViewModel called it from signReceipt, which nothing calls (only its own continuation,
 * ReceiptInitContinuation); the view model now checks through ReceiptValidator. It also reads an
 * HS-code flag (hq.e_2.L) that the settings store of the tree does not hold, so the class stays out
 * of the build.
 */
class UnbuiltTaggedActions(@JvmField var delegate: Any?) {

    suspend fun validateReceipt(receipt: Receipt): Any {
        val arrayList = ArrayList<String>()

        // Validate receipt has at least one line item
        if (receipt.receiptLines.isEmpty()) {
            arrayList.add("Receipt must have at least one line item")
        }

        // Validate total amount is greater than zero
        if (receipt.receiptTotal.compareTo(BigDecimal.ZERO) <= 0) {
            arrayList.add("Total amount must be greater than zero")
        }

        // Validate receipt date is not in the future
        if (receipt.receiptDate.after(Date())) {
            arrayList.add("Receipt date cannot be in the future")
        }

        // Check HS Code requirement
        if ((delegate as hq.e_2).L() as Boolean) {
            val missing = receipt.receiptLines.filter { line ->
                val code = line.receiptLineHSCode
                code == null || code.isBlank()
            }
            if (missing.isNotEmpty()) {
                arrayList.add("HS Code is required for ${missing.size} line item(s)")
            }
        }

        if (arrayList.isEmpty()) {
            return z4_2(receipt)
        } else {
            return y4_2(arrayList)
        }
    }
}
