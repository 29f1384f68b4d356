/*
 * Draws the action buttons for a receipt and hands each button's click to a callback from the
 * caller. Mode 0 emits a padded column holding an optional row of two equally weighted buttons, a
 * create button, and a submit button. Whether the submit button appears, and whether it is
 * enabled, depends on the receipt's status, its proforma number, and the fiscal day and device
 * flags in state. Any other mode wraps that same mode-0 content in a surface, so the buttons are
 * defined once. While a credit note is being created, every button is disabled.
 */
package app.receipt4

import actions.IndexedAction
import androidx.compose.foundation.layout.LayoutWeightElement
import checks.InlineChecks
import com.google.android.gms.internal.measurement.e2_2
import content.StateButtonContent
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import material.Buttons
import material.ColorPalette
import material.ColorPalettes
import material.Surfaces
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import node.NodeOps
import runtime.ComposerSentinels
import runtime.NodeUpdater
import runtime.UiComposer
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import p2.k
import app.bridge2.endGroup
import app.bridge2.currentLocals
import app.bridge2.shouldExecute

/**
 * The fields are read on each invocation. state supplies creditNoteState.isCreating, isPrinting,
 * isLoading, isFiscalDayOpen and isDeviceActivated, and receipt supplies status and
 * proformaNumber.
 */
class ReceiptDetailLambda(
    @JvmField val receipt: Receipt,
    @JvmField val onCreateClick: () -> Unit,
    @JvmField val state: ReceiptDetailUiState,
    @JvmField val onSubmitClick: () -> Unit,
    @JvmField val onPrimaryClick: () -> Unit,
    @JvmField val onSecondaryClick: () -> Unit,
    @JvmField val mode: Int
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        when (mode) {
            0 -> {
                // Drawing depends on shouldExecute, whose second flag is whether the low two bits
                // of changed are anything but exactly 2. For example, changed = 2 gives false and
                // changed = 3 gives true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val root = ModifierRoot
                    val outerModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), 16f
                    )
                    val spacing = 12f
                    // One spacing of 12f is shared by the column and the inner row.
                    val columnPolicy = ColumnPolicies.measurePolicy(
                        Arrangements.spacedBy(spacing), Alignments.columnStart, composer, 6
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materializedColumn = ModifierMaterializer.materialize(outerModifier, composer)
                    // The factory and the setter references below are held in locals and reused
                    // when the row node is set up.
                    val factory = NodeOps.nodeFactory
                    // Column node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.update(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeOps.setLocals
                    NodeUpdater.update(locals, setLocals, composer)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only for a new node or when it differs from the
                    // remembered value; the row repeats this rule with its own hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.update(materializedColumn, setModifier, composer)
                    val status = receipt.status
                    val failed = ReceiptStatus.FAILED
                    // Failed receipts get no row. Both outcomes open a replace group with its own
                    // key, so the composer sees the row and the empty case as different groups,
                    // and the shared endGroup(false) below closes whichever was opened.
                    if (status != failed) {
                        // Row of two weighted buttons, left out for failed receipts
                        composer.startReplaceGroup(-635641929)
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                        val rowPolicy = RowPolicies.measurePolicy(
                            Arrangements.spacedBy(spacing), Alignments.rowTop, composer, 6
                        )
                        val rowKeyHash = composer.compoundKeyHash.hashCode()
                        val rowLocals = composer.currentLocals()
                        val materializedRow = ModifierMaterializer.materialize(rowModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.update(rowPolicy, setMeasurePolicy, composer)
                        NodeUpdater.update(rowLocals, setLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        NodeUpdater.update(materializedRow, setModifier, composer)
                        // Both weights are the constant 1.0f with fill true, so the two buttons
                        // split the row's width evenly; the range check and the Float.MAX_VALUE
                        // clamp leave that value unchanged.
                        if (!(1.0f > 0.0)) {
                            InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val primaryWeight = LayoutWeightElement(
                            if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true
                        )
                        // The primary button is blocked while a credit note is being created or a
                        // print runs; for example, isPrinting true on its own disables it, whereas
                        // the secondary button below checks only isCreating.
                        val primaryEnabled = !state.creditNoteState.isCreating && !state.isPrinting
                        // Unlike the secondary and create buttons, whose content is fixed in
                        // ReceiptDetailContents, the primary button's content is built from state
                        // and remembered under its own key.
                        val primaryContent = ComposableLambdas.remember(
                            -1399686505, StateButtonContent(14, state), composer
                        )
                        Buttons.filledButton(
                            onPrimaryClick, primaryWeight, primaryEnabled, null, null, null, null, null,
                            primaryContent, composer, 805306368, 504
                        )
                        if (!(1.0f > 0.0)) {
                            InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val secondaryWeight = LayoutWeightElement(
                            if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true
                        )
                        val secondaryEnabled = !state.creditNoteState.isCreating
                        val secondaryContent = ReceiptDetailContents.secondaryActionContent
                        Buttons.filledButton(
                            onSecondaryClick, secondaryWeight, secondaryEnabled, null, null, null, null, null,
                            secondaryContent, composer, 805306368, 504
                        )
                        // Closes the row node; the endGroup(false) that follows closes the replace
                        // group opened by either branch.
                        composer.endGroup(true)
                    } else {
                        composer.startReplaceGroup(-647745414)
                    }
                    composer.endGroup(false)
                    // The create button appears whatever the status, failed included, and is
                    // blocked only by a credit note in progress.
                    val createModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    val creditNoteState = state.creditNoteState
                    // These flags are read once here and used by both submit conditions below.
                    val isDeviceActivated = state.isDeviceActivated
                    val isFiscalDayOpen = state.isFiscalDayOpen
                    val createEnabled = !creditNoteState.isCreating
                    val createContent = ReceiptDetailContents.createActionContent
                    Buttons.filledButton(
                        onCreateClick, createModifier, createEnabled, null, null, null, null, null,
                        createContent, composer, 805306416, 504
                    )

                    // Submit button once the fiscal day is open, a disabled one while it is closed
                    val validatedStatus = receipt.status
                    val validated = ReceiptStatus.VALIDATED
                    // All four conditions must hold for the live submit button. A VALIDATED
                    // receipt with a proforma number, an open day and an activated device shows
                    // it; the same receipt with the day closed shows the disabled button instead.
                    // An inactive device, a missing proforma number or any other status shows
                    // neither.
                    if (validatedStatus == validated && receipt.proformaNumber != null && isFiscalDayOpen && isDeviceActivated) {
                        composer.startReplaceGroup(-633333173)
                        val submitModifier = androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.c_2.d(root, 1.0f), "submitToPrinezoButton"
                        )
                        // The submit button is also blocked while state.isLoading is true, which
                        // no other button checks.
                        val submitEnabled = !state.creditNoteState.isCreating && !state.isLoading
                        val submitContent = ReceiptDetailContents.submitActionContent
                        Buttons.filledButton(
                            onSubmitClick, submitModifier, submitEnabled, null, null, null, null, null,
                            submitContent, composer, 805306416, 504
                        )
                        composer.endGroup(false)
                    } else {
                        if (receipt.status == validated && receipt.proformaNumber != null && !isFiscalDayOpen && isDeviceActivated) {
                            composer.startReplaceGroup(-632503458)
                            // The disabled button still needs an action, so one IndexedAction(7)
                            // is made on first composition and then reused from the slot table.
                            // The button receives false where the other buttons receive their
                            // enabled flag.
                            var disabledAction = composer.rememberedValue()
                            if (disabledAction === ComposerSentinels.EMPTY) {
                                disabledAction = IndexedAction(7)
                                composer.updateRememberedValue(disabledAction)
                            }
                            @Suppress("UNCHECKED_CAST")
                            Buttons.filledButton(
                                disabledAction as () -> Unit, androidx.compose.foundation.layout.c_2.d(root, 1.0f),
                                false, null, null, null, null, null, ReceiptDetailContents.disabledSubmitContent,
                                composer, 805306806, 504
                            )
                        } else {
                            // Uses the same key as the empty case of the row group.
                            composer.startReplaceGroup(-647745414)
                        }
                        // Closes whichever of the two inner groups was opened; the live-submit
                        // branch closes its own group above.
                        composer.endGroup(false)
                    }

                    // Closes the column node opened at the start.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Wraps a fresh mode-0 ReceiptDetailLambda with the same fields in a surface
                    // colored with the palette's inverseSurface and given 8f. The inner lambda is
                    // remembered under its own key, and this outer mode draws no buttons itself.
                    Surfaces.surface(
                        null, null, (composer.consume(ColorPalettes.localPalette) as ColorPalette).inverseSurface,
                        0L, 0.0f, 8f, null,
                        ComposableLambdas.remember(
                            -1188526862,
                            ReceiptDetailLambda(receipt, onCreateClick, state, onSubmitClick, onPrimaryClick, onSecondaryClick, 0),
                            composer
                        ),
                        composer, 12779520, 91
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
