/*
 * Holds several composable bodies behind one two-argument function; kind chooses the body, and
 * each body reads its inputs from captured and secondCaptured. Every kind except 1 takes a
 * composer and a changed bit mask, runs its body only when shouldExecute allows it, and otherwise
 * skips to the group end so the stored slots are kept. Kinds 2, 3 and 5 each emit one layout node
 * in a fixed order: create or reuse the node, set measure policy, locals, composite key hash and
 * modifier, run the child content, then close the node. Kind 1 is an equality test, kind 7
 * resolves a list item by key, and the other kinds forward to other composables.
 */
package app.ui.compose

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import com.google.android.gms.internal.measurement.e2_2
import contextmenu.MenuDataSource
import effects.EffectLambda
import foundation.Arrangements
import foundation.BoxMeasurePolicies
import foundation.ConflictStrategy
import foundation.HorizontalArrangement
import foundation.RowContentScope
import lambdas.ComposableContent
import lazylayout.CameraKt
import lazylayout.CategoryState
import lazylayout.ListState
import lazylayout.ScreenController
import material.ButtonSizes
import material.CurrencyFormViewModel
import material.PaddingDefaults
import material.TextKt
import app.ui.actions.LayoutNodes
import platform.MemberReference
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import app.bridge2.ComposeState2
import runtime.UiComposer
import textmenu.ItemRenderState
import textmenu.ItemRenderer
import ui.Alignments
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.bridge2.end
import app.bridge2.shouldExecute
import app.bridge2.currentCompositionLocalMap

/**
 * Several composable lambdas sharing one class; [kind] selects which body runs.
 */
class ComposableLambda(
    val captured: Any?,
    val kind: Int,
    val secondCaptured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Returns a Boolean for kind 1 and Unit for every other kind, so callers must pass arguments
     * that match the kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                // shouldExecute receives bit 0 of changed and whether the low two bits differ from
                // 2; changed = 2 passes (0, false), and changed = 3 passes (1, true).
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // changed() compares captured with the value stored at this slot, so a
                    // different data source forces a new derived state below.
                    val dataProvider = composer.changed(captured as MenuDataSource?)
                    val item = captured as MenuDataSource?
                    var itemState = composer.rememberedValue()
                    // The empty sentinel means nothing has been remembered yet; in that case, or
                    // when the source changed, a derived state is rebuilt over the data member
                    // bound to item.
                    if (dataProvider || itemState === ComposeStaticState.empty) {
                        itemState = ComposeHelpers.derivedState(
                            MemberReference(0, item, MenuDataSource::class.java, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 1)
                        )
                        composer.updateRememberedValue(itemState)
                    }
                    val state = itemState as ComposeState2
                    // The renderer in secondCaptured and the derived value are both cast to
                    // nullable types, so either one may be null here.
                    MenuContent.render(secondCaptured as ItemRenderer?, state.getValue() as ItemRenderState?, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val coroutineContext = captured
                val clock = secondCaptured
                val first = p1
                val second = p2
                // Returns true only when p1 equals captured and p2 equals secondCaptured under ==,
                // so two nulls count as a match.
                return first == coroutineContext && second == clock
            }

            2 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val paddedModifier = a_2.j(ModifierCompanion.instance, PaddingDefaults.contentPadding)
                    // A null captured selects alignWithoutSlot and any other value selects
                    // alignWithSlot; captured is only tested here, never cast.
                    val horizontalAlignment = if (captured == null) Alignments.alignWithoutSlot else Alignments.alignWithSlot
                    val modifier = paddedModifier.then(HorizontalAlignElement(horizontalAlignment))
                    val content = secondCaptured as (UiComposer, Int) -> Unit
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(Alignments.boxContentAlignment, false)
                    // Long.hashCode folds the 64-bit key as (key xor (key ushr 32)).toInt(); for
                    // example, key 0x1_0000_0002 gives 3.
                    val compositionId = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val compositionScope = composer.currentCompositionLocalMap()
                    val modifierNext = ModifierFactory.materialize(modifier, composer)
                    val lambdaCandidate = LayoutNodes.nodeFactory
                    // Between startReusableNode and end(true), every update targets this node:
                    // while inserting, createNode builds it from nodeFactory, and otherwise
                    // useNode reuses the existing node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(lambdaCandidate)
                    } else {
                        composer.useNode()
                    }
                    // updateNode receives each value together with the LayoutNodes setter that
                    // applies it to the current node.
                    ComposeHelpers.updateNode(measurePolicy, LayoutNodes.setMeasurePolicy, composer)
                    ComposeHelpers.updateNode(compositionScope, LayoutNodes.setLocals, composer)
                    val idSetter = LayoutNodes.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered slot
                    // differs from compositionId, so an unchanged hash is not written again.
                    if (composer.inserting || composer.rememberedValue() != compositionId) {
                        e2_2.o(compositionId, composer, compositionId, idSetter)
                    }
                    ComposeHelpers.updateNode(modifierNext, LayoutNodes.setModifier, composer)
                    // Content runs after the modifier is set and before end(true), so anything it
                    // emits goes inside this node.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val minWidth = ButtonSizes.minWidth
                    val minHeight = ButtonSizes.minHeight
                    // Combines the button's minimum width and height with captured, which is cast
                    // to a nullable ConflictStrategy.
                    val modifier = a_2.j(
                        c_2.a(ModifierCompanion.instance, minWidth, minHeight),
                        captured as ConflictStrategy?,
                    )
                    val arrangement = Arrangements.rowArrangement
                    val alignment = Alignments.rowVerticalAlignment
                    val content = secondCaptured as (Any?, UiComposer, Any?) -> Unit
                    // The row measure policy is built from the shared row arrangement and vertical
                    // alignment; the 54 is passed through unchanged.
                    val measurePolicy = HorizontalArrangement.measurePolicy(arrangement, alignment, composer, 54)
                    val compositionId = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val compositionScope = composer.currentCompositionLocalMap()
                    val modifierNext = ModifierFactory.materialize(modifier, composer)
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
                    if (composer.inserting || composer.rememberedValue() != compositionId) {
                        e2_2.o(compositionId, composer, compositionId, idSetter)
                    }
                    ComposeHelpers.updateNode(modifierNext, LayoutNodes.setModifier, composer)
                    // Content receives the shared row scope instance as its receiver and changed
                    // flags 6.
                    content.invoke(RowContentScope.instance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Applies the style held by captured to the content in secondCaptured;
                    // captured must be non-null, while the content may be null.
                    TextKt.provideStyle(
                        (captured as CurrencyFormViewModel).style,
                        secondCaptured as ComposableContent?,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The roles are swapped relative to kind 2: captured is the content and
                    // secondCaptured is the scope passed to it, and the modifier is the bare
                    // companion with no padding or alignment.
                    val content = captured as ComposableContent
                    val scope = secondCaptured
                    val measurePolicy = BoxMeasurePolicies.measurePolicy(Alignments.boxContentAlignment, false)
                    val compositionId = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val compositionScope = composer.currentCompositionLocalMap()
                    val modifier = ModifierFactory.materialize(ModifierCompanion.instance, composer)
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
                    if (composer.inserting || composer.rememberedValue() != compositionId) {
                        e2_2.o(compositionId, composer, compositionId, idSetter)
                    }
                    ComposeHelpers.updateNode(modifier, LayoutNodes.setModifier, composer)
                    content.invoke(scope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (captured as (Any?, UiComposer, Int) -> Unit).invoke(secondCaptured, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                // Both casts run before the skip check, so an argument of the wrong type fails
                // even when the body would be skipped.
                val controller = captured as ScreenController
                val outerState = secondCaptured as CategoryState
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The list state is read from the controller's provider on every composition
                    // that runs the body.
                    val controllerState = controller.provider.invoke() as ListState
                    var index = outerState.lastIndex
                    val current = outerState.key
                    // The remembered index is stale when out of range or pointing at another key.
                    if (index >= controllerState.itemCount() || !controllerState.keyAt(index).equals(current)) {
                        // Example: lastIndex 5 with itemCount 3 triggers a lookup of the key; if
                        // indexOf returns 2, lastIndex becomes 2 and item 2 is shown, but if it
                        // returns -1, lastIndex stays 5 and no item is rendered.
                        val resolved = controllerState.indexOf(current)
                        if (resolved != -1) {
                            outerState.lastIndex = resolved
                        }
                        index = resolved
                    }
                    if (index != -1) {
                        // The found and not-found branches use different replace-group keys, so
                        // their slot contents stay apart when the item appears or disappears.
                        composer.startReplaceGroup(-1664741271)
                        CameraKt.itemContent(
                            controllerState,
                            controller.holder,
                            index,
                            outerState.key,
                            composer,
                            0,
                        )
                        composer.end(false)
                    } else {
                        // An empty group is still opened and closed, which keeps the group
                        // structure the same shape in both branches.
                        composer.startReplaceGroup(-1664505826)
                        composer.end(false)
                    }
                    // When changedInstance reports a different outerState, or nothing is
                    // remembered yet, a new EffectLambda bound to outerState is stored.
                    val changedState = composer.changedInstance(outerState)
                    var itemState = composer.rememberedValue()
                    if (changedState || itemState === ComposeStaticState.empty) {
                        itemState = EffectLambda(6, outerState)
                        composer.updateRememberedValue(itemState)
                    }
                    // The effect is keyed by current, the key read at the start of the body, and
                    // receives the remembered lambda.
                    ComposeHelpers.disposableEffect(current, itemState as (Any?) -> Unit, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (captured as (Any?, UiComposer, Int) -> Unit).invoke(secondCaptured, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
