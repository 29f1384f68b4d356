/*
 * Draws one segmented button per options entry through p5_2.a, marking the entry at selectedIndex
 * and giving each a click handler that passes its value to onSelect. Invoke first adds a bit from
 * composer.g(scope) to the changed mask, then either loops over the entries or calls composer.R.
 * Each click lambda is kept in a composer slot, and each shape is cut from a base shape by
 * position.
 */
package app.printer3

import components.ClickLambda
import i3.h0_2
import i3.k0_2
import app.payment.ui.k5_2
import app.payment.ui.p5_2
import app.payment.ui.s5_2
import app.payment.ui.u5_2
import app.payment.ui.v5_2
import o2.j0_2
import widgets.LabelLambda
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.g

/**
 * Content of a single-choice segmented button row: one button per (value, label) pair,
 * the one at [selectedIndex] selected; a click passes the value to [onSelect].
 */
class SegmentedButtonRowLambda(
  val selectedIndex: Int,
  val options: List<Pair<String, String>>,
  val onSelect: (String) -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
    val scope = receiver as v5_2
    val composer = composerArg as p2.r_2
    val changed = changedArg as Int
    // Example: changed = 0 and g true gives dirty = 4, and 4 and 0x13 = 0 draws. Changed = 18
    // keeps 18, which equals 18 and 0x13, so composer.R runs.
    val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
      val items = this.options
      items.forEachIndexed { index, item ->
        val value = item.first
        val label = item.second
        // An index outside the list, such as -1, leaves every button unselected.
        val selected = index == selectedIndex
        val select = onSelect
        // Boolean or does not short-circuit, so both g calls run for every entry.
        val inputsChanged = composer.g(select) or composer.g(value)
        var onClick = composer.L()
        if (inputsChanged || onClick === p2.m_2.a) {
          onClick = ClickLambda(3, value, select)
          composer.h0(onClick)
        }
        val defaults = k5_2.a
        val size = items.size
        val baseShape = u5_2.a(j0_2.j, composer) as w1.d_2
        var shape: k0_2 = baseShape
        // Outer buttons round only their outer corners; middle buttons are square.
        if (size != 1) {
          // Index 0 is tested first; with two entries, index 1 matches size - 1. A single entry
          // keeps baseShape unchanged.
          shape = when (index) {
            0 -> {
              val corner = s5_2.i
              w1.b(baseShape, null, corner, corner, null, 9)
            }
            size - 1 -> {
              val corner = s5_2.i
              w1.b(baseShape, corner, null, null, corner, 6)
            }
            else -> h0_2.a
          }
        }
        p5_2.a(scope, selected, onClick as Function0<*>, shape, null, false, null, null, null, null,
          x2.g_2.d(-1664348722, LabelLambda(label, 17), composer), composer, dirty and 0xe)
      }
    } else {
      composer.R()
    }
    return Unit
  }
}
