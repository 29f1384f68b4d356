// app.printsync.d6_2: the corner-radius shrink of androidx.compose.foundation's border drawing
// (private in foundation 1.9.0, so written here): a(value, radius) takes value off both axes of the
// packed CornerRadius, never below zero.
package app.printsync

import androidx.compose.ui.geometry.CornerRadius

object d6_2 {
    @JvmStatic
    fun a(value: Float, radius: Long): Long {
        val corner = CornerRadius(radius)
        return CornerRadius(maxOf(0f, corner.x - value), maxOf(0f, corner.y - value)).packedValue
    }
}
