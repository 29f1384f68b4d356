/*
 * ExchangeRateScreens holds composable blocks built once, plus three screens that pass the
 * composer through by hand. The list screen collects six view-model flows into states, lays out a
 * scaffold, and shows ExchangeRateForm while the show-form state is true. It shows a confirmation
 * dialog while a rate waits in its local delete state. The form remembers the target code, the
 * rate text and the menu flag, filters out the currency being edited, and works out canSave before
 * handing everything to ExchangeRateFormContent. Each screen follows the same order: it opens a
 * restart group, computes a dirty mask, runs or skips its body, ends the group and stores a block
 * that re-runs it with the same arguments.
 */
package app.exchangerate

import actions.StateAction
import actions.ValueLambda
import buttons.StateButtonLambda
import app.ui.fiscal.DashboardLambda
import dialogs.RestartBlock
import effects.SnackbarEffect
import hosts.SnackbarHostLambda
import lambda.ComposableBlock
import lambda.ComposableBlocks
import layout.EmptyInsets
import material.MaterialComponents
import material.ScaffoldLayout
import material.SnackbarState
import app.query.ModifierCompanion
import runtime.ComposerConstants
import runtime.GroupComposer
import runtime.MutableValueState
import runtime.StateFunctions
import scopes.RestartLambda
import app.print.ComposeContentLambda as MultiCaptureLambda
import app.print.ScreenLambda
import snackbar.SnackbarStateFactory
import app.printer3.ApprovalComposables as ClickLambda
import app.printer3.PrinterButtonsLambda
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import app.bridge2.endGroup
import app.bridge2.shouldExecute
import p2.block

/**
 * Every block below is built when the object first initialises, so all compositions share the same
 * instances. CurrencyDropdownContent passes dropdownLambda to its field, and the delete dialog
 * passes snackbarLambda to alertDialog.
 */
object ExchangeRateScreens {
    const val INITIAL_STATE = 0
    const val DEFAULT_INDEX = 0

    @JvmField
    val rowLambda = ComposableBlock(ScreenLambda(19), false, -719135289)
    @JvmField
    val formLambda = ComposableBlock(ScreenLambda(20), false, 197626151)
    @JvmField
    val listLambda = ComposableBlock(ScreenLambda(21), false, 1450193502)
    @JvmField
    val dropdownLambda = ComposableBlock(ScreenLambda(22), false, -2099559672)
    @JvmField
    val editLambda = ComposableBlock(ScreenLambda(23), false, 855172871)
    @JvmField
    val deleteLambda = ComposableBlock(ScreenLambda(24), false, 267710600)
    @JvmField
    val saveLambda = ComposableBlock(PrinterButtonsLambda(16), false, -2082780254)
    @JvmField
    val dismissLambda = ComposableBlock(PrinterButtonsLambda(17), false, -1623734428)
    @JvmField
    val topBarLambda = ComposableBlock(ScreenLambda(25), false, 1275782135)
    @JvmField
    val fabLambda = ComposableBlock(ScreenLambda(26), false, 1815230295)
    @JvmField
    val emptyStateLambda = ComposableBlock(ScreenLambda(27), false, 1335785728)
    @JvmField
    val errorLambda = ComposableBlock(PrinterButtonsLambda(18), false, 185654672)
    @JvmField
    val loadingLambda = ComposableBlock(PrinterButtonsLambda(19), false, -1577171054)
    @JvmField
    val snackbarLambda = ComposableBlock(ScreenLambda(28), false, 459128087)
    @JvmField
    val sheetLambda = ComposableBlock(ScreenLambda(29), false, 95946057)
    @JvmField
    val fallbackLambda = ComposableBlock(ComposeUtils(0), false, -1227116622)

    @JvmStatic
    fun ExchangeRateRow(
        rate: ExchangeRate,
        onEdit: () -> Unit,
        onDelete: () -> Unit,
        composer: GroupComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1920191145)
        // Only rate (4 or 2) and onDelete (256 or 128) are checked here, so a change to onEdit
        // reaches the row only through the caller's changed value. For example, with both
        // unchanged and changed = 0, dirty is 130, and 130 and 0x93 is 130, not 146, so the card
        // is drawn. The result 146 needs the bit 16 that only changed can supply.
        val dirty = (if (composer.changed(rate)) 4 else 2) or changed or (if (composer.changedInstance(onDelete)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // The card's content is a single remembered block that captures the rate and both
            // callbacks.
            MaterialComponents.card(
                androidx.compose.foundation.layout.c_2.d(ModifierCompanion.instance, 1.0f),
                null,
                null,
                MaterialComponents.defaultElevation(62, 2),
                null,
                ComposableBlocks.rememberBlock(1583540773, DashboardLambda(rate, onEdit, onDelete, 18), composer),
                composer,
                196614,
                22
            )
        } else {
            composer.skipToGroupEnd()
        }
        // Registers how to re-run this row when it recomposes
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block keeps the caller's original changed value, not dirty, so a re-run
            // computes its own checks again.
            scope.block = MultiCaptureLambda(rate, onEdit, onDelete, changed, 8)
        }
    }

    @JvmStatic
    fun ExchangeRateForm(
        currency: Currency?,
        activeCurrencies: List<Currency>,
        onSave: (Any?, Any?) -> Unit,
        onDismiss: () -> Unit,
        composer: GroupComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1042982073)
        // Each argument adds its changed or unchanged bit: 4/2, 32/16, 256/128 and 2048/1024. If
        // all four are unchanged and changed = 0, dirty is 1170, and 1170 and 0x493 is 1170, so
        // the second argument is false and the group may be skipped.
        val dirty = changed or (if (composer.changed(currency)) 4 else 2) or
            (if (composer.changedInstance(activeCurrencies)) 32 else 16) or
            (if (composer.changedInstance(onSave)) 256 else 128) or
            (if (composer.changedInstance(onDismiss)) 2048 else 1024)
        var canSave = false
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            // A null currency gives an empty code. That keeps canSave false, because the blank
            // check below fails first.
            val selectedCurrencyCode = currency?.currencyCode ?: ""
            // Target currencies exclude the one being edited
            val filteredCurrencies = ArrayList<Currency>()
            for (c in activeCurrencies) {
                // The comparison ignores case, so a currency coded "abc" is dropped when the
                // edited code is "ABC".
                if (!c.currencyCode.equals(selectedCurrencyCode, ignoreCase = true)) {
                    filteredCurrencies.add(c)
                }
            }
            val empty = ComposerConstants.empty
            // The three state slots are read in this fixed order on every pass. They start as "",
            // "" and false, and they are not reset when currency changes, because each one is
            // created only while its slot is empty.
            var codeValue = composer.rememberedValue()
            if (codeValue === empty) {
                codeValue = StateFunctions.newState("")
                composer.updateRememberedValue(codeValue)
            }
            val selectedCodeState = codeValue as MutableValueState<String>
            var rateValue = composer.rememberedValue()
            if (rateValue === empty) {
                rateValue = StateFunctions.newState("")
                composer.updateRememberedValue(rateValue)
            }
            val selectedRateStr = rateValue as MutableValueState<String>
            var expandedValue = composer.rememberedValue()
            if (expandedValue === empty) {
                expandedValue = StateFunctions.newState(java.lang.Boolean.FALSE)
                composer.updateRememberedValue(expandedValue)
            }
            val menuExpandedState = expandedValue as MutableValueState<Boolean>

            // Saving needs both codes, a positive rate and two different currencies
            if (!selectedCurrencyCode.isBlank() && !selectedCodeState.value.isBlank() && selectedRateStr.value.toDoubleOrNull() != null) {
                // The parse repeats the check above to get the value. "1.5" passes, "0" and "-2"
                // fail the > 0.0 test, and a target code equal to the edited one, ignoring case,
                // also leaves canSave false.
                val parsedRate = selectedRateStr.value.toDoubleOrNull()
                if (parsedRate != null && parsedRate > 0.0 && !selectedCodeState.value.equals(selectedCurrencyCode, ignoreCase = true)) {
                    canSave = true
                }
            }

            // The content block receives every state, the filtered list, both callbacks and
            // canSave. Because it is remembered under one key, a new canSave value is carried by
            // the rebuilt lambda on each pass.
            ScaffoldLayout.scaffold(
                androidx.compose.ui.platform.a_2.a(ModifierCompanion.instance, "exchangeRateFormScreen"),
                ComposableBlocks.rememberBlock(-271537141, ClickLambda(12, onDismiss), composer),
                null,
                null,
                null,
                0,
                0L,
                0L,
                EmptyInsets(),
                ComposableBlocks.rememberBlock(
                    -1260285994,
                    ExchangeRateFormContent(
                        selectedCurrencyCode, menuExpandedState, selectedCodeState, filteredCurrencies,
                        selectedRateStr, onDismiss, onSave, canSave, 0
                    ),
                    composer
                ),
                composer,
                805306422,
                252
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block is stored with the caller's changed value, so the form can re-run
            // on its own with the same four arguments.
            scope.block = RestartBlock(currency, activeCurrencies, onSave, onDismiss, changed, 25)
        }
    }

    @JvmStatic
    fun ExchangeRateListScreen(
        viewModel: ExchangeRateListViewModel,
        onNavigateBack: () -> Unit,
        composer: GroupComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(-703331977)
        // Trace with both unchanged and changed = 0: dirty is 2 or 16, which is 18, and (18 and
        // 0x13) is 18, so the screen may skip.
        val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or
            (if (composer.changedInstance(onNavigateBack)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The six flows are collected in this order on every pass. Reading their values
            // further down ties recomposition to their emissions.
            val ratesState = StateFunctions.collectState(viewModel.ratesFlow, composer)
            val listState = StateFunctions.collectState(viewModel.listStateFlow, composer)
            val messageState = StateFunctions.collectState(viewModel.messageFlow, composer)
            val showFormState = StateFunctions.collectState(viewModel.showFormFlow, composer)
            val editingCurrencyState = StateFunctions.collectState(viewModel.editingCurrencyFlow, composer)
            val activeCurrenciesState = StateFunctions.collectState(viewModel.activeCurrenciesFlow, composer)
            val remembered = composer.rememberedValue()
            val empty = ComposerConstants.empty
            val snackbarState = (if (remembered === empty) SnackbarStateFactory.create(composer) else remembered) as SnackbarState
            var deleteValue = composer.rememberedValue()
            if (deleteValue === empty) {
                // The pending delete starts as null, and the dialog below appears only while it
                // holds a rate.
                deleteValue = StateFunctions.newState(null)
                composer.updateRememberedValue(deleteValue)
            }
            val rateToDeleteState = deleteValue as MutableValueState<ExchangeRate?>

            // Shows each new message in the snackbar
            val message = messageState.value as String?
            val invalidate = composer.changed(messageState) or composer.changedInstance(viewModel)
            var effect = composer.rememberedValue()
            if (invalidate || effect === empty) {
                val snackbarEffect = SnackbarEffect(snackbarState, viewModel, messageState, null, 16)
                composer.updateRememberedValue(snackbarEffect)
                effect = snackbarEffect
            }
            StateFunctions.launchEffect(message, effect as Function2<Any?, Any?, Any?>, composer)

            ScaffoldLayout.scaffold(
                androidx.compose.ui.platform.a_2.a(ModifierCompanion.instance, "exchangeRateListScreen"),
                ComposableBlocks.rememberBlock(1920872763, ClickLambda(14, onNavigateBack), composer),
                null,
                ComposableBlocks.rememberBlock(151401149, SnackbarHostLambda(snackbarState, 25), composer),
                ComposableBlocks.rememberBlock(-733334658, ExchangeRateListAction(viewModel, 0), composer),
                0,
                0L,
                0L,
                null,
                ComposableBlocks.rememberBlock(920997446, DashboardLambda(ratesState, listState, rateToDeleteState, 19), composer),
                composer,
                805334070,
                484
            )

            // Both branches open a replace group with different keys, and the single endGroup
            // after them closes whichever one was opened. The form's remembered slots therefore
            // belong to the showing branch only.
            if (showFormState.value as Boolean) {
                composer.startReplaceGroup(-2108432962)
                val editingCurrency = editingCurrencyState.value as Currency?
                val currencies = activeCurrenciesState.value as List<Currency>
                // The save and dismiss actions are rebuilt only when the view-model instance
                // changes, so the form sees stable callbacks between passes.
                val saveChanged = composer.changedInstance(viewModel)
                var saveAction = composer.rememberedValue()
                if (saveChanged || saveAction === empty) {
                    saveAction = ExchangeRateListAction(viewModel, 1)
                    composer.updateRememberedValue(saveAction)
                }
                val onSave = saveAction as (Any?, Any?) -> Unit
                val dismissChanged = composer.changedInstance(viewModel)
                var dismissAction = composer.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = ExchangeRateListCallback(viewModel, 1)
                    composer.updateRememberedValue(dismissAction)
                }
                // Passing 0 as changed leaves the form to compare all four arguments itself.
                ExchangeRateForm(editingCurrency, currencies, onSave, dismissAction as () -> Unit, composer, 0)
            } else {
                composer.startReplaceGroup(-2114690901)
            }
            composer.endGroup(false)

            // Confirmation dialog for the rate waiting to be deleted
            val rateToDelete = rateToDeleteState.value
            // The empty case still opens and closes a group under its own key, so each branch
            // keeps a balanced group of its own.
            if (rateToDelete == null) {
                composer.startReplaceGroup(-2108036411)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-2108036410)
                var dismissDelete = composer.rememberedValue()
                if (dismissDelete === empty) {
                    // The dismiss action is built once and captures only rateToDeleteState.
                    dismissDelete = StateAction(rateToDeleteState, 14)
                    composer.updateRememberedValue(dismissDelete)
                }
                val onDismissRequest = dismissDelete as () -> Unit
                // The confirm block captures the view model, the rate shown now and the state, so
                // it acts on the rate this dialog displays.
                val confirmButton = ComposableBlocks.rememberBlock(-310187757, MultiCaptureLambda(viewModel, rateToDelete, rateToDeleteState, 9), composer)
                val dismissButton = ComposableBlocks.rememberBlock(-2073013483, StateButtonLambda(rateToDeleteState, 15), composer)
                val text = ComposableBlocks.rememberBlock(1725198872, ValueLambda(rateToDelete, 2), composer)
                MaterialComponents.alertDialog(
                    onDismissRequest, confirmButton, null, dismissButton, null, snackbarLambda, text, null,
                    0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16276
                )
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda keeps changed and both arguments, so the list screen can re-run
            // with the same view model and back callback.
            scope.block = RestartLambda(changed, 26, viewModel, onNavigateBack)
        }
    }
}
