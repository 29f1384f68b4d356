package app.currency.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.StateSetterLambda
import app.currencyactions.AddCurrencyAction
import app.itemcard.SelectedItemCardContent
import app.itempicker.ItemPickerComposables
import app.itempicker.SearchTrailingIcon
import app.daldara.CurrencyRowAction
import app.daldara.RateDropdownContent
import app.daldara.RateDropdownExpandedSetter
import app.daldara.SettingsComposables
import app.stateactions.StateActionLambda
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i4_2
import app.payment.ui.v4
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.Item
import app.bridge2.d1_2
import app.bridge2.o2_2
import p2.getValue
import app.util.xd_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.c
import app.payment.ui.h
import app.payment.ui.k_2
import app.payment.ui.l
import p1.a

/**
 * Card contents for the item form, the item selection, the exchange rate configuration and the
 * supported currencies cards; [switchId] selects which one is drawn.
 */
class CurrencyCardContent private constructor(
    @JvmField val switchId: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: p2.y0_2<Any?>,
    @JvmField val captured4: Any?,
    @JvmField val captured5: p2.y0_2<Any?>,
    @JvmField val captured6: Any?,
    @JvmField val captured7: Any?,
    @JvmField val captured8: Any?
) : jl.o_2<Any?, Any?, Any?, Any?> {

    /**
     * Slots are filled in parameter order with switchId 0. categoriesState and categoryEditState
     * fall on captured3 and captured5, the two slots typed p2.y0_2, and branch 0 reads every slot
     * by these positions.
     */
    constructor(
        viewModel: ItemFormViewModel,
        nameState: o2_2<Any?>,
        categoriesState: p2.y0_2<Any?>,
        categoryState: o2_2<Any?>,
        categoryEditState: p2.y0_2<Any?>,
        expandedState: p2.y0_2<Any?>,
        soldByState: o2_2<Any?>,
        skuState: o2_2<Any?>
    ) : this(0, viewModel, nameState, categoriesState, categoryState, categoryEditState, expandedState, soldByState, skuState)

    /**
     * Any switchId other than 0, 1 or 2 draws the supported currencies card. A new id therefore
     * needs its own arm, or the `as` casts in `else` will throw on its slots. Every arm returns
     * uk.b0_2.a.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? = when (switchId) {
        0 -> {
            val viewModel = captured1 as ItemFormViewModel
            val nameState = captured2 as o2_2<Any?>
            val categoryState = captured4 as o2_2<Any?>
            val expandedState = captured6 as p2.y0_2<Any?>
            val soldByState = captured7 as o2_2<Any?>
            val skuState = captured8 as o2_2<Any?>
            val composer = composerArg as p2.r_2
            val changed = changedArg as Int
            // The card is drawn unless (changed and 0x11) equals 16. For example, changed = 16
            // gives 16 and 0x11 = 16, so nothing is drawn and R is called instead. changed = 17
            // gives 17 and changed = 0 gives 0, and both of those draw.
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val spacing = 16f
                val modifier = b3.q_2.i
                val cardPadding = androidx.compose.foundation.layout.a_2.k(modifier, spacing)
                val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                // Long.hashCode folds the 64-bit T into an Int as (T xor (T ushr 32)).toInt(). For
                // T = 0x1_0000_0002 that is 1 xor 2 = 3.
                val columnKeyHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = b3.a_2.c(cardPadding, composer)
                val nodeConstructor = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = a4.k.f
                p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                val setLocals = a4.k.e
                p2.b_2.x(columnLocals, setLocals, composer)
                val setKeyHash = a4.k.g
                // `||` short-circuits, so L is read only when S is false. Keep S as the first
                // operand; swapping them would read L on every pass.
                if (composer.S || composer.L() != columnKeyHash) {
                    e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = a4.k.d
                p2.b_2.x(columnModifier, setModifier, composer)
                val name = nameState.getValue() as String
                val nameModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    "nameField"
                )
                val nameChanged = composer.i(viewModel)
                var onNameChange = composer.L()
                val empty = p2.m_2.a
                // A new handler is built when i(viewModel) reports true or the value from L is
                // still the p2.m_2.a marker; otherwise the stored one is reused. Every handler in
                // this class follows the same pattern.
                if (nameChanged || onNameChange === empty) {
                    onNameChange = ItemFormTextLambda(viewModel, 7)
                    composer.h0(onNameChange)
                }
                i4_2.a(
                    name, onNameChange as jl.k<Any?, Unit>, nameModifier, false, false, null, ItemScreensKt.nameLabel, null,
                    null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248,
                    12582912, 8257464
                )
                // categoriesState (captured3) is read directly here. categoryEditState (captured5)
                // is only handed to ItemFormCategoryLambda.
                val categories = captured3.getValue() as List<*>
                val selectedCategory = categoryState.getValue() as String
                val categoryChanged = composer.i(viewModel)
                var onCategorySelected = composer.L()
                if (categoryChanged || onCategorySelected === empty) {
                    // Rebuilt only when i(viewModel) reports a change or the slot holds the
                    // marker; captured5 is not compared.
                    onCategorySelected = ItemFormCategoryLambda(viewModel, captured5, 1)
                    composer.h0(onCategorySelected)
                }
                val onCategory = onCategorySelected as jl.k<Any?, Unit>
                val expanded = expandedState.getValue() as Boolean
                var onExpandedChange = composer.L()
                // No input is compared here, so once the handler is stored it is reused on every
                // later pass.
                if (onExpandedChange === empty) {
                    onExpandedChange = c2.i_2(expandedState, 8)
                    composer.h0(onExpandedChange)
                }
                ProductFormComponents.categoryDropdown(
                    categories, selectedCategory, onCategory, expanded, onExpandedChange as jl.k<Any?, Unit>,
                    androidx.compose.ui.platform.a_2.a(modifier, "categoryDropdown"), composer, 221184
                )
                val labelStyle = (composer.k(g7_2.a) as f7_2).k_2
                y6_2.b(
                    "Sold By", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    1572870, 0, 131006
                )
                val rowPolicy = p1.q0_2.a(p1.i_2.a, b3.d_2.M1, composer, 0)
                val rowKeyHash = java.lang.Long.hashCode(composer.T)
                val rowLocals = composer.m()
                val rowModifier = b3.a_2.c(modifier, composer)
                composer.a0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.k0()
                }
                p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                p2.b_2.x(rowLocals, setLocals, composer)
                if (composer.S || composer.L() != rowKeyHash) {
                    e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                p2.b_2.x(rowModifier, setModifier, composer)
                // The match is exact and case-sensitive. A soldBy value other than "Each" or
                // "Weight", such as "each", leaves both radios unselected.
                val eachSelected = soldByState.getValue() as String == "Each"
                val eachChanged = composer.i(viewModel)
                var onEachClick = composer.L()
                if (eachChanged || onEachClick === empty) {
                    onEachClick = ItemFormClickLambda(viewModel, 8)
                    composer.h0(onEachClick)
                }
                v4.a(
                    eachSelected, onEachClick as jl.a_2<Unit>,
                    androidx.compose.ui.platform.a_2.a(modifier, "soldByEachRadio"), false, null, composer, 384, 56
                )
                // Shared by the Each and Weight labels, so changing them here moves both labels
                // alike.
                val labelStart = 8f
                val labelTop = 12f
                y6_2.b(
                    "Each", androidx.compose.foundation.layout.a_2.n(modifier, labelStart, labelTop, 0.0f, 0.0f, 12),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 262140
                )
                p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), composer)
                val weightSelected = soldByState.getValue() as String == "Weight"
                val weightChanged = composer.i(viewModel)
                var onWeightClick = composer.L()
                if (weightChanged || onWeightClick === empty) {
                    onWeightClick = ItemFormClickLambda(viewModel, 9)
                    composer.h0(onWeightClick)
                }
                v4.a(
                    weightSelected, onWeightClick as jl.a_2<Unit>,
                    androidx.compose.ui.platform.a_2.a(modifier, "soldByWeightRadio"), false, null, composer, 384, 56
                )
                y6_2.b(
                    "Weight", androidx.compose.foundation.layout.a_2.n(modifier, labelStart, labelTop, 0.0f, 0.0f, 12),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 262140
                )
                // Closes the Each/Weight row. The q(true) after the SKU field closes the outer
                // column.
                composer.q(true)
                val sku = skuState.getValue() as String
                val skuModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    "skuField"
                )
                val skuChanged = composer.i(viewModel)
                var onSkuChange = composer.L()
                if (skuChanged || onSkuChange === empty) {
                    onSkuChange = ItemFormTextLambda(viewModel, 8)
                    composer.h0(onSkuChange)
                }
                i4_2.a(
                    sku, onSkuChange as jl.k<Any?, Unit>, skuModifier, false, false, null, ItemScreensKt.skuLabel, null,
                    null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248,
                    12582912, 8257464
                )
                composer.q(true)
            } else {
                composer.R()
            }
            uk.b0_2.a
        }

        1 -> {
            val items = captured1 as List<*>
            val cartItems = captured2 as List<*>
            val quantityState = captured6 as p2.y0_2<Any?>
            val priceState = captured4 as p2.y0_2<Any?>
            val totalState = captured7 as p2.y0_2<Any?>
            // selectionIndex is only passed on to the list content; this arm does not read it
            // itself.
            val selectionIndex = captured8 as d1_2
            val composer = composerArg as p2.r_2
            val changed = changedArg as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val modifier = b3.q_2.i
                val cardPadding = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
                val columnKeyHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = b3.a_2.c(cardPadding, composer)
                val nodeConstructor = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.k0()
                }
                p2.b_2.x(columnPolicy, a4.k.f, composer)
                p2.b_2.x(columnLocals, a4.k.e, composer)
                val setKeyHash = a4.k.g
                if (composer.S || composer.L() != columnKeyHash) {
                    e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                p2.b_2.x(columnModifier, a4.k.d, composer)
                y6_2.b(
                    "Select Item", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.k(g7_2.a) as f7_2).h, composer, 6, 0, 131070
                )
                val queryState = captured3
                val query = queryState.getValue() as String
                val queryModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                var onQueryChange = composer.L()
                val empty = p2.m_2.a
                if (onQueryChange === empty) {
                    // Built once from the marker check. The same queryState also feeds
                    // SearchTrailingIcon, so the field and its trailing icon work on one holder.
                    onQueryChange = StateSetterLambda(queryState, 20)
                    composer.h0(onQueryChange)
                }
                i4_2.a(
                    query, onQueryChange as jl.k<Any?, Unit>, queryModifier, false, false, null, ItemPickerComposables.searchLabel,
                    null, ItemPickerComposables.searchLeadingIcon,
                    x2.g_2.d(1163201201, SearchTrailingIcon(queryState, 1), composer), null, false, null, null, null,
                    true, 0, 0, null, null, composer, 907542960, 12582912, 8256696
                )
                val selectedItemState = captured5
                // A selected item replaces the search results with its card, and a null
                // selectedItemState brings the list back. Each arm opens W with its own constant
                // and closes with q(false).
                if ((selectedItemState.getValue() as Item?) != null) {
                    composer.W(1927218269)
                    x4_2.c(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), null,
                        x4_2.q((composer.k(h1_2.a) as g1_2).c, 0L, composer, 14), null, null,
                        x2.g_2.d(1401717895, SelectedItemCardContent(selectedItemState, 9), composer), composer,
                        196614, 26
                    )
                    composer.q(false)
                } else {
                    composer.W(1929319480)
                    val listModifier = androidx.compose.foundation.layout.c_2.g(modifier, 0.0f, 200f, 1)
                    // Only the two lists are compared. The states and selectionIndex captured by
                    // the list content are not, so that content is rebuilt only when items or
                    // cartItems report a change, or on the first pass. `or` runs both i calls
                    // every time.
                    val listsChanged = composer.i(items) or composer.i(cartItems)
                    var listContent = composer.L()
                    if (listsChanged || listContent === empty) {
                        val content = m2.t0_2(
                            items, selectedItemState, quantityState, priceState, totalState, selectionIndex,
                            queryState, cartItems, 2
                        )
                        composer.h0(content)
                        listContent = content
                    }
                    xd_2.a(listModifier, null, null, null, null, null, false, null, listContent as jl.k<Any?, Unit>, composer, 6, 510)
                    composer.q(false)
                }
                composer.q(true)
            } else {
                composer.R()
            }
            uk.b0_2.a
        }

        2 -> {
            val onAddRate = captured1 as jl.a_2<Unit>
            val currencies = captured2 as List<*>
            val primaryCurrency = captured4 as String
            val onPrimarySelected = captured7 as jl.k<Any?, Unit>
            val secondaryCurrency = captured8 as String
            val onSecondarySelected = captured6 as jl.k<Any?, Unit>
            val composer = composerArg as p2.r_2
            val changed = changedArg as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val spacing = 16f
                val modifier = b3.q_2.i
                val cardPadding = androidx.compose.foundation.layout.a_2.k(modifier, spacing)
                val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                val columnKeyHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = b3.a_2.c(cardPadding, composer)
                val nodeConstructor = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.k0()
                }
                p2.b_2.x(columnPolicy, a4.k.f, composer)
                p2.b_2.x(columnLocals, a4.k.e, composer)
                val setKeyHash = a4.k.g
                if (composer.S || composer.L() != columnKeyHash) {
                    e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                p2.b_2.x(columnModifier, a4.k.d, composer)
                val titleStyle = (composer.k(g7_2.a) as f7_2).h
                y6_2.b(
                    "Exchange Rate Configuration", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, 1572870, 0, 131006
                )
                val primaryExpandedState = captured3
                val primaryExpanded = primaryExpandedState.getValue() as Boolean
                var onPrimaryExpandedChange = composer.L()
                val empty = p2.m_2.a
                if (onPrimaryExpandedChange === empty) {
                    onPrimaryExpandedChange = StateSetterLambda(primaryExpandedState, 29)
                    composer.h0(onPrimaryExpandedChange)
                }
                m2.o2_2.a(
                    primaryExpanded, onPrimaryExpandedChange as jl.k<Any?, Unit>,
                    androidx.compose.ui.platform.a_2.a(modifier, "primaryRateDropdown"),
                    x2.g_2.d(
                        787029643,
                        RateDropdownContent(currencies, primaryCurrency, primaryExpandedState, onPrimarySelected, 0),
                        composer
                    ),
                    composer, 3504, 0
                )
                val secondaryExpandedState = captured5
                val secondaryExpanded = secondaryExpandedState.getValue() as Boolean
                var onSecondaryExpandedChange = composer.L()
                if (onSecondaryExpandedChange === empty) {
                    // Unlike the primary dropdown, this expanded setter is a
                    // RateDropdownExpandedSetter rather than a StateSetterLambda. Both setters are
                    // built once from the marker check.
                    onSecondaryExpandedChange = RateDropdownExpandedSetter(secondaryExpandedState, 1)
                    composer.h0(onSecondaryExpandedChange)
                }
                m2.o2_2.a(
                    secondaryExpanded, onSecondaryExpandedChange as jl.k<Any?, Unit>,
                    androidx.compose.ui.platform.a_2.a(modifier, "secondaryRateDropdown"),
                    x2.g_2.d(
                        1982077762,
                        RateDropdownContent(
                            currencies, secondaryCurrency, secondaryExpandedState, onSecondarySelected, 1
                        ),
                        composer
                    ),
                    composer, 3504, 0
                )
                // onAddRate is passed straight through, so it needs no stored handler.
                x4_2.k(
                    onAddRate,
                    androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        "addRateButton"
                    ),
                    false, null, null, null, null, SettingsComposables.addRateButtonContent, composer, 805306416, 508
                )
                composer.q(true)
            } else {
                composer.R()
            }
            uk.b0_2.a
        }

        else -> {
            val currencies = captured1 as List<*>
            val onSetDefault = captured2 as jl.k<Any?, Unit>
            val onDelete = captured4 as jl.k<Any?, Unit>
            val nameState = captured6 as p2.y0_2<Any?>
            val symbolState = captured7 as p2.y0_2<Any?>
            val onAddCurrency = captured8 as jl.o_2<Any?, Any?, Any?, Unit>
            val composer = composerArg as p2.r_2
            val changed = changedArg as Int
            val centerVertically = b3.d_2.M1
            val start = b3.d_2.P1
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val spacing = 16f
                val modifier = b3.q_2.i
                val cardPadding = androidx.compose.foundation.layout.a_2.k(modifier, spacing)
                val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), start, composer, 6)
                val columnKeyHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = b3.a_2.c(cardPadding, composer)
                val nodeConstructor = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.k0()
                }
                p2.b_2.x(columnPolicy, a4.k.f, composer)
                p2.b_2.x(columnLocals, a4.k.e, composer)
                val setKeyHash = a4.k.g
                if (composer.S || composer.L() != columnKeyHash) {
                    e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                p2.b_2.x(columnModifier, a4.k.d, composer)
                val titleStyle = (composer.k(g7_2.a) as f7_2).h
                y6_2.b(
                    "Supported Currencies", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 1572870, 0, 131006
                )
                composer.W(1833766532)
                val iterator = currencies.iterator()
                // `empty` is assigned on every pass, including the check that breaks, so after the
                // loop it always holds p2.m_2.a. The add-currency form below compares against it.
                // With an empty currencies list, the first hasNext check still assigns it before
                // the break.
                var empty: p2.t0_2
                while (true) {
                    val hasNext = iterator.hasNext()
                    empty = p2.m_2.a
                    if (!hasNext) {
                        break
                    }
                    val currency = iterator.next() as Currency
                    val columnArrangement = p1.i_2.c
                    val itemPolicy = p1.p_2.a(columnArrangement, start, composer, 0)
                    val itemKeyHash = java.lang.Long.hashCode(composer.T)
                    val itemLocals = composer.m()
                    val itemModifier = b3.a_2.c(modifier, composer)
                    val itemConstructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(itemPolicy, setMeasurePolicy, composer)
                    val setLocals = a4.k.e
                    p2.b_2.x(itemLocals, setLocals, composer)
                    val setItemKeyHash = a4.k.g
                    if (composer.S || composer.L() != itemKeyHash) {
                        e2_2.o(itemKeyHash, composer, itemKeyHash, setItemKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(itemModifier, setModifier, composer)
                    val rowArrangement = p1.i_2.a
                    val headerPolicy = p1.q0_2.a(rowArrangement, centerVertically, composer, 0)
                    val headerKeyHash = java.lang.Long.hashCode(composer.T)
                    val headerLocals = composer.m()
                    val headerModifier = b3.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(headerPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(headerLocals, setLocals, composer)
                    if (composer.S || composer.L() != headerKeyHash) {
                        e2_2.o(headerKeyHash, composer, headerKeyHash, setItemKeyHash)
                    }
                    p2.b_2.x(headerModifier, setModifier, composer)
                    val radioPolicy = p1.p_2.a(columnArrangement, start, composer, 0)
                    val radioKeyHash = java.lang.Long.hashCode(composer.T)
                    val radioLocals = composer.m()
                    val radioModifier = b3.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(radioPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(radioLocals, setLocals, composer)
                    if (composer.S || composer.L() != radioKeyHash) {
                        e2_2.o(radioKeyHash, composer, radioKeyHash, setItemKeyHash)
                    }
                    p2.b_2.x(radioModifier, setModifier, composer)
                    val isDefault = currency.isDefault
                    // `or` runs both g calls on every pass, unlike `||`, so the number of g calls
                    // stays fixed whatever the first one returns. The handler is rebuilt when the
                    // callback or the currency reports a change, or when the slot still holds the
                    // marker.
                    val defaultChanged = composer.g(onSetDefault) or composer.g(currency)
                    var onDefaultClick = composer.L()
                    if (defaultChanged || onDefaultClick === empty) {
                        onDefaultClick = CurrencyRowAction(onSetDefault, currency, 0)
                        composer.h0(onDefaultClick)
                    }
                    // The strings passed with each row's elements carry currency.uuid, so they
                    // differ between rows only while uuids are unique. Two currencies with the
                    // same uuid produce identical strings.
                    v4.a(
                        isDefault, onDefaultClick as jl.a_2<Unit>,
                        androidx.compose.ui.platform.a_2.a(modifier, "currencyDefault_${currency.uuid}"),
                        false, null, composer, 0, 56
                    )
                    composer.q(true)
                    val textPolicy = p1.p_2.a(columnArrangement, start, composer, 0)
                    val textKeyHash = java.lang.Long.hashCode(composer.T)
                    val textLocals = composer.m()
                    val textModifier = b3.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(textPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(textLocals, setLocals, composer)
                    if (composer.S || composer.L() != textKeyHash) {
                        e2_2.o(textKeyHash, composer, textKeyHash, setItemKeyHash)
                    }
                    p2.b_2.x(textModifier, setModifier, composer)
                    val codeRowPolicy = p1.q0_2.a(rowArrangement, centerVertically, composer, 0)
                    val codeRowKeyHash = java.lang.Long.hashCode(composer.T)
                    val codeRowLocals = composer.m()
                    val codeRowModifier = b3.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(codeRowPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(codeRowLocals, setLocals, composer)
                    if (composer.S || composer.L() != codeRowKeyHash) {
                        e2_2.o(codeRowKeyHash, composer, codeRowKeyHash, setItemKeyHash)
                    }
                    p2.b_2.x(codeRowModifier, setModifier, composer)
                    // The default currency's code is drawn with p4.u_2.K1, and every other code
                    // with p4.u_2.a1.
                    y6_2.b(
                        g5.d_2.k(currency.currencyCode, " | "),
                        androidx.compose.ui.platform.a_2.a(modifier, "currencyCode_${currency.uuid}"), 0L,
                        0L, if (currency.isDefault) p4.u_2.K1 else p4.u_2.a1, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262076
                    )
                    // A null symbol is shown as empty text rather than skipped, so every row
                    // always draws the same text elements. currencyName below follows the same
                    // rule.
                    val symbol = currency.symbol ?: ""
                    y6_2.b(
                        symbol,
                        androidx.compose.ui.platform.a_2.a(modifier, "currencySymbol_${currency.uuid}"), 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140
                    )
                    composer.q(true)
                    val currencyName = currency.currencyName ?: ""
                    y6_2.b(
                        currencyName,
                        androidx.compose.ui.platform.a_2.a(modifier, "currencyName_${currency.uuid}"), 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140
                    )
                    composer.q(true)
                    val actionsColumnModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val actionsPolicy = p1.p_2.a(columnArrangement, b3.d_2.Q1, composer, 48)
                    val actionsKeyHash = java.lang.Long.hashCode(composer.T)
                    val actionsLocals = composer.m()
                    val actionsModifier = b3.a_2.c(actionsColumnModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(actionsPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(actionsLocals, setLocals, composer)
                    if (composer.S || composer.L() != actionsKeyHash) {
                        e2_2.o(actionsKeyHash, composer, actionsKeyHash, setItemKeyHash)
                    }
                    p2.b_2.x(actionsModifier, setModifier, composer)
                    val labelRowFill = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val labelRowPolicy = p1.q0_2.a(p1.i_2.b, b3.d_2.N1, composer, 54)
                    val labelRowKeyHash = java.lang.Long.hashCode(composer.T)
                    val labelRowLocals = composer.m()
                    val labelRowModifier = b3.a_2.c(labelRowFill, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(itemConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(labelRowPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(labelRowLocals, setLocals, composer)
                    if (composer.S || composer.L() != labelRowKeyHash) {
                        e2_2.o(labelRowKeyHash, composer, labelRowKeyHash, setItemKeyHash)
                    }
                    p2.b_2.x(labelRowModifier, setModifier, composer)
                    // Both arms open a group with W, each with its own constant, and the single
                    // q(false) after the if closes whichever one ran. A new arm here needs its own
                    // constant and no q call of its own.
                    if (currency.isDefault) {
                        composer.W(-1899202551)
                        val labelStyle = (composer.k(g7_2.a) as f7_2).l
                        val labelColor = (composer.k(h1_2.a) as g1_2).a
                        y6_2.b(
                            "Default",
                            androidx.compose.ui.platform.a_2.a(modifier, "currencyDefaultLabel_${currency.uuid}"),
                            labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 6, 0,
                            131064
                        )
                    } else {
                        composer.W(-1935914270)
                    }
                    composer.q(false)
                    val deleteChanged = composer.g(onDelete) or composer.g(currency)
                    var onDeleteClick = composer.L()
                    if (deleteChanged || onDeleteClick === empty) {
                        onDeleteClick = CurrencyRowAction(onDelete, currency, 1)
                        composer.h0(onDeleteClick)
                    }
                    x4_2.h(
                        onDeleteClick as jl.a_2<Unit>,
                        androidx.compose.ui.platform.a_2.a(modifier, "currencyDelete_${currency.uuid}"),
                        false, null, null, SettingsComposables.deleteCurrencyIcon, composer, 1572864, 60
                    )
                    // These four q(true) calls close, innermost first, the label row, the actions
                    // column, the header row and the per-currency column. The radio column, code
                    // row and text column were already closed at their own q(true). Each a0 in a
                    // row must stay matched by exactly one q(true), or later rows nest inside this
                    // one.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                }
                // Closes the group W opened before the loop. It runs even when the list is empty,
                // because the loop then exits on its first check.
                composer.q(false)
                val showAddFormState = captured3
                // The add form and the show button are alternative groups, each opened with its
                // own W constant and closed with q(false). Only one of them is drawn on a given
                // pass.
                if (showAddFormState.getValue() as Boolean) {
                    composer.W(1015498167)
                    val formSpacing = 8f
                    val formPolicy = p1.p_2.a(p1.i_2.g(formSpacing), start, composer, 6)
                    val formKeyHash = java.lang.Long.hashCode(composer.T)
                    val formLocals = composer.m()
                    val formModifier = b3.a_2.c(modifier, composer)
                    val formConstructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(formConstructor)
                    } else {
                        composer.k0()
                    }
                    val setFormMeasurePolicy = a4.k.f
                    p2.b_2.x(formPolicy, setFormMeasurePolicy, composer)
                    val setFormLocals = a4.k.e
                    p2.b_2.x(formLocals, setFormLocals, composer)
                    val setFormKeyHash = a4.k.g
                    if (composer.S || composer.L() != formKeyHash) {
                        e2_2.o(formKeyHash, composer, formKeyHash, setFormKeyHash)
                    }
                    val setFormModifier = a4.k.d
                    p2.b_2.x(formModifier, setFormModifier, composer)
                    val codeState = captured5
                    val code = codeState.getValue() as String
                    val codeModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        "addCurrencyCodeField"
                    )
                    var onCodeChange = composer.L()
                    if (onCodeChange === empty) {
                        onCodeChange = StateSetterLambda(codeState, 24)
                        composer.h0(onCodeChange)
                    }
                    i4_2.a(
                        code, onCodeChange as jl.k<Any?, Unit>, codeModifier, false, false, null,
                        SettingsComposables.currencyCodeLabel, SettingsComposables.currencyCodePlaceholder, null, null,
                        null, false, null, null, null, false, 0, 0, null, null, composer, 14156208, 0, 8388408
                    )
                    val name = nameState.getValue() as String
                    val nameModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        "addCurrencyNameField"
                    )
                    var onNameChange = composer.L()
                    if (onNameChange === empty) {
                        onNameChange = StateSetterLambda(nameState, 25)
                        composer.h0(onNameChange)
                    }
                    i4_2.a(
                        name, onNameChange as jl.k<Any?, Unit>, nameModifier, false, false, null,
                        SettingsComposables.currencyNameLabel, SettingsComposables.currencyNamePlaceholder, null, null,
                        null, false, null, null, null, false, 0, 0, null, null, composer, 14156208, 0, 8388408
                    )
                    val symbol = symbolState.getValue() as String
                    val symbolModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        "addCurrencySymbolField"
                    )
                    var onSymbolChange = composer.L()
                    if (onSymbolChange === empty) {
                        onSymbolChange = StateSetterLambda(symbolState, 26)
                        composer.h0(onSymbolChange)
                    }
                    i4_2.a(
                        symbol, onSymbolChange as jl.k<Any?, Unit>, symbolModifier, false, false, null,
                        SettingsComposables.currencySymbolLabel, SettingsComposables.currencySymbolPlaceholder, null,
                        null, null, false, null, null, null, false, 0, 0, null, null, composer, 14156208, 0, 8388408
                    )
                    val buttonRowFill = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val buttonRowPolicy = p1.q0_2.a(p1.i_2.g(formSpacing), centerVertically, composer, 6)
                    val buttonRowKeyHash = java.lang.Long.hashCode(composer.T)
                    val buttonRowLocals = composer.m()
                    val buttonRowModifier = b3.a_2.c(buttonRowFill, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(formConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(buttonRowPolicy, setFormMeasurePolicy, composer)
                    p2.b_2.x(buttonRowLocals, setFormLocals, composer)
                    if (composer.S || composer.L() != buttonRowKeyHash) {
                        e2_2.o(buttonRowKeyHash, composer, buttonRowKeyHash, setFormKeyHash)
                    }
                    p2.b_2.x(buttonRowModifier, setFormModifier, composer)
                    // Built once from the marker check. The same four holders passed to a9.s_2 are
                    // also passed to AddCurrencyAction below.
                    var onCancel = composer.L()
                    if (onCancel === empty) {
                        val cancel = app.actions.ActionLambda(showAddFormState, codeState, nameState, symbolState, 9)
                        composer.h0(cancel)
                        onCancel = cancel
                    }
                    val cancelAction = onCancel as jl.a_2<Unit>
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Cancel and Add each carry a LayoutWeightElement of 1.0f with fill, so they
                    // share the row's remaining width equally after the 8f spacing between them.
                    x4_2.k(
                        cancelAction,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            "cancelAddCurrencyButton"
                        ),
                        false, null, null, null, null, SettingsComposables.cancelButtonContent, composer, 805306374,
                        508
                    )
                    // Only onAddCurrency is compared. The state holders passed to
                    // AddCurrencyAction are captured when it is first built.
                    val addChanged = composer.g(onAddCurrency)
                    var onAdd = composer.L()
                    if (addChanged || onAdd === empty) {
                        val add = AddCurrencyAction(onAddCurrency, codeState, nameState, symbolState, showAddFormState, 1)
                        composer.h0(add)
                        onAdd = add
                    }
                    val addAction = onAdd as jl.a_2<Unit>
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    x4_2.b(
                        addAction,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            "addCurrencyButton"
                        ),
                        false, null, null, null, null, null, SettingsComposables.addButtonContent, composer,
                        805306368, 508
                    )
                    // Closes the button row, then the form column. The q(false) after them ends
                    // the W group begun for the form.
                    composer.q(true)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.W(1018638529)
                    var onShowAddForm = composer.L()
                    if (onShowAddForm === empty) {
                        onShowAddForm = StateActionLambda(showAddFormState, 24)
                        composer.h0(onShowAddForm)
                    }
                    x4_2.k(
                        onShowAddForm as jl.a_2<Unit>,
                        androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                            "showAddCurrencyButton"
                        ),
                        false, null, null, null, null, SettingsComposables.showAddCurrencyButtonContent, composer,
                        805306422, 508
                    )
                    composer.q(false)
                }
                composer.q(true)
            } else {
                composer.R()
            }
            uk.b0_2.a
        }
    }

    /**
     * queryState and selectedItemState take captured3 and captured5, the slots typed p2.y0_2.
     * priceState lands in captured4 and quantityState in captured6, which is where branch 1 reads
     * them.
     */
    constructor(
        items: List<*>,
        cartItems: List<*>,
        queryState: p2.y0_2<Any?>,
        selectedItemState: p2.y0_2<Any?>,
        quantityState: p2.y0_2<Any?>,
        priceState: p2.y0_2<Any?>,
        totalState: p2.y0_2<Any?>,
        selectionIndex: d1_2
    ) : this(1, items, cartItems, queryState, priceState, selectedItemState, quantityState, totalState, selectionIndex)

    /**
     * Slot order differs from parameter order here. showAddFormState goes to captured3 and
     * codeState to captured5, the two slots typed p2.y0_2, while onDelete moves to captured4. The
     * `else` branch reads these positions, so reordering the arguments here makes its `as` casts
     * throw ClassCastException at run time. switchId 3 has no arm of its own and is drawn by
     * `else`.
     */
    constructor(
        currencies: List<*>,
        onSetDefault: jl.k<Any?, Unit>,
        onDelete: jl.k<Any?, Unit>,
        showAddFormState: p2.y0_2<Any?>,
        codeState: p2.y0_2<Any?>,
        nameState: p2.y0_2<Any?>,
        symbolState: p2.y0_2<Any?>,
        onAddCurrency: jl.o_2<Any?, Any?, Any?, Unit>
    ) : this(3, currencies, onSetDefault, showAddFormState, onDelete, codeState, nameState, symbolState, onAddCurrency)

    /**
     * captured6 holds onSecondarySelected and captured7 holds onPrimarySelected, the reverse of
     * the parameter order. Branch 2 reads them back the same way, so both sides must change
     * together. The expanded-state holders take captured3 and captured5 because only those slots
     * are typed p2.y0_2.
     */
    constructor(
        onAddRate: jl.a_2<Unit>,
        primaryExpandedState: p2.y0_2<Any?>,
        currencies: List<*>,
        primaryCurrency: String,
        onPrimarySelected: jl.k<Any?, Unit>,
        secondaryExpandedState: p2.y0_2<Any?>,
        secondaryCurrency: String,
        onSecondarySelected: jl.k<Any?, Unit>
    ) : this(
        2, onAddRate, currencies, primaryExpandedState, primaryCurrency, secondaryExpandedState, onSecondarySelected,
        onPrimarySelected, secondaryCurrency
    )
}
