/*
 * Builds the Quick Actions card body: a column node holding a full-width clickable header row
 * followed by an animated block controlled by expanded. The header click handler is stored in the
 * composer's remembered slots and rebuilt only when onHeaderClick changes or no value is stored
 * yet. The ten action callbacks and the hasAlerts, showStatus and isEnabled flags are only
 * forwarded into a QuickActionsContent. LambdaFactory wraps that content, and it is handed to the
 * animation call together with expanded and the enter and exit transitions.
 */
package app.ui.fiscal

import app.ui.actions.ComposeNodes

import androidx.compose.foundation.layout.c_2

import app.query.AlignmentPresets
import app.query.ModifierCompanion
import app.query.ModifierFactory

import com.google.android.gms.internal.measurement.e2_2

import http.body.ClickCallback

import g1.Transitions

import app.payment.ui.LabelComposable
import app.payment.ui.ListsKt
import app.payment.ui.NavButtonKt
import app.payment.ui.ThemeLocal

import p1.ColumnHelper
import p1.RowHelper
import p1.Spacing

import app.bridge2.EmptySlot
import app.bridge2.NodeUpdater
import app.bridge2.UiComposer

import p4.FontWeights

import app.printsync.CollapseIcon
import app.printsync.ExpandIcon

import app.util2.LambdaFactory
import p2.k
import app.bridge2.shouldCompose
import app.bridge2.endGroup
import app.bridge2.skipGroup
import app.bridge2.currentLocals
import app.bridge2.isInserting
import app.bridge2.compoundKey
import app.payment.ui.titleStyle

// Card content: a clickable "Quick Actions" header row that toggles an animated list of actions.
class QuickActionsCard(
    val onHeaderClick: Function0<*>,
    val expanded: Boolean,
    val hasAlerts: Boolean,
    val onPrimaryAction: Function0<*>,
    val onSecondaryAction: Function0<*>,
    val onTertiaryAction: Function0<*>,
    val showStatus: Boolean,
    val onStatusClick: Function0<*>,
    val onRefresh: Function0<*>,
    val onDismiss: Function0<*>,
    val isEnabled: Boolean,
    val onConfirm: Function0<*>,
    val onCancel: Function0<*>,
    val onDetails: Function0<*>,
    val onClose: Function0<*>
) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Expects the composer in p2 and the flags in p3. When shouldCompose declines, skipGroup is
     * the only call made and nothing is emitted.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val composer = p2 as UiComposer
        val flags = p3 as Int
        if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
            // Outer column with children stacked from the top and start-aligned. This method opens
            // no startGroup, so the final endGroup(true) closes this node.
            val columnPolicy = ColumnHelper.columnPolicy(Spacing.top, AlignmentPresets.start, composer, 0)
            val keyHash = composer.compoundKey.hashCode()
            val locals = composer.currentLocals()
            val emptyModifier = ModifierCompanion.instance
            val modifier = ModifierFactory.materialize(emptyModifier, composer)
            val create = ComposeNodes.create
            composer.startNode()
            if (composer.isInserting) {
                composer.createNode(create)
            } else {
                composer.useNode()
            }
            // The setter references are kept in locals so the header row node below can reuse
            // them, together with create.
            val setMeasurePolicy = ComposeNodes.setMeasurePolicy
            NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
            val setLocals = ComposeNodes.setLocals
            NodeUpdater.set(locals, setLocals, composer)
            val setKeyHash = ComposeNodes.setCompositeKeyHash
            if (composer.isInserting || composer.rememberedValue() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = ComposeNodes.setModifier
            NodeUpdater.set(modifier, setModifier, composer)
            val headerModifier = c_2.d(emptyModifier, 1.0f)
            val onClick = onHeaderClick
            // changed is called on every composition so the composer tracks onHeaderClick. The
            // callback is rebuilt when that value changed or the slot still holds EmptySlot.value,
            // as on first composition. Otherwise the stored object is reused, so the row receives
            // the same callback across recompositions.
            val clickChanged = composer.changed(onClick)
            var clickCallback = composer.rememberedValue()
            if (clickChanged || clickCallback == EmptySlot.value) {
                clickCallback = ClickCallback(2, onClick)
                composer.updateRememberedValue(clickCallback)
            }
            val rowModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.a_2.c(15, headerModifier, null, clickCallback as Function0<*>, false),
                16f
            )
            // Header row that puts the title and the icon at opposite ends with spaceBetween and
            // centres them vertically.
            val rowPolicy = RowHelper.rowPolicy(Spacing.spaceBetween, AlignmentPresets.centerVertically, composer, 54)
            val rowKeyHash = composer.compoundKey.hashCode()
            val rowLocals = composer.currentLocals()
            val rowMaterialized = ModifierFactory.materialize(rowModifier, composer)
            composer.startNode()
            if (composer.isInserting) {
                composer.createNode(create)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(rowPolicy, setMeasurePolicy, composer)
            NodeUpdater.set(rowLocals, setLocals, composer)
            // As for the outer column, the row's key hash is written only when the node is new or
            // the stored value differs.
            if (composer.isInserting || composer.rememberedValue() != rowKeyHash) {
                e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(rowMaterialized, setModifier, composer)
            val titleStyle = (composer.consume(ThemeLocal.local) as ListsKt).titleStyle
            LabelComposable.text("Quick Actions", null, 0L, 0L, FontWeights.emphasis, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131006)
            // The icon and its content description both follow expanded: the collapse icon with
            // "Collapse" when expanded, the expand icon with "Expand" otherwise.
            NavButtonKt.icon(if (expanded) CollapseIcon.vector() else ExpandIcon.vector(), if (expanded) "Collapse" else "Expand", null, 0L, composer, 0, 12)
            // Closes the header row node, so the animated block below becomes the row's sibling
            // inside the column.
            composer.endGroup(true)
            // The QuickActionsContent is built on every composition and wrapped by LambdaFactory
            // under a fixed key before being passed here with expanded.
            androidx.compose.animation.a_2.d(
                expanded,
                null,
                Transitions.enter(null, 15),
                Transitions.exit(null, 15),
                null,
                LambdaFactory.wrap(
                    1313526259,
                    QuickActionsContent(
                        hasAlerts,
                        onPrimaryAction,
                        onSecondaryAction,
                        onTertiaryAction,
                        showStatus,
                        onStatusClick,
                        onRefresh,
                        onDismiss,
                        isEnabled,
                        onConfirm,
                        onCancel,
                        onDetails,
                        onClose
                    ),
                    composer
                ),
                composer,
                1600518,
                18
            )
            // Closes the outer column node opened at the top of this method.
            composer.endGroup(true)
        } else {
            composer.skipGroup()
        }
        return Unit
    }
}
