/*
 * Draws a lazy-list settings item that needs two p2.o2_2 states, chosen by caseIndex, and wires
 * two callbacks built from the ConfigViewModel owner. Each callback has its own composer.i(owner),
 * composer.L() and h0 sequence, and these run in the same order every time the branch runs. The
 * sentinel p2.m_2.a is read once into empty and used by every check.
 */
package app.config2

import androidx.compose.foundation.lazy.LazyItemScope
import app.printer3.PrinterSettings
import app.printer3.SettingsSections
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.i

/**
 * What first and second hold depends on caseIndex. In case 1, first is the text and second the
 * Boolean; the else branch swaps them.
 */
class SettingsPairItemLambda(
	@JvmField val owner: ConfigViewModel,
	@JvmField val first: p2.o2_2<Any?>,
	@JvmField val second: p2.o2_2<Any?>,
	@JvmField val caseIndex: Int,
) : Function3<LazyItemScope, p2.r_2, Int, Unit> {
	override fun invoke(scope: LazyItemScope, composer: p2.r_2, changed: Int) {
		// Only compose when the item is not skippable
		if (composer.O(changed and 1, (changed and 0x11) != 16)) {
			val empty = p2.m_2.a
			when (caseIndex) {
				0 -> {
					// Both lists may be null, and a null is passed to CombosSection as is.
					val items = first.value as List<*>?
					val others = second.value as List<*>?
					// Reuse the cached callbacks unless the owner changed
					val editChanged = composer.i(owner)
					var onEdit = composer.L()
					if (editChanged || onEdit === empty) {
						onEdit = DebitNoteContinuation(owner, 5)
						composer.h0(onEdit)
					}
					val editCallback = onEdit as Function1<*, *>
					val deleteChanged = composer.i(owner)
					var onDelete = composer.L()
					if (deleteChanged || onDelete === empty) {
						onDelete = DebitNoteContinuation(owner, 6)
						composer.h0(onDelete)
					}
					SettingsSections.CombosSection(items, others, editCallback, onDelete as Function1<*, *>, null, composer, 0)
				}
				1 -> {
					val text = first.value as String?
					val changeChanged = composer.i(owner)
					var onChange = composer.L()
					if (changeChanged || onChange === empty) {
						onChange = DebitNoteContinuation(owner, 2)
						composer.h0(onChange)
					}
					val changeCallback = onChange as Function1<*, *>
					val enabled = second.value as Boolean
					val selectChanged = composer.i(owner)
					var onSelect = composer.L()
					if (selectChanged || onSelect === empty) {
						onSelect = DebitNoteContinuation(owner, 3)
						composer.h0(onSelect)
					}
					// Case 1 and the else branch build the same shape of call. They differ in the
					// DebitNoteContinuation numbers (2 and 3 here, 9 and 10 below) and in the
					// component they call: PrinterSettings.printerSection here,
					// VATReturnRenderer.ToggleTextSetting below.
					PrinterSettings.printerSection(0, null, text, changeCallback, onSelect as Function1<*, *>, composer, enabled)
				}
				else -> {
					// first must hold a non-null Boolean here, or the cast fails, while second may
					// be null.
					val enabled = first.value as Boolean
					val text = second.value as String?
					val changeChanged = composer.i(owner)
					var onChange = composer.L()
					if (changeChanged || onChange === empty) {
						onChange = DebitNoteContinuation(owner, 9)
						composer.h0(onChange)
					}
					val changeCallback = onChange as Function1<*, *>
					val selectChanged = composer.i(owner)
					var onSelect = composer.L()
					if (selectChanged || onSelect === empty) {
						onSelect = DebitNoteContinuation(owner, 10)
						composer.h0(onSelect)
					}
					VATReturnRenderer.ToggleTextSetting(0, null, text, changeCallback, onSelect as Function1<*, *>, composer, enabled)
				}
			}
		} else {
			composer.R()
		}
	}
}
