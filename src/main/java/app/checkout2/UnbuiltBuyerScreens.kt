/*
 * Builds the add-line-item screen as a restartable group. It first folds change flags for its
 * eight parameters into i, then keeps the form's fields as remembered states. From those states it
 * derives the HS-code check and the item list filtered by the search text. It hands all of these
 * to a scaffold whose bottom bar is LineItemButtons and whose body is ReceiptScreen, so both read
 * and write the same states. Two Boolean states lay a close dialog and a tax search over the
 * scaffold. When the group ends, a ListSectionLambda holding the same arguments is attached so the
 * screen can run again with them.
 */
package app.checkout2

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.CoroutineScope as ContextProvider
import filter.CreateFilterViewModel
import functions.BuyerCallback
import functions.LineCallback
import app.home.compose.HomeScreenContent
import app.integrations.ActionContentLambda
import app.payment.ui.ScaffoldHelper
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import app.db.queries.ContentLambda
import app.receipt.ui2.AsyncActionCoroutine
import app.receipt.ui2.TaxSelectionHandler
import receipt.isValidHsCode
import receipt.showCloseDialog
import receipt.showTaxSearch
import app.repository.CustomerRepositoryImpl
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import app.bridge2.Composer
import app.bridge2.LineItemIndexHolder
import app.bridge2.MutableState
import x2.g_2.d as rememberValue
import app.bridge2.end
import app.bridge2.shouldExecute
import p2.block

/**
 * BuyerScreens.addLineItemScreen, the lowered add-line screen, which nothing in the program calls
 * (its restart lambda ListSectionLambda alone names it; the receipt screen adds lines through
 * app.receipt.ui2.AddLineItemScreen). Its lines stand here unchanged, out of the build; they wait
 * on LineItemButtons, ReceiptScreen and filter.CreateFilterViewModel, which the tree does not hold,
 * and on lowered forms of isValidHsCode, showCloseDialog and showTaxSearch in a package receipt.
 */
object UnbuiltBuyerScreens {
    @JvmStatic
    fun addLineItemScreen(
        onAddLine: LineCallback,
        onNavigateBack: Function0<Unit>,
        availableTaxes: List<Tax>,
        nextIndex: Int,
        hsCodeRequired: Boolean,
        availableItems: List<Item>,
        activeReceipt: Boolean,
        taxSearchResult: Function2<*, *, *>?,
        composer: Composer,
        changed: Int
    ) {
        // This restart group is closed by the endRestartGroup call at the bottom, and that call's
        // result is what receives the restart block.
        composer.startRestartGroup(1463216368)
        // Change flags for every parameter, two bits (three for the composer slot layout) each
        val i = (changed or
                (if (composer.changedInstance(onAddLine)) 4 else 2) or
                (if (composer.changedInstance(onNavigateBack)) 32 else 16) or
                (if (composer.changedInstance(availableTaxes)) 256 else 128) or
                (if (composer.changed(nextIndex)) 2048 else 1024) or
                (if (composer.changed(hsCodeRequired)) 16384 else 8192) or
                (if (composer.changedInstance(availableItems)) 131072 else 65536) or
                (if (composer.changed(activeReceipt)) 1048576 else 524288) or
                (if (composer.changedInstance(taxSearchResult)) 8388608 else 4194304))
        // The body runs only when shouldExecute returns true for the low bit of i and the masked
        // comparison. Otherwise skipToGroupEnd is the only step taken before the group is closed.
        if (composer.shouldExecute(i and 1, (i and 4793491) != 4793490)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            // The remembered slots below are read one after another, always in the same order.
            // lHSCode holds ComposeStaticState.Empty and acts as the marker every slot is compared
            // with. A slot equal to it gets a fresh value, which is stored back with
            // updateRememberedValue.
            var lItemName = composer.rememberedValue()
            val lHSCode = ComposeStaticState.Empty
            if (lItemName == lHSCode) {
                lItemName = ComposeHelpers.mutableStateOf("")
                composer.updateRememberedValue(lItemName)
            }
            val lItemName2 = lItemName as MutableState<Any?>
            var lHSCode2 = composer.rememberedValue()
            if (lHSCode2 == lHSCode) {
                lHSCode2 = ComposeHelpers.mutableStateOf("")
                composer.updateRememberedValue(lHSCode2)
            }
            val lHSCode3 = lHSCode2 as MutableState<Any?>
            var lSelectedItem = composer.rememberedValue()
            if (lSelectedItem == lHSCode) {
                lSelectedItem = ComposeHelpers.mutableStateOf("")
                composer.updateRememberedValue(lSelectedItem)
            }
            val lSelectedItem2 = lSelectedItem as MutableState<Any?>
            var lItemQuantity = composer.rememberedValue()
            if (lItemQuantity == lHSCode) {
                // The quantity is kept as text and starts as "1.0", not as a number.
                lItemQuantity = ComposeHelpers.mutableStateOf("1.0")
                composer.updateRememberedValue(lItemQuantity)
            }
            val lItemQuantity2 = lItemQuantity as MutableState<Any?>
            var lQty = composer.rememberedValue()
            if (lQty == lHSCode) {
                // lQty2 is the flag that shows the close dialog further down; it starts false.
                lQty = ComposeHelpers.mutableStateOf(false)
                composer.updateRememberedValue(lQty)
            }
            val lQty2 = lQty as MutableState<Boolean>
            var lTaxRate = composer.rememberedValue()
            if (lTaxRate == lHSCode) {
                // lTaxRate2 is the flag that shows the tax search; it is also handed to
                // ReceiptScreen and TaxSelectionHandler, which can set it.
                lTaxRate = ComposeHelpers.mutableStateOf(false)
                composer.updateRememberedValue(lTaxRate)
            }
            val lTaxRate2 = lTaxRate as MutableState<Boolean>
            var lTaxRatePtr = composer.rememberedValue()
            if (lTaxRatePtr == lHSCode) {
                // The holder is seeded with nextIndex only when its slot is empty. A later call
                // with a different nextIndex keeps the holder already stored.
                lTaxRatePtr = LineItemIndexHolder(nextIndex)
                composer.updateRememberedValue(lTaxRatePtr)
            }
            val lTaxRatePtr2 = lTaxRatePtr as LineItemIndexHolder
            var lTaxRatePtr3 = composer.rememberedValue()
            if (lTaxRatePtr3 == lHSCode) {
                // lTaxRatePtr4 holds the search text that drives the filtered item list below.
                lTaxRatePtr3 = ComposeHelpers.mutableStateOf("")
                composer.updateRememberedValue(lTaxRatePtr3)
            }
            val lTaxRatePtr4 = lTaxRatePtr3 as MutableState<Any?>
            var lSelectedTaxRate = composer.rememberedValue()
            if (lSelectedTaxRate == lHSCode) {
                // This state starts as null rather than as an empty string, and it goes only to
                // ReceiptScreen.
                lSelectedTaxRate = ComposeHelpers.mutableStateOf(null)
                composer.updateRememberedValue(lSelectedTaxRate)
            }
            val lSelectedTaxRate2 = lSelectedTaxRate as MutableState<Any?>
            // The tax is looked up by matching taxID against the holder's intValue. When no tax
            // matches, selectedTaxPercent is null and a null percent reaches isValidHsCode.
            val selectedTaxPercent = availableTaxes.firstOrNull { itx -> itx.taxID == lTaxRatePtr2.intValue }
            // When no HS code is required, the check is skipped and counts as passed.
            val hsCodeValid = if (!hsCodeRequired) {
                true
            } else {
                isValidHsCode(lHSCode3.value as String, selectedTaxPercent?.taxPercent)
            }
            // Both the item name and the selected item must be non-blank. For example, name
            // "Bread" with an empty selected item gives false no matter what the HS code is.
            val validHSCode = !(lItemName2.value as String).isBlank() &&
                    !(lSelectedItem2.value as String).isBlank() &&
                    (hsCodeValid || !hsCodeRequired)

            // Kotlin's or evaluates both changed calls every time; it does not stop after the
            // first true.
            val selectValue = composer.changed(lTaxRatePtr4.value as String) or composer.changed(availableItems)
            var remember = composer.rememberedValue()
            // The list is rebuilt on the first pass or when the search text or availableItems
            // changed. A blank search keeps the whole list. Otherwise an item stays if its name,
            // SKU or barcode contains the text, ignoring case. For example, "ab" keeps an item
            // named "Kebab" and one with SKU "AB-12". A null SKU or barcode never matches.
            if (selectValue || remember == ComposeStaticState.Empty) {
                // Items matching the search text by name, SKU or barcode
                remember = if ((lTaxRatePtr4.value as String).isBlank()) availableItems else availableItems.filter { itemEntity ->
                        itemEntity.receiptLineName.contains(lTaxRatePtr4.value as String, true) ||
                                itemEntity.sku?.contains(lTaxRatePtr4.value as String, true) == true ||
                                itemEntity.barcode?.contains(lTaxRatePtr4.value as String, true) == true
                    }
                composer.updateRememberedValue(remember)
            }
            // The cached value is cast back to List<Item>, so the slot must hold only the filtered
            // list.
            val filteredItems = remember as List<Item>
            // The bottom bar and the body are each wrapped by rememberValue under its own key.
            // Both receive the same state objects, so edits made in ReceiptScreen change what
            // LineItemButtons sees.
            ScaffoldHelper.scaffold(
                Modifier.testTag("addLineItemScreen"), null,
                rememberValue(515943819,
                    LineItemButtons(
                        onNavigateBack,
                        onAddLine,
                        hsCodeRequired,
                        validHSCode,
                        lSelectedItem2,
                        lItemQuantity2,
                        lItemName2,
                        lHSCode3,
                        lTaxRatePtr2
                    ), composer), null, null, 0, 0L,
                0L, null,
                rememberValue(-863042687,
                    ReceiptScreen(
                        activeReceipt,
                        hsCodeRequired,
                        filteredItems,
                        availableItems,
                        lTaxRatePtr4,
                        lSelectedTaxRate2,
                        lItemName2,
                        lHSCode3,
                        lSelectedItem2,
                        lTaxRatePtr2,
                        lItemQuantity2,
                        availableTaxes,
                        lTaxRate2
                    ), composer),
                composer, 805306758, 506
            )
            // Each branch opens a replace group with its own key, and the end(false) after the if
            // closes whichever one was opened. The dialog's dismiss action is
            // CreateFilterViewModel over lQty2, remembered on first use.
            if (lQty2.value) {
                composer.startReplaceGroup(1072322132)
                var lShowDialog = composer.rememberedValue()
                if (lShowDialog == lHSCode) {
                    lShowDialog = CreateFilterViewModel(lQty2, 17)
                    composer.updateRememberedValue(lShowDialog)
                }
                showCloseDialog(lShowDialog as Function0<Unit>, composer, 6)
            } else {
                composer.startReplaceGroup(1053020850)
            }
            composer.end(false)
            // The tax search appears only when lTaxRate2 is true and a taxSearchResult was passed
            // in. A null taxSearchResult hides it even when the flag is set.
            if (!lTaxRate2.value || taxSearchResult == null) {
                composer.startReplaceGroup(1053020850)
            } else {
                composer.startReplaceGroup(1072514053)
                var lShowTaxSearch = composer.rememberedValue()
                if (lShowTaxSearch == lHSCode) {
                    lShowTaxSearch = CreateFilterViewModel(lTaxRate2, 18)
                    composer.updateRememberedValue(lShowTaxSearch)
                }
                // inlineDetection is the remembered dismiss action, built over lTaxRate2.
                val inlineDetection = lShowTaxSearch as Function0<Unit>
                val inlineDetection2 = composer.changedInstance(availableTaxes)
                var lSlot5 = composer.rememberedValue()
                // The selection handler is rebuilt whenever the availableTaxes instance changes.
                // It holds lHSCode3, the tax holder and the flag, so a choice made in the search
                // can update them.
                if (inlineDetection2 || lSlot5 == lHSCode) {
                    lSlot5 = TaxSelectionHandler(availableTaxes, lHSCode3, lTaxRatePtr2, lTaxRate2, 1)
                    composer.updateRememberedValue(lSlot5)
                }
                // The current item name is passed as the search text, and the flags handed on are
                // taken from i.
                showTaxSearch(
                    inlineDetection,
                    lSlot5 as Function1<Any?, Unit>,
                    taxSearchResult,
                    lItemName2.value as String,
                    composer,
                    i shr 15 and 896 or 6, 0
                )
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
        // When endRestartGroup returns a scope, its block is set to a ListSectionLambda. That
        // lambda carries the current arguments and the caller's original changed value, not i.
        val lOnAddLine = composer.endRestartGroup()
        if (lOnAddLine != null) {
            // The parameters are copied into locals so the restart lambda holds exactly the values
            // of this call.
            val onAddLine2 = onAddLine
            val onNavigateBack2 = onNavigateBack
            val availableTaxes2 = availableTaxes
            val nextIndex2 = nextIndex
            val hsCodeRequired2 = hsCodeRequired
            val availableItems2 = availableItems
            val activeReceipt2 = activeReceipt
            val taxSearchResult2 = taxSearchResult
            lOnAddLine.block = ListSectionLambda(
                onAddLine2,
                onNavigateBack2,
                availableTaxes2,
                nextIndex2,
                hsCodeRequired2,
                availableItems2,
                activeReceipt2,
                taxSearchResult2,
                changed
            )
        }
    }
}
