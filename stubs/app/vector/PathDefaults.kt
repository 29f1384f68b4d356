// Readable re-homed name of ui-graphics VectorKt.DefaultFillType (o3.h0_2.a).
package app.vector

object PathDefaults {
    @JvmField
    val fillType: Int = o3.h0_2.a
}
