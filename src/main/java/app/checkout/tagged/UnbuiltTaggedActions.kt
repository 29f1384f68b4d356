package app.checkout.tagged

import cd.e_2
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import app.fiscal4.y4_2
import app.fiscal4.z4_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import app.balance.v_2

/**
 * The program's own members of TaggedDelegate that nothing in the program calls any more: the
 * receipt check (now ReceiptValidator's) and the balance payment (CustomerBalanceService's
 * recordPayment, which now takes the organisation too). They read the settings store and the
 * balance service in older versions than the tree holds, so the class stays out of the build.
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

    suspend fun submitPayment(
        first: String,
        amount: BigDecimal,
        second: String,
        third: String
    ): Result<Any?> {
        return (delegate as v_2).n(first, amount, second, third)
    }
}
