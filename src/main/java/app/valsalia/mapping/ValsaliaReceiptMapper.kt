/*
 * Turns a Valsalia sale into the app's Receipt, or into null when it is not a sale, its date does
 * not parse, or any mapping step throws. mapReceipt drives the work: it parses the UTC timestamp,
 * maps each line through mapLineItem, builds the receipt taxes through mapTaxes and then replaces
 * their sales amounts with the totals of the lines that carry them, and names the payments through
 * toPaymentMethodName. mapLineItem and mapTaxes both call resolveTaxId, which reads the device
 * configuration on every call. When no configured tax has the exact rate, or the configuration
 * cannot be read, it falls back to taxIdForRate.
 */
package app.valsalia.mapping

import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.deviceconfig.DeviceConfigRepository
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaLineItemDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTotalTaxDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode

/**
 * Maps Valsalia receipts to the app's receipts for import: sales only, lines and taxes with the
 * device's tax ids, payments by method name. R8 had merged this class into AppConfig; its members
 * are the ones that read the device configuration (DeviceConfigRepository).
 */
class ValsaliaReceiptMapper(private val deviceConfigRepository: DeviceConfigRepository) {

    /**
     * Any receipt_type other than exactly "SALE" (case-sensitive) gives null, which importSales
     * counts as a failed sale.
     */
    suspend fun mapReceipt(dto: ValsaliaReceiptDto): Receipt? {
        if (dto.receipt_type != "SALE") return null

        // The pattern needs milliseconds and a literal Z. A timestamp without the fraction throws,
        // is logged, and drops the receipt.
        val sddMMyy = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(dto.receipt_date)
        } catch (e: Exception) {
            Log.e("ValsaliaReceiptMapper", "Error mapping Valsalia receipt ${dto.receipt_number}", e)
            null
        } ?: return null

        return try {
            // The mapIndexed lambda sets this flag. mapLineItem always gives a null HS code, so a
            // receipt with at least one line becomes NEEDS_CORRECTION and one with no lines
            // becomes IMPORTED.
            var needsCorrection = false
            // Line numbers start at 1, following the order of line_items.
            val lines = dto.line_items.mapIndexed { index, item ->
                val line = mapLineItem(item, index + 1)
                if (line.receiptLineHSCode == null) {
                    needsCorrection = true
                }
                line
            }
            // A tax's sales amount is the total of the lines that carry it (with the tax added when
            // it is not included); mapTaxes's own, grossed up from the rounded tax amount and so a few
            // cents off, stays only for a tax that no line carries.
            val taxes = mapTaxes(dto.total_taxes, dto.total_money).map { tax ->
                val carried = lines.filter { it.taxId == tax.taxId }.map { it.receiptLineTotal }
                // reduce is safe only because the empty case is handled first. Example: exclusive
                // lines of 10.00 and 5.00 with tax amount 2.25 give 15.00 + 2.25 = 17.25. A single
                // INCLUDED total tax makes every tax count as included.
                if (carried.isEmpty()) tax else tax.copy(salesAmountWithTax = carried.reduce { a, b -> a + b }
                    .let { if (dto.total_taxes.any { "INCLUDED" == it.type }) it else it + tax.taxAmount })
            }
            // One receipt-wide flag: if any total tax is INCLUDED, all lines are treated as
            // tax-inclusive.
            val isTaxInclusive = dto.total_taxes.any { "INCLUDED" == it.type }
            val payments = buildList {
                dto.payments.forEach {
                    add(
                        Payment(
                            it.type.toPaymentMethodName(),
                            it.money_amount.toBigDecimal()
                        )
                    )
                }
            }
            val status = if (needsCorrection) ReceiptStatus.NEEDS_CORRECTION else ReceiptStatus.IMPORTED
            // Currency, counters, buyer, print form and an empty signature are fixed here. They
            // are not taken from the DTO.
            Receipt(
                integrationSource = ReceiptIntegrationSources.VALSALIA,
                externalId = dto.receipt_number,
                storeId = dto.store_id,
                receiptType = ReceiptType.FiscalInvoice,
                receiptCurrency = "USD",
                receiptCounter = 0,
                receiptGlobalNo = 0,
                invoiceNo = dto.receipt_number,
                buyerData = null,
                receiptNotes = dto.note,
                receiptDate = sddMMyy,
                creditDebitNote = null,
                receiptLinesTaxInclusive = isTaxInclusive,
                receiptLines = lines,
                receiptTaxes = taxes,
                receiptPayments = payments,
                receiptTotal = dto.total_money.toBigDecimal(),
                receiptPrintForm = null,
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
                status = status,
            )
        } catch (e2: Exception) {
            // Catches anything thrown while building, for example toBigDecimal rejecting a NaN
            // amount, so one bad receipt gives null and the others still import.
            Log.e("ValsaliaReceiptMapper", "Error mapping Valsalia receipt ${dto.receipt_number}", e2)
            null
        }
    }

    /**
     * Matches taxPercent by exact Double equality. Example: 14.99 does not match a configured 15.0
     * and falls back to taxIdForRate, which gives 3.
     */
    suspend fun resolveTaxId(taxRate: Double): Int {
        try {
            // first suspends past LoadingStatus emissions. If the flow ends without another value
            // it throws, and the catch below falls back.
            val result = deviceConfigRepository.getDeviceConfig(false).first { it !is LoadingStatus }
            return when (result) {
                is Success -> {
                    (result.data as PrinezoDeviceConfig)
                        .applicableTaxes.firstOrNull { it.taxPercent == taxRate }
                        ?.taxID
                        ?: run {
                            Log.w("ValsaliaReceiptMapper", "No matching tax found for rate: $taxRate, using default")
                            taxRate.taxIdForRate()
                        }
                }

                is ErrorStatus -> {
                    Log.e(
                        "ValsaliaReceiptMapper",
                        "Failed to get device config: ${result.message}"
                    )
                    taxRate.taxIdForRate()
                }

                else -> {
                    Log.e("ValsaliaReceiptMapper", "Unexpected response from device config")
                    taxRate.taxIdForRate()
                }
            }
        } catch (e: Exception) {
            Log.e("ValsaliaReceiptMapper", "Error getting tax ID for rate $taxRate", e)
            return taxRate.taxIdForRate()
        }
    }

    suspend fun mapLineItem(item: ValsaliaLineItemDto, lineNumber: Int): ReceiptLine {
        // The ids are read, but no HS code is looked up for them.
        val itemId = item.item_id
        val variantId = item.variant_id
        val hsCode: String? = null
        // Only the first line tax is used for the type, percent and id. Any further taxes on the
        // line are ignored.
        val primaryTax = item.line_taxes.firstOrNull()
        val rate = primaryTax?.rate ?: 0.0
        // A line with no tax counts as rate 0.0 and so ZER, yet its taxPercent stays null. A
        // negative rate gives EXE.
        val taxType = if (rate > 0.0) TaxCode.VAT else if (rate == 0.0) TaxCode.ZER else TaxCode.EXE
        val taxPercent = primaryTax?.rate
        val taxID = resolveTaxId(primaryTax?.rate ?: 0.0)
        // Example: item "Coffee", variant "Large", note "no sugar" gives "Coffee - Large (no
        // sugar)". Blank parts are left out.
        val indexFor = StringBuilder().apply {
            append(item.item_name)
            if (!item.variant_name.isNullOrBlank()) {
                this.append(" - ").append(item.variant_name)
            }
            if (!item.line_note.isNullOrBlank()) {
                this.append(" (").append(item.line_note).append(")")
            }
        }.toString()
        // Example: a total of 10.00 over quantity 3 gives a price of 3.33 (HALF_UP to two places).
        // Quantity 0 uses the list price, which avoids dividing by zero.
        return ReceiptLine(
            "Sale",
            lineNumber,
            hsCode,
            indexFor,
            // The price net of the line's discounts, so that price x quantity gives the line total.
            if (item.quantity == 0.0) item.price.toBigDecimal() else item.total_money.toBigDecimal().divide(item.quantity.toBigDecimal(), 2, RoundingMode.HALF_UP),
            item.quantity.toBigDecimal(),
            item.total_money.toBigDecimal(),
            taxType,
            taxPercent?.toBigDecimal(),
            taxID,
        )
    }

    /**
     * The gross amount is computed in Double. Example: rate 15 with tax 3.00 gives 3.00 / 0.15 =
     * 20, times 1.15 = 23.00, and binary rounding can reach toBigDecimal. A zero or negative rate
     * keeps the tax amount itself.
     */
    suspend fun mapTaxes(totalTaxes: List<ValsaliaTotalTaxDto>, totalMoney: Double): List<ReceiptTax> {
        return totalTaxes.map { tax ->
            val rate = tax.rate
            val code = (if (rate > 0.0) TaxCode.VAT else if (rate == 0.0) TaxCode.ZER else TaxCode.EXE).code
            // Gross sales amount derived from the tax amount and its rate.
            val taxAmount = if (tax.rate > 0.0) {
                (tax.rate / 100.0 + 1) * (tax.money_amount / (tax.rate / 100.0))
            } else {
                tax.money_amount
            }
            val taxPercent = tax.rate.toBigDecimal()
            val taxID = resolveTaxId(tax.rate)
            ReceiptTax(
                code,
                taxPercent,
                taxID,
                tax.money_amount.toBigDecimal(),
                taxAmount.toBigDecimal(),
            )
        }
    }

    companion object {

        /**
         * Exact comparisons only: 15.0 gives 1, 0.0 gives 2, and every other rate, negative ones
         * included, gives 3.
         */
        @JvmStatic
        fun Double.taxIdForRate(): Int = when {
            this == 15.0 -> 1
            this == 0.0 -> 2
            else -> 3
        }

        /**
         * Locale.ROOT makes "cash" or "Cash" match the same way in any device locale. Both card
         * forms map to "Card" and unknown types to "Other".
         */
        @JvmStatic
        fun String.toPaymentMethodName(): String = when (uppercase(Locale.ROOT)) {
            "CASH" -> "Cash"
            "CARD" -> "Card"
            "NONINTEGRATEDCARD" -> "Card"
            "MOBILE" -> "MobileWallet"
            "BANK_TRANSFER" -> "BankTransfer"
            else -> "Other"
        }
    }
}
