/*
 * Holds one receipt payment, a money type code and an amount, and writes it to and reads it from
 * an Android Parcel by hand.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Payment(
    val moneyTypeCode: String,
    val paymentAmount: BigDecimal
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: the code string comes first, then the
        // amount through BigDecimalParceler.
        dest.writeString(moneyTypeCode); with(BigDecimalParceler) { paymentAmount.write(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel) = Payment(
            parcel.readString()!!,
            BigDecimalParceler.create(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Payment>(size)
    }
}
