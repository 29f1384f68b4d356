/*
 * Moves an elevation value held in a ComposeState2Holder toward a target, as a suspend function of
 * a coroutine scope. The constructor that is used sets kind. Kind 0 carries a ButtonElevation and
 * works out the starting interaction from which of its elevations the current value equals. Kind 1
 * carries a state holding the last interaction and rewrites it after each change. In both kinds
 * nothing happens when the current value already equals the target. Otherwise the value snaps when
 * animate is false, or is animated through AnimationHelpers with the old and new interactions.
 */
package app.payment.ui

import app.bridge2.MutableState
import app.session.holder.ComposeState2Holder
import kotlinx.coroutines.CoroutineScope as ContextProvider
import elevation.AnimationHelpers
import interaction.Instant
import interaction.Interaction
import interaction.Spring
import interaction.Tween
import ui.unit.Dp
import ui.unit.isEqual

class AnimateToTargetCoroutine private constructor(
    val kind: Int,
    val animatable: ComposeState2Holder,
    val targetValue: Float,
    val animate: Boolean,
    val reference: Any?,
    val interaction: Interaction?
) : suspend (ContextProvider) -> Unit {

    /**
     * Kind 0 stores the ButtonElevation in reference, and invoke reads it back with a cast.
     */
    constructor(
        animatable: ComposeState2Holder,
        targetValue: Float,
        animate: Boolean,
        elevation: ButtonElevation,
        interaction: Interaction?
    ) : this(0, animatable, targetValue, animate, elevation, interaction)

    constructor(
        animatable: ComposeState2Holder,
        targetValue: Float,
        animate: Boolean,
        interaction: Interaction?,
        lastInteraction: MutableState<Any?>
    ) : this(1, animatable, targetValue, animate, lastInteraction, interaction)

    override suspend fun invoke(scope: ContextProvider) {
        when (kind) {
            0 -> {
                val elevation = reference as ButtonElevation
                val currentValue = (animatable.state.value as Dp).value
                val target = targetValue
                // When the values are equal, the holder is left untouched and no animation starts.
                if (!Dp.isEqual(currentValue, target)) {
                    if (!animate) {
                        animatable.snapTo(Dp(target))
                    } else {
                        // Derives the interaction the current elevation belongs to
                        val value = (animatable.state.value as Dp).value
                        // The checks run in the order pressed, hovered, focused, so a value equal
                        // to several of these elevations maps to the first match. A value that
                        // matches none gives a null start.
                        val from: Interaction? = if (Dp.isEqual(value, elevation.pressedElevation)) {
                            Instant(0L)
                        } else if (Dp.isEqual(value, elevation.hoveredElevation)) {
                            Tween()
                        } else if (Dp.isEqual(value, elevation.focusedElevation)) {
                            Spring()
                        } else {
                            null
                        }
                        AnimationHelpers.animateElevation(animatable, target, from, interaction)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val lastInteraction = reference as MutableState<Any?>
                val currentValue = (animatable.state.value as Dp).value
                val target = targetValue
                if (!Dp.isEqual(currentValue, target)) {
                    if (!animate) {
                        animatable.snapTo(Dp(target))
                    } else {
                        val from = lastInteraction.value as Interaction?
                        AnimationHelpers.animateElevation(animatable, target, from, interaction)
                    }
                    // This is written only when the value differed. A call that finds the target
                    // already reached keeps the previous interaction as the start for the next
                    // call.
                    lastInteraction.value = interaction
                }
            }
        }
    }
}
