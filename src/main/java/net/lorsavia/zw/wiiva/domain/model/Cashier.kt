/*
 * Cashier is a data class that implements Parcelable by hand: writeToParcel writes the fields in a
 * fixed order and CREATOR.createFromParcel reads them back in that same order, so any field change
 * must update both sides together.
 */
package net.lorsavia.zw.wiiva.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Domain model for a Cashier.
 */
data class Cashier(
    val uuid: String,
    val name: String,
    val organisationId: String,
    val isActive: Boolean = true,
    val role: CashierRole = CashierRole.CASHIER,
    val cursor: Long? = null,
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Cashier> {
        /**
         * A null uuid, name or organisationId string throws here because of the !!, and
         * CashierRole.valueOf throws on a role name it does not know.
         */
        override fun createFromParcel(parcel: Parcel): Cashier = Cashier(
            uuid           = parcel.readString()!!,
            name           = parcel.readString()!!,
            organisationId = parcel.readString()!!,
            isActive       = parcel.readInt() != 0,
            role           = CashierRole.valueOf(parcel.readString()!!),
            cursor         = if (parcel.readInt()==0) null else parcel.readLong(),
            version        = parcel.readInt(),
            lastModified   = parcel.readLong()
        )
        override fun newArray(size: Int): Array<Cashier?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid); dest.writeString(name); dest.writeString(organisationId)
        dest.writeInt(if(isActive)1 else 0); dest.writeString(role.name)
        // The nullable cursor is preceded by a flag int: 0 means null with no long after it, while
        // cursor 42 writes 1 then 42.
        if (cursor == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(cursor) }
        dest.writeInt(version); dest.writeLong(lastModified)
    }
}
