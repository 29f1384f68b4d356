/*
 * Holds one receipt line item with its tax details and money amounts as BigDecimal, and can be
 * passed between Android components as a Parcelable.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
data class ReceiptLine(
    val receiptLineType: String,
    val receiptLineNo: Int,
    @param:Json(name = "receiptLineHSCode")
    val receiptLineHSCode: String?,
    val receiptLineName: String,
    @TypeParceler<BigDecimal?, BigDecimalNullableParceler>()
    val receiptLinePrice: BigDecimal?,
    @TypeParceler<BigDecimal, BigDecimalParceler>()
    val receiptLineQuantity: BigDecimal,
    @TypeParceler<BigDecimal, BigDecimalParceler>()
    val receiptLineTotal: BigDecimal,
    val taxCode: TaxCode?,
    @TypeParceler<BigDecimal?, BigDecimalNullableParceler>()
    val taxPercent: BigDecimal? = null,
    val taxId: Int,
    val integrationProductId: String? = null,
    @TypeParceler<BigDecimal?, BigDecimalNullableParceler>()
    val integrationLineExclusiveTotal: BigDecimal? = null,
    @TypeParceler<BigDecimal?, BigDecimalNullableParceler>()
    val integrationLineInclusiveTotal: BigDecimal? = null,
) : Parcelable
