/*
 * Immutable holder of an invoice's number, fiscal day, customer reference, device identifiers and
 * date.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.util.Date

data class InvoiceInfo(
    val invoiceNumber: String,
    val fiscalDayNumber: String,
    val customerReference: String,
    val deviceSerialNumber: String,
    val deviceId: String,
    val date: Date
)
