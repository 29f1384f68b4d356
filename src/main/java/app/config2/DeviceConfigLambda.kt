/*
 * Renders one block of a device configuration screen, chosen by the integer kind fixed at
 * construction. Kinds 0 to 3 and 4 pass the whole config, or its tax list, to a section
 * composable. Kinds 5 to 7, and every other value, emit label and value rows built directly from
 * config fields. The scope argument is accepted but never read.
 */
package app.config2

import androidx.compose.runtime.Composable
import app.printer3.WiivaScreens
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import s8.s_2

class DeviceConfigLambda(
    val config: PrinezoDeviceConfig,
    val kind: Int
) {
    // Kinds 0-4 fill list items, the others fill info cards
    @Composable
    operator fun invoke(scope: Any?) {
        // Any kind outside 0 to 7, including negative values, falls to the else branch, which
        // shows serial number, operating mode and hour settings.
        when (kind) {
            0 -> WiivaScreens.TaxpayerInformationSection(config)
            1 -> WiivaScreens.DeviceInformationSection(config)
            2 -> WiivaScreens.BranchInformationSection(config)
            3 -> WiivaScreens.ApplicableTaxesSection(config.applicableTaxes)
            4 -> WiivaScreens.SystemInformationSection(config)
            5 -> {
                // A new formatter is built on each recomposition with the device's default locale,
                // so month names follow the system language. The output is the month abbreviation,
                // day and year, then 12-hour time with an AM/PM marker.
                val dateFormat = SimpleDateFormat(
                    "MMM dd, yyyy 'at' h:mm a",
                    Locale.getDefault()
                )
                WiivaScreens.LabeledValueRow(
                    "Certificate Valid Until",
                    dateFormat.format(config.certificateValidTill),
                    null
                )
                WiivaScreens.LabeledValueRow("QR URL", config.qrUrl, null)
            }
            6 -> {
                WiivaScreens.LabeledValueRow(
                    "Name",
                    config.taxPayerName,
                    null
                )
                WiivaScreens.LabeledValueRow(
                    "TIN",
                    config.taxPayerTIN,
                    null
                )
                val vatNumber = config.vatNumber
                // A null VAT number shows fixed text instead, so the VAT row always appears.
                WiivaScreens.LabeledValueRow(
                    "VAT Number",
                    vatNumber ?: "Not registered for VAT",
                    null
                )
            }
            7 -> {
                WiivaScreens.LabeledValueRow(
                    "Branch Name",
                    config.deviceBranchName,
                    null
                )
                // House number and street, then city and province; a missing house number or
                // province is left out.
                val addr = config.deviceBranchAddress
                // For example, houseNo "12", street "Main St", city "Springfield" and province
                // null give "12 Main St, Springfield".
                WiivaScreens.LabeledValueRow(
                    "Address",
                    listOfNotNull(listOfNotNull(addr.houseNo, addr.street).joinToString(" "), addr.city, addr.province).joinToString(", "),
                    null
                )
                val contacts = config.deviceBranchContacts
                // With no contacts object, neither row is shown. With one, phone and email each
                // appear only when non-null, so this part yields zero, one or two rows.
                if (contacts != null) {
                    contacts.phoneNo?.let {
                        WiivaScreens.LabeledValueRow(
                            "Phone",
                            it,
                            null
                        )
                    }
                    contacts.email?.let {
                        WiivaScreens.LabeledValueRow(
                            "Email",
                            it,
                            null
                        )
                    }
                }
            }
            else -> {
                WiivaScreens.LabeledValueRow(
                    "Serial Number",
                    config.deviceSerialNo,
                    null
                )
                // Shows the enum constant's declared name, not a formatted label.
                WiivaScreens.LabeledValueRow(
                    "Operating Mode",
                    config.deviceOperatingMode.name,
                    null
                )
                WiivaScreens.LabeledValueRow(
                    "Max Day Hours",
                    s_2.c(config.taxPayerDayMaxHrs, " hours"),
                    null
                )
                WiivaScreens.LabeledValueRow(
                    "Notification Hours",
                    s_2.c(config.taxpayerDayEndNotificationHrs, " hours before end"),
                    null
                )
            }
        }
    }
}
