// Readable re-homed name of ui-graphics VectorKt.DefaultFillType (o3.h0_2.a).
package vector

object VectorDefaults {
    @JvmField
    val defaultFillType: Int = o3.h0_2.a

    @JvmField
    val fillType: Int = o3.h0_2.a
}
