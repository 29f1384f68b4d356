/*
 * Draws a lazy-list settings item driven by three p2.o2_2 states. caseIndex 0 shows the auto-close
 * section, and any other value shows the status banner. Callbacks bound to the ConfigViewModel
 * owner are rebuilt only when composer.i(owner) is true or composer.L() yields the p2.m_2.a
 * sentinel, and are then passed to h0.
 */
package app.config2

import androidx.compose.foundation.lazy.LazyItemScope
import app.certificates.ApiStatusModel
import app.printer3.SettingsSections
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.i

class SettingsValueItemLambda(
	@JvmField val owner: ConfigViewModel,
	@JvmField val first: p2.o2_2<Any?>,
	@JvmField val second: p2.o2_2<Any?>,
	@JvmField val third: p2.o2_2<Any?>,
	@JvmField val caseIndex: Int,
) : Function3<LazyItemScope, p2.r_2, Int, Unit> {
	override fun invoke(scope: LazyItemScope, composer: p2.r_2, changed: Int) {
		// Only compose when the item is not skippable
		if (composer.O(changed and 1, (changed and 0x11) != 16)) {
			when (caseIndex) {
				0 -> {
					// All three values may be null in this branch. The item, text and label are
					// passed on unchanged.
					val item = first.value as AutoCloseSettings?
					val text = second.value as String?
					val label = third.value as String?
					val empty = p2.m_2.a
					// Reuse the cached callbacks unless the owner changed
					val changeChanged = composer.i(owner)
					var onChange = composer.L()
					if (changeChanged || onChange === empty) {
						onChange = DebitNoteContinuation(owner, 7)
						composer.h0(onChange)
					}
					val changeCallback = onChange as Function1<*, *>
					val selectChanged = composer.i(owner)
					var onSelect = composer.L()
					if (selectChanged || onSelect === empty) {
						// The select callback is cast to the two-argument Function2, while the
						// change callback above is a one-argument Function1.
						onSelect = ConfigActionHandler(owner, 2)
						composer.h0(onSelect)
					}
					SettingsSections.AutoCloseSettingsSection(item, text, label, changeCallback, onSelect as Function2<*, *, *>, composer, 0)
				}
				else -> {
					val item = first.value as ApiStatusModel?
					val text = second.value as String?
					val enabled = third.value as Boolean
					val ownerChanged = composer.i(owner)
					var onClick = composer.L()
					if (ownerChanged || onClick === p2.m_2.a) {
						onClick = ConfigCallback(owner, 8)
						composer.h0(onClick)
					}
					SettingsSections.StatusBanner(item, text, enabled, onClick as Function0<*>, null, composer, 0)
				}
			}
		} else {
			composer.R()
		}
	}
}
