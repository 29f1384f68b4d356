/*
 * Names the three receipt document types.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's built-in enum support reads and writes these by their Json names.
 */
@JsonClass(generateAdapter = false)
enum class ReceiptType {
    @Json(name = "FiscalInvoice")
    FiscalInvoice,

    @Json(name = "CreditNote")
    CreditNote,

    @Json(name = "DebitNote")
    DebitNote,
}
