/*
 * Composable bodies of the shape (Any?, Composer, Int), switched on kind. CONTENT and PREVIEW are
 * shared instances for kinds 0 and 1, and the Long constructor drops its first argument. Kind 0
 * emits nothing and only skips to the group end when told not to run. Kind 1 shows a SnackbarData.
 * Kinds 2 and 3 emit a top-start box node whose content comes from a remembered state. The last
 * kind calls ComposableSingletons.content. The third argument is an integer of flags from the
 * caller, and kinds 0 and 1 test bits in it to decide whether to run or skip.
 */
package app.payment.ui

import app.bridge2.ComposeHelpers
import app.bridge2.Composer
import app.bridge2.ComposerDefaults
import app.bridge2.MutableState
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.ui.actions.LayoutNodes
import com.google.android.gms.internal.measurement.PrimitiveHashUtils
import foundation.layout.BoxMeasurePolicies
import app.bridge2.end
import app.bridge2.shouldExecute
import app.bridge2.currentCompositionLocalMap

class ThreeArgFunction(val kind: Int) : (Any?, Any?, Any?) -> Unit {

    constructor(unusedValue: Long, kind: Int) : this(kind)

    companion object {
        @JvmField
        val CONTENT = ThreeArgFunction(0)

        @JvmField
        val PREVIEW = ThreeArgFunction(1)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val modifier = ModifierCompanion.instance
        val empty = ComposerDefaults.empty
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // For example, an incoming value of 16 masks to 16, so the second argument is
                // false.
                if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, they are filled from the composer's comparison
                // of data: 4 if it changed, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(data)) 4 else 2
                }
                // For example, an incoming 16 with unchanged data becomes 18, so the second
                // argument is false. With changed data it becomes 20, and the second argument is
                // true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Only the bits under mask 0xe are forwarded to the snackbar.
                    Snackbars.snackbar(data, null, null, 0L, 0L, 0L, 0L, 0L, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Emits a box node that hosts the remembered content, if any
                val composer = p2 as Composer
                val spacing = ComposeDimens.spacing
                composer.startReplaceGroup(1575618259)
                composer.end(false)
                // A MutableState holding null is created on the first pass and remembered, so
                // later passes reuse the same state.
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = ComposeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val contentState = remembered as MutableState<Any?>
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.topStart, false)
                val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierFactory.materialize(modifier, composer)
                val factory = LayoutNodes.factory
                // The node is created while the composer is inserting and reused otherwise. The
                // setters below then apply the measure policy, composition locals, key hash and
                // modifier to it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.set(measurePolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.set(localMap, LayoutNodes.setResolvedCompositionLocals, composer)
                val setCompositeKeyHash = LayoutNodes.setCompositeKeyHash
                // The key hash is written on insertion, or when the remembered value read here
                // differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    PrimitiveHashUtils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.set(materialized, LayoutNodes.setModifier, composer)
                @Suppress("UNCHECKED_CAST")
                val content = contentState.value as ((Composer, Int) -> Unit)?
                if (content == null) {
                    composer.startReplaceGroup(-1538103400)
                } else {
                    composer.startReplaceGroup(-326710903)
                    content.invoke(composer, 0)
                }
                composer.end(false)
                composer.end(true)
            }
            // Follows the same steps as kind 2, differing only in the group keys.
            3 -> {
                // Emits a box node that hosts the remembered content, if any
                val composer = p2 as Composer
                val spacing = ComposeDimens.spacing
                composer.startReplaceGroup(-1218863531)
                composer.end(false)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = ComposeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val contentState = remembered as MutableState<Any?>
                val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.topStart, false)
                val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierFactory.materialize(modifier, composer)
                val factory = LayoutNodes.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.set(measurePolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.set(localMap, LayoutNodes.setResolvedCompositionLocals, composer)
                val setCompositeKeyHash = LayoutNodes.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    PrimitiveHashUtils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                ComposeHelpers.set(materialized, LayoutNodes.setModifier, composer)
                @Suppress("UNCHECKED_CAST")
                val content = contentState.value as ((Composer, Int) -> Unit)?
                if (content == null) {
                    composer.startReplaceGroup(-2101783313)
                } else {
                    composer.startReplaceGroup(-344894126)
                    content.invoke(composer, 0)
                }
                composer.end(false)
                composer.end(true)
            }
            else -> {
                val composer = p2 as Composer
                ComposableSingletons.content.invoke(composer, 0)
            }
        }
    }
}
