/*
 * Composes a box layout node whose modifier joins the given modifier with a remembered state
 * setter, then emits the content followed by the menu dispatcher inside that node. The setter is
 * remembered in a slot, and the node is created or reused. Its measure policy, locals, key hash
 * and modifier are all set before any child runs, and end(true) closes the node after the
 * dispatcher.
 */
package app.ui.compose

import androidx.compose.ui.layout.a_2
import com.google.android.gms.internal.measurement.e2_2
import contextmenu.MenuDispatcher
import foundation.BoxMeasurePolicies
import lambdas.ComposableContent
import app.ui.actions.LayoutNodes
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import runtime.UiComposer
import runtime.WritableState
import ui.Alignments
import app.query.Modifier2
import app.query.ModifierFactory
import app.bridge2.end
import app.bridge2.shouldExecute
import app.bridge2.currentCompositionLocalMap

class ContentLambda(
    val modifier: Modifier2,
    val state: WritableState,
    val content: ComposableContent,
    val dispatcher: MenuDispatcher,
    val callback: () -> Unit,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as UiComposer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // The StateUpdater is built only while the slot is still empty, so later compositions
            // reuse the one created from the state passed on the first composition.
            var setter = composer.rememberedValue()
            if (setter === ComposeStaticState.empty) {
                setter = StateUpdater(state, 1)
                composer.updateRememberedValue(setter)
            }
            val layoutModifier = a_2.d(
                modifier,
                setter as (Any?) -> Unit,
            )
            // This box measure policy passes true as its flag, whereas the box bodies in
            // ComposableLambda pass false.
            val measurePolicy = BoxMeasurePolicies.measurePolicy(Alignments.boxContentAlignment, true)
            val compositionId = java.lang.Long.hashCode(composer.compoundKeyHash)
            val compositionScope = composer.currentCompositionLocalMap()
            val modifierNext = ModifierFactory.materialize(layoutModifier, composer)
            val lambdaCandidate = LayoutNodes.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(lambdaCandidate)
            } else {
                composer.useNode()
            }
            ComposeHelpers.updateNode(measurePolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(compositionScope, LayoutNodes.setLocals, composer)
            val idSetter = LayoutNodes.setCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != compositionId) {
                e2_2.o(compositionId, composer, compositionId, idSetter)
            }
            ComposeHelpers.updateNode(modifierNext, LayoutNodes.setModifier, composer)
            // Content runs before dispatcher.render, so both emit into this node in that order;
            // the callback is handed to the dispatcher with changed flags 6.
            content.invoke(composer, 0)
            dispatcher.render(callback, composer, 6)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
