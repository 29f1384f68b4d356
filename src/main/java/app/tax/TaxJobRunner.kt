package app.tax

import app.prinezo.api.PrinezoApi
import app.prinezo.api.ReceiptRepository
import app.repository.PurchaseReceiptRepositoryImpl
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * The sources of a VAT return and the mapping of their records to return entries. VatReturnGenerator
 * reads the sales receipts, the device activation and the purchase receipts through it, and turns
 * each record into a VATReturnEntry. backupStore is handed in by the view model's binding (DI 42);
 * the return reads nothing from it.
 */
class TaxJobRunner(
    val receiptRepository: ReceiptRepository,
    val purchaseReceiptRepository: PurchaseReceiptRepositoryImpl,
    val prinezoApi: PrinezoApi,
    val backupStore: Any?,
) {

    /**
     * A sale, credit or debit note as output VAT. The counterparty is the buyer, blank when the
     * receipt has none. VAT is the sum of the receipt's tax lines and net is the total less that
     * VAT, so a credit note's negative amounts stay negative.
     */
    fun toSaleEntry(receipt: Receipt): VATReturnEntry {
        val buyer = receipt.buyerData
        val vatAmount = receipt.receiptTaxes.fold(BigDecimal.ZERO) { sum, tax -> sum + tax.taxAmount }
        val grossAmount = receipt.receiptTotal
        return VATReturnEntry(
            date = receipt.receiptDate,
            taxPayerName = buyer?.buyerRegisterName ?: buyer?.buyerTradeName ?: "",
            tin = buyer?.buyerTIN ?: "",
            vatNumber = buyer?.vatNumber ?: "",
            invoiceNumber = receipt.invoiceNo,
            netAmount = grossAmount - vatAmount,
            vatAmount = vatAmount,
            grossAmount = grossAmount,
            category = receipt.receiptType.name
        )
    }

    /**
     * A purchase as input VAT, with the supplier as counterparty and the amounts as captured on
     * the receipt.
     */
    fun toPurchaseEntry(purchase: PurchaseReceiptData): VATReturnEntry = VATReturnEntry(
        date = purchase.invoiceInfo.date,
        taxPayerName = purchase.businessInfo.businessName,
        tin = purchase.businessInfo.tin,
        vatNumber = purchase.businessInfo.vatNumber,
        invoiceNumber = purchase.invoiceInfo.invoiceNumber,
        netAmount = purchase.totals.netAmount,
        vatAmount = purchase.totals.vatAmount,
        grossAmount = purchase.totals.grossAmount,
        category = purchase.category
    )

    /** The sums of the entries' net, VAT and gross amounts; zero for no entries. */
    fun calculateTotals(entries: List<VATReturnEntry>): VATReturnTotals = VATReturnTotals(
        totalNetAmount = entries.fold(BigDecimal.ZERO) { sum, entry -> sum + entry.netAmount },
        totalVatAmount = entries.fold(BigDecimal.ZERO) { sum, entry -> sum + entry.vatAmount },
        totalGrossAmount = entries.fold(BigDecimal.ZERO) { sum, entry -> sum + entry.grossAmount }
    )
}
