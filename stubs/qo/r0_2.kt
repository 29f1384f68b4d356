package qo

import kotlinx.coroutines.flow.SharingStarted

/**
 * Stands for kotlinx.coroutines.flow.SharingStarted's companion (qo.r0_2 in the obfuscated tree):
 * a is SharingStarted.Eagerly, the start that stateIn needs for a value that is read without a
 * subscriber (FeatureAccess reads its entitlements that way).
 */
object r0_2 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly
}
