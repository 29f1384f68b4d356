/*
 * Parcelize parceler that stores a non-null BigDecimal as a plain string.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import android.os.Parcel
import java.math.BigDecimal
import kotlinx.parcelize.Parceler

object BigDecimalParceler: Parceler<BigDecimal> {
    override fun create(parcel: Parcel): BigDecimal {
        // A missing string reads back as zero rather than throwing.
        return BigDecimal(parcel.readString() ?: "0")
    }

    override fun BigDecimal.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this.toPlainString())
    }
}
