package app.receipt3

import b7.ConfigSource
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m7
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.z6_2

/**
 * Moved out of ReceiptPrinter unchanged: get(), which reads a measurement flag by variant (23 to
 * 28, and the default). This is library code that R8 merged into ReceiptPrinter; nothing in the
 * program builds or calls it here, so the class stays out of the build.
 */
class MeasurementFlagReader : ConfigSource {
    @JvmField
    val variant: Int

    /**
     * variant picks both the value and its type, and each branch calls the X.get() of its group
     * before reading. The casts throw ClassCastException if the stored value has another type.
     * Case 25 keeps only the low 32 bits of the Long.
     */
    override fun get(): Any? {
        when (variant) {
            23 -> {
                a9_2.X.get()
                return c9_2.e.a() as Boolean
            }
            24 -> {
                k7_2.X.get()
                return m7.b.a() as Boolean
            }
            25 -> {
                t6_2.X.get()
                return (v6_2.V.a() as Long).toInt()
            }
            26 -> {
                z6_2.X.get()
                return b7_2.a.a() as Boolean
            }
            27 -> {
                t6_2.X.get()
                return v6_2.l.a() as String?
            }
            28 -> {
                t6_2.X.get()
                return v6_2.x.a() as Long
            }
            else -> {
                t6_2.X.get()
                return v6_2.y.a() as Long
            }
        }
    }
}
