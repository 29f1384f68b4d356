/*
 * Builds the CSV text of a VAT return. The text starts with a title line and a column header,
 * followed by one row per purchase receipt. Then come an inputs totals row, an outputs totals row
 * and a VAT payable row, separated by blank lines. purchasesCsv assembles the whole text and calls
 * totalsRow for each totals block, and the shared DATE_FORMAT turns each receipt date into
 * year-month-day text.
 */
package app.export

import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals
import java.text.SimpleDateFormat
import java.util.Locale

object VatReturnCsv {
    val DATE_FORMAT = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.getDefault()
    )

    fun purchasesCsv(vatReturnData: VATReturnData): String {
        return buildString {
            appendLine("COMPANY PURCHASES VAT RETURN")
            appendLine("Date,Tax Payer Name,TIN,VAT Number,Invoice Number,Net Amount,VAT Amount,Gross Amount,Category")

            // Text fields are wrapped in quotes with their inner quotes doubled, while the three
            // amounts are written unquoted as their own string form.
            vatReturnData.purchaseReceipts.forEach { e ->
                // Quotes inside a quoted CSV field are doubled
                val (name, tin, vatNumber, invoiceNumber, category) =
                    listOf(e.taxPayerName, e.tin, e.vatNumber, e.invoiceNumber, e.category).map { it.replace("\"", "\"\"") }
                appendLine(
                    "\"${DATE_FORMAT.format(e.date)}\",\"$name\",\"$tin\",\"$vatNumber\",\"$invoiceNumber\"," +
                            "${e.netAmount},${e.vatAmount},${e.grossAmount},\"$category\""
                )
            }

            appendLine()
            appendLine(
                totalsRow(
                    vatReturnData.purchaseTotals,
                    "INPUTS"
                )
            )
            appendLine()
            appendLine(
                totalsRow(
                    vatReturnData.salesTotals,
                    "OUTPUTS"
                )
            )
            appendLine()

            // Output VAT minus input VAT
            val vatPayable =
                vatReturnData.salesTotals.totalVatAmount.subtract(
                    vatReturnData.purchaseTotals.totalVatAmount
                )
            // The payable value sits in the VAT Amount column, quoted. For example, sales VAT 150
            // minus purchase VAT 40 gives 110, and inputs larger than outputs give a negative
            // value, written as is.
            appendLine("\"\",\"\",\"\",\"\",\"VAT PAYABLE\",,\"$vatPayable\",,\"\"")
        }
    }

    /**
     * Puts the label plus " TOTAL" in the Invoice Number column so that the three totals land
     * under the Net, VAT and Gross headers. The label is inserted as given.
     */
    fun totalsRow(
        t: VATReturnTotals,
        label: String
    ): String =
        "\"\",\"\",\"\",\"\",\"$label TOTAL\"," +
                "${t.totalNetAmount},${t.totalVatAmount},${t.totalGrossAmount},\"\""
}
