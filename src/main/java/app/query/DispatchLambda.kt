/*
 * A two-argument lambda whose body is picked by kind, with payload holding the captured object.
 * Kind 0 is a fold step over modifier elements. Kinds 1 to 5 render composable content taken from
 * the payload. Kind 6 forwards an int and a FiscalDayState to a StateSink. Every other kind emits
 * one layout node per content function in a list. Kinds 1, 3 and the default treat p2 as a change
 * mask and skip to the group end when shouldExecute refuses.
 */
package app.query

import app.bridge2.Composer
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import app.bridge2.MutableState
import app.coroutine2.ComposeView
import app.coroutine2.HostView
import app.tasks.ChildContainer
import app.tasks.PopupHost
import app.tasks.UiEventHandler
import app.ui.actions.LayoutNodes
import app.util.CompositionProviders
import com.google.android.gms.internal.measurement.e2_2
import holders.FiscalDayState
import holders.Holder
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import sinks.StateSink
import app.bridge2.shouldExecute
import app.bridge2.endNode

// Shared two-argument lambda; kind selects which body runs
class DispatchLambda(val kind: Int, val payload: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // acc is the chain built so far. A NestedMarker is replaced by the modifier its
                // factory builds with this composer, after materialization; any other element is
                // appended unchanged.
                val acc = p1 as Modifier2
                val e = p2 as ModifierElement
                val composer = payload as Composer
                val ret = if (e is NestedMarker) { val factory = e.factory as Function3<Modifier2, Composer, Int, Modifier2>; ModifierMaterializer.materialize(factory(
                    ModifierCompanion, composer, 0), composer) } else { e }
                val res = acc.then(ret as Modifier2)
                return res
            } 1 -> {
                val composer = p1 as Composer
                val sk = p2 as Int
                // shouldExecute receives bit 0 of the mask and whether the low two bits differ
                // from 2. For example, sk = 2 passes (0, false) and sk = 3 passes (1, true).
                if (composer.shouldExecute(sk and 1, (sk and 3) != 2)) { (payload as HostView).content(0, composer) } else { composer.skipToGroupEnd() }
                return Unit
            } 2 -> {
                val composer = p1 as Composer
                (p2 as Int)
                (payload as ComposeView).content(ComposeHelpers.stableKey(1), composer)
                return Unit
            } 3 -> {
                val composer = p1 as Composer
                val sk = p2 as Int
                if (composer.shouldExecute(sk and 1, (sk and 3) != 2)) {
                    var d = composer.rememberedValue()
                    // On first composition the slot is empty, so HANDLER_0 is stored; later passes
                    // reuse the stored handler.
                    if (d === ComposeStaticState.EMPTY) { d = UiEventHandler.HANDLER_0; composer.updateRememberedValue(d) }
                    val h = d as Function1<Any?, Any?>
                    // The state's current value is read on each pass, so whatever content it holds
                    // at that moment is rendered.
                    CompositionProviders.render(Holder.create(ModifierCompanion, false, h), (payload as MutableState<Function2<Composer, Int, Unit>>).value, composer, 0)
                } else { composer.skipToGroupEnd() }
                return Unit
            } 4 -> {
                val composer = p1 as Composer
                (p2 as Int)
                (payload as ChildContainer).content(ComposeHelpers.stableKey(1), composer)
                return Unit
            } 5 -> {
                val composer = p1 as Composer
                (p2 as Int)
                (payload as PopupHost).content(ComposeHelpers.stableKey(1), composer)
                return Unit
            } 6 -> {
                val sk = p1 as Int
                val e = p2 as FiscalDayState
                (payload as StateSink).push(sk, e)
                return Unit
            } else -> {
                val composer = p1 as Composer
                val sk = p2 as Int
                // Each content function gets its own node. It is created through applierHolder
                // while inserting and reused otherwise. The nodeSetter update runs only when
                // inserting or when the remembered value differs from the compound-key hash t. The
                // content is then invoked inside the node before endNode closes it.
                if (composer.shouldExecute(sk and 1, (sk and 3) != 2)) { for (content in payload as List<Function2<Composer, Int, Unit>>) { val t = composer.compoundKeyHash.hashCode(); composer.startNode(); if (composer.inserting) { composer.createNode(LayoutNodes.applierHolder) } else { composer.useNode() }; if (composer.inserting || composer.rememberedValue() != t) { e2_2.o(t, composer, t, LayoutNodes.nodeSetter) }; content.invoke(composer, 0); composer.endNode(true) } } else { composer.skipToGroupEnd() }
                return Unit
            }
        }
    }
    /**
     * index is accepted but not stored.
     */
    constructor(payload: HostView, index: Int, kind: Int) : this(kind, payload)
}
