// Readable re-homed name of androidx.compose.ui.unit.Velocity (ui-unit 1.9.0). Instances come from
// the library; the lowered code passes velocities packed (two floats in a long, x in the high
// bits) and reads them through x, y and minus, and packed.
@file:JvmName("VelocityValues")

package app.unit

import androidx.compose.ui.unit.Velocity

typealias VelocityValue = Velocity

private fun unpack(packed: Long) = Velocity(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun pack(velocity: Velocity): Long =
    (velocity.x.toRawBits().toLong() shl 32) or (velocity.y.toRawBits().toLong() and 0xFFFFFFFFL)

fun Velocity.Companion.x(packed: Long): Float = unpack(packed).x

fun Velocity.Companion.y(packed: Long): Float = unpack(packed).y

fun Velocity.Companion.minus(first: Long, second: Long): Long = pack(unpack(first) - unpack(second))

/** The velocity packed as the lowered code passes it. */
val Velocity.packed: Long get() = pack(this)
