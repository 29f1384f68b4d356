/*
 * Composable bodies that host content inside a HostComposition's view. The kind-1 instance
 * registers the composition with an inspection set when the view or its parent carries one, and
 * switches on source information. It then starts two launched effects for the view's accessibility
 * and content-capture loops and provides the set around a remembered kind-0 instance. The kind-0
 * instance wraps content in the Android composition locals for the owner view. Each instance skips
 * to its group end when shouldExecute declines.
 */
package app.coroutine2

import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import inspection.InspectionLocals
import lambdas.ComposableLambdas
import net.lorsavia.zw.wiiva.staging.R
import runtime.ComposeEffects
import runtime.ComposerConstants
import runtime.ComposerCore
import runtime.CompositionDataView
import app.bridge2.shouldExecute

class SlotTableComposable(
    private val owner: HostComposition,
    private val content: (Any?, Any?) -> Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerCore
        val changed = (o1 as Number).toInt()
        when (kind) {
            0 -> {
                // Bit 0 of changed, and whether its low two bits differ from 0b10, go to
                // shouldExecute, which decides between running the body and skipping the group.
                if (composer.shouldExecute(changed and 0b1, (changed and 0b11) != 0b10)) {
                    AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals(owner.ownerView, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 0b1, (changed and 0b11) != 0b10)) {
                    val v: View = owner.ownerView
                    @Suppress("UNCHECKED_CAST")
                    var set = v.getTag(R.id.inspection_slot_table_set) as? MutableSet<Any?>
                    // Falls back to the parent view's tag when the view itself has none.
                    if (set == null) {
                        val parent: ViewParent? = v.parent
                        @Suppress("UNCHECKED_CAST")
                        set = (parent as? View)?.getTag(R.id.inspection_slot_table_set) as? MutableSet<Any?>
                    }
                    if (set != null) {
                        var compositionData = composer.compositionData
                        // The composition data view is built once and cached on the composer, so
                        // repeated registrations add the same object to the set.
                        if (compositionData == null) {
                            compositionData = CompositionDataView(composer.composition)
                            composer.compositionData = compositionData
                        }
                        set.add(compositionData)
                        // Source markers and source information are switched on only when an
                        // inspection set was found.
                        composer.sourceMarkersEnabled = true
                        composer.forceRecomposeScopes = true
                        composer.slotTable.collectSourceInformation()
                        composer.insertTable.collectSourceInformation()
                        val writer = composer.writer
                        val table = writer.table
                        writer.sourceInformationMap = table.sourceInformationMap
                        writer.calledByMap = table.calledByMap
                    }
                    val empty = ComposerConstants.EMPTY
                    val ownerChanged = composer.changed(owner)
                    var obj = composer.rememberedValue()
                    // The effect body is rebuilt when owner changes or nothing is remembered yet;
                    // otherwise the remembered one is reused.
                    if (ownerChanged || obj == empty) {
                        obj = SuspendAction(owner, 0)
                        composer.updateRememberedValue(obj)
                    }
                    ComposeEffects.launchedEffect(v, obj as Function2<*, *, *>, composer)
                    val ownerChanged2 = composer.changed(owner)
                    var obj2 = composer.rememberedValue()
                    if (ownerChanged2 || obj2 == empty) {
                        obj2 = SuspendAction(owner, 1)
                        composer.updateRememberedValue(obj2)
                    }
                    ComposeEffects.launchedEffect(v, obj2 as Function2<*, *, *>, composer)
                    ComposeEffects.provideValue(
                        InspectionLocals.inspectionTables.provides(set),
                        ComposableLambdas.rememberLambda(-280240369, SlotTableComposable(owner, content, 0), composer),
                        composer,
                        56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
