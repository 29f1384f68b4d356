/*
 * Turns a Sales Intellect sale into a Receipt marked IMPORTED, or NEEDS_CORRECTION when any line
 * ends up without an HS code or a resolved tax code. mapReceipt parses the date first, then maps
 * each line through mapLine, which looks up the product's stored HS code mapping and asks the
 * resolver for the tax of that code on the receipt date. taxesOf then groups the mapped lines into
 * receipt taxes. Non-sales, unreadable dates and any exception while mapping all give null.
 * Because line totals include tax, the tax is taken out of them rather than added on top.
 */
package app.receipt.sink

import android.util.Log
import app.fiscal3.ResolvedTax
import app.fiscal3.TaxCodeResolver
import app.orders.store.findSalesIntellectMapping
import app.prinezo.api.PrinezoApi2
import app.repository.PurchaseSync
import app.valsalia.mapping.ValsaliaReceiptMapper.Companion.toPaymentMethodName
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectLineProductDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData

/**
 * Maps Sales Intellect receipts to the app's receipts for import (ComponentProvider 19, n0.k there):
 * sales only. Each line takes the HS code that its product was mapped to (the product_hs_code_mappings
 * kept through [purchaseSync]) and the tax that [taxCodeResolver] gives for it on the receipt date; a
 * line without a mapping or a resolvable tax leaves the receipt NEEDS_CORRECTION. Lines are
 * tax-inclusive, as the source's total_money is.
 */
class SalesIntellectReceiptMapper(
    private val purchaseSync: PurchaseSync,
    private val taxCodeResolver: TaxCodeResolver,
    @Suppress("unused") preferences: PrinezoApi2,
) {

    /**
     * Returns null in three cases: the receipt is not a sale, its date cannot be read, or mapping
     * throws; otherwise it returns a receipt whose status records whether correction is needed.
     */
    suspend fun mapReceipt(dto: SalesIntellectReceiptDto): Receipt? {
        // Checked again here so that the mapper also refuses refunds when it is called on its own,
        // not only through ImportReceiptSink's filter.
        if (dto.receipt_type != "SALE") return null
        // A date that parses under neither format is logged and ends the mapping before any line
        // is looked up, so no repository or resolver call is made for it.
        val date = parseDate(dto.receipt_date_time) ?: run {
            Log.e("SIReceiptMapper", "Unreadable date ${dto.receipt_date_time} on receipt ${dto.receipt_number}")
            return null
        }
        return try {
            // A single line without an HS code or a tax code is enough to mark the whole receipt
            // NEEDS_CORRECTION; the receipt is still built and returned.
            var needsCorrection = false
            // Line numbers start at 1, taken from the position in line_products.
            val lines = dto.line_products.mapIndexed { index, product ->
                val line = mapLine(product, index + 1, date)
                if (line.receiptLineHSCode == null || line.taxCode == null) needsCorrection = true
                line
            }
            // The counter and global number are 0, the currency is always USD, and the device
            // signature holds two empty byte arrays; only the status depends on the lines.
            Receipt(
                integrationSource = ReceiptIntegrationSources.SALESINTELLECT,
                externalId = dto.receipt_number,
                storeId = dto.shop_id,
                receiptType = ReceiptType.FiscalInvoice,
                receiptCurrency = "USD",
                receiptCounter = 0,
                receiptGlobalNo = 0,
                invoiceNo = dto.receipt_number,
                buyerData = dto.customer.firstOrNull()?.let {
                    // Only the first customer is used, and its name fills both the register and
                    // the trade name. Blank strings become null, and house number and district are
                    // always null.
                    Buyer(it.name, it.name, it.vat_number.ifBlank { null }, it.tin_number.ifBlank { null },
                        BuyerContacts(it.phone_number.ifBlank { null }, it.email.ifBlank { null }),
                        BuyerAddress(it.region.ifBlank { null }, it.city.ifBlank { null }, it.address.ifBlank { null }, null, null))
                },
                receiptNotes = dto.note.ifBlank { null },
                receiptDate = date,
                creditDebitNote = null,
                receiptLinesTaxInclusive = true,
                receiptLines = lines,
                receiptTaxes = taxesOf(lines),
                receiptPayments = dto.payments.map { Payment((it.type ?: it.name).orEmpty().toPaymentMethodName(), BigDecimal.valueOf(it.money_amount ?: 0.0)) },
                receiptTotal = BigDecimal.valueOf(dto.total_money),
                receiptPrintForm = null,
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
                status = if (needsCorrection) ReceiptStatus.NEEDS_CORRECTION else ReceiptStatus.IMPORTED,
            )
        } catch (e: Exception) {
            // Catching here also covers failures in the suspend lookups inside mapLine, so one bad
            // receipt gives null instead of stopping the caller.
            Log.e("SIReceiptMapper", "Error mapping Sales Intellect receipt ${dto.receipt_number}", e)
            null
        }
    }

    /**
     * Builds one tax-inclusive line. The unit price comes from the line total: total_money 10.00
     * with quantity 3 gives 3.33 (HALF_UP to two places). A quantity of 0 uses product.price so
     * that nothing is divided by zero.
     */
    private suspend fun mapLine(product: SalesIntellectLineProductDto, lineNumber: Int, date: Date): ReceiptLine {
        // A stored mapping whose HS code is blank counts as no mapping.
        val hsCode = purchaseSync.dao.findSalesIntellectMapping(product.product_id)?.hsCode?.ifBlank { null }
        // Without an HS code no tax is resolved, so taxCode stays null, which both marks the
        // receipt for correction and leaves the line out of taxesOf.
        val tax: ResolvedTax? = if (hsCode != null) taxCodeResolver.resolveTaxForHsCode(hsCode, date) else null
        // Only line_taxes entries whose money_amount is a Number count; any other value adds 0.
        // The sum is used solely to derive the tax-exclusive integration total.
        val lineTax = product.line_taxes.sumOf { (it.money_amount as? Number)?.toDouble() ?: 0.0 }
        return ReceiptLine(
            "Sale",
            lineNumber,
            hsCode,
            product.product_name,
            // The price net of the line's discount, so that price x quantity gives the line total.
            if (product.quantity == 0) BigDecimal.valueOf(product.price) else BigDecimal.valueOf(product.total_money).divide(BigDecimal.valueOf(product.quantity.toLong()), 2, RoundingMode.HALF_UP),
            BigDecimal.valueOf(product.quantity.toLong()),
            BigDecimal.valueOf(product.total_money),
            tax?.taxCode,
            tax?.taxPercent?.let { BigDecimal.valueOf(it) },
            tax?.taxId ?: 0,
            integrationProductId = product.product_id,
            integrationLineExclusiveTotal = BigDecimal.valueOf(product.total_money - lineTax),
            integrationLineInclusiveTotal = BigDecimal.valueOf(product.total_money),
        )
    }

    /** One tax per tax id of the lines, its amount taken out of the tax-inclusive line totals. */
    private fun taxesOf(lines: List<ReceiptLine>): List<ReceiptTax> =
        lines.filter { it.taxCode != null }.groupBy { it.taxId }.map { (taxId, group) ->
            val sales = group.fold(BigDecimal.ZERO) { sum, line -> sum + line.receiptLineTotal }
            // The percent comes from the group's first line, so every line sharing a tax id is
            // taken to carry that same percent.
            val percent = group.first().taxPercent
            // The tax is sales × p / (100 + p): sales 115.00 at 15 gives 115 × 15 / 115 = 15.00. A
            // null or zero percent gives a tax of 0.
            val tax = if (percent == null || percent.signum() == 0) BigDecimal.ZERO
                else sales.multiply(percent).divide(percent + BigDecimal(100), 2, RoundingMode.HALF_UP)
            // The sales amount recorded is the tax-inclusive sum of the group's line totals.
            ReceiptTax(group.first().taxCode?.code, percent, taxId, tax, sales)
        }

    /**
     * Tries an ISO instant with an offset (such as a trailing Z) first, then a plain local
     * date-time read in the device's default time zone; null when neither parses.
     */
    private fun parseDate(text: String): Date? =
        runCatching { Date.from(Instant.parse(text)) }.getOrNull()
            ?: runCatching { Date.from(LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant()) }.getOrNull()
}
