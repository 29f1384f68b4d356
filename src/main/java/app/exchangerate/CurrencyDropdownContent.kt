/*
 * CurrencyDropdownContent is a three-argument function object with two bodies, picked by kind:
 * kind 0 emits one menu item per currency, and kind 1 lays out a read-only outlined field with a
 * menu inside an exposed dropdown box. A kind 1 body builds a kind 0 instance as its menu content
 * over the same list and the same two state objects, so the field and the items it lists share the
 * selected code and the expanded flag. The top-level extension copies its list into an ArrayList,
 * builds a kind 1 instance and invokes it with the box scope, the current composer and a changed
 * value of 0.
 */
package app.exchangerate

import actions.StateAction
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import buttons.StateButtonLambda
import lambda.ComposableBlocks
import material.MenuItems
import material.TextFields
import app.query.ModifierCompanion
import runtime.ComposerConstants
import runtime.GroupComposer
import runtime.MutableValueState
import sections.ValueChangeLambda
import selection.AddItemContinuation
import net.lorsavia.zw.wiiva.domain.model.Currency
import app.bridge2.shouldExecute
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.a
import androidx.compose.material3.b
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

/**
 * Any kind other than 0 takes the box branch. The list and both states are held by reference and
 * handed on to every lambda built during invoke, so writes from any of them land in the same state
 * objects.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CurrencyDropdownContent private constructor(
    @JvmField val kind: Int, // 0=DropdownMenu, 1=ExposedDropdownMenuBox
    @JvmField val currencies: ArrayList<Currency>,
    @JvmField val selectedCodeState: MutableValueState<String>,
    @JvmField val menuExpandedState: MutableValueState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The two secondary constructors differ only in parameter order. Putting the list first gives
     * kind 0, and putting the states first gives kind 1.
     */
    constructor(
        currencies: ArrayList<Currency>,
        selectedCodeState: MutableValueState<String>,
        menuExpandedState: MutableValueState<Boolean>,
    ) : this(0, currencies, selectedCodeState, menuExpandedState)

    constructor(
        selectedCodeState: MutableValueState<String>,
        menuExpandedState: MutableValueState<Boolean>,
        currencies: ArrayList<Currency>,
    ) : this(1, currencies, selectedCodeState, menuExpandedState)

    /**
     * Only kind 1 uses the receiver. The composer and changed arguments arrive untyped and are
     * cast on entry, so a wrong argument type fails with a ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> { // DropdownMenu
                val composer = composerArg as GroupComposer
                val changed = changedArg as Int
                // Trace with changed = 0: (0 and 0x11) is 0, which is not 16, so the second
                // argument is true and the items are emitted.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    for (currency in currencies) {
                        // Every item is remembered under the same key. Remembered values are
                        // matched by position, so the list's order decides which slot each
                        // currency reads on the next pass.
                        val label = ComposableBlocks.rememberBlock(1158894884, CurrencyItemLabel(currency), composer)
                        val currencyChanged = composer.changed(currency)
                        var onClick = composer.rememberedValue()
                        // The click action is rebuilt only on the first composition or when this
                        // position now holds a different currency. Otherwise the remembered action
                        // is reused.
                        if (currencyChanged || onClick === ComposerConstants.empty) {
                            onClick = AddItemContinuation(currency, selectedCodeState, menuExpandedState, 24)
                            composer.updateRememberedValue(onClick)
                        }
                        MenuItems.dropdownMenuItem(
                            label,
                            onClick as () -> Unit, null, false,
                            null, null, composer, 6, 508
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> { // ExposedDropdownMenuBox
                val boxScope = receiver as ExposedDropdownMenuBoxScope
                val composer = composerArg as GroupComposer
                var changed = changedArg as Int
                // This runs only when neither bit of 6 is set in changed. If bit 8 is clear, the
                // scope is compared with changed, and otherwise with changedInstance. For example,
                // changed = 0 becomes 4 if the scope differs from last time, or 2 if it does not.
                if ((changed and 6) == 0) {
                    val scopeChanged = if ((changed and 8) == 0) composer.changed(boxScope) else composer.changedInstance(boxScope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                // Trace from changed = 2: (2 and 0x13) is 2, which is not 18, so the field and the
                // menu are laid out.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val selectedCode = selectedCodeState.value
                    val fieldModifier = androidx.compose.ui.platform.a_2.a(
                        boxScope.b(androidx.compose.foundation.layout.c_2.d(ModifierCompanion.instance, 1.0f), "PrimaryNotEditable"),
                        "toCurrencyField"
                    )
                    val empty = ComposerConstants.empty
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        // The handler is created once and never rebuilt because it captures
                        // nothing from this call.
                        onValueChange = ValueChangeLambda(28)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Read-only field; the selection is made from the menu
                    TextFields.outlinedTextField(
                        selectedCode, onValueChange as (Any?) -> Any?, fieldModifier, false, true, null,
                        ExchangeRateScreens.dropdownLambda, null, null,
                        ComposableBlocks.rememberBlock(1694551243, StateButtonLambda(menuExpandedState, 14), composer),
                        null, false, null, null, null,
                        false, 0, 0, null, null, composer, 806903856, 0, 8388008
                    )
                    // The expanded flag is read on every pass, so toggling menuExpandedState
                    // recomposes this body with the menu shown or hidden.
                    val expanded = menuExpandedState.value
                    var onDismissRequest = composer.rememberedValue()
                    if (onDismissRequest === empty) {
                        // The dismiss action is built only on the first composition. It keeps the
                        // menuExpandedState object it captured at that time.
                        onDismissRequest = StateAction(menuExpandedState, 12)
                        composer.updateRememberedValue(onDismissRequest)
                    }
                    boxScope.a(
                        expanded, onDismissRequest as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f,
                        ComposableBlocks.rememberBlock(377238756, CurrencyDropdownContent(currencies, selectedCodeState, menuExpandedState), composer),
                        composer, 48, 6 or ((changed shl 3) and 0x70)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}

/**
 * The exchange-rate form's target currency, in the menu box that the form lays out: the lowered
 * kind 1 of [CurrencyDropdownContent] (the read-only field and its menu) run with the box's scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.CurrencyDropdownContent(
    selectedCurrency: MutableState<String>,
    dropdownExpanded: MutableState<Boolean>,
    currencies: List<Currency>,
) {
    menuBoxContent(selectedCurrency, dropdownExpanded, ArrayList(currencies)).invoke(this, currentComposer, 0)
}

// Outside the box's scope, so that the name stands for the class's constructor.
private fun menuBoxContent(
    selectedCurrency: MutableState<String>,
    dropdownExpanded: MutableState<Boolean>,
    currencies: ArrayList<Currency>,
) = CurrencyDropdownContent(selectedCurrency, dropdownExpanded, currencies)
