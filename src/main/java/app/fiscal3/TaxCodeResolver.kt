package app.fiscal3

import android.util.Log
import app.certificates.LoadingStatus as Loading
import app.certificates.Success
import app.deviceconfig.DeviceConfigRepository
import app.repository.HsCodeRepository
import java.util.Date
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode

/**
 * Resolves the correct tax for a line item based on its HS Code and device configuration.
 * Uses ONLY applicable taxes fetched from PRINEZO device configuration - no hardcoded values.
 */
class TaxCodeResolver(
    private val hsCodeRepository: HsCodeRepository,
    private val deviceConfigSource: DeviceConfigRepository
) {

    /**
     * Set only after a successful load. Failures leave it null, so the next call retries.
     */
    private var cachedTaxes: List<Tax>? = null

    /**
     * Fetches and caches applicable taxes from device config.
     * Returns null if config unavailable.
     */
    suspend fun loadApplicableTaxes(): List<Tax>? {
        cachedTaxes?.let { return it }

        return try {
            // Skips Loading emissions and acts on the first settled result. Any non-Success result
            // is treated as unavailable.
            val result = deviceConfigSource.getDeviceConfig(false).first { it !is Loading }
            if (result is Success) {
                result.value.applicableTaxes.also { cachedTaxes = it }
            } else {
                Log.e("TaxCodeResolver", "Failed to get device config for tax resolution")
                null
            }
        } catch (e: Exception) {
            Log.e("TaxCodeResolver", "Error fetching device config", e)
            null
        }
    }

    /**
     * Determines the appropriate tax ID, taxCode, and taxPercent for a line item.
     *
     * @param hsCode The HS Code string from the item
     * @param invoiceDate The date of the invoice (used for time-range filtering)
     * @return ResolvedTax with taxId, taxCode, and taxPercent, or null on error
     */
    suspend fun resolveTaxForHsCode(
        hsCode: String?,
        invoiceDate: Date
    ): ResolvedTax? {
        // A null or blank code returns null rather than falling back to standard VAT.
        if (hsCode == null || hsCode.isBlank()) {
            return null
        }

        val taxes = loadApplicableTaxes() ?: run {
            Log.w("TaxCodeResolver", "No applicable taxes available from device config")
            return null
        }

        // Check if it's a standard HS Code (8 digits) and exempt
        val isExempt = hsCode.length == 8 && hsCodeRepository.isHsCodeExempt(hsCode)

        // Only 8-character codes are checked for exemption. Any other length always resolves to
        // standard VAT.
        return if (isExempt) {
            // Find the exempt tax (taxPercent == null) valid for the invoice date
            val exemptTax = taxes.firstOrNull { tax ->
                tax.taxPercent == null &&
                !invoiceDate.before(tax.validFrom) &&
                (tax.validTill == null || !invoiceDate.after(tax.validTill))
            }
            if (exemptTax == null) {
                Log.w("TaxCodeResolver", "No exempt tax found in device config")
                return null
            }
            // An exempt tax has no percent. Both validFrom and validTill are inclusive, and a null
            // validTill means no end date.
            ResolvedTax(exemptTax.taxID, TaxCode.EXE, null)
        } else {
            // Find the standard VAT tax valid for the invoice date
            selectStandardTax(taxes, invoiceDate)
        }
    }

    /**
     * Determines the standard tax valid for the given date.
     */
    suspend fun resolveTaxForDate(invoiceDate: Date): ResolvedTax? {
        val taxes = loadApplicableTaxes() ?: run {
            Log.w("TaxCodeResolver", "No applicable taxes available from device config")
            return null
        }
        // Same selection as the non-exempt branch of resolveTaxForHsCode, with no HS Code check.
        return selectStandardTax(taxes, invoiceDate)
    }

    companion object {
        /**
         * Zero-percent and exempt taxes are excluded. A name containing "standard" wins over a
         * higher rate. For example, with "Standard" at 15 and another tax at 20, 15 is picked.
         * Without such a name, the highest rate wins, and the earliest tax wins a tie.
         */
        private fun selectStandardTax(taxes: List<Tax>, invoiceDate: Date): ResolvedTax? {
            // Find all standard taxes (taxPercent > 0) valid for the invoice date
            val validStandardTaxes = taxes.filter { tax ->
                tax.taxPercent != null &&
                tax.taxPercent > 0 &&
                !invoiceDate.before(tax.validFrom) &&
                (tax.validTill == null || !invoiceDate.after(tax.validTill))
            }

            // Prefer "standard" named tax, otherwise use the first one with highest rate
            val standardTax = validStandardTaxes.firstOrNull { tax ->
                tax.taxName.contains("standard", ignoreCase = true)
            } ?: validStandardTaxes.maxByOrNull { it.taxPercent!! }

            if (standardTax == null) {
                Log.w("TaxCodeResolver", "No standard tax found in device config")
                return null
            }

            // The percent is never null here because the filter guarantees it.
            return ResolvedTax(standardTax.taxID, TaxCode.VAT, standardTax.taxPercent)
        }
    }
}
