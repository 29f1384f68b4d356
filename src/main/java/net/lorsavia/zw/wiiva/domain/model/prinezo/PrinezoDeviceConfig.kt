package net.lorsavia.zw.wiiva.domain.model.prinezo

import net.lorsavia.zw.wiiva.data.dto.response.TaxDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Device configuration.
 *
 * Contains taxpayer information, applicable taxes, and certificate expiry.
 *
 * @see Tax
 */
data class PrinezoDeviceConfig(
    /** Taxpayer name */
    val taxPayerName: String,

    /** Taxpayer Identification Number */
    val taxPayerTIN: String,

    /** VAT registration number, or `null` if none */
    val vatNumber: String?,

    /** Device serial number */
    val deviceSerialNo: String,

    /** Branch/store name where the device operates */
    val deviceBranchName: String,

    /** Physical address of the device branch */
    val deviceBranchAddress: Address,

    /** Contacts for the device branch */
    val deviceBranchContacts: Contacts?,

    /** Operating mode of the device */
    val deviceOperatingMode: DeviceOperatingMode,

    /**
     * Maximum hours of a taxpayer day.
     */
    val taxPayerDayMaxHrs: Int,

    /**
     * Hours of advance notification before the taxpayer day ends.
     */
    val taxpayerDayEndNotificationHrs: Int,

    /** List of applicable taxes */
    val applicableTaxes: List<Tax>,

    /** Certificate expiry date */
    val certificateValidTill: Date,

    /** URL used for QR codes */
    val qrUrl: String
)

fun Tax.toDto(): TaxDto {
    /**
     * The pattern has no zone or offset, so the text shows the device's local wall-clock time. A
     * new formatter is built per call because SimpleDateFormat is not thread-safe.
     */
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    /**
     * Milliseconds are not in the pattern and are dropped.
     */
    val formattedValidFrom = parser.format(validFrom)
    /**
     * A null validTill stays null rather than being formatted.
     */
    val formattedValidTill = validTill?.let { parser.format(it) }

    return TaxDto(
        taxPercent = taxPercent,
        taxName = taxName,
        validFrom = formattedValidFrom,
        validTill = formattedValidTill,
        taxId = taxID
    )
}
