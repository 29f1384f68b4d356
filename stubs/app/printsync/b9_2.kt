// Stands for androidx.compose.ui.unit.TextUnitKt (ui-unit 1.9.0), obfuscated and re-homed as
// app.printsync.b9_2: b is the sp extension and c is pack(type, value), as packed TextUnits.
package app.printsync

import androidx.compose.ui.unit.sp
import composeinterop.packed

object b9_2 {
    /** value.sp, packed. */
    @JvmStatic
    fun b(value: Number): Long = value.toFloat().sp.packed()

    /** pack(unitType, value): the unit type in the high bits, the float bits in the low 32. */
    @JvmStatic
    fun c(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
