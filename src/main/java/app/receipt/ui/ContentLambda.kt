/*
 * Packs ten composable UI bodies into one three-argument function object: an HS code prompt, a
 * read-only dropdown, payment buttons, an amount panel, the checkout screen, a tax form, a cashier
 * form, a cashier card, a device status card and a settings row. Each secondary constructor fixes
 * a kind and spreads its arguments over five generic slots. invoke switches on kind, casts those
 * slots back and emits the chosen body through the composer passed as its second argument, with
 * change flags in the third. A constructor and its branch must therefore change together, because
 * a slot that holds the wrong type fails its cast during composition.
 */
package app.receipt.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.canteen.ui.CanteenPosUiState
import app.canteen.ui.CanteenViewModel as ReceiptViewModel
import app.canteen.ui.SalesScreens
import app.canteen.ui.ViewModelAction
import app.canteen.ui.ViewModelCallback
import cashier.form.CashierFormViewModel
import cashier.form.CashierScreensKt
import cashier.form.FieldSetterFunction
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.pos.ui.FieldCallbackLambda
import app.pos.ui.FocusRequestLambda
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import app.pos.ui.PosDialogsKt
import app.pos.ui.PosStateUpdater
import app.pos.ui.ViewModelStateAction
import callbacks.NoOpLambda
import cashierlist.RoleLabelLambda
import cashierlist.StateToggleLambda
import checks.Checks
import com.google.android.gms.internal.measurement.e2_2
import devices.ClickLambda
import devicestatus.DeviceSingletons
import dropdown.CallbackLambda
import dropdown.DropdownSingletons
import dropdown.TrailingIconLambda
import focus.FocusHandle
import font.FontWeights
import forms.ButtonContentLambda
import forms.MenuLambda
import helpers.LayoutHelpers
import input.KeyboardConfig
import java.math.BigDecimal
import lambdas.LambdaHolders
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.Padding
import layout.RowPolicies
import layout.Spacers
import material.Controls
import material.DropdownBoxes
import material.Palette
import material.Palettes
import material.Progress
import material.Surfaces
import material.TextFields
import material.Texts
import material.TypeScale
import material.TypeScales
import menus.MenuContentLambda
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import node.NodeSetters
import preferences.SettingToggleLambda
import runtime.ComposerMarkers
import runtime.MutableValue
import runtime.ObservedValue
import runtime.RuntimeCalls
import runtime.UiComposer
import settings.SettingOption
import shape.CornerShapes
import shared.ViewModelLambda
import stateupdates.StateSetterLambda
import tax.TaxCoroutine
import tax.TaxRateLambda
import tax.TaxViewModel
import taxform.TaxScreens
import text.TextAppearance
import toggles.ToggleLambda
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import units.Units
import p2.k
import p2.e
import p2.m
import app.bridge2.end
import app.bridge2.shouldExecute
import app.bridge2.currentCompositionLocalMap
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import p1.a
import androidx.compose.material3.b
import androidx.compose.material3.a

/**
 * Composable lambda bodies shared by several screens. [kind] selects which one runs.
 */
class ContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
    @JvmField val onAction: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Dropdown body (kind 1). selectedText goes to captured, expanded to enabled, onExpandedChange
     * to callback, options to state and onOptionSelected to onAction. Branch 1 of invoke casts
     * them back in exactly that arrangement, so reordering the delegation here without changing
     * that branch throws ClassCastException at composition time. That branch also casts invoke's
     * first argument to the scope type it calls for the field and the menu.
     */
    constructor(
        selectedText: String,
        expanded: Boolean,
        onExpandedChange: Function1<*, *>,
        options: List<*>,
        onOptionSelected: Function1<*, *>,
    ) : this(1, selectedText, expanded, onExpandedChange, options, onOptionSelected)

    /**
     * Checkout body (kind 4). The view model lands in captured, flag in enabled, onSecondary in
     * callback, the ui state holder in state and onPrimary in onAction. The parameter order
     * differs from the slot order. renderCheckoutContent reads onAction as the primary callback
     * and callback as the secondary one, and it requires invoke's first argument to be a Padding.
     */
    constructor(
        onPrimary: Function0<*>,
        onSecondary: Function0<*>,
        viewModel: ReceiptViewModel,
        uiState: MutableValue,
        flag: Boolean,
    ) : this(4, viewModel, flag, onSecondary, uiState, onPrimary)

    /**
     * HS code prompt (kind 0). text becomes captured and is later captured again by the submit
     * lambda. flag decides whether the confirm button is enabled. onConfirm sits in callback, the
     * text state in state and onCancel in onAction.
     */
    constructor(
        hsCode: MutableValue,
        onCancel: Function0<*>,
        onConfirm: Function1<*, *>,
        text: String,
        flag: Boolean,
    ) : this(0, text, flag, onConfirm, hsCode, onCancel)

    /**
     * Tax form body (kind 5). items go to captured and flag to enabled, and both are handed on to
     * taxForm unchanged. onSave goes to callback, the visibility state to state and the
     * TaxViewModel to onAction.
     */
    constructor(
        viewModel: TaxViewModel,
        onSave: Function1<*, *>,
        items: List<*>,
        flag: Boolean,
        visible: MutableValue,
    ) : this(5, items, flag, onSave, visible, viewModel)

    /**
     * Cashier form body (kind 6). editing lands in enabled, and a true value hides the role
     * dropdown. The observed values and the view model are spread so that selectedRole is
     * captured, roles is callback, viewModel is state and name is onAction.
     */
    constructor(
        viewModel: CashierFormViewModel,
        editing: Boolean,
        name: ObservedValue,
        roles: ObservedValue,
        selectedRole: ObservedValue,
    ) : this(6, selectedRole, editing, roles, viewModel, name)

    /**
     * Setting row body. Kind 9 has no branch of its own in invoke and is served by the else
     * branch, which also receives any other kind not matched there. checked goes into enabled and
     * onCheckedChange into captured, and together they drive the trailing control. onSelect goes
     * to callback, expanded to state and option to onAction.
     */
    constructor(
        option: SettingOption,
        expanded: MutableValue,
        onSelect: Function1<*, *>,
        checked: Boolean,
        onCheckedChange: Function1<*, *>,
    ) : this(9, onCheckedChange, checked, onSelect, expanded, option)

    /**
     * Device status body (kind 8). flag lands in enabled and chooses between the plain button and
     * the status views. message, onRefresh, status and onClick fill captured, callback, state and
     * onAction.
     */
    constructor(
        flag: Boolean,
        status: ApiResult<*>,
        message: String,
        onClick: Function0<*>,
        onRefresh: Function0<*>,
    ) : this(8, message, flag, onRefresh, status, onClick)

    /**
     * Generic form whose selector becomes the kind; branches 2 and 3 read this layout. first goes
     * to onAction, second to callback, third to captured and valueState to state. For kind 2 these
     * are onCancel, onConfirm and the PaymentViewModel. For kind 3 they are the PaymentViewModel,
     * a FocusHandle and the remaining BigDecimal. A selector outside 0 to 8 is routed to the
     * settings branch, which then expects a SettingOption in first.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        third: Any?,
        valueState: MutableValue,
        selector: Int,
    ) : this(selector, third, flag, second, valueState, first)

    /**
     * Cashier card body (kind 7). canEdit lands in enabled and adds the active control plus the
     * edit and delete buttons. onDelete, onEdit, cashier and onToggleActive fill captured,
     * callback, state and onAction.
     */
    constructor(
        canEdit: Boolean,
        cashier: Cashier,
        onToggleActive: Function0<*>,
        onEdit: Function0<*>,
        onDelete: Function0<*>,
    ) : this(7, onDelete, canEdit, onEdit, cashier, onToggleActive)

    /**
     * Casts the slots back for the chosen kind. p2 is always the composer and p3 the int of change
     * flags. p1 is read only by kinds 1 and 4. Every branch returns Unit. Groups and nodes are
     * positional, so each start call needs its matching end on the same pass. Remembered values
     * are also matched by position, so they must be read in the same order on every pass, and
     * reordering remember blocks hands each one another's stored object.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val hsCode = state as MutableValue
                val onCancel = onAction as Function0<*>
                val onConfirm = callback as Function1<*, *>
                val text = captured as String
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // Skip test used by most branches. The second argument is false only when the
                // flags masked by 0x11 equal 16, that is, bit 0x10 set and bit 0x01 clear. For
                // example, changed = 16 gives false, while changed = 0 or 17 gives true. When
                // shouldExecute returns false, skipToGroupEnd leaves the previously emitted
                // content in place.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = EmptyModifier.INSTANCE
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, 20f)
                    // The prompt is a column whose children are spaced 12 apart and aligned at the
                    // start.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), Alignments.start, composer, 6)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(padded, composer)
                    val factory = NodeSetters.factory
                    // Node emission pattern repeated throughout this class. startReusableNode
                    // opens a node, createNode builds a fresh one only while the composer is
                    // inserting, and useNode reuses the existing node otherwise. The measure
                    // policy, composition locals, key hash and modifier are then written in that
                    // order. The node stays open for children until its matching end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeCalls.setNode(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeSetters.setLocals
                    RuntimeCalls.setNode(localMap, setLocals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    // The compound key hash is written only on insertion or when the remembered
                    // value differs from the current hash, so an unchanged node keeps its stored
                    // hash untouched.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeCalls.setNode(materialized, setModifier, composer)
                    val typography = TypeScales.localTypography
                    val titleStyle = (composer.consume(typography) as TypeScale).titleMedium
                    // The title and hint are fixed strings styled from the current typography. The
                    // hint takes onSurfaceVariant from the color scheme, and the title is
                    // semi-bold.
                    Texts.text("Enter HS code", null, 0L, 0L, FontWeights.semiBold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                            1572870, 0, 131006)
                    val hintStyle = (composer.consume(typography) as TypeScale).bodySmall
                    Texts.text("Type or paste the HS code (digits only). 4, 6, or 8 digits.", null,
                            (composer.consume(Palettes.localColorScheme) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, hintStyle, composer, 6, 0, 131066)
                    // The field shows the current content of hsCode and routes edits to a
                    // StateSetterLambda bound to that same holder.
                    val value = hsCode.value as String
                    val keyboard = KeyboardConfig(0, 3, 123)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The setter is remembered without any key. It is built only on the pass that
                    // finds the empty marker in its slot and is reused on every later pass.
                    var onValueChange = composer.rememberedValue()
                    val empty = ComposerMarkers.emptyMarker
                    if (onValueChange === empty) {
                        onValueChange = StateSetterLambda(hsCode, 3)
                        composer.updateRememberedValue(onValueChange)
                    }
                    TextFields.outlinedTextField(value, onValueChange as Function1<*, *>, fieldModifier, false, false, null, null,
                            ComposableSingletons.placeholder, null, null, null, false, null, keyboard, null, true, 0, 0, null, null,
                            composer, 12583344, 12779520, 8224632)
                    // Second node, a full-width row under the field that holds the two buttons
                    // with 8 between them.
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(8f), Alignments.top, composer, 6)
                    val rowHashCode = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.setNode(rowPolicy, setMeasurePolicy, composer)
                    RuntimeCalls.setNode(rowLocalMap, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                        e2_2.o(rowHashCode, composer, rowHashCode, setCompositeKeyHash)
                    }
                    RuntimeCalls.setNode(rowMaterialized, setModifier, composer)
                    // A weight that is not positive throws IllegalArgumentException. The literal
                    // 1.0 passes, and the clamp against Float.MAX_VALUE leaves it at 1.0, so
                    // cancel and confirm each get an equal share of the row.
                    if (!(1.0f > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    Controls.textButton(onCancel, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            false, null, null, null, null, ComposableSingletons.textButtonContent, composer, 805306368, 508)
                    if (!(1.0f > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // The submit lambda is rebuilt when onConfirm or text changed since the last
                    // pass, or when the slot is still empty. Otherwise the remembered instance is
                    // passed again, so the button receives the same callback object. It captures
                    // only text and onConfirm, not the hsCode holder.
                    val changedConfirm = composer.changed(onConfirm) or composer.changed(text)
                    var onSubmit = composer.rememberedValue()
                    if (changedConfirm || onSubmit === empty) {
                        onSubmit = SubmitLambda(0, text, onConfirm)
                        composer.updateRememberedValue(onSubmit)
                    }
                    // The confirm button's enabled state is the flag given to the constructor.
                    Controls.button(onSubmit as Function0<*>, element, enabled, null, null, null, null, null,
                            ComposableSingletons.buttonContent, composer, 805306368, 504)
                    // The first end(true) closes the row node and the second closes the column
                    // node, matching the two startReusableNode calls above.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val selectedText = captured as String
                val onExpandedChange = callback as Function1<*, *>
                val options = state as List<*>
                val onOptionSelected = onAction as Function1<*, *>
                val scope = p1 as androidx.compose.material3.a_2
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // Adds change bits for the scope argument. If the caller left bits 0x6 unset, the
                // scope is compared by equality when bit 0x8 is clear and by instance otherwise,
                // then 4 is set if it changed and 2 if not. Example: changed = 16 with the same
                // scope gives dirty = 18, which masks to 18, so the body may be skipped. A new
                // scope gives 20, which masks to 16, so the body runs.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                } else {
                    changed
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    val anchor = scope.b(androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f), "PrimaryNotEditable")
                    // The shown text is always selectedText. Edits go to a NoOpLambda that is
                    // built once on the first pass and then reused.
                    var onValueChange = composer.rememberedValue()
                    val empty = ComposerMarkers.emptyMarker
                    if (onValueChange === empty) {
                        onValueChange = NoOpLambda(9)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val expanded = enabled
                    // The trailing icon lambda is rebuilt from the expanded flag on each pass and
                    // wrapped by rememberLambda under a fixed key.
                    TextFields.outlinedTextField(selectedText, onValueChange as Function1<*, *>, anchor, false, true, null,
                            DropdownSingletons.label, null, null,
                            LambdaHolders.rememberLambda(-755973500, TrailingIconLambda(expanded, 1), composer), null, false, null, null,
                            null, false, 0, 0, null, null, composer, 806903856, 0, 8388008)
                    // The dismiss handler wraps onExpandedChange and is rebuilt only when that
                    // callback changes.
                    val changedCallback = composer.changed(onExpandedChange)
                    var onDismiss = composer.rememberedValue()
                    if (changedCallback || onDismiss === empty) {
                        onDismiss = CallbackLambda(1, onExpandedChange)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The final call receives expanded, the dismiss handler and a content lambda
                    // over options, onOptionSelected and onExpandedChange. Its last flag argument
                    // moves dirty's scope bits up by three. For example, dirty = 20 gives (20 shl
                    // 3) and 0x70 = 32, and 6 or 32 = 38.
                    scope.a(expanded, onDismiss as Function0<*>, null, null, false, null, 0L, 0.0f, 0.0f,
                            LambdaHolders.rememberLambda(-405050741, MenuContentLambda(options, onOptionSelected, onExpandedChange, 1),
                                    composer), composer, 0, 6 or ((dirty shl 3) and 0x70))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val onCancel = onAction as Function0<*>
                val onConfirm = callback as Function0<*>
                val viewModel = captured as PaymentViewModel
                val uiState = state as MutableValue
                val composer = p2 as UiComposer
                val changed = p3 as Int
                // Payment dialog buttons in a row, spaced 16 apart and centered vertically. When
                // enabled is true the row holds cancel and confirm. Otherwise it holds one button
                // chosen from the payment step.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = EmptyModifier.INSTANCE
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val spacing = 16f
                    val padded = androidx.compose.foundation.layout.a_2.m(fillWidth, spacing, 0.0f, 2)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(spacing), Alignments.centerVertically, composer, 54)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(padded, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.setNode(rowPolicy, NodeSetters.setMeasurePolicy, composer)
                    RuntimeCalls.setNode(localMap, NodeSetters.setLocals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    RuntimeCalls.setNode(materialized, NodeSetters.setModifier, composer)
                    // Each side of this if opens its own replace group with a distinct key.
                    // Switching between the two layouts therefore replaces the old content instead
                    // of reusing its slots. Both groups close with end(false), and the row then
                    // closes with end(true).
                    if (enabled) {
                        composer.startReplaceGroup(-1464017564)
                        if (!(1.0f > 0.0)) {
                            Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Cancel is an outlined button with weight 1.0 that calls onCancel
                        // directly, with no remembered wrapper.
                        Controls.outlinedButton(onCancel,
                                androidx.compose.ui.platform.a_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE
                                else 1.0f, true), "cancelButton"), false, null, null, null, null,
                                PosDialogsKt.cancelLabel, composer, 805306368, 508)
                        if (!(1.0f > 0.0)) {
                            Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Confirm stays disabled while the current PaymentUiState reports
                        // isProcessing. Its content lambda reads the same uiState holder.
                        Controls.button(onConfirm,
                                androidx.compose.ui.platform.a_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE
                                else 1.0f, true), "confirmButton"), !(uiState.value as PaymentUiState).isProcessing, null,
                                null, null, null, null, LambdaHolders.rememberLambda(550926339, ButtonContentLambda(uiState, 5), composer),
                                composer, 805306368, 504)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1462776324)
                        // Only step ordinals 0 and 1 have buttons. Any other ordinal starts and
                        // ends a group keyed -1017017658 and then throws
                        // NoWhenBranchMatchedException.
                        val ordinal = (uiState.value as PaymentUiState).step.ordinal
                        val empty = ComposerMarkers.emptyMarker
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                composer.startReplaceGroup(-1017017658)
                                composer.end(false)
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceGroup(-1461941060)
                            // The back action is a PosStateUpdater with selector 4 over the view
                            // model. It is rebuilt only when a different view model instance
                            // arrives.
                            val changedVm = composer.changedInstance(viewModel)
                            var onBack = composer.rememberedValue()
                            if (changedVm || onBack === empty) {
                                onBack = PosStateUpdater(viewModel, 4)
                                composer.updateRememberedValue(onBack)
                            }
                            Controls.button(onBack as Function0<*>,
                                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier,
                                    1.0f), "backButton_MethodSelection"), false, null, null, null, null, null,
                                    PosDialogsKt.backLabel, composer, 805306416, 508)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1462719625)
                            // Next is enabled only for a non-blank amount that parses as a
                            // BigDecimal strictly above zero. For example, 12.50 enables it. 0 or
                            // 0.00 compare equal to zero and disable it, -5 compares below zero,
                            // and abc parses to null. A blank string fails the first test before
                            // parsing.
                            val amountValid = !(uiState.value as PaymentUiState).amountInput.isBlank() &&
                                    (uiState.value as PaymentUiState).amountInput.toBigDecimalOrNull()
                                        .let { it != null && it.compareTo(BigDecimal.ZERO) > 0 }
                            val changedVm = composer.changedInstance(viewModel)
                            var onNext = composer.rememberedValue()
                            if (changedVm || onNext === empty) {
                                // Next uses a PosStateUpdater with selector 3, rebuilt for a new
                                // view model instance. Both step buttons fill the row's width.
                                onNext = PosStateUpdater(viewModel, 3)
                                composer.updateRememberedValue(onNext)
                            }
                            Controls.button(onNext as Function0<*>,
                                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier,
                                    1.0f), "nextButton_AmountInput"), amountValid, null, null, null, null, null,
                                    PosDialogsKt.nextLabel, composer, 805306416, 504)
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Amount panel. The view model comes from onAction, the focus handle from
                // callback, the remaining amount from captured and the PaymentUiState holder from
                // state.
                val viewModel = onAction as PaymentViewModel
                val focusRequester = callback as FocusHandle
                val remaining = captured as BigDecimal
                val uiState: ObservedValue = state as MutableValue
                val composer = p2 as UiComposer
                val changed = p3 as Int
                val shouldRun = composer.shouldExecute(changed and 1, (changed and 0x11) != 16)
                if (shouldRun) {
                    val spacing = 8f
                    val modifier = EmptyModifier.INSTANCE
                    val columnModifier = LayoutHelpers.spacerThenFillWidth(modifier, spacing, composer, modifier, 1.0f)
                    val horizontal = Alignments.centerHorizontally
                    // The column is centered horizontally, and its modifier comes from
                    // LayoutHelpers.spacerThenFillWidth with spacing 8 and full width.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, horizontal, composer, 48)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(columnModifier, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.setNode(columnPolicy, NodeSetters.setMeasurePolicy, composer)
                    RuntimeCalls.setNode(localMap, NodeSetters.setLocals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    RuntimeCalls.setNode(materialized, NodeSetters.setModifier, composer)
                    val complete = enabled
                    // enabled true means the payment is complete. The title then reads Payment
                    // Complete and the input field is left out; otherwise the title reads Amount
                    // Tendered and the field is shown.
                    val title = if (complete) "Payment Complete" else "Amount Tendered"
                    val typography = TypeScales.localTypography
                    val titleStyle = (composer.consume(typography) as TypeScale).titleMedium
                    val colors = Palettes.localColorScheme
                    Texts.text(title, null, (composer.consume(colors) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, titleStyle, composer, 0, 0, 131066)
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                    // The input part sits in its own replace group. The complete case opens an
                    // empty group with another key, and the shared end(false) after the if closes
                    // whichever one was opened.
                    if (!complete) {
                        composer.startReplaceGroup(1642687676)
                        // The focus effect is built once from the focus handle and launched with
                        // the constant Unit as its key. Changing state values therefore does not
                        // give it a new key.
                        var focusEffect = composer.rememberedValue()
                        val empty = ComposerMarkers.emptyMarker
                        if (focusEffect === empty) {
                            focusEffect = FocusRequestLambda(focusRequester, null, 0)
                            composer.updateRememberedValue(focusEffect)
                        }
                        RuntimeCalls.launchedEffect(Unit, focusEffect as Function2<*, *, *>, composer)
                        // The field shows amountInput and reports edits to FieldCallbackLambda
                        // selector 2. Selector 3 is passed along with the field's modifier. Both
                        // callbacks are rebuilt only for a new view model instance.
                        val amountInput = (uiState.value as PaymentUiState).amountInput
                        val changedVm = composer.changedInstance(viewModel)
                        var onAmountChange = composer.rememberedValue()
                        if (changedVm || onAmountChange === empty) {
                            onAmountChange = FieldCallbackLambda(viewModel, 2)
                            composer.updateRememberedValue(onAmountChange)
                        }
                        val onValueChange = onAmountChange as Function1<*, *>
                        val fieldModifier = androidx.compose.ui.focus.a_2.a(
                                androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                                        "amountField"), focusRequester)
                        val changedVmFocus = composer.changedInstance(viewModel)
                        var onFocusChange = composer.rememberedValue()
                        if (changedVmFocus || onFocusChange === empty) {
                            onFocusChange = FieldCallbackLambda(viewModel, 3)
                            composer.updateRememberedValue(onFocusChange)
                        }
                        // The field text uses headlineLarge with size 48 sp and bold weight copied
                        // over it.
                        TextFields.outlinedTextField(amountInput, onValueChange,
                                androidx.compose.ui.focus.a_2.b(fieldModifier, onFocusChange as Function1<*, *>), false, false,
                                TextAppearance.copyDefault((composer.consume(typography) as TypeScale).headlineLarge, 0L, Units.sp(48),
                                        FontWeights.bold, null, 0L, 0L, null, 16744441), null, null, null, null, null, false, null,
                                KeyboardConfig(0, 9, 123), null, true, 0, 0, null, null, composer, 0, 12779520, 8224728)
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                    } else {
                        composer.startReplaceGroup(1630696969)
                    }
                    composer.end(false)
                    // %.2f rounds to two decimals in the default locale. For example, a total of
                    // 12.5 with remaining 3 in USD reads Total: 12.50 USD | Remaining: 3.00 USD,
                    // and a locale using a decimal comma prints 12,50. remaining comes from the
                    // constructor, while total and currency come from the current state.
                    val totalText = "%.2f".format((uiState.value as PaymentUiState).total)
                    val totalCurrency = (uiState.value as PaymentUiState).currency
                    val remainingText = "%.2f".format(remaining)
                    val remainingCurrency = (uiState.value as PaymentUiState).currency
                    val summary = "Total: $totalText $totalCurrency | Remaining: $remainingText $remainingCurrency"
                    val summaryStyle = (composer.consume(typography) as TypeScale).bodyMedium
                    Texts.text(summary, null, (composer.consume(colors) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, summaryStyle, composer, 0, 0, 131066)
                    // Closes the column node. The summary is emitted in both the complete and the
                    // input case.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The checkout body is handled by renderCheckoutContent, which reads p1 as a Padding.
            4 -> renderCheckoutContent(p1, p2, p3)
            5 -> {
                // Tax form body. It reads no change flags and has no skip test, so it runs on
                // every invocation and hands all rendering to TaxScreens.taxForm.
                val viewModel = onAction as TaxViewModel
                val onSave = callback as Function1<*, *>
                val items = captured as List<*>
                val visible: ObservedValue = state as MutableValue
                val composer = p2 as UiComposer
                // The submit lambda needs both the view model and onSave, so it is rebuilt when
                // either changes. The dismiss lambda below depends only on onSave.
                val changedSave = composer.changedInstance(viewModel) or composer.changed(onSave)
                var onSubmit = composer.rememberedValue()
                val empty = ComposerMarkers.emptyMarker
                if (changedSave || onSubmit === empty) {
                    onSubmit = TaxRateLambda(viewModel, onSave)
                    composer.updateRememberedValue(onSubmit)
                }
                val submit = onSubmit as Function4<*, *, *, *, *>
                val changedCallback = composer.changed(onSave)
                var onDismiss = composer.rememberedValue()
                if (changedCallback || onDismiss === empty) {
                    onDismiss = CallbackLambda(11, onSave)
                    composer.updateRememberedValue(onDismiss)
                }
                val dismiss = onDismiss as Function0<*>
                // taxRates is read from the view model on every pass. For the choice below, rates
                // with percents 0, 5 and 15 pick the 15 entry, and 0 and 5 pick the 5 entry. A
                // list holding only 0 picks that entry, and an empty list gives taxID 0. A null
                // percent matches neither of the first two tests.
                val taxRates: List<Tax> = viewModel.taxRates
                // Prefer the 15% rate, then any positive rate, then the first one.
                val taxID = taxRates.firstOrNull { it.taxPercent == 15.0 }?.taxID
                    ?: taxRates.firstOrNull { tax -> tax.taxPercent.let { it != null && it > 0.0 } }?.taxID
                    ?: taxRates.firstOrNull()?.taxID ?: 0
                val isVisible = visible.value as Boolean
                val changedVm = composer.changedInstance(viewModel)
                var loadTaxes = composer.rememberedValue()
                if (changedVm || loadTaxes === empty) {
                    // The loader is a TaxCoroutine over the view model, rebuilt for a new
                    // instance. It is passed to taxForm as a two-argument function along with the
                    // chosen id, the visibility value, items and the enabled flag.
                    loadTaxes = TaxCoroutine(viewModel, null, 1)
                    composer.updateRememberedValue(loadTaxes)
                }
                TaxScreens.taxForm(submit, dismiss, taxRates, taxID, isVisible, items, enabled, loadTaxes as Function2<*, *, *>, composer, 0)
                Unit
            }
            6 -> {
                // Cashier form body. The form is a start-aligned column of the section header, the
                // name field and, when allowed, the role dropdown.
                val viewModel = state as CashierFormViewModel
                val name = onAction as ObservedValue
                val roles = callback as ObservedValue
                val selectedRole = captured as ObservedValue
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    val modifier = EmptyModifier.INSTANCE
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, spacing)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(padded, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.setNode(columnPolicy, NodeSetters.setMeasurePolicy, composer)
                    RuntimeCalls.setNode(localMap, NodeSetters.setLocals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    RuntimeCalls.setNode(materialized, NodeSetters.setModifier, composer)
                    // The section header uses titleMedium in the scheme's primary color and is
                    // followed by a spacer of 16.
                    val titleStyle = (composer.consume(TypeScales.localTypography) as TypeScale).titleMedium
                    Texts.text("Basic Information", null, (composer.consume(Palettes.localColorScheme) as Palette).primary, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 131066)
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                    // The name field shows name's current value and reports edits to
                    // FieldSetterFunction selector 0, rebuilt only for a new view model instance.
                    val value = name.value as String
                    val fieldModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), "nameField")
                    val changedVm = composer.changedInstance(viewModel)
                    var onNameChange = composer.rememberedValue()
                    val empty = ComposerMarkers.emptyMarker
                    if (changedVm || onNameChange === empty) {
                        onNameChange = FieldSetterFunction(viewModel, 0)
                        composer.updateRememberedValue(onNameChange)
                    }
                    TextFields.outlinedTextField(value, onNameChange as Function1<*, *>, fieldModifier, false, false, null,
                            CashierScreensKt.nameLabel, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                            composer, 1573248, 12582912, 8257464)
                    // The role dropdown appears only when the form is not editing and more than
                    // one role is available. For example, with roles of size 1, or with editing
                    // true, the empty replace group keyed 1041810030 is taken instead.
                    if (!enabled && (roles.value as List<*>).size > 1) {
                        composer.startReplaceGroup(1050499919)
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                        // The expanded state lives in this group's remembered slot and starts
                        // false. It is dropped when the group leaves composition, so the menu
                        // starts closed again when the dropdown returns.
                        var expandedHolder = composer.rememberedValue()
                        if (expandedHolder === empty) {
                            expandedHolder = RuntimeCalls.mutableStateOf(false)
                            composer.updateRememberedValue(expandedHolder)
                        }
                        val expanded = expandedHolder as MutableValue
                        val isExpanded = expanded.value as Boolean
                        var onExpandedChange = composer.rememberedValue()
                        if (onExpandedChange === empty) {
                            // The toggle lambda is bound to that state once. The menu lambda
                            // receives selectedRole, expanded, roles and the view model under a
                            // fixed rememberLambda key.
                            onExpandedChange = StateToggleLambda(expanded, 4)
                            composer.updateRememberedValue(onExpandedChange)
                        }
                        DropdownBoxes.exposedDropdownMenuBox(isExpanded, onExpandedChange as Function1<*, *>, null,
                                LambdaHolders.rememberLambda(-888369821, MenuLambda(selectedRole, expanded, roles, viewModel, 11),
                                        composer), composer, 3120, 4)
                    } else {
                        composer.startReplaceGroup(1041810030)
                    }
                    // Closes whichever replace group the role test opened; end(true) then closes
                    // the form column.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The cashier card is handled by renderCashierCard.
            7 -> renderCashierCard(p1, p2, p3)
            // The device status card is handled by renderDeviceStatusCard.
            8 -> renderDeviceStatusCard(p1, p2, p3)
            else -> {
                // Settings row body, reached by kind 9 and by any kind not matched above. The
                // dropdown's expanded flag is held in the caller's MutableValue, and the toggle
                // lambda over it is built once.
                val option = onAction as SettingOption
                val expanded = state as MutableValue
                val onSelect = callback as Function1<*, *>
                val onCheckedChange = captured as Function1<*, *>
                val composer = p2 as UiComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val isExpanded = expanded.value as Boolean
                    var onExpandedChange = composer.rememberedValue()
                    if (onExpandedChange === ComposerMarkers.emptyMarker) {
                        onExpandedChange = SettingToggleLambda(expanded, 7)
                        composer.updateRememberedValue(onExpandedChange)
                    }
                    // The dropdown content lambda is given the option, the expanded holder and
                    // onSelect under a fixed key.
                    DropdownBoxes.exposedDropdownMenuBox(isExpanded, onExpandedChange as Function1<*, *>, null,
                            LambdaHolders.rememberLambda(839063661, MenuContentLambda(option, expanded, onSelect, 11), composer),
                            composer, 3120, 4)
                    val spacing = 8f
                    val modifier = EmptyModifier.INSTANCE
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                    // Below the dropdown come the option's own description, a fixed restart notice
                    // and then a divider, with spacers of 8 and 4 between them.
                    val description = option.description
                    val typography = TypeScales.localTypography
                    val descriptionStyle = (composer.consume(typography) as TypeScale).bodySmall
                    val colors = Palettes.localColorScheme
                    Texts.text(description, null, (composer.consume(colors) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, descriptionStyle, composer, 0, 0, 131066)
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, 4f), composer)
                    val restartStyle = (composer.consume(typography) as TypeScale).bodySmall
                    Texts.text("Restart the app after changing this setting.", null,
                            (composer.consume(colors) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            restartStyle, composer, 6, 0, 131066)
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                    Controls.divider(null, 0.0f, 0L, composer, 0)
                    // A row that pushes the label column and the trailing control apart with
                    // spaceBetween. The labels are fixed strings, so every option shows the same
                    // Auto Print text; only the description above comes from option.
                    val rowModifier = LayoutHelpers.spacerThenFillWidth(modifier, spacing, composer, modifier, 1.0f)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeCalls.setNode(rowPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeSetters.setLocals
                    RuntimeCalls.setNode(localMap, setLocals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeCalls.setNode(materialized, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The label column takes weight 1.0, so it gets the row's remaining width
                    // after the trailing control is measured.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnHashCode = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(element, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.setNode(columnPolicy, setMeasurePolicy, composer)
                    RuntimeCalls.setNode(columnLocalMap, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnHashCode) {
                        e2_2.o(columnHashCode, composer, columnHashCode, setCompositeKeyHash)
                    }
                    RuntimeCalls.setNode(columnMaterialized, setModifier, composer)
                    Texts.text("Auto Print", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(typography) as TypeScale).titleSmall, composer, 6, 0, 131070)
                    val autoPrintStyle = (composer.consume(typography) as TypeScale).bodySmall
                    Texts.text("Automatically print invoices after creation", null,
                            (composer.consume(colors) as Palette).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            autoPrintStyle, composer, 6, 0, 131066)
                    // Closes the label column. The trailing control, shown with enabled and
                    // reporting through onCheckedChange, is then emitted into the row, and the
                    // second end(true) closes the row.
                    composer.end(true)
                    androidx.compose.material3.b_2.a(enabled, onCheckedChange, null, false, null, composer, 0, 124)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Checkout screen. The cart panel sits at the top and a weighted box below it shows one of
     * four contents chosen from the state. p1 must be the Padding that surrounds the column. The
     * primary and secondary callbacks are handed straight to the cart panel.
     */
    private fun renderCheckoutContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val onPrimary = onAction as Function0<*>
        val onSecondary = callback as Function0<*>
        val viewModel = captured as ReceiptViewModel
        val uiState: ObservedValue = state as MutableValue
        val paddingValues = p1 as Padding
        val composer = p2 as UiComposer
        var changed = p3 as Int
        // If the caller did not report the padding in bits 0x6, it is compared here, setting 4 if
        // it changed and 2 if not. For example, changed = 16 with equal padding becomes 18, which
        // masks to 18 against 0x13, so the body may be skipped.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val padded = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, paddingValues)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(padded, composer)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            RuntimeCalls.setNode(columnPolicy, setMeasurePolicy, composer)
            val setLocals = NodeSetters.setLocals
            RuntimeCalls.setNode(localMap, setLocals, composer)
            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            RuntimeCalls.setNode(materialized, setModifier, composer)
            // The cart values are read from uiState's current value. hasItems is true when
            // cartItems has at least one entry, and customerName is null when no customer is set.
            val cartItems = (uiState.value as CanteenPosUiState).cartItems
            val subtotal = (uiState.value as CanteenPosUiState).subtotal
            val total = (uiState.value as CanteenPosUiState).total
            val currency = (uiState.value as CanteenPosUiState).currency
            val customer: Customer? = (uiState.value as CanteenPosUiState).customer
            val customerName = customer?.name
            val hasItems = !((uiState.value as CanteenPosUiState).cartItems as Collection<*>).isEmpty()
            // The quantity and remove callbacks are built over the view model and rebuilt only for
            // a new instance. Because slots are positional, inserting a remember block here shifts
            // every later slot.
            val changedVm = composer.changedInstance(viewModel)
            var onQuantityChange = composer.rememberedValue()
            val empty = ComposerMarkers.emptyMarker
            if (changedVm || onQuantityChange === empty) {
                onQuantityChange = ViewModelLambda(15, viewModel)
                composer.updateRememberedValue(onQuantityChange)
            }
            val quantityChange = onQuantityChange as Function2<*, *, *>
            val changedVmRemove = composer.changedInstance(viewModel)
            var onRemove = composer.rememberedValue()
            if (changedVmRemove || onRemove === empty) {
                onRemove = ViewModelCallback(viewModel, 0)
                composer.updateRememberedValue(onRemove)
            }
            SalesScreens.cartPanel(cartItems, subtotal, total, currency, customerName, onPrimary, onSecondary, hasItems, quantityChange,
                    onRemove as Function1<*, *>, null, composer, 0)
            // The box takes weight 1.0, giving it the column's height left over after the cart
            // panel, with its content aligned top-start.
            if (!(1.0f > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(1.0f, true)
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
            val boxHashCode = composer.compoundKeyHash.hashCode()
            val boxLocalMap = composer.currentCompositionLocalMap()
            val boxMaterialized = ModifierMaterializer.materialize(element, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeCalls.setNode(boxPolicy, setMeasurePolicy, composer)
            RuntimeCalls.setNode(boxLocalMap, setLocals, composer)
            if (composer.inserting || composer.rememberedValue() != boxHashCode) {
                e2_2.o(boxHashCode, composer, boxHashCode, setCompositeKeyHash)
            }
            RuntimeCalls.setNode(boxMaterialized, setModifier, composer)
            // Box content priority: isLoading shows a centered spinner, then isSearching shows
            // search results, then enabled true shows the product panel. Only when all three are
            // false does the category panel appear. Each case has its own replace group key, so
            // moving between cases discards the previous case's slots.
            if ((uiState.value as CanteenPosUiState).isLoading) {
                composer.startReplaceGroup(-1088847290)
                val center = Alignments.center
                Progress.circularProgressIndicator(androidx.compose.foundation.layout.b_2.a.a(EmptyModifier.INSTANCE, center), 0L, 0.0f,
                        0L, 0, 0.0f, composer, 0, 62)
                composer.end(false)
            } else if ((uiState.value as CanteenPosUiState).isSearching) {
                composer.startReplaceGroup(-1088698180)
                // Search results get ViewModelCallback selectors 1 and 2 and ViewModelAction
                // selector 2, each rebuilt only for a new view model instance.
                val searchResults = (uiState.value as CanteenPosUiState).searchResults
                val changedAdd = composer.changedInstance(viewModel)
                var onAdd = composer.rememberedValue()
                if (changedAdd || onAdd === empty) {
                    onAdd = ViewModelCallback(viewModel, 1)
                    composer.updateRememberedValue(onAdd)
                }
                val add = onAdd as Function1<*, *>
                val changedOpen = composer.changedInstance(viewModel)
                var onOpen = composer.rememberedValue()
                if (changedOpen || onOpen === empty) {
                    onOpen = ViewModelCallback(viewModel, 2)
                    composer.updateRememberedValue(onOpen)
                }
                val open = onOpen as Function1<*, *>
                val changedClose = composer.changedInstance(viewModel)
                var onClose = composer.rememberedValue()
                if (changedClose || onClose === empty) {
                    onClose = ViewModelAction(viewModel, 2)
                    composer.updateRememberedValue(onClose)
                }
                SalesScreens.searchResultsPanel(searchResults, add, open, onClose as Function0<*>, composer, 0)
                composer.end(false)
            } else if (enabled) {
                composer.startReplaceGroup(-1088314803)
                // Product panel inputs come from the current state. The four callbacks use
                // ViewModelCallback selectors 3, 4 and 5 and ViewModelAction selector 3.
                val products = (uiState.value as CanteenPosUiState).products
                val items = (uiState.value as CanteenPosUiState).cartItems
                val itemCurrency = (uiState.value as CanteenPosUiState).currency
                val selectedProductIds = (uiState.value as CanteenPosUiState).selectedProductIds
                val searchQuery = (uiState.value as CanteenPosUiState).searchQuery
                val showAll = (uiState.value as CanteenPosUiState).showAll
                val changedAdd = composer.changedInstance(viewModel)
                var onAdd = composer.rememberedValue()
                if (changedAdd || onAdd === empty) {
                    onAdd = ViewModelCallback(viewModel, 3)
                    composer.updateRememberedValue(onAdd)
                }
                val add = onAdd as Function1<*, *>
                val changedSelect = composer.changedInstance(viewModel)
                var onSelect = composer.rememberedValue()
                if (changedSelect || onSelect === empty) {
                    onSelect = ViewModelCallback(viewModel, 4)
                    composer.updateRememberedValue(onSelect)
                }
                val select = onSelect as Function1<*, *>
                val changedQuery = composer.changedInstance(viewModel)
                var onQueryChange = composer.rememberedValue()
                if (changedQuery || onQueryChange === empty) {
                    onQueryChange = ViewModelCallback(viewModel, 5)
                    composer.updateRememberedValue(onQueryChange)
                }
                val queryChange = onQueryChange as Function1<*, *>
                val changedToggle = composer.changedInstance(viewModel)
                var onToggle = composer.rememberedValue()
                if (changedToggle || onToggle === empty) {
                    onToggle = ViewModelAction(viewModel, 3)
                    composer.updateRememberedValue(onToggle)
                }
                val toggle = onToggle as Function0<*>
                // hasPending is true whenever pendingItem is not null. The pending action captures
                // both uiState and the view model, so it is rebuilt when either changes.
                val hasPending = (uiState.value as CanteenPosUiState).pendingItem != null
                val changedState = composer.changed(uiState) or composer.changedInstance(viewModel)
                var onPending = composer.rememberedValue()
                if (changedState || onPending === empty) {
                    onPending = ViewModelStateAction(uiState, 6, viewModel)
                    composer.updateRememberedValue(onPending)
                }
                SalesScreens.productPanel(products, items, itemCurrency, selectedProductIds, searchQuery, showAll, add, select,
                        queryChange, toggle, hasPending, onPending as Function0<*>, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1087390414)
                // Category panel. Selection and add use ViewModelCallback selectors 6 and 7,
                // followed by three ViewModelAction entries with selectors 5, 0 and 1, passed in
                // that order.
                val categories = (uiState.value as CanteenPosUiState).categories
                val searchResults = (uiState.value as CanteenPosUiState).searchResults
                val selectedCategoryIds = (uiState.value as CanteenPosUiState).selectedCategoryIds
                val changedSelect = composer.changedInstance(viewModel)
                var onSelect = composer.rememberedValue()
                if (changedSelect || onSelect === empty) {
                    onSelect = ViewModelCallback(viewModel, 6)
                    composer.updateRememberedValue(onSelect)
                }
                val select = onSelect as Function1<*, *>
                val changedAdd = composer.changedInstance(viewModel)
                var onAdd = composer.rememberedValue()
                if (changedAdd || onAdd === empty) {
                    onAdd = ViewModelCallback(viewModel, 7)
                    composer.updateRememberedValue(onAdd)
                }
                val add = onAdd as Function1<*, *>
                val changedFirst = composer.changedInstance(viewModel)
                var firstAction = composer.rememberedValue()
                if (changedFirst || firstAction === empty) {
                    firstAction = ViewModelAction(viewModel, 5)
                    composer.updateRememberedValue(firstAction)
                }
                val first = firstAction as Function0<*>
                val changedSecond = composer.changedInstance(viewModel)
                var secondAction = composer.rememberedValue()
                if (changedSecond || secondAction === empty) {
                    secondAction = ViewModelAction(viewModel, 0)
                    composer.updateRememberedValue(secondAction)
                }
                val second = secondAction as Function0<*>
                val changedThird = composer.changedInstance(viewModel)
                var thirdAction = composer.rememberedValue()
                if (changedThird || thirdAction === empty) {
                    thirdAction = ViewModelAction(viewModel, 1)
                    composer.updateRememberedValue(thirdAction)
                }
                SalesScreens.categoryPanel(categories, searchResults, selectedCategoryIds, select, add, first, second,
                        thirdAction as Function0<*>, null, composer, 0)
                composer.end(false)
            }
            // The first end(true) closes the box and the second closes the column, matching the
            // two node starts.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Cashier card. A padded row holds a weighted column of name, role badge and status. When
     * enabled is true, the row also holds the active control and the edit and delete buttons.
     */
    private fun renderCashierCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val cashier = state as Cashier
        val onToggleActive = onAction as Function0<*>
        val onEdit = callback as Function0<*>
        val onDelete = captured as Function0<*>
        val composer = p2 as UiComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = EmptyModifier.INSTANCE
            val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 16f)
            val verticalAlignment = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(padded, composer)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            RuntimeCalls.setNode(rowPolicy, setMeasurePolicy, composer)
            val setLocals = NodeSetters.setLocals
            RuntimeCalls.setNode(localMap, setLocals, composer)
            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            RuntimeCalls.setNode(materialized, setModifier, composer)
            if (!(1.0f > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnHashCode = composer.compoundKeyHash.hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap()
            val columnMaterialized = ModifierMaterializer.materialize(element, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeCalls.setNode(columnPolicy, setMeasurePolicy, composer)
            RuntimeCalls.setNode(columnLocalMap, setLocals, composer)
            if (composer.inserting || composer.rememberedValue() != columnHashCode) {
                e2_2.o(columnHashCode, composer, columnHashCode, setCompositeKeyHash)
            }
            RuntimeCalls.setNode(columnMaterialized, setModifier, composer)
            // The name is 18 sp bold, drawn in onSurface for an active cashier and
            // onSurfaceVariant otherwise. Each color read sits in its own replace group.
            val name = cashier.name
            val nameSize = Units.sp(18)
            val nameWeight = FontWeights.bold
            val nameColor: Long
            if (cashier.isActive) {
                composer.startReplaceGroup(1485836036)
                nameColor = (composer.consume(Palettes.localColorScheme) as Palette).onSurface
                composer.end(false)
            } else {
                composer.startReplaceGroup(1485924541)
                nameColor = (composer.consume(Palettes.localColorScheme) as Palette).onSurfaceVariant
                composer.end(false)
            }
            Texts.text(name, null, nameColor, nameSize, nameWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
            val gap = 4f
            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer)
            // The badge shape uses 4, the same value as the gap. Its background follows the role:
            // OWNER primary, MANAGER tertiary, CASHIER surfaceVariant. Any other role closes its
            // group and throws NoWhenBranchMatchedException, so a new CashierRole value fails here
            // until it gets a case.
            val shape = CornerShapes.roundedCornerShape(gap)
            val role = cashier.role
            val roleColor: Long
            when (role) {
                CashierRole.OWNER -> {
                    composer.startReplaceGroup(-644789934)
                    roleColor = (composer.consume(Palettes.localColorScheme) as Palette).primary
                    composer.end(false)
                }
                CashierRole.MANAGER -> {
                    composer.startReplaceGroup(-644786253)
                    roleColor = (composer.consume(Palettes.localColorScheme) as Palette).tertiary
                    composer.end(false)
                }
                CashierRole.CASHIER -> {
                    composer.startReplaceGroup(-644782535)
                    roleColor = (composer.consume(Palettes.localColorScheme) as Palette).surfaceVariant
                    composer.end(false)
                }
                else -> {
                    composer.startReplaceGroup(-644793611)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
            // The badge's content lambda renders from the cashier object under a fixed
            // rememberLambda key.
            Surfaces.surface(null, shape, roleColor, 0L, 0.0f, 0.0f, null,
                    LambdaHolders.rememberLambda(-1636138224, RoleLabelLambda(6, cashier), composer), composer, 12582912, 121)
            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer)
            // The status text is Active or Inactive at 14 sp, drawn in primary or onSurfaceVariant
            // according to isActive.
            val status = if (cashier.isActive) "Active" else "Inactive"
            val statusSize = Units.sp(14)
            val statusColor: Long
            if (cashier.isActive) {
                composer.startReplaceGroup(1487670182)
                statusColor = (composer.consume(Palettes.localColorScheme) as Palette).primary
                composer.end(false)
            } else {
                composer.startReplaceGroup(1487756765)
                statusColor = (composer.consume(Palettes.localColorScheme) as Palette).onSurfaceVariant
                composer.end(false)
            }
            Texts.text(status, null, statusColor, statusSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
            // Closes the text column; the controls below are emitted into the row.
            composer.end(true)
            // The controls appear only when canEdit was true. The control shows isActive and
            // reports through a ToggleLambda over onToggleActive, which is rebuilt when that
            // callback changes. Each control also receives a string built from a fixed prefix and
            // the cashier uuid, so the strings differ between cards.
            if (enabled) {
                composer.startReplaceGroup(783890107)
                val buttonGap = 8f
                Spacers.spacer(androidx.compose.foundation.layout.c_2.o(buttonGap), composer)
                val active = cashier.isActive
                val changedToggle = composer.changed(onToggleActive)
                var onCheckedChange = composer.rememberedValue()
                if (changedToggle || onCheckedChange === ComposerMarkers.emptyMarker) {
                    onCheckedChange = ToggleLambda(7, onToggleActive)
                    composer.updateRememberedValue(onCheckedChange)
                }
                androidx.compose.material3.b_2.a(active, onCheckedChange as Function1<*, *>,
                        androidx.compose.ui.platform.a_2.a(modifier, "activeSwitch_${cashier.uuid}"), false, null, composer, 0,
                        120)
                Spacers.spacer(androidx.compose.foundation.layout.c_2.o(buttonGap), composer)
                // Edit and delete call the constructor's callbacks directly, with no remembered
                // wrapper.
                Controls.iconButton(onEdit, androidx.compose.ui.platform.a_2.a(modifier, "editButton_${cashier.uuid}"), false, null, null,
                        CashierScreensKt.editIcon, composer, 1572864, 60)
                Controls.iconButton(onDelete, androidx.compose.ui.platform.a_2.a(modifier, "deleteButton_${cashier.uuid}"), false, null,
                        null, CashierScreensKt.deleteIcon, composer, 1572864, 60)
            } else {
                composer.startReplaceGroup(774254625)
            }
            // The shared end(false) closes whichever replace group the canEdit test opened, and
            // end(true) then closes the row.
            composer.end(false)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Device status card. A column spaced 12 apart shows one of five contents chosen from enabled
     * and the ApiResult subtype.
     */
    private fun renderDeviceStatusCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val status = state as ApiResult<*>
        val message = captured as String
        val onClick = onAction as Function0<*>
        val onRefresh = callback as Function0<*>
        val composer = p2 as UiComposer
        val changed = p3 as Int
        // These two alignments are read before the skip test and reused by the box and row
        // branches.
        val centerVertically = Alignments.centerVertically
        val center = Alignments.center
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = EmptyModifier.INSTANCE
            val padded = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), Alignments.start, composer, 6)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(padded, composer)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            RuntimeCalls.setNode(columnPolicy, setMeasurePolicy, composer)
            val setLocals = NodeSetters.setLocals
            RuntimeCalls.setNode(localMap, setLocals, composer)
            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                e2_2.o(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            RuntimeCalls.setNode(materialized, setModifier, composer)
            val flag = enabled
            // Case order: enabled false shows a centered text button whatever the status is. With
            // enabled true, LoadingStatus shows a spinner of size 24, ErrorStatus a header plus
            // error text, and Success a header plus message. Any other ApiResult gets an empty
            // group. The flag tests after the first branch always see true.
            if (!flag) {
                composer.startReplaceGroup(-1535575375)
                val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                val boxHashCode = composer.compoundKeyHash.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(fillWidth, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.setNode(boxPolicy, setMeasurePolicy, composer)
                RuntimeCalls.setNode(boxLocalMap, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != boxHashCode) {
                    e2_2.o(boxHashCode, composer, boxHashCode, setCompositeKeyHash)
                }
                RuntimeCalls.setNode(boxMaterialized, setModifier, composer)
                // The click wrapper is rebuilt only when onClick changes. The box then closes with
                // end(true) and its replace group with end(false).
                val changedClick = composer.changed(onClick)
                var onButtonClick = composer.rememberedValue()
                if (changedClick || onButtonClick === ComposerMarkers.emptyMarker) {
                    onButtonClick = ClickLambda(10, onClick)
                    composer.updateRememberedValue(onButtonClick)
                }
                Controls.textButton(onButtonClick as Function0<*>, null, false, null, null, null, null,
                        DeviceSingletons.textButtonContent, composer, 805306368, 510)
                composer.end(true)
                composer.end(false)
            } else if (flag && status is LoadingStatus) {
                composer.startReplaceGroup(-1535232732)
                val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                val boxHashCode = composer.compoundKeyHash.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(fillWidth, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.setNode(boxPolicy, setMeasurePolicy, composer)
                RuntimeCalls.setNode(boxLocalMap, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != boxHashCode) {
                    e2_2.o(boxHashCode, composer, boxHashCode, setCompositeKeyHash)
                }
                RuntimeCalls.setNode(boxMaterialized, setModifier, composer)
                // The spinner is centered in a full-width box, so its size of 24 does not depend
                // on the card width.
                Progress.circularProgressIndicator(androidx.compose.foundation.layout.c_2.k(modifier, 24f), 0L, 0.0f, 0L, 0, 0.0f,
                        composer, 6, 62)
                composer.end(true)
                composer.end(false)
            } else if (flag && status is ErrorStatus) {
                composer.startReplaceGroup(-1534886958)
                val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                val rowHashCode = composer.compoundKeyHash.hashCode()
                val rowLocalMap = composer.currentCompositionLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(fillWidth, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.setNode(rowPolicy, setMeasurePolicy, composer)
                RuntimeCalls.setNode(rowLocalMap, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                    e2_2.o(rowHashCode, composer, rowHashCode, setCompositeKeyHash)
                }
                RuntimeCalls.setNode(rowMaterialized, setModifier, composer)
                val typography = TypeScales.localTypography
                val titleStyle = (composer.consume(typography) as TypeScale).titleMedium
                // The header row places the bold Device Status title and a refresh icon button at
                // opposite ends. The icon button calls onRefresh and uses the error variant of the
                // icon.
                Texts.text("Device Status", null, 0L, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        1572870, 0, 131006)
                Controls.iconButton(onRefresh, null, false, null, null, DeviceSingletons.errorRefreshIcon, composer, 1572864, 62)
                // Closes the header row, so the error text below is a column child. That text
                // fills the width in the scheme's error color and is error.toString() of the
                // ErrorStatus.
                composer.end(true)
                val errorText = (status as ErrorStatus).error.toString()
                val errorStyle = (composer.consume(typography) as TypeScale).bodyMedium
                val errorColor = (composer.consume(Palettes.localColorScheme) as Palette).error
                Texts.text(errorText, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), errorColor, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, errorStyle, composer, 48, 0, 131064)
                composer.end(false)
            } else {
                if (flag && status is Success) {
                    composer.startReplaceGroup(-1533816962)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                    val rowHashCode = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(fillWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.setNode(rowPolicy, setMeasurePolicy, composer)
                    RuntimeCalls.setNode(rowLocalMap, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                        e2_2.o(rowHashCode, composer, rowHashCode, setCompositeKeyHash)
                    }
                    RuntimeCalls.setNode(rowMaterialized, setModifier, composer)
                    val typography = TypeScales.localTypography
                    val titleStyle = (composer.consume(typography) as TypeScale).titleMedium
                    Texts.text("Device Status", null, 0L, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                            1572870, 0, 131006)
                    // The success header uses the plain refresh icon; otherwise it matches the
                    // error header.
                    Controls.iconButton(onRefresh, null, false, null, null, DeviceSingletons.refreshIcon, composer, 1572864, 62)
                    // Closes the header row, so the message spans the width below it. This
                    // branch's replace group is closed by the end(false) after the inner if, which
                    // it shares with the empty case, whereas the three groups above close
                    // themselves.
                    composer.end(true)
                    val messageStyle = (composer.consume(typography) as TypeScale).bodyMedium
                    Texts.text(message, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, messageStyle, composer, 48, 0, 131068)
                } else {
                    composer.startReplaceGroup(-1537231891)
                }
                composer.end(false)
            }
            // Closes the outer column node.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
