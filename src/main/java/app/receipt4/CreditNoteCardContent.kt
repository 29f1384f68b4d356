/*
 * Draws the body of a note card inside a column: a title, a subtitle, a text field bound to a
 * shared text state, a send button and a second text button. The mode picks the strings and
 * styling: 0 gives the credit-note card with a filled send button, and any other value gives the
 * debit-note card with an outlined one. The text field's change callback is built over textState.
 * The send button's enabled flag reads textState, and its action is built from textState and
 * onNoteChanged. Each branch first sets up one reusable layout node, then emits its children into
 * it, and closes that node at the end.
 */
package app.receipt4

import borders.BorderFactory
import com.google.android.gms.internal.measurement.e2_2
import fonts.FontWeights
import foundation.BorderSpec
import handlers.TextSubmitAction
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.Spacers
import material.ButtonStyles
import material.Buttons
import material.ColorPalette
import material.ColorPalettes
import material.TextFields
import material.Texts
import material.TypeScale
import material.Typographies
import net.lorsavia.zw.wiiva.staging.R
import node.NodeOps
import resources.StringResources
import runtime.ComposerSentinels
import runtime.MutableValue
import runtime.NodeUpdater
import runtime.UiComposer
import spacing.SpacerReads
import spacinghelpers.SpacerModifiers
import textalign.TextAlignment
import tokens.ColorRole
import tokens.OutlineTokens
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import p2.k
import p2.e
import app.bridge2.endGroup
import app.bridge2.currentLocals
import app.bridge2.shouldExecute
import app.payment.ui.bodyStyle
import app.payment.ui.titleStyle
import app.payment.ui.secondaryText

/**
 * Used as a column's content lambda. onNoteChanged and textState feed the send action, and
 * onSubmitClick goes straight to the second button. mode is fixed at construction, so one instance
 * always draws the same card.
 */
class CreditNoteCardContent(
    @JvmField val onNoteChanged: (String) -> Unit,
    @JvmField val onSubmitClick: () -> Unit,
    @JvmField val textState: MutableValue<String>,
    @JvmField val mode: Int
) : (ColumnContentScope, UiComposer, Int) -> Unit {
    /**
     * Both branches build the node in the same order. They differ only in their strings, the tags
     * given to TextStateSetter and TextSubmitAction, the send button's style, and the gap value
     * above the second button (12f against 16f).
     */
    override fun invoke(scope: ColumnContentScope, composer: UiComposer, changed: Int) {
        val empty = ComposerSentinels.EMPTY
        val root = ModifierRoot
        // Only 0 selects the credit-note layout; every other mode value, negative ones included,
        // falls into the debit-note branch.
        when (mode) {
            0 -> {
                // Drawing depends on shouldExecute, given bit 0 of changed and whether the bits
                // under 0x11 differ from exactly 16. For example, changed = 16 gives false for the
                // second flag and changed = 17 gives true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    val padding = 24f
                    val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, padding)
                    val alignment = Alignments.columnCenter
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(padded, composer)
                    val factory = NodeOps.nodeFactory
                    // On first composition (inserting), a new node comes from the factory; on
                    // later passes the node already in place is used instead of building another.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and composition locals are pushed to the node before the
                    // key hash and the modifier, each through NodeUpdater with its own setter.
                    NodeUpdater.update(columnPolicy, NodeOps.setMeasurePolicy, composer)
                    NodeUpdater.update(locals, NodeOps.setLocals, composer)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The compound key hash is written only when the node is new or the slot's
                    // remembered value differs from the current hash, so an unchanged hash causes
                    // no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.update(materialized, NodeOps.setModifier, composer)

                    // Title and subtitle
                    val title = StringResources.load(R.string.credit_note_title, composer)
                    // One typography key serves both the title and the subtitle style lookups.
                    val typographyKey = Typographies.localTypography
                    val titleStyle = (composer.consume(typographyKey) as TypeScale).titleStyle
                    Texts.text(
                        title, null, 0L, 0L, FontWeights.heading, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                        titleStyle, composer, 1572864, 0, 129982
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, 8f), composer)
                    val subtitle = StringResources.load(R.string.credit_note_subtitle, composer)
                    val bodyStyle = (composer.consume(typographyKey) as TypeScale).bodyStyle
                    val paletteKey = ColorPalettes.localPalette
                    Texts.text(
                        subtitle, null, (composer.consume(paletteKey) as ColorPalette).secondaryText, 0L, null, null,
                        0L, TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042
                    )

                    // Text field
                    val text = SpacerReads.spaceAndRead(root, padding, composer, textState) as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), 100f
                    )
                    // The value-change callback is made once and kept in the slot table. A
                    // TextStateSetter over textState is built only when the slot is empty (tag 1
                    // here, 3 in the debit branch), and later passes reuse it.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = TextStateSetter(textState, 1)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // The label and placeholder come from ReceiptDetailContents, so the credit and
                    // debit cards use different ones.
                    @Suppress("UNCHECKED_CAST")
                    TextFields.outlinedTextField(
                        text, onValueChange as (String) -> Unit, fieldModifier, false, false, null,
                        ReceiptDetailContents.creditFieldLabel, ReceiptDetailContents.creditFieldPlaceholder,
                        null, null, null, false, null, null, null, false, 3, 0, null, null,
                        composer, 14156208, 113246208, 7995192
                    )

                    // Send button, enabled once the text is not blank
                    val sendModifier = androidx.compose.foundation.layout.c_2.e(
                        SpacerModifiers.spaceThenFillWidth(root, padding, composer, root, 1.0f), 56f
                    )
                    // The send button's colors take the palette's primary color; the debit branch
                    // passes no colors and gives its button a border instead.
                    val sendColors = ButtonStyles.colors(
                        (composer.consume(paletteKey) as ColorPalette).primary, 0L, composer, 14
                    )
                    // The send button is enabled only when textState holds a non-whitespace
                    // character: "" and "   " keep it disabled, while " x " enables it.
                    val hasText = !textState.value.isBlank()
                    // composer.changed records onNoteChanged in the slot table, so passing a new
                    // callback yields a rebuilt send action rather than one still holding the old
                    // callback.
                    val callbackChanged = composer.changed(onNoteChanged)
                    var onSend = composer.rememberedValue()
                    // The action is rebuilt when the callback changed or the slot is still empty
                    // on first composition; otherwise the remembered one is reused.
                    if (callbackChanged || onSend === empty) {
                        onSend = TextSubmitAction(onNoteChanged, textState, 4)
                        composer.updateRememberedValue(onSend)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Buttons.filledButton(
                        onSend as () -> Unit, sendModifier, hasText, null, sendColors, null, null, null,
                        ReceiptDetailContents.creditSendContent, composer, 805306416, 488
                    )
                    // The second button is built with a 12f gap value and calls onSubmitClick
                    // directly, without a remembered wrapper.
                    val secondModifier = SpacerModifiers.spaceThenFillWidth(root, 12f, composer, root, 1.0f)
                    val secondContent = ReceiptDetailContents.creditSecondContent
                    Buttons.textButton(
                        onSubmitClick, secondModifier, false, null, null, null, null, secondContent,
                        composer, 805306416, 508
                    )
                    // Closes the node opened by startReusableNode; every child emitted above
                    // belongs to it.
                    composer.endGroup(true)
                } else {
                    // When shouldExecute is false, the group's earlier output is kept by skipping
                    // to its end.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The debit-note card uses the same skip rule and node setup as mode 0.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    val padding = 24f
                    val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, padding)
                    val alignment = Alignments.columnCenter
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(padded, composer)
                    val factory = NodeOps.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(columnPolicy, NodeOps.setMeasurePolicy, composer)
                    NodeUpdater.update(locals, NodeOps.setLocals, composer)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.update(materialized, NodeOps.setModifier, composer)

                    // Title and subtitle
                    val title = StringResources.load(R.string.debit_note_title, composer)
                    val typographyKey = Typographies.localTypography
                    val titleStyle = (composer.consume(typographyKey) as TypeScale).titleStyle
                    Texts.text(
                        title, null, 0L, 0L, FontWeights.heading, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                        titleStyle, composer, 1572864, 0, 129982
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, 8f), composer)
                    val subtitle = StringResources.load(R.string.debit_note_subtitle, composer)
                    val bodyStyle = (composer.consume(typographyKey) as TypeScale).bodyStyle
                    Texts.text(
                        subtitle, null, (composer.consume(ColorPalettes.localPalette) as ColorPalette).secondaryText,
                        0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042
                    )

                    // Text field
                    val text = SpacerReads.spaceAndRead(root, padding, composer, textState) as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), 100f
                    )
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        // Tag 3 here against 1 in the credit branch; the same create-once slot
                        // rule applies.
                        onValueChange = TextStateSetter(textState, 3)
                        composer.updateRememberedValue(onValueChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    TextFields.outlinedTextField(
                        text, onValueChange as (String) -> Unit, fieldModifier, false, false, null,
                        ReceiptDetailContents.debitFieldLabel, ReceiptDetailContents.debitFieldPlaceholder,
                        null, null, null, false, null, null, null, false, 3, 0, null, null,
                        composer, 14156208, 113246208, 7995192
                    )

                    // Outlined send button, enabled once the text is not blank
                    val sendModifier = androidx.compose.foundation.layout.c_2.e(
                        SpacerModifiers.spaceThenFillWidth(root, padding, composer, root, 1.0f), 56f
                    )
                    // The outline is built from the outline token width and the palette's OUTLINE
                    // color; only its brush is kept, and it is wrapped in a BorderSpec with 1f.
                    val borderBrush = BorderFactory.create(
                        OutlineTokens.width, ColorPalettes.resolve(ColorRole.OUTLINE, composer)
                    ).brush
                    val border = BorderSpec(1f, borderBrush)
                    val hasText = !textState.value.isBlank()
                    val callbackChanged = composer.changed(onNoteChanged)
                    var onSend = composer.rememberedValue()
                    if (callbackChanged || onSend === empty) {
                        // Tag 5 here against 4 in the credit branch, rebuilt under the same
                        // callback-changed-or-empty rule.
                        onSend = TextSubmitAction(onNoteChanged, textState, 5)
                        composer.updateRememberedValue(onSend)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Buttons.outlinedButton(
                        onSend as () -> Unit, sendModifier, hasText, null, null, border, null,
                        ReceiptDetailContents.debitSendContent, composer, 805306416, 440
                    )
                    // The gap value above the second button is 16f here and 12f in the credit
                    // branch.
                    val secondModifier = SpacerModifiers.spaceThenFillWidth(root, 16f, composer, root, 1.0f)
                    val secondContent = ReceiptDetailContents.debitSecondContent
                    Buttons.textButton(
                        onSubmitClick, secondModifier, false, null, null, null, null, secondContent,
                        composer, 805306416, 508
                    )
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
