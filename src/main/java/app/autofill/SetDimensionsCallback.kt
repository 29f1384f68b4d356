/*
 * Writes edges into a ViewStructure as offset plus size: edges 10, 20, 110, 70 give width 100 and
 * height 50, with zero scroll.
 */
package app.autofill

import android.view.ViewStructure

class SetDimensionsCallback(
    val structure: ViewStructure,
) : Function4<Int, Int, Int, Int, Unit> {

    override fun invoke(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }
}
