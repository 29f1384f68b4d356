/*
 * Draws one lazy-list settings item chosen by caseIndex. It passes the current value of one
 * p2.o2_2 state, and a callback bound to the ConfigViewModel owner, to a SettingsSections or
 * VATReturnRenderer component. Each callback is rebuilt only when composer.i(owner) is true or
 * composer.L() returns the p2.m_2.a sentinel, and is then passed to h0.
 */
package app.config2

import androidx.compose.foundation.lazy.LazyItemScope
import app.certificates.ErrorStatus
import app.printer3.SettingsSections
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.i

/**
 * caseIndex values 0, 1 and 2 have their own branches; 3, 7 or -1 all reach the else branch.
 */
class SettingsItemLambda(
	@JvmField val owner: ConfigViewModel,
	@JvmField val value: p2.o2_2<Any?>,
	@JvmField val caseIndex: Int,
) : Function3<LazyItemScope, p2.r_2, Int, Unit> {
	override fun invoke(scope: LazyItemScope, composer: p2.r_2, changed: Int) {
		// Only compose when the item is not skippable
		if (composer.O(changed and 1, (changed and 0x11) != 16)) {
			when (caseIndex) {
				0 -> {
					val text = value.value as String?
					// Reuse the cached callback unless the owner changed
					val ownerChanged = composer.i(owner)
					var onAction = composer.L()
					if (ownerChanged || onAction === p2.m_2.a) {
						onAction = DebitNoteContinuation(owner, 4)
						composer.h0(onAction)
					}
					SettingsSections.ModeSelector(text, onAction as Function1<*, *>, null, composer, 0)
				}
				1 -> {
					// Casts to non-null ErrorStatus, so a null state value throws here.
					val result = value.value as ErrorStatus
					val message = result.message
					val ownerChanged = composer.i(owner)
					var onRetry = composer.L()
					if (ownerChanged || onRetry === p2.m_2.a) {
						onRetry = ConfigCallback(owner, 7)
						composer.h0(onRetry)
					}
					SettingsSections.ErrorState(message, onRetry as Function0<*>, null, composer, 0)
				}
				2 -> {
					val enabled = value.value as Boolean
					val ownerChanged = composer.i(owner)
					var onToggle = composer.L()
					if (ownerChanged || onToggle === p2.m_2.a) {
						onToggle = ConfigCallback(owner, 6)
						composer.h0(onToggle)
					}
					// enabled is passed last, after composer, unlike the other calls in this file.
					SettingsSections.ToggleButton(0, null, onToggle as Function0<*>, composer, enabled)
				}
				else -> {
					// Any Number is accepted and truncated by toInt: 5L gives 5 and 2.9 gives 2. A
					// null value fails the cast.
					val intValue = (value.value as Number).toInt()
					val ownerChanged = composer.i(owner)
					var onSelect = composer.L()
					if (ownerChanged || onSelect === p2.m_2.a) {
						onSelect = DebitNoteContinuation(owner, 8)
						composer.h0(onSelect)
					}
					VATReturnRenderer.NumberSetting(intValue, onSelect as Function1<*, *>, null, composer, 0)
				}
			}
		} else {
			composer.R()
		}
	}
}
