/*
 * Parcelize parceler that writes a nullable BigDecimal as its plain string, so a null value reads
 * back as null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import android.os.Parcel
import java.math.BigDecimal
import kotlinx.parcelize.Parceler

object BigDecimalNullableParceler: Parceler<BigDecimal?> {
    override fun create(parcel: Parcel): BigDecimal? {
        return parcel.readString()?.let { BigDecimal(it) }
    }

    override fun BigDecimal?.write(parcel: Parcel, flags: Int) {
        // The plain form writes 1E+3 as 1000.
        parcel.writeString(this?.toPlainString())
    }
}
