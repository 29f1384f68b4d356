/*
 * Runs one of eleven screen bodies behind a single Action3 object: each constructor fixes a case
 * number and fills six untyped capture slots, and invoke casts the slots back and drives a
 * SlotComposer through the chosen body. Every body first decides from the changed flags whether to
 * run or to skip to its group end. Most then open a layout node, set its measure policy, locals,
 * key hash and modifier, emit children and close it; the menu and surface bodies only call child
 * composables. Callbacks handed to child controls are cached in composer slots and rebuilt when a
 * compared input changes or the slot is empty, so every pass must read slots in the same order.
 * The file-level suppression lets the code name declarations that Kotlin would otherwise reject as
 * not visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import address.AddressFieldCallbacks
import address.AddressFormModel
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import cashierform.CashierFormLabels
import cashierform.CashierFormModel
import cashierform.FieldCallbacks
import cashiers.ActionCallbacks
import cashier.form.CashierScreens
import cashiers.CashierSelectionModel
import cashiers.LoadingState
import cashiers.LoginState
import cashiers.ValueCallbacks
import catalog.ListContentCallbacks
import checks.Preconditions
import com.google.android.gms.internal.measurement.e2_2
import common.InputCallbacks
import composelambda.LambdaFactory
import confirm.SubmitCallbacks
import core.UnitValue
import feedback.StatusViews
import fonts.FontWeights
import forms.AppearanceEditor
import forms.AppearancePickers
import forms.ChoiceCallbacks
import forms.ColorCallbacks
import forms.ItemSearchModel
import forms.LabelLambdas
import functions.Action0
import functions.Action1
import functions.Action2
import functions.Action3
import helpers.SpacerHelpers
import imaging.Images
import input.MaskTransform
import input.Transforms
import input.VisualTransform
import keyboard.KeyboardSettings
import keyed.KeyCallbacks
import launch.ResultLauncher
import layoutkit.Arrangements
import layoutkit.BoxLayouts
import layoutkit.ColumnContentScope
import layoutkit.ColumnLayouts
import layoutkit.FixedPadding
import layoutkit.InnerPadding
import layoutkit.RowContentScope
import layoutkit.RowLayouts
import layoutkit.Spacers
import material.Checkboxes
import material.Controls
import material.MenuItems
import material.Palette
import material.PaletteLocals
import material.ProgressIndicators
import material.RadioButtons
import material.Surfaces
import material.TextFields
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import menus.DismissingCallbacks
import navigation.Navigator
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.staging.R
import node.UiNodeOps
import onboarding.SetupCallbacks
import onboarding.SetupInProgress
import onboarding.SetupReady
import onboarding.SetupState
import onboarding.WelcomeLabels
import onboarding.WelcomeModel
import orders.OrderActions
import orders.OrderListContent
import orders.OrdersState
import receipts.DebitItemsState
import receipts.MenuLabelLambdas
import receipts.ReceiptDetailState
import app.receipt4.ReceiptScreens
import receipts.StateSetters
import runtime.NodeUpdater
import runtime.ReadableState
import runtime.SlotComposer
import runtime.SlotMarkers
import runtime.WritableState
import strings.StringChecks
import tasks.TaskScope
import textlayout.TextAlignment
import tiering.RuleFieldCallbacks
import tiering.TieringLabels
import toggles.StateTogglers
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import uikit.LazyLists
import uikit.PainterResources
import uikit.StringResources
import widgets.CardContentLambdas
import widgets.IconLambdas
import p2.k
import p2.e
import p2.m
import app.bridge2.end
import app.bridge2.currentLocalMap
import app.bridge2.shouldExecute
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import p1.a

/**
 * Composable content bodies of several screens; [caseId] selects the body that [invoke] runs,
 * the captures hold the values each body closes over.
 *
 * Nothing in the program builds any of its cases, so the whole class (once ComposeScreenLambda)
 * stands out of the build under this name. Case 0 is the history screen's Scaffold content, which
 * HistoryComponents.HistoryContent writes in source form (a background surface around
 * ReceiptListContent); the other cases wait on names that the tree does not hold (AppearanceEditor,
 * CashierSelectionModel, WelcomeModel, DebitItemsState, TieringLabels, AddressFormModel and more).
 */
class UnbuiltComposeScreenLambda : Action3 {

    /**
     * Set once by a constructor and read only by invoke. Values 0 to 9 each select one body, and
     * every other value, 10 or -1 alike, runs the address-form body in the else branch. The nine
     * typed constructors set 1 to 9, so only the generic constructor can produce 0 or any value
     * outside 1 to 9.
     */
    @JvmField val caseId: Int
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: Any?
    @JvmField val capture4: Any?
    @JvmField val capture5: Any?
    @JvmField val capture6: Any?

    constructor(
        editor: AppearanceEditor,
        onPickImage: Action0,
        onRemoveImage: Action0,
        appearanceType: ReadableState,
        selectedColor: ReadableState,
        imageUri: ReadableState
    ) {
        // Slot layout for case 1: editor in 1, appearanceType in 2, onPickImage in 3,
        // onRemoveImage in 4, selectedColor in 5 and imageUri in 6. These are the same slots that
        // case 1 reads back at the top of its branch.
        caseId = 1
        capture1 = editor
        capture3 = onPickImage
        capture4 = onRemoveImage
        capture2 = appearanceType
        capture5 = selectedColor
        capture6 = imageUri
    }

    /**
     * Case 5 body. It fills the padded area with a box and shows one of three screens, chosen from
     * state read on each executed pass. With no cashier selected it shows the active-cashier list;
     * while the login state is a LoadingState it shows a loading view; otherwise it shows PIN
     * entry for the selected cashier. Every callback it hands down wraps the same model, and each
     * callback sits in its own composer slot.
     */
    private fun cashierPickerContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val model = capture3 as CashierSelectionModel
        val selectedCashier = capture2 as ReadableState
        val cashiers = capture4 as ReadableState
        // The cast checks that the slot holds a WritableState, but this body only reads from it,
        // so it is held as a ReadableState.
        val loginState: ReadableState = capture1 as WritableState
        val pinInput = capture5 as ReadableState
        val statusMessage = capture6 as ReadableState
        val padding = receiver as InnerPadding
        val composer = composerArg as SlotComposer
        var changed = changedArg as Int
        // When the low bits of changed (mask 6) carry no verdict about the padding receiver, the
        // composer is asked, and the answer is folded in as 4 if the padding changed or 2 if it
        // did not. For example, changed = 16 with the same padding as the last pass becomes 16 or
        // 2 = 18.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // The second argument is false only when changed masked with 0x13 equals 18. Continuing
        // the example, 18 and 0x13 = 18, so shouldExecute gets false. A changed padding gives 16
        // or 4 = 20, which masks to 16, so it gets true. A false result from shouldExecute sends
        // control to skipToGroupEnd instead.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val modifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding)
            val measurePolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            // The modifier is materialized against the composer before the node is opened. It is
            // then handed to SET_MODIFIER as the last of the node's four settings.
            val materialized = ModifierMaterializer.materialize(modifier, composer)
            val constructor = UiNodeOps.CONSTRUCTOR
            // startReusableNode begins the node's group. While the composer is inserting, a new
            // node is created from CONSTRUCTOR; otherwise the existing node is reused. In both
            // cases the setters below are then applied to that node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(measurePolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
            NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            // The key hash is pushed only when the node is new or the remembered slot value
            // differs from keyHash. When the comparison matches on a later pass, e2_2.o is not
            // called at all.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
            // A null selection sends control to the list branch; any cashier moves on to the
            // login-state check.
            val selected = selectedCashier.value as Cashier?
            val empty = SlotMarkers.EMPTY
            if (selected == null) {
                // Each of the three branches opens a replace group under its own key and closes it
                // with end(false). Switching branches therefore replaces the old branch's slots
                // instead of reading them as the new branch's.
                composer.startReplaceGroup(622286870)
                // Keeps only the cashiers whose isActive is true, casting each element to Cashier.
                // A list of three cashiers with one inactive yields two entries. An empty or
                // all-inactive list hands an empty list to cashierList.
                val activeCashiers = (cashiers.value as List<*>).filter { (it as Cashier).isActive }
                // The callback is rebuilt when changedInstance reports a different model, or when
                // the slot holds the EMPTY marker. Otherwise the cached ValueCallbacks is reused,
                // so cashierList receives the same instance on each pass.
                val modelChanged = composer.changedInstance(model)
                var onSelect = composer.rememberedValue()
                if (modelChanged || onSelect === empty) {
                    onSelect = ValueCallbacks(model, 0)
                    composer.updateRememberedValue(onSelect)
                }
                CashierScreens.cashierList(activeCashiers, onSelect as Action1, composer, 0)
                composer.end(false)
            } else if ((loginState.value as LoginState?) is LoadingState) {
                composer.startReplaceGroup(622573124)
                CashierScreens.loading(0, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(622662094)
                // Reads the selection again. The !! relies on the first branch having taken the
                // null case, so reordering the branches would let a null reach this line and
                // throw.
                val cashier = (selectedCashier.value as Cashier?)!!
                val pin = pinInput.value as String?
                val message = statusMessage.value as String?
                val pinChanged = composer.changedInstance(model)
                var onPinChange = composer.rememberedValue()
                if (pinChanged || onPinChange === empty) {
                    onPinChange = ValueCallbacks(model, 1)
                    composer.updateRememberedValue(onPinChange)
                }
                val onPinChangeCallback = onPinChange as Action1
                val submitChanged = composer.changedInstance(model)
                var onSubmit = composer.rememberedValue()
                if (submitChanged || onSubmit === empty) {
                    onSubmit = ActionCallbacks(model, 0)
                    composer.updateRememberedValue(onSubmit)
                }
                val onSubmitCallback = onSubmit as Action0
                val backChanged = composer.changedInstance(model)
                var onBack = composer.rememberedValue()
                if (backChanged || onBack === empty) {
                    onBack = ActionCallbacks(model, 1)
                    composer.updateRememberedValue(onBack)
                }
                // The pin and message strings pass through exactly as read, null included. The
                // submit and back callbacks are two ActionCallbacks that differ only in their
                // second argument.
                CashierScreens.pinEntry(
                    cashier, pin, message, onPinChangeCallback, onSubmitCallback, onBack as Action0, composer, 0
                )
                composer.end(false)
            }
            // end(true) closes the box node opened by startReusableNode. It comes after the
            // branch's end(false), so groups close innermost first.
            composer.end(true)
        } else {
            // When the body is skipped, nothing inside it is emitted and none of the cached
            // callbacks is rebuilt.
            composer.skipToGroupEnd()
        }
        // Every body returns the shared UnitValue.INSTANCE, so the result carries no data.
        return UnitValue.INSTANCE
    }

    /**
     * Case 6 body. Inside the same padded box as case 5, it shows the first matching state out of
     * four, in priority order: loading, error, no items, item list. For example, isLoading true
     * with an error set still shows only the progress indicator. The five actions are passed
     * straight to debitItemsList with no slot caching.
     */
    private fun debitItemsContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val state = capture1 as DebitItemsState
        val onItemToggle = capture3 as Action1
        val onQuantityChange = capture2 as Action2
        val onSubmit = capture4 as Action0
        val onItemSelect = capture5 as Action1
        val onPriceChange = capture6 as Action2
        val padding = receiver as InnerPadding
        val composer = composerArg as SlotComposer
        var changed = changedArg as Int
        // Read before the skip check. It is passed with root to boxScope.a both for the indicator
        // and for the no-items text.
        val center = Alignments.CENTER
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val modifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding)
            val measurePolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(modifier, composer)
            val constructor = UiNodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(measurePolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
            NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
            // isLoading and error are read once, up front. items is read only when both of those
            // checks fail.
            val loading = state.isLoading
            val error = state.error
            val root = ModifierRoot.INSTANCE
            val boxScope = androidx.compose.foundation.layout.b_2.a
            if (loading) {
                composer.startReplaceGroup(1757468815)
                ProgressIndicators.circular(boxScope.a(root, center), 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62)
                composer.end(false)
            } else if (error != null) {
                composer.startReplaceGroup(1757665107)
                // The error value passes unchanged to errorMessage. Only null counts as no error
                // here.
                StatusViews.errorMessage(error, composer, 0)
                composer.end(false)
            } else if (state.items.isEmpty()) {
                composer.startReplaceGroup(1757860903)
                // The text comes from the no_items_to_debit string resource and is styled with
                // bodyLarge from the current type scale.
                val message = StringResources.load(R.string.no_items_to_debit, composer)
                val style = (composer.consume(TypeScaleLocals.CURRENT) as TypeScale).bodyLarge
                Texts.text(
                    message, boxScope.a(root, center), 0L, 0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                    style, composer, 0, 0, 130044
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1758197780)
                // This branch is reached only when items is not empty, so this body never hands
                // debitItemsList an empty list.
                ReceiptScreens.debitItemsList(
                    state, onItemToggle, onQuantityChange, onSubmit, onItemSelect, onPriceChange, composer, 0
                )
                composer.end(false)
            }
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Case 7 body. It emits three menu items into the column receiver: credit note, debit note and
     * fiscal invoice. Each item has a cached click callback that also holds menuExpanded. Only the
     * first two labels are built from detailState.
     */
    private fun receiptMenuContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val onCreditNote = capture3 as Action0
        val detailState = capture2 as ReceiptDetailState
        val receipt = capture4 as Receipt
        val onDebitNote = capture5 as Action0
        val onFiscalInvoice = capture6 as Action0
        val menuExpanded = capture1 as WritableState
        val scope = receiver as ColumnContentScope
        val composer = composerArg as SlotComposer
        val changed = changedArg as Int
        // There is no receiver check here; the changed argument is used as given. changed = 16
        // passes false as the second argument, while 17 or 0 pass true, because 17 and 0x11 = 17
        // and 0 and 0x11 = 0.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The credit label is a MenuLabelLambdas built from detailState and 0, wrapped by
            // rememberLambda under a fixed key. The debit label below uses 1 under another key.
            val creditLabel = LambdaFactory.rememberLambda(-497313232, MenuLabelLambdas(detailState, 0), composer)
            // The credit callback is compared only against onCreditNote. A different menuExpanded
            // object alone does not rebuild it.
            val creditChanged = composer.changed(onCreditNote)
            var onCreditClick = composer.rememberedValue()
            val empty = SlotMarkers.EMPTY
            if (creditChanged || onCreditClick === empty) {
                onCreditClick = DismissingCallbacks(1, onCreditNote, menuExpanded)
                composer.updateRememberedValue(onCreditClick)
            }
            // The boolean passed after the null is true only while the credit note is not busy and
            // the receipt is not itself a CreditNote. For a CreditNote receipt it is false
            // whatever busy says.
            MenuItems.menuItem(
                creditLabel, onCreditClick as Action0, null,
                !detailState.creditNote.busy && receipt.receiptType != ReceiptType.CreditNote, null, null, composer,
                6, 476
            )
            val debitLabel = LambdaFactory.rememberLambda(618767719, MenuLabelLambdas(detailState, 1), composer)
            val debitChanged = composer.changed(onDebitNote)
            var onDebitClick = composer.rememberedValue()
            if (debitChanged || onDebitClick === empty) {
                onDebitClick = DismissingCallbacks(2, onDebitNote, menuExpanded)
                composer.updateRememberedValue(onDebitClick)
            }
            // The debit item follows the same rule. A DebitNote receipt, or a busy debit note,
            // gives false; a CreditNote receipt with the debit note idle gives true.
            MenuItems.menuItem(
                debitLabel, onDebitClick as Action0, null,
                !detailState.debitNote.busy && receipt.receiptType != ReceiptType.DebitNote, null, null, composer,
                6, 476
            )
            // The invoice label is a fixed value taken from ReceiptScreens rather than built from
            // detailState.
            val invoiceLabel = ReceiptScreens.fiscalInvoiceLabel
            val invoiceChanged = composer.changed(onFiscalInvoice)
            var onInvoiceClick = composer.rememberedValue()
            if (invoiceChanged || onInvoiceClick === empty) {
                onInvoiceClick = DismissingCallbacks(3, onFiscalInvoice, menuExpanded)
                composer.updateRememberedValue(onInvoiceClick)
            }
            // Unlike the first two items, this flag ignores any busy state. It is true only for a
            // FiscalInvoice receipt, so every other receipt type gives false.
            MenuItems.menuItem(
                invoiceLabel, onInvoiceClick as Action0, null, receipt.receiptType == ReceiptType.FiscalInvoice, null,
                null, composer, 6, 476
            )
        } else {
            composer.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Case 8 body. It builds a column with a title whose wording depends on whether a current PIN
     * exists, then PIN and confirm-PIN text fields. Each field is masked unless its visibility
     * state is true, and each takes an IconLambdas built on that same state. Edits reach formModel
     * through two FieldCallbacks kept in separate slots.
     */
    private fun pinCardContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val currentPin = capture4 as String?
        val formModel = capture5 as CashierFormModel
        val pinState = capture2 as ReadableState
        val pinVisible = capture1 as WritableState
        val confirmPinState = capture6 as ReadableState
        val confirmPinVisible = capture3 as WritableState
        val scope = receiver as ColumnContentScope
        val composer = composerArg as SlotComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // 16 is passed to a_2.k for the column and reused for the spacer after the title. The
            // spacer between the two fields uses 8 instead.
            val spacing = 16f
            val root = ModifierRoot.INSTANCE
            val modifier = androidx.compose.foundation.layout.a_2.k(root, spacing)
            // The column uses TOP arrangement with no built-in spacing, which is why explicit
            // spacers separate the title and the two fields.
            val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(modifier, composer)
            val constructor = UiNodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(measurePolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
            NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
            // A null currentPin gives "PIN (Required)". Otherwise StringChecks.isBlank on the PIN
            // decides between the two wordings.
            val label =
                if (currentPin != null && !StringChecks.isBlank(currentPin)) "PIN (Leave blank to keep current)" else "PIN (Required)"
            val labelStyle = (composer.consume(TypeScaleLocals.CURRENT) as TypeScale).titleMedium
            // The title is colored with the palette's primary color read from PaletteLocals and
            // styled with titleMedium.
            Texts.text(
                label, null, (composer.consume(PaletteLocals.CURRENT) as Palette).primary, 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, labelStyle, composer, 0, 0, 131066
            )
            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, spacing), composer)
            val pin = pinState.value as String?
            val pinModifier = androidx.compose.ui.platform.a_2.a(
                androidx.compose.foundation.layout.c_2.d(root, 1.0f), "pinField"
            )
            // Both fields build a KeyboardSettings from the same three arguments, created anew on
            // each executed pass.
            val pinKeyboard = KeyboardSettings(0, 8, 123)
            val showPin = pinVisible.value as Boolean
            val noTransform = Transforms.NONE
            // When showPin is true the field gets Transforms.NONE. When it is false, a new
            // MaskTransform is created on every pass.
            val pinTransform: VisualTransform = if (showPin) noTransform else MaskTransform()
            // Rebuilt only when formModel changes instance; the callback does not depend on
            // pinState or pinVisible.
            val pinChanged = composer.changedInstance(formModel)
            var onPinChange = composer.rememberedValue()
            val empty = SlotMarkers.EMPTY
            if (pinChanged || onPinChange === empty) {
                onPinChange = FieldCallbacks(formModel, 2)
                composer.updateRememberedValue(onPinChange)
            }
            // The field shows pin as read from state and reports edits only through the callback.
            // Its IconLambdas holds pinVisible, the same state that picked pinTransform above.
            TextFields.textField(
                pin, onPinChange as Action1, pinModifier, false, false, null, CashierFormLabels.pinLabel, null, null,
                LambdaFactory.rememberLambda(296193094, IconLambdas(pinVisible, 25), composer), null, false,
                pinTransform, pinKeyboard, null, true, 0, 0, null, null, composer, 806879616, 12779520, 8207800
            )
            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, 8f), composer)
            val confirmPin = confirmPinState.value as String?
            val confirmModifier = androidx.compose.ui.platform.a_2.a(
                androidx.compose.foundation.layout.c_2.d(root, 1.0f), "confirmPinField"
            )
            val confirmKeyboard = KeyboardSettings(0, 8, 123)
            // The condition is written as a negation, but the mapping matches the PIN field:
            // confirmPinVisible false gives a MaskTransform and true gives NONE.
            val confirmTransform: VisualTransform =
                if (!(confirmPinVisible.value as Boolean)) MaskTransform() else noTransform
            val confirmChanged = composer.changedInstance(formModel)
            var onConfirmChange = composer.rememberedValue()
            if (confirmChanged || onConfirmChange === empty) {
                // The confirm field uses FieldCallbacks with 3, while the PIN field uses 2. The
                // slot order, PIN first and confirm second, has to stay fixed.
                onConfirmChange = FieldCallbacks(formModel, 3)
                composer.updateRememberedValue(onConfirmChange)
            }
            TextFields.textField(
                confirmPin, onConfirmChange as Action1, confirmModifier, false, false, null,
                CashierFormLabels.confirmPinLabel, null, null,
                LambdaFactory.rememberLambda(618819695, IconLambdas(confirmPinVisible, 26), composer), null, false,
                confirmTransform, confirmKeyboard, null, true, 0, 0, null, null, composer, 806879616, 12779520,
                8207800
            )
            // Closes the column node. This body opens no replace groups, so this is its only end
            // call.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Case 9 body. A column holds a bold title and one row per currency rule; each row has a
     * currency field, a list-multiplier field, a discount field, a secondary-rate checkbox and a
     * remove button. After the rows comes either an add-rule row or a single button that starts
     * adding, chosen by addingRule.
     */
    private fun tieringRulesContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rules = capture2 as TieringRules
        val onRuleChange = capture4 as Action2
        val onRemoveRule = capture5 as Action1
        val addingRule = capture1 as WritableState
        val onAddRule = capture6 as Action1
        val newCurrency = capture3 as WritableState
        val scope = receiver as ColumnContentScope
        val composer = composerArg as SlotComposer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val spacing = 16f
            val root = ModifierRoot.INSTANCE
            val modifier = androidx.compose.foundation.layout.a_2.k(root, spacing)
            // Column spacing comes from spacedBy(16), so unlike the PIN card this body needs no
            // spacer calls between its rows.
            val measurePolicy =
                ColumnLayouts.measurePolicy(Arrangements.spacedBy(spacing), Alignments.START, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(modifier, composer)
            val constructor = UiNodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(measurePolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
            NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
            val titleStyle = (composer.consume(TypeScaleLocals.CURRENT) as TypeScale).titleMedium
            Texts.text(
                "Tiering Rules", null, 0L, 0L, FontWeights.BOLD, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 1572870, 0, 131006
            )
            // The rule rows sit inside one replace group, so the number of rows can differ between
            // passes. Each iteration opens its own row node inside that group.
            composer.startReplaceGroup(-671770878)
            val empty = SlotMarkers.EMPTY
            // index follows the iteration order of currencyRules.entries and feeds the per-row
            // strings. With rules for two currencies, the second row's strings end in _1, for
            // example tieringCurrency_1.
            rules.currencyRules.entries.forEachIndexed { index, entry ->
                val key = entry.key
                val value: CurrencyTieringRule = entry.value
                // Each row's children are laid out 8 apart and use CENTER_VERTICALLY alignment.
                val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                val rowPolicy =
                    RowLayouts.measurePolicy(Arrangements.spacedBy(8f), Alignments.CENTER_VERTICALLY, composer, 54)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocalMap = composer.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                val rowConstructor = UiNodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(rowPolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
                NodeUpdater.set(rowLocalMap, UiNodeOps.SET_LOCAL_MAP, composer)
                val rowSetKeyHash = UiNodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    e2_2.o(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                NodeUpdater.set(rowMaterialized, UiNodeOps.SET_MODIFIER, composer)
                val rowScope = RowContentScope.INSTANCE
                val currencyModifier =
                    androidx.compose.ui.platform.a_2.a(rowScope.weight(root, 1.0f), "tieringCurrency_$index")
                // The currency field's callback is cached with no input check at all. It is
                // created once, when the slot is EMPTY, and reused on every later pass; it
                // captures neither key nor the rule.
                var onCurrencyChange = composer.rememberedValue()
                if (onCurrencyChange === empty) {
                    onCurrencyChange = InputCallbacks(20)
                    composer.updateRememberedValue(onCurrencyChange)
                }
                // key is shown as the field's value. The fifth argument is true only for this
                // field among the row's three text fields.
                TextFields.textField(
                    key, onCurrencyChange as Action1, currencyModifier, false, true, null, TieringLabels.currencyLabel,
                    null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1597488, 0,
                    8388520
                )
                // The number is rendered with toPlainString. For a BigDecimal this shows a value
                // such as 1E+1 as 10 rather than in exponent form.
                val multiplier = value.listPriceMultiplier.toPlainString()
                val multiplierModifier =
                    androidx.compose.ui.platform.a_2.a(rowScope.weight(root, 1.0f), "tieringListMultiplier_$index")
                // Uses non-short-circuit or, so all three changed calls run on every pass even
                // when the first returns true. With || a true first check would skip the other two
                // slot reads and misalign every later slot in the row.
                val multiplierChanged =
                    composer.changed(onRuleChange) or composer.changed(key) or composer.changed(value)
                var onMultiplierChange = composer.rememberedValue()
                if (multiplierChanged || onMultiplierChange === empty) {
                    // Holds onRuleChange, the key and the current rule, with 1 for the multiplier
                    // field. The discount field uses 2 and the checkbox uses 0.
                    onMultiplierChange = RuleFieldCallbacks(onRuleChange, key, value, 1)
                    composer.updateRememberedValue(onMultiplierChange)
                }
                TextFields.textField(
                    multiplier, onMultiplierChange as Action1, multiplierModifier, false, false, null,
                    TieringLabels.listMultiplierLabel, null, null, null, null, false, null, null, null, false, 0, 0,
                    null, null, composer, 1572864, 0, 8388536
                )
                val discount = value.saleDiscountPercent.toPlainString()
                val discountModifier =
                    androidx.compose.ui.platform.a_2.a(rowScope.weight(root, 1.0f), "tieringDiscount_$index")
                val discountChanged =
                    composer.changed(onRuleChange) or composer.changed(key) or composer.changed(value)
                var onDiscountChange = composer.rememberedValue()
                if (discountChanged || onDiscountChange === empty) {
                    onDiscountChange = RuleFieldCallbacks(onRuleChange, key, value, 2)
                    composer.updateRememberedValue(onDiscountChange)
                }
                TextFields.textField(
                    discount, onDiscountChange as Action1, discountModifier, false, false, null,
                    TieringLabels.discountLabel, null, null, null, null, false, null, null, null, false, 0, 0, null,
                    null, composer, 1572864, 0, 8388536
                )
                // The checkbox shows useSecondaryRate. Its callback is rebuilt on the same three
                // inputs as the two number fields.
                val useSecondaryRate = value.useSecondaryRate
                val secondaryChanged =
                    composer.changed(onRuleChange) or composer.changed(key) or composer.changed(value)
                var onSecondaryChange = composer.rememberedValue()
                if (secondaryChanged || onSecondaryChange === empty) {
                    onSecondaryChange = RuleFieldCallbacks(onRuleChange, key, value, 0)
                    composer.updateRememberedValue(onSecondaryChange)
                }
                Checkboxes.checkbox(
                    useSecondaryRate, onSecondaryChange as Action1,
                    androidx.compose.ui.platform.a_2.a(root, "tieringUseSecondary_$index"), false, null, composer, 0,
                    56
                )
                // The remove callback is compared against onRemoveRule and key only, not against
                // the rule value.
                val removeChanged = composer.changed(onRemoveRule) or composer.changed(key)
                var onRemove = composer.rememberedValue()
                if (removeChanged || onRemove === empty) {
                    onRemove = KeyCallbacks(2, key, onRemoveRule)
                    composer.updateRememberedValue(onRemove)
                }
                Controls.iconButton(
                    onRemove as Action0, androidx.compose.ui.platform.a_2.a(root, "tieringRemove_$index"), false,
                    null, null, TieringLabels.removeIcon, composer, 1572864, 60
                )
                // Closes this iteration's row node; the loop opens and closes exactly one node per
                // entry.
                composer.end(true)
            }
            // Closes the loop's replace group before the add section opens its own group.
            composer.end(false)
            // addingRule true shows the new-currency row; false shows the single add-rule button.
            // The two branches use distinct group keys.
            if (addingRule.value as Boolean) {
                composer.startReplaceGroup(652552998)
                val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                val rowPolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(8f), Alignments.TOP, composer, 6)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocalMap = composer.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                val rowConstructor = UiNodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(rowPolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
                NodeUpdater.set(rowLocalMap, UiNodeOps.SET_LOCAL_MAP, composer)
                val rowSetKeyHash = UiNodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    e2_2.o(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                NodeUpdater.set(rowMaterialized, UiNodeOps.SET_MODIFIER, composer)
                // The typed currency is read from newCurrency, which is the same state the
                // StateSetters callback below holds.
                val currency = newCurrency.value as String?
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // Built directly rather than through a row scope, with weight 1.0 and true passed
                // to LayoutWeightElement, so the field takes the row's spare width beside the two
                // buttons.
                val weightElement = LayoutWeightElement(1.0f, true)
                // Created once and never rebuilt, so the callback keeps whichever newCurrency
                // object was in the slot on its first pass.
                var onCurrencyInput = composer.rememberedValue()
                if (onCurrencyInput === empty) {
                    onCurrencyInput = StateSetters(newCurrency, 23)
                    composer.updateRememberedValue(onCurrencyInput)
                }
                TextFields.textField(
                    currency, onCurrencyInput as Action1, weightElement, false, false, null,
                    TieringLabels.newCurrencyLabel, null, null, null, null, false, null, null, null, false, 0, 0, null,
                    null, composer, 1572912, 0, 8388536
                )
                val addChanged = composer.changed(onAddRule)
                var onAdd = composer.rememberedValue()
                if (addChanged || onAdd === empty) {
                    // SubmitCallbacks holds onAddRule together with both states. It is rebuilt
                    // only when onAddRule changes.
                    onAdd = SubmitCallbacks(onAddRule, newCurrency, addingRule, 3)
                    composer.updateRememberedValue(onAdd)
                }
                Controls.button(
                    onAdd as Action0, null, false, null, null, null, null, null, TieringLabels.addLabel, composer,
                    805306368, 510
                )
                // The cancel callback here and the start-adding callback below are both
                // StateTogglers on addingRule, with 22 and 23 respectively. Each is created once
                // in its own slot.
                var onCancel = composer.rememberedValue()
                if (onCancel === empty) {
                    onCancel = StateTogglers(addingRule, 22)
                    composer.updateRememberedValue(onCancel)
                }
                Controls.textButton(
                    onCancel as Action0, null, false, null, null, null, null, TieringLabels.cancelLabel, composer,
                    805306374, 510
                )
                // Closes the row node first, then the replace group.
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(653635983)
                var onStartAdding = composer.rememberedValue()
                if (onStartAdding === empty) {
                    onStartAdding = StateTogglers(addingRule, 23)
                    composer.updateRememberedValue(onStartAdding)
                }
                // The full-width modifier is passed with the string addTieringRuleButton to a_2.a.
                Controls.textButton(
                    onStartAdding as Action0,
                    androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), "addTieringRuleButton"
                    ), false, null, null, null, null, TieringLabels.addRuleLabel, composer, 805306422, 508
                )
                composer.end(false)
            }
            // Closes the column node opened at the start of the body.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Entry point, called with the receiver, the composer and the changed flags, all untyped.
     * Cases 0 to 4 and the else case run inline here. Cases 5 to 9 forward the same three
     * arguments, unchanged, to the private helpers.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseId) {
            // Case 0 body. It wraps the screen in a surface colored with the palette's background.
            // The padding receiver and all six captures go to PaddedScreenContent, which becomes
            // the surface's content.
            0 -> {
                val localState = capture1 as WritableState
                val uiState = capture2 as ReadableState
                val extraState = capture3 as WritableState
                val model = capture4 as ScreenModel
                val context = capture5 as Context
                val launcher = capture6 as ResultLauncher
                val padding = receiver as InnerPadding
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                // Same padding check as in case 5; the merged flags decide whether the surface is
                // emitted at all.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // A new PaddedScreenContent is constructed on every executed pass and passed
                    // to rememberLambda under a fixed key.
                    Surfaces.surface(
                        androidx.compose.foundation.layout.c_2.c, null,
                        (composer.consume(PaletteLocals.CURRENT) as Palette).background, 0L, 0.0f, 0.0f, null,
                        LambdaFactory.rememberLambda(
                            -2111365464,
                            PaddedScreenContent(padding, localState, uiState, extraState, model, context, launcher),
                            composer
                        ),
                        composer, 12582918, 122
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            // Case 1 body, the appearance chooser. A column holds a bold heading, then a row of
            // Color and Image radio buttons with their labels, then the color picker or the image
            // picker section according to appearanceType.
            1 -> {
                val editor = capture1 as AppearanceEditor
                val onPickImage = capture3 as Action0
                val onRemoveImage = capture4 as Action0
                val appearanceType = capture2 as ReadableState
                val selectedColor = capture5 as ReadableState
                val imageUri = capture6 as ReadableState
                val scope = receiver as ColumnContentScope
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    val root = ModifierRoot.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a_2.k(root, spacing)
                    // spacedBy(16) separates the heading, the radio row and the picker. The row
                    // itself uses START arrangement with no spacing, so the 16 spacer between the
                    // two choices is explicit.
                    val columnPolicy =
                        ColumnLayouts.measurePolicy(Arrangements.spacedBy(spacing), Alignments.START, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = UiNodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY
                    NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = UiNodeOps.SET_LOCAL_MAP
                    NodeUpdater.set(localMap, setLocalMap, composer)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.SET_MODIFIER
                    NodeUpdater.set(materialized, setModifier, composer)
                    val titleStyle = (composer.consume(TypeScaleLocals.CURRENT) as TypeScale).bodyMedium
                    Texts.text(
                        "Color or Image", null, 0L, 0L, FontWeights.BOLD, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 1572870, 0, 131006
                    )
                    val rowPolicy = RowLayouts.measurePolicy(Arrangements.START, Alignments.TOP, composer, 0)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentLocalMap()
                    // The row's modifier is the bare root, materialized the same way as any other
                    // modifier.
                    val rowMaterialized = ModifierMaterializer.materialize(root, composer)
                    // The row node reuses the constructor value taken for the column; both are
                    // UiNodeOps.CONSTRUCTOR.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(rowPolicy, setMeasurePolicy, composer)
                    NodeUpdater.set(rowLocalMap, setLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(rowMaterialized, setModifier, composer)
                    // Selection is a plain string comparison. "Color" selects the first radio and
                    // "Image" the second. Any other value, null included, selects neither radio
                    // and later shows no picker at all.
                    val colorSelected = (appearanceType.value as String?) == "Color"
                    val colorEditorChanged = composer.changedInstance(editor)
                    var onColorSelect = composer.rememberedValue()
                    val empty = SlotMarkers.EMPTY
                    if (colorEditorChanged || onColorSelect === empty) {
                        // ChoiceCallbacks uses 6 for Color and 7 for Image. Each is rebuilt when
                        // the editor instance changes.
                        onColorSelect = ChoiceCallbacks(editor, 6)
                        composer.updateRememberedValue(onColorSelect)
                    }
                    RadioButtons.radioButton(
                        colorSelected, onColorSelect as Action0,
                        androidx.compose.ui.platform.a_2.a(root, "colorRadio"), false, null, composer, 384, 56
                    )
                    // Both labels pass root with 8 and 12 to a_2.n, so the two labels are built
                    // identically apart from their text.
                    val labelStart = 8f
                    val labelTop = 12f
                    Texts.text(
                        "Color", androidx.compose.foundation.layout.a_2.n(root, labelStart, labelTop, 0.0f, 0.0f, 12),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 262140
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.o(spacing), composer)
                    val imageSelected = (appearanceType.value as String?) == "Image"
                    val imageEditorChanged = composer.changedInstance(editor)
                    var onImageSelect = composer.rememberedValue()
                    if (imageEditorChanged || onImageSelect === empty) {
                        onImageSelect = ChoiceCallbacks(editor, 7)
                        composer.updateRememberedValue(onImageSelect)
                    }
                    RadioButtons.radioButton(
                        imageSelected, onImageSelect as Action0,
                        androidx.compose.ui.platform.a_2.a(root, "imageRadio"), false, null, composer, 384, 56
                    )
                    Texts.text(
                        "Image", androidx.compose.foundation.layout.a_2.n(root, labelStart, labelTop, 0.0f, 0.0f, 12),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 262140
                    )
                    composer.end(true)
                    // appearanceType is read again for each picker decision. For example, "Color"
                    // runs the color-picker group and then the empty else group of the image
                    // check.
                    if ((appearanceType.value as String?) == "Color") {
                        composer.startReplaceGroup(-2048199884)
                        val color = selectedColor.value as String?
                        val pickerEditorChanged = composer.changedInstance(editor)
                        var onColorChange = composer.rememberedValue()
                        if (pickerEditorChanged || onColorChange === empty) {
                            onColorChange = ColorCallbacks(editor, 3)
                            composer.updateRememberedValue(onColorChange)
                        }
                        AppearancePickers.colorPicker(
                            color, onColorChange as Action1, androidx.compose.ui.platform.a_2.a(root, "colorPicker"),
                            composer, 384
                        )
                    } else {
                        // The else branches of both picker checks open an empty group under the
                        // same key and close it at once. This keeps a group in place when no
                        // picker shows.
                        composer.startReplaceGroup(-2071337447)
                    }
                    composer.end(false)
                    if ((appearanceType.value as String?) == "Image") {
                        composer.startReplaceGroup(-2047759281)
                        // imageUri is cast to Uri?, so a null passes through. The two image
                        // actions go in as captured, with no slot caching.
                        AppearancePickers.imagePickerSection(
                            imageUri.value as Uri?, onPickImage, onRemoveImage,
                            androidx.compose.ui.platform.a_2.a(root, "imagePickerSection"), composer, 3072
                        )
                    } else {
                        composer.startReplaceGroup(-2071337447)
                    }
                    composer.end(false)
                    // Closes the column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            // Case 2 body. A padded column shows an optional search card on top. Below it comes
            // one of three things, in priority order: a centered progress indicator, a centered
            // empty message, or the item list.
            2 -> {
                val itemsState = capture2 as ReadableState
                val onItemClick = capture3 as Action1
                val searchVisible: ReadableState = capture1 as WritableState
                val searchModel = capture4 as ItemSearchModel
                val queryState = capture5 as ReadableState
                val loadingState = capture6 as ReadableState
                val padding = receiver as InnerPadding
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                val center = Alignments.CENTER
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The same FillElement, c_2.c, is reused throughout: combined with the padding
                    // for the column, and bare for the inner boxes and the list.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val modifier = androidx.compose.foundation.layout.a_2.j(fill, padding)
                    val columnPolicy =
                        ColumnLayouts.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = UiNodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY
                    NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = UiNodeOps.SET_LOCAL_MAP
                    NodeUpdater.set(localMap, setLocalMap, composer)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.SET_MODIFIER
                    NodeUpdater.set(materialized, setModifier, composer)
                    // The search card is independent of the chain below. It shows whenever
                    // searchVisible is true, whether loading or not.
                    if (searchVisible.value as Boolean) {
                        composer.startReplaceGroup(2003352141)
                        // The card content is a CardContentLambdas holding searchModel and
                        // queryState, wrapped by rememberLambda.
                        Controls.card(
                            androidx.compose.foundation.layout.c_2.d(ModifierRoot.INSTANCE, 1.0f), null, null, null,
                            null,
                            LambdaFactory.rememberLambda(
                                682257324, CardContentLambdas(searchModel, 7, queryState), composer
                            ),
                            composer, 196614, 30
                        )
                    } else {
                        composer.startReplaceGroup(1995150409)
                    }
                    composer.end(false)
                    // loadingState takes precedence over the items check. With loading true and an
                    // empty list, only the indicator shows.
                    if (loadingState.value as Boolean) {
                        composer.startReplaceGroup(2003988292)
                        val boxPolicy = BoxLayouts.measurePolicy(center, false)
                        val boxKeyHash = composer.compoundKeyHash.hashCode()
                        val boxLocalMap = composer.currentLocalMap()
                        val boxMaterialized = ModifierMaterializer.materialize(fill, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(boxPolicy, setMeasurePolicy, composer)
                        NodeUpdater.set(boxLocalMap, setLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            e2_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(boxMaterialized, setModifier, composer)
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        composer.end(true)
                        composer.end(false)
                    } else if ((itemsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(2004289767)
                        val boxPolicy = BoxLayouts.measurePolicy(center, false)
                        val boxKeyHash = composer.compoundKeyHash.hashCode()
                        val boxLocalMap = composer.currentLocalMap()
                        val boxMaterialized = ModifierMaterializer.materialize(fill, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(boxPolicy, setMeasurePolicy, composer)
                        NodeUpdater.set(boxLocalMap, setLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            e2_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(boxMaterialized, setModifier, composer)
                        // The message depends on the query. If StringChecks.isBlank reports the
                        // current query as blank, the text is "No items found"; otherwise it is
                        // "No items match your search".
                        Texts.text(
                            if (StringChecks.isBlank(queryState.value as String?)) "No items found" else "No items match your search",
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypeScaleLocals.CURRENT) as TypeScale).bodyLarge, composer, 0, 0, 131070
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2004766299)
                        val gap = 8f
                        // All four padding sides and the gap between items use 8.
                        val contentPadding = FixedPadding(gap, gap, gap, gap)
                        val arrangement = Arrangements.spacedBy(gap)
                        // Non-short-circuit or makes both changed calls run on every pass. The
                        // list content is rebuilt when itemsState or onItemClick changes.
                        val listChanged = composer.changed(itemsState) or composer.changed(onItemClick)
                        var listContent = composer.rememberedValue()
                        if (listChanged || listContent === SlotMarkers.EMPTY) {
                            // ListContentCallbacks receives the state object rather than the list
                            // read above, so the items it shows come from the state it holds.
                            listContent = ListContentCallbacks(itemsState, 14, onItemClick)
                            composer.updateRememberedValue(listContent)
                        }
                        LazyLists.lazyColumn(
                            fill, null, contentPadding, arrangement, null, null, false, null, listContent as Action1,
                            composer, 24966, 490
                        )
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            // Case 3 body, the welcome column. It shows a logo and a headline, then a part chosen
            // by setup state. When ready it shows the device-setup actions; while in progress it
            // shows a progress view. Otherwise it shows the sign-in prompt, any error text and the
            // auth options.
            3 -> {
                val model = capture4 as WelcomeModel
                val launcher = capture6 as ResultLauncher
                val navigator = capture5 as Navigator
                val setupStateHolder = capture1 as WritableState
                val signedInState: ReadableState = capture3 as WritableState
                val errorState = capture2 as ReadableState
                val scope = receiver as ColumnContentScope
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val root = ModifierRoot.INSTANCE
                    // 24 is passed with the c_2.d modifier to a_2.k.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), 24f
                    )
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    // Children of this column are aligned CENTER_HORIZONTALLY under TOP
                    // arrangement.
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = UiNodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(columnPolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
                    NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
                    // The logo is drawn from the ic_launcher drawable, passed with the string
                    // "Logo".
                    Images.image(
                        PainterResources.load(R.drawable.ic_launcher, composer), "Logo",
                        androidx.compose.foundation.layout.c_2.k(root, 100f), null, null, 0.0f, composer, 432, 120
                    )
                    val spacing = 16f
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, spacing), composer)
                    val typeScaleLocal = TypeScaleLocals.CURRENT
                    val headlineStyle = (composer.consume(typeScaleLocal) as TypeScale).headlineMedium
                    Texts.text(
                        "Welcome to wiiva", null, 0L, 0L, FontWeights.BOLD, null, 0L, TextAlignment(3), 0L, 0, false,
                        0, 0, headlineStyle, composer, 1572870, 0, 129982
                    )
                    // The setup state comes from SpacerHelpers.spaceAndRead, given root, the 16
                    // spacing, the composer and setupStateHolder. Its result is cast to
                    // SetupState?, so null is allowed and lands in the final else branch.
                    val setupState = SpacerHelpers.spaceAndRead(root, spacing, composer, setupStateHolder) as SetupState?
                    if (setupState is SetupReady) {
                        composer.startReplaceGroup(552173901)
                        val bodyStyle = (composer.consume(typeScaleLocal) as TypeScale).bodyLarge
                        Texts.text(
                            "Your account is ready. Now let's set up your device.",
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.d(root, 1.0f), 8f, 0.0f, 2
                            ),
                            0L, 0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 54, 0,
                            130044
                        )
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, 32f), composer)
                        // Both buttons are rebuilt when the model or launcher instance changes.
                        // The two SetupCallbacks differ only in their last argument, 0 or 1.
                        val primaryChanged = composer.changedInstance(model) or composer.changedInstance(launcher)
                        var onPrimary = composer.rememberedValue()
                        val empty = SlotMarkers.EMPTY
                        if (primaryChanged || onPrimary === empty) {
                            onPrimary = SetupCallbacks(model, launcher, 0)
                            composer.updateRememberedValue(onPrimary)
                        }
                        Controls.button(
                            onPrimary as Action0, androidx.compose.foundation.layout.c_2.d(root, 1.0f), false, null,
                            null, null, null, null, WelcomeLabels.primaryActionLabel, composer, 805306416, 508
                        )
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, spacing), composer)
                        val secondaryChanged = composer.changedInstance(model) or composer.changedInstance(launcher)
                        var onSecondary = composer.rememberedValue()
                        if (secondaryChanged || onSecondary === empty) {
                            onSecondary = SetupCallbacks(model, launcher, 1)
                            composer.updateRememberedValue(onSecondary)
                        }
                        Controls.button(
                            onSecondary as Action0, androidx.compose.foundation.layout.c_2.d(root, 1.0f), false, null,
                            null, null, null, null, WelcomeLabels.secondaryActionLabel, composer, 805306416, 508
                        )
                        composer.end(false)
                    } else if (setupState is SetupInProgress) {
                        composer.startReplaceGroup(553432718)
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, spacing), composer)
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, 8f), composer)
                        val statusStyle = (composer.consume(typeScaleLocal) as TypeScale).bodyMedium
                        Texts.text(
                            "Setting up your device...", null,
                            (composer.consume(PaletteLocals.CURRENT) as Palette).onSurfaceVariant, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, statusStyle, composer, 6, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(554015828)
                        // The prompt is shown only when signedInState is false. Its else opens an
                        // empty group under a different key.
                        if (!(signedInState.value as Boolean)) {
                            composer.startReplaceGroup(554108084)
                            val promptStyle = (composer.consume(typeScaleLocal) as TypeScale).bodyLarge
                            Texts.text(
                                "Sign in or create an account to get started.",
                                androidx.compose.foundation.layout.a_2.m(root, 8f, 0.0f, 2), 0L, 0L, null, null, 0L,
                                TextAlignment(3), 0L, 0, false, 0, 0, promptStyle, composer, 54, 0, 130044
                            )
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(root, spacing), composer)
                        } else {
                            composer.startReplaceGroup(547776582)
                        }
                        composer.end(false)
                        // A null error opens and closes an empty group. A non-null error is drawn
                        // in the palette's error color with bodySmall, inside a group whose key
                        // differs by one.
                        val error = errorState.value as String?
                        if (error == null) {
                            composer.startReplaceGroup(554603835)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(554603836)
                            val errorStyle = (composer.consume(typeScaleLocal) as TypeScale).bodySmall
                            val errorColor = (composer.consume(PaletteLocals.CURRENT) as Palette).error
                            Texts.text(
                                error, androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, 0.0f, 8f, 7),
                                errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 48, 0,
                                131064
                            )
                            composer.end(false)
                        }
                        // authOptions runs on every pass that reaches this branch, whether or not
                        // the user is signed in. It receives the signed-in flag and the navigator.
                        StatusViews.authOptions(
                            signedInState.value as Boolean, null, navigator, null, false, composer, 3072, 18
                        )
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            // Case 4 body. Unlike the other padded bodies, no outer node wraps the branches; each
            // branch builds its own padded content. Loading shows a centered indicator, an empty
            // order list shows "No active orders", and anything else shows a lazy column of
            // orders.
            4 -> {
                val ordersState = capture2 as ReadableState
                val onOrderClick = capture3 as Action1
                val navigator = capture4 as Navigator
                val taskScope = capture5 as TaskScope
                val actions = capture6 as OrderActions
                val selectedOrder = capture1 as WritableState
                val padding = receiver as InnerPadding
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                val center = Alignments.CENTER
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // ordersState is read again for the empty check, and loading is tested first.
                    // Loading with no orders therefore shows only the indicator.
                    if ((ordersState.value as OrdersState).isLoading) {
                        composer.startReplaceGroup(191572679)
                        val modifier =
                            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding)
                        val boxPolicy = BoxLayouts.measurePolicy(center, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val materialized = ModifierMaterializer.materialize(modifier, composer)
                        val constructor = UiNodeOps.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(boxPolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
                        NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
                        val setKeyHash = UiNodeOps.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        // Each box branch closes its node with end(true) and then its replace
                        // group with end(false). The list branch opens no node here, so it closes
                        // only its group.
                        composer.end(true)
                        composer.end(false)
                    } else if ((ordersState.value as OrdersState).orders.isEmpty()) {
                        composer.startReplaceGroup(191879517)
                        val modifier =
                            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding)
                        val boxPolicy = BoxLayouts.measurePolicy(center, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val materialized = ModifierMaterializer.materialize(modifier, composer)
                        val constructor = UiNodeOps.CONSTRUCTOR
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(boxPolicy, UiNodeOps.SET_MEASURE_POLICY, composer)
                        NodeUpdater.set(localMap, UiNodeOps.SET_LOCAL_MAP, composer)
                        val setKeyHash = UiNodeOps.SET_KEY_HASH
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.set(materialized, UiNodeOps.SET_MODIFIER, composer)
                        Texts.text(
                            "No active orders", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypeScaleLocals.CURRENT) as TypeScale).bodyLarge, composer, 6, 0, 131070
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(192281432)
                        val modifier =
                            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding)
                        val spacing = 16f
                        val contentPadding = FixedPadding(spacing, spacing, spacing, spacing)
                        val arrangement = Arrangements.spacedBy(8f)
                        // All five inputs are compared with non-short-circuit or, so five slot
                        // reads happen on every pass. selectedOrder is captured but not compared,
                        // so replacing only that state keeps the old list content.
                        val listChanged = composer.changed(ordersState) or composer.changed(onOrderClick) or
                            composer.changedInstance(navigator) or composer.changedInstance(taskScope) or
                            composer.changedInstance(actions)
                        var listContent = composer.rememberedValue()
                        if (listChanged || listContent === SlotMarkers.EMPTY) {
                            listContent =
                                OrderListContent(ordersState, onOrderClick, navigator, taskScope, actions, selectedOrder, 0)
                            composer.updateRememberedValue(listContent)
                        }
                        // The padded modifier goes straight to lazyColumn, with a content padding
                        // of 16 on all sides and 8 between items.
                        LazyLists.lazyColumn(
                            modifier, null, contentPadding, arrangement, null, null, false, null,
                            listContent as Action1, composer, 24960, 490
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            // Cases 5 to 9 forward to the helpers, which read the same capture slots as their
            // constructors fill.
            5 -> return cashierPickerContent(receiver, composerArg, changedArg)
            6 -> return debitItemsContent(receiver, composerArg, changedArg)
            7 -> return receiptMenuContent(receiver, composerArg, changedArg)
            8 -> return pinCardContent(receiver, composerArg, changedArg)
            9 -> return tieringRulesContent(receiver, composerArg, changedArg)
            else -> {
                // Else case, the address form, reached by caseId 10 or any value outside 0 to 9. A
                // column holds a row with the house number and street fields, then full-width city
                // and province fields. Every field writes through an AddressFieldCallbacks on
                // formModel and takes its label from a LabelLambdas on labelState.
                val formModel = capture1 as AddressFormModel
                val houseNumberState = capture2 as ReadableState
                val labelState = capture3 as ReadableState
                val streetState = capture4 as ReadableState
                val cityState = capture5 as ReadableState
                val provinceState = capture6 as ReadableState
                val scope = receiver as ColumnContentScope
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    val root = ModifierRoot.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a_2.k(root, spacing)
                    val columnPolicy =
                        ColumnLayouts.measurePolicy(Arrangements.spacedBy(spacing), Alignments.START, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = UiNodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY
                    NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = UiNodeOps.SET_LOCAL_MAP
                    NodeUpdater.set(localMap, setLocalMap, composer)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.SET_MODIFIER
                    NodeUpdater.set(materialized, setModifier, composer)
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    // The row spaces its two fields 8 apart with TOP alignment.
                    val rowPolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(8f), Alignments.TOP, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(rowPolicy, setMeasurePolicy, composer)
                    NodeUpdater.set(rowLocalMap, setLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(rowMaterialized, setModifier, composer)
                    val houseNumber = houseNumberState.value as String?
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The house number field gets weight 1 with fill true, and the street field
                    // below gets weight 2. The street field is therefore weighted twice as heavily
                    // in the row's remaining width.
                    val houseNumberModifier = androidx.compose.ui.platform.a_2.a(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        "houseNoField"
                    )
                    // Each of the four field callbacks is rebuilt only when formModel changes
                    // instance. Their second arguments run 5 to 8 in field order.
                    val houseChanged = composer.changedInstance(formModel)
                    var onHouseNumberChange = composer.rememberedValue()
                    val empty = SlotMarkers.EMPTY
                    if (houseChanged || onHouseNumberChange === empty) {
                        onHouseNumberChange = AddressFieldCallbacks(formModel, 5)
                        composer.updateRememberedValue(onHouseNumberChange)
                    }
                    // LabelLambdas 9 to 12 share labelState, each wrapped by rememberLambda under
                    // its own key.
                    TextFields.textField(
                        houseNumber, onHouseNumberChange as Action1, houseNumberModifier, false, false, null,
                        LambdaFactory.rememberLambda(392310163, LabelLambdas(labelState, 9), composer), null, null,
                        null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912,
                        8257464
                    )
                    val street = streetState.value as String?
                    val streetWeight = 2.0f
                    if (!(2.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val streetModifier = androidx.compose.ui.platform.a_2.a(
                        LayoutWeightElement(if (2.0f > Float.MAX_VALUE) Float.MAX_VALUE else streetWeight, true),
                        "streetField"
                    )
                    val streetChanged = composer.changedInstance(formModel)
                    var onStreetChange = composer.rememberedValue()
                    if (streetChanged || onStreetChange === empty) {
                        onStreetChange = AddressFieldCallbacks(formModel, 6)
                        composer.updateRememberedValue(onStreetChange)
                    }
                    TextFields.textField(
                        street, onStreetChange as Action1, streetModifier, false, false, null,
                        LambdaFactory.rememberLambda(-844717046, LabelLambdas(labelState, 10), composer), null, null,
                        null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912,
                        8257464
                    )
                    // Closes the row node, so the city and province fields become direct children
                    // of the column.
                    composer.end(true)
                    val city = cityState.value as String?
                    val cityModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), "cityField"
                    )
                    val cityChanged = composer.changedInstance(formModel)
                    var onCityChange = composer.rememberedValue()
                    if (cityChanged || onCityChange === empty) {
                        onCityChange = AddressFieldCallbacks(formModel, 7)
                        composer.updateRememberedValue(onCityChange)
                    }
                    TextFields.textField(
                        city, onCityChange as Action1, cityModifier, false, false, null,
                        LambdaFactory.rememberLambda(-1332587345, LabelLambdas(labelState, 11), composer), null, null,
                        null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912,
                        8257464
                    )
                    val province = provinceState.value as String?
                    val provinceModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(root, 1.0f), "provinceField"
                    )
                    val provinceChanged = composer.changedInstance(formModel)
                    var onProvinceChange = composer.rememberedValue()
                    if (provinceChanged || onProvinceChange === empty) {
                        onProvinceChange = AddressFieldCallbacks(formModel, 8)
                        composer.updateRememberedValue(onProvinceChange)
                    }
                    TextFields.textField(
                        province, onProvinceChange as Action1, provinceModifier, false, false, null,
                        LambdaFactory.rememberLambda(2032792422, LabelLambdas(labelState, 12), composer), null, null,
                        null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912,
                        8257464
                    )
                    // Closes the column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
        }
    }

    /**
     * Generic constructor, the only one that takes caseId as an argument and the only way to build
     * case 0 or the address form. Slots are stored exactly in parameter order. Slots 2 and 3 are
     * typed ReadableState? here, yet case 0 casts slot 3 to WritableState, so that value must be a
     * WritableState at runtime.
     */
    constructor(
        capture1: Any?,
        capture2: ReadableState?,
        capture3: ReadableState?,
        capture4: Any?,
        capture5: Any?,
        capture6: Any?,
        caseId: Int
    ) {
        this.caseId = caseId
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
        this.capture5 = capture5
        this.capture6 = capture6
    }

    /**
     * Case 8 slot layout: pinVisible 1, pinState 2, confirmPinVisible 3, currentPin 4, formModel
     * 5, confirmPinState 6. currentPin is the only nullable parameter among the typed
     * constructors.
     */
    constructor(
        currentPin: String?,
        formModel: CashierFormModel,
        pinState: ReadableState,
        pinVisible: WritableState,
        confirmPinState: ReadableState,
        confirmPinVisible: WritableState
    ) {
        caseId = 8
        capture4 = currentPin
        capture5 = formModel
        capture2 = pinState
        capture1 = pinVisible
        capture6 = confirmPinState
        capture3 = confirmPinVisible
    }

    /**
     * Case 7 slot layout: menuExpanded 1, detailState 2, onCreditNote 3, receipt 4, onDebitNote 5,
     * onFiscalInvoice 6.
     */
    constructor(
        onCreditNote: Action0,
        detailState: ReceiptDetailState,
        receipt: Receipt,
        onDebitNote: Action0,
        onFiscalInvoice: Action0,
        menuExpanded: WritableState
    ) {
        caseId = 7
        capture3 = onCreditNote
        capture2 = detailState
        capture4 = receipt
        capture5 = onDebitNote
        capture6 = onFiscalInvoice
        capture1 = menuExpanded
    }

    /**
     * Case 3 slot layout: setupStateHolder 1, errorState 2, signedInState 3, model 4, navigator 5,
     * launcher 6. errorState is taken as a WritableState, but the body only reads it.
     */
    constructor(
        model: WelcomeModel,
        launcher: ResultLauncher,
        navigator: Navigator,
        setupStateHolder: WritableState,
        signedInState: WritableState,
        errorState: WritableState
    ) {
        caseId = 3
        capture4 = model
        capture6 = launcher
        capture5 = navigator
        capture1 = setupStateHolder
        capture3 = signedInState
        capture2 = errorState
    }

    /**
     * Case 9 slot layout: addingRule 1, rules 2, newCurrency 3, onRuleChange 4, onRemoveRule 5,
     * onAddRule 6. rules is fixed at construction, and the body iterates that same object on each
     * pass.
     */
    constructor(
        rules: TieringRules,
        onRuleChange: Action2,
        onRemoveRule: Action1,
        addingRule: WritableState,
        onAddRule: Action1,
        newCurrency: WritableState
    ) {
        caseId = 9
        capture2 = rules
        capture4 = onRuleChange
        capture5 = onRemoveRule
        capture1 = addingRule
        capture6 = onAddRule
        capture3 = newCurrency
    }

    /**
     * Case 2 slot layout: searchVisible 1, itemsState 2, onItemClick 3, searchModel 4, queryState
     * 5, loadingState 6.
     */
    constructor(
        itemsState: WritableState,
        onItemClick: Action1,
        searchVisible: WritableState,
        searchModel: ItemSearchModel,
        queryState: WritableState,
        loadingState: WritableState
    ) {
        caseId = 2
        capture2 = itemsState
        capture3 = onItemClick
        capture1 = searchVisible
        capture4 = searchModel
        capture5 = queryState
        capture6 = loadingState
    }

    /**
     * Case 4 slot layout: selectedOrder 1, ordersState 2, onOrderClick 3, navigator 4, taskScope
     * 5, actions 6.
     */
    constructor(
        ordersState: WritableState,
        onOrderClick: Action1,
        navigator: Navigator,
        taskScope: TaskScope,
        actions: OrderActions,
        selectedOrder: WritableState
    ) {
        caseId = 4
        capture2 = ordersState
        capture3 = onOrderClick
        capture4 = navigator
        capture5 = taskScope
        capture6 = actions
        capture1 = selectedOrder
    }

    /**
     * Case 5 slot layout: loginState 1, selectedCashier 2, model 3, cashiers 4, pinInput 5,
     * statusMessage 6.
     */
    constructor(
        model: CashierSelectionModel,
        selectedCashier: WritableState,
        cashiers: WritableState,
        loginState: WritableState,
        pinInput: WritableState,
        statusMessage: WritableState
    ) {
        caseId = 5
        capture3 = model
        capture2 = selectedCashier
        capture4 = cashiers
        capture1 = loginState
        capture5 = pinInput
        capture6 = statusMessage
    }

    /**
     * Case 6 slot layout: state 1, onQuantityChange 2, onItemToggle 3, onSubmit 4, onItemSelect 5,
     * onPriceChange 6. The body passes them to debitItemsList in parameter order, not slot order.
     */
    constructor(
        state: DebitItemsState,
        onItemToggle: Action1,
        onQuantityChange: Action2,
        onSubmit: Action0,
        onItemSelect: Action1,
        onPriceChange: Action2
    ) {
        caseId = 6
        capture1 = state
        capture3 = onItemToggle
        capture2 = onQuantityChange
        capture4 = onSubmit
        capture5 = onItemSelect
        capture6 = onPriceChange
    }
}
