/*
 * Renders the catalog screen's top row and its two dropdown menus, with one class serving five
 * composable bodies chosen by kind. The default kind emits a row node. That row holds either a
 * category dropdown and an icon button, or, while isSearching is set, a search field and a close
 * button. The dropdown's content is kind 0, which shows the selected category name and opens a
 * menu listing kind 3's items. Kind 1 shows a currency menu button whose menu lists kind 2's
 * items. The three holder fields swap roles between kinds, so each nested instance is built with
 * the constructor that puts each holder in the slot its kind reads.
 */
package app.pos.ui

import actions.SelectAction
import androidx.compose.foundation.layout.LayoutWeightElement
import app.bridge2.ComposerSentinels
import app.bridge2.NodeUpdater
import app.bridge2.StateHolder
import app.bridge2.UiComposer
import checks.ArgumentChecks
import com.google.android.gms.internal.measurement.e2_2
import contentblocks.StateContent
import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction
import inputhandlers.InputHandler
import labels.StateLabel
import lambdas.ComposableLambdas
import layoutkit.RowPolicies
import layoutkit.Spacings
import listitems.ItemText
import modelcallbacks.ModelCallback
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierMaterializer
import net.lorsavia.zw.wiiva.domain.model.Category
import nodes.UiNodeOps
import statesetters.StateSetter
import widgets.Buttons
import widgets.DropdownBoxes
import widgets.MenuItems
import widgets.TextFields
import p2.l
import app.bridge2.end
import app.bridge2.currentLocalMap
import app.bridge2.shouldExecute
import androidx.compose.material3.b
import androidx.compose.material3.a

//region DropdownLambda
class DropdownLambda : ThreeArgFunction<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body invoke runs: 0 is the category field and menu, 1 the currency button and
     * menu, 2 the currency items, 3 the category items, and any other value the top row.
     */
    val kind: Int
    /**
     * Passed into every click callback built here (SelectAction, CatalogAction, ModelCallback);
     * where a callback is keyed on it, a new instance causes that callback to be rebuilt.
     */
    val formState: ReceiptRepository
    /**
     * Read as CatalogUiState in kind 0, kind 2 and the default kind, but as the Boolean expanded
     * flag in kinds 1 and 3.
     */
    val state: StateHolder<*>
    /**
     * Counterpart of state: it is the Boolean expanded flag in kind 0, kind 2 and the default
     * kind, and the CatalogUiState holder in kind 3. Kind 1 hands it to StateLabel and on to kind
     * 2 as that kind's state.
     */
    val selectedState: StateHolder<*>

    /**
     * Used by kind 0 to build its kind 3 menu content, with the expanded holder as state and the
     * catalog holder as selectedState.
     */
    constructor(formState: ReceiptRepository, state: StateHolder<*>, selectedState: StateHolder<*>, kind: Int) {
        this.kind = kind
        this.formState = formState
        this.state = state
        this.selectedState = selectedState
    }

    /**
     * param0 is the scope, which kinds 2, 3 and the default kind ignore; param1 is the composer
     * and param2 the change flags. Every branch returns Unit.
     */
    override fun invoke(param0: Any?, param1: Any?, param2: Any?): Any? {
        return when (kind) {
            0 -> {
                val menuBoxScope = param0 as androidx.compose.material3.a_2
                val composer = param1 as UiComposer
                var changedFlags = param2 as Int
                // When the bits under mask 6 are clear, the caller has not said whether the scope
                // changed, so it is asked here. Bit 8 picks the instance comparison over the plain
                // one, and the answer ORs in 4 (changed) or 2 (unchanged).
                if ((changedFlags and 6) == 0) {
                    val scopeChanged = if ((changedFlags and 8) == 0) {
                        composer.changed(menuBoxScope)
                    } else {
                        composer.changedInstance(menuBoxScope)
                    }
                    changedFlags = changedFlags or (if (scopeChanged) 4 else 2)
                }
                // The body runs unless flags and 0x13 equal 18, that is 0x10 and 0x2 set with the
                // 1 bit clear. For example, flags 0 with an unchanged scope become 2, and 2 and
                // 0x13 is 2, so the body runs; when skipped, skipToGroupEnd keeps the earlier
                // output.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val uiState = state
                    val iterator = (uiState.value as CatalogUiState).categories.iterator()
                    // Find the category whose uuid matches the current selection
                    var found: Category?
                    do {
                        // Running out of items sets found to null before breaking, so the cast in
                        // the loop condition only ever sees values returned by next().
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while ((found as Category).uuid != (uiState.value as CatalogUiState).selectedCategoryUuid)
                    val category = found
                    // Example: for categories with uuids a and b, selectedCategoryUuid b shows b's
                    // name; with selectedCategoryUuid c, or an empty list, found stays null and
                    // the text is "All Items".
                    val name = category?.name ?: "All Items"
                    val anchorModifier = androidx.compose.ui.platform.a_2.a(
                        menuBoxScope.b(androidx.compose.foundation.layout.c_2.d(EmptyModifier.instance, 1.0f), "PrimaryEditable"),
                        "categoryDropdown"
                    )
                    // The value-change handler is created only when the slot still holds the empty
                    // sentinel, then reused on later passes with no key that could rebuild it.
                    var valueChange = composer.rememberedValue()
                    val empty = ComposerSentinels.empty
                    if (valueChange === empty) {
                        valueChange = InputHandler(5)
                        composer.updateRememberedValue(valueChange)
                    }
                    val expandedState = selectedState
                    // Shows the resolved name, with a remembered StateContent over the expanded
                    // holder in the trailing slot; the final integers are flag and mask arguments
                    // passed through unchanged.
                    TextFields.textField(
                        name, valueChange as OneArgFunction<Any?, Unit>, anchorModifier, false, true, null, null, null, null,
                        ComposableLambdas.remember(-911490995, StateContent(expandedState, 15), composer), null, false, null, null, null,
                        false, 0, 0, null, null, composer, 805330992, 0, 8388072
                    )
                    val expanded = expandedState.value as Boolean
                    // Like the value-change handler, the dismiss callback (StateToggle code 4 over
                    // the expanded holder) is created once and has no key.
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = StateToggle(expandedState, 4)
                        composer.updateRememberedValue(dismiss)
                    }
                    // Menu content is the kind 3 lambda. (changedFlags shl 3) and 0x70 moves the
                    // scope's change bit (4 or 2) up to 0x20 or 0x10, then ORs it with 6 for the
                    // callee.
                    menuBoxScope.a(
                        expanded, dismiss as NoArgFunction<Unit>, null, null, false, null, 0L, 0.0f, 0.0f,
                        ComposableLambdas.remember(654883348, DropdownLambda(formState, expandedState, uiState, 3), composer),
                        composer, 48, 6 or ((changedFlags shl 3) and 0x70)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val menuBoxScope = param0 as androidx.compose.material3.a_2
                val composer = param1 as UiComposer
                var changedFlags = param2 as Int
                if ((changedFlags and 6) == 0) {
                    val scopeChanged = if ((changedFlags and 8) == 0) {
                        composer.changed(menuBoxScope)
                    } else {
                        composer.changedInstance(menuBoxScope)
                    }
                    changedFlags = changedFlags or (if (scopeChanged) 4 else 2)
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // Same flag handling as kind 0. Here state is the expanded Boolean:
                    // StateToggle code 2 is used for the button click and code 3 for dismiss, and
                    // both are remembered once.
                    var toggle = composer.rememberedValue()
                    val expandedState = state
                    val empty = ComposerSentinels.empty
                    if (toggle === empty) {
                        toggle = StateToggle(expandedState, 2)
                        composer.updateRememberedValue(toggle)
                    }
                    val uiState = selectedState
                    // The button label is a StateLabel over selectedState, the same holder kind 2
                    // later reads as CatalogUiState.
                    Buttons.menuButton(
                        toggle as NoArgFunction<Unit>, androidx.compose.ui.platform.a_2.a(EmptyModifier.instance, "currencyDropdown"), false,
                        null, null, null, null, ComposableLambdas.remember(-1585639622, StateLabel(uiState, 4), composer), composer, 805306422,
                        508
                    )
                    val expanded = expandedState.value as Boolean
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = StateToggle(expandedState, 3)
                        composer.updateRememberedValue(dismiss)
                    }
                    // Builds kind 2 through the three-argument constructor: selectedState goes
                    // into state so kind 2 can read currencies, and the expanded holder goes into
                    // selectedState for its SelectAction.
                    menuBoxScope.a(
                        expanded, dismiss as NoArgFunction<Unit>, null, null, false, null, 0L, 0.0f, 0.0f,
                        ComposableLambdas.remember(-1623984743, DropdownLambda(uiState, formState, expandedState), composer),
                        composer, 48, 6 or ((changedFlags shl 3) and 0x70)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = param1 as UiComposer
                val changedFlags = param2 as Int
                // Kinds 2 and 3 take no scope, so only bit 0x10 and the 1 bit decide skipping,
                // checked as flags and 0x11 against 16.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // Adds one menu item per currency in list order; an empty list adds no items.
                    for (currency in (state.value as CatalogUiState).currencies) {
                        val itemText = ComposableLambdas.remember(-1489492519, CurrencyItemText(currency, 0), composer)
                        val viewModel = formState
                        // The non-short-circuit or runs both checks for every item. The click
                        // action is rebuilt when the model instance or the currency changes, and
                        // reused otherwise.
                        val invalid = composer.changedInstance(viewModel) or composer.changed(currency)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === ComposerSentinels.empty) {
                            // Code 9 receives the model, the currency and selectedState, which in
                            // this kind is the expanded flag holder.
                            onClick = SelectAction(viewModel, currency, selectedState, 9)
                            composer.updateRememberedValue(onClick)
                        }
                        MenuItems.menuItem(itemText, onClick as NoArgFunction<Unit>, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = param1 as UiComposer
                val changedFlags = param2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // The all-categories item always comes first, even when the list is empty, and
                    // its CatalogAction (code 2) is keyed only on the model instance.
                    val allCategoriesText = ScreenFragments.allCategoriesText
                    val viewModel = formState
                    val changedModel = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    val expandedState = state
                    val empty = ComposerSentinels.empty
                    if (changedModel || onClick === empty) {
                        onClick = CatalogAction(2, viewModel, expandedState)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.menuItem(allCategoriesText, onClick as NoArgFunction<Unit>, null, false, null, null, composer, 6, 508)
                    // Categories come from selectedState because this kind is built with the
                    // catalog holder in that slot.
                    for (category in (selectedState.value as CatalogUiState).categories) {
                        val itemText = ComposableLambdas.remember(-1645550399, ItemText(category, 1), composer)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                        var select = composer.rememberedValue()
                        if (invalid || select === empty) {
                            // Code 8 receives the category and the expanded holder, whereas
                            // currencies in kind 2 use code 9.
                            select = SelectAction(viewModel, category, expandedState, 8)
                            composer.updateRememberedValue(select)
                        }
                        MenuItems.menuItem(itemText, select as NoArgFunction<Unit>, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = param1 as UiComposer
                val changedFlags = param2 as Int
                // Emits one row node, then fills it with one of two branches chosen by
                // isSearching.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val baseModifier = EmptyModifier.instance
                    val weight = 1.0f
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    // The 8 gap is used for both padding arguments and for the spacing between row
                    // items.
                    val gap = 8f
                    val paddedRow = androidx.compose.foundation.layout.a_2.l(fullWidth, gap, gap)
                    val rowPolicy = RowPolicies.rowPolicy(Spacings.spaced(gap), Alignments.rowVerticalAlignment, composer, 6)
                    // The key hash and local map are read before the node starts so they can be
                    // written into it below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(paddedRow, composer)
                    val factory = UiNodeOps.factory
                    // Emit the row node that holds the dropdown or search field and its button
                    composer.startReusableNode()
                    // A node is created only while inserting; on later passes the existing node is
                    // reused and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(rowPolicy, UiNodeOps.setMeasurePolicy, composer)
                    NodeUpdater.set(localMap, UiNodeOps.setLocalMap, composer)
                    val setKeyHash = UiNodeOps.setKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(materialized, UiNodeOps.setModifier, composer)
                    val uiState = state
                    val searching = (uiState.value as CatalogUiState).isSearching
                    val viewModel = formState
                    val empty = ComposerSentinels.empty
                    // Each branch opens a replace group with its own key and closes it with
                    // end(false), so the two branches keep separate groups; end(true) at the end
                    // closes the row node itself.
                    if (!searching) {
                        composer.startReplaceGroup(-2019390820)
                        val expandedState = selectedState
                        val expanded = expandedState.value as Boolean
                        var onExpandedChange = composer.rememberedValue()
                        if (onExpandedChange === empty) {
                            // StateSetter code 14 over the expanded holder is remembered once,
                            // with no key.
                            onExpandedChange = StateSetter(expandedState, 14)
                            composer.updateRememberedValue(onExpandedChange)
                        }
                        val expandedChange = onExpandedChange as OneArgFunction<Any?, Unit>
                        if (!(1.0f > 0.0)) {
                            ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Dropdown content is kind 0, built through the four-argument constructor
                        // with the catalog holder as state and the expanded holder as
                        // selectedState.
                        DropdownBoxes.dropdownBox(
                            expanded, expandedChange,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                            ComposableLambdas.remember(1561779286, DropdownLambda(uiState, expandedState, viewModel, 0), composer), composer, 3120, 0
                        )
                        // CatalogAction code 0 is rebuilt when either the model instance or the
                        // catalog holder changes.
                        val invalid = composer.changedInstance(viewModel) or composer.changed(uiState)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = CatalogAction(0, viewModel, uiState)
                            composer.updateRememberedValue(onClick)
                        }
                        Buttons.iconButton(
                            onClick as NoArgFunction<Unit>, null, false, null, null, ComposableLambdas.remember(-452644514, StateContent(uiState, 13), composer),
                            composer, 1572864, 62
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-2016492847)
                        // The field shows the stored query, and each edit goes to ModelCallback
                        // code 12, which is rebuilt when the model instance changes.
                        val query = (uiState.value as CatalogUiState).searchQuery
                        if (!(1.0f > 0.0)) {
                            ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val searchModifier = androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), "searchField"
                        )
                        val changedModel = composer.changedInstance(viewModel)
                        var onQueryChange = composer.rememberedValue()
                        if (changedModel || onQueryChange === empty) {
                            onQueryChange = ModelCallback(12, viewModel)
                            composer.updateRememberedValue(onQueryChange)
                        }
                        TextFields.textField(
                            query, onQueryChange as OneArgFunction<Any?, Unit>, searchModifier, false, false, null, null, ScreenFragments.searchPlaceholder, null, null, null, false, null,
                            null, null, true, 0, 0, null, null, composer, 12582912, 12582912, 8257400
                        )
                        // The close action is CatalogAction code 1, keyed the same way as the icon
                        // button in the other branch.
                        val invalid = composer.changedInstance(viewModel) or composer.changed(uiState)
                        var onClose = composer.rememberedValue()
                        if (invalid || onClose === empty) {
                            onClose = CatalogAction(1, viewModel, uiState)
                            composer.updateRememberedValue(onClose)
                        }
                        Buttons.iconButton(
                            onClose as NoArgFunction<Unit>, null, false, null, null,
                            ComposableLambdas.remember(-1483617561, StateContent(uiState, 14), composer), composer, 1572864, 62
                        )
                        composer.end(false)
                    }
                    // Both branches reach this call, which closes the row node started above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Always yields kind 2; kind 1 uses it for its currency menu content.
     */
    constructor(state: StateHolder<*>, formState: ReceiptRepository, selectedState: StateHolder<*>) {
        this.kind = 2
        this.state = state
        this.formState = formState
        this.selectedState = selectedState
    }

    /**
     * Same fields as the primary constructor in another order; the default kind uses it to build
     * kind 0.
     */
    constructor(state: StateHolder<*>, selectedState: StateHolder<*>, formState: ReceiptRepository, kind: Int) {
        this.kind = kind
        this.state = state
        this.selectedState = selectedState
        this.formState = formState
    }
}
//endregion
