/*
 * Composes one content slot: it emits a layout node measured by ContentMeasurePolicy, then draws
 * handles from MapState according to the receipt filter state. The composer calls invoke with a
 * change bitmask. When the composer reports no work, the whole group is skipped. The node is fully
 * started, updated and closed before any handle is composed.
 */
package app.screen

import app.density.ScreenDensity
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.node.NodeSetters
import app.bridge2.Composer
import app.runtime.NodeUpdates
import app.background.MapState
import app.text.TextMapping
import app.text.TextSnapshot
import com.google.android.gms.internal.measurement.e2_2
import app.bridge2.end
import app.bridge2.currentLocals
import app.bridge2.shouldExecute

class ContentLambda(
    val mapState: MapState,
    val state: ReceiptFilterState,
    val enabled: Boolean,
    val showBadge2: Boolean,
    val onClick: Function1<*, *>,
    val colors2: TextSnapshot,
    val textStyle: TextMapping,
    val shape: ScreenDensity,
    val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The arguments come from the change bits: changed = 1 gives 1 and true, and changed = 2
        // gives 0 and false.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = ContentMeasurePolicy(state, onClick, colors2, textStyle, shape, index)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierFactory.materialize(ModifierCompanion.instance, composer)
            val factory = NodeSetters.factory

            // Emit the layout node, creating it when inserting and reusing it otherwise
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.update(measurePolicy, NodeSetters.setMeasurePolicy, composer)
            NodeUpdates.update(locals, NodeSetters.setLocals, composer)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is pushed only when inserting or when the remembered value differs, so
            // an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdates.update(modifier, NodeSetters.setModifier, composer)
            composer.end(true)

            // Handles show only for a non-None status with attached coordinates while enabled. A
            // null coordinates value short-circuits before the attach check, which keeps the !!
            // from being reached.
            val showBadge = state.status() != ReceiptStatus2.None && state.coordinates() != null && state.coordinates()!!.isAttached() && enabled
            FiscalCounterRepository.showHandles(mapState, showBadge, composer, 0)

            // Both branches open and close a replace group, each with its own key, so the group
            // structure stays balanced whichever branch runs.
            if (state.status() == ReceiptStatus2.Cursor && !showBadge2 && enabled) {
                composer.startReplaceGroup(-714666198)
                FiscalCounterRepository.showCursorHandle(mapState, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-714589318)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
