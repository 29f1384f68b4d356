package app.coroutine

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.LayoutWeightElement

import com.google.android.gms.internal.measurement.e2_2


import java.math.BigDecimal


import app.payment.ui.c7_2
import app.payment.ui.f0_2
import app.payment.ui.f3_2
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2

import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProduct
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

import p1.q0_2

import app.bridge2.o2_2
import app.bridge2.y0_2

import app.printsync.f6_2
import app.printsync.f8_2
import app.printsync.o8

import actions.ViewModelStateAction
import app.overscroll.ActionDispatcher
import app.ui.combo.CardRenderer
import app.ui.combo.CardState
import app.onboarding.ManualConfigViewModel
import app.onboarding.NavHostScreens
import app.db.entity.ProductHsCodeMappingEntity
import handlers.ClickHandler
import hscodes.HsCodeMappingList
import app.product.HsCodeMappingViewModel
import hscodes.HsCodeRow
import hscodes.clearAction
import invoices.AmountText
import invoices.InvoiceInfoSection
import items.ItemRow
import items.ItemsList
import app.currency.ui.ItemsListViewModel
import items.ItemsState
import items.StateButtonContent
import items.editCategoriesContent
import items.exportToCsvContent
import items.importItemsContent
import listscreen.ListScreenTitles
import app.payments.PaymentMethodOption
import paymentmethods.PaymentMethodOptionRow
import paymentmethods.PaymentMethodSettings
import app.payments.PaymentMethodSettingsViewModel
import receipts.NavBackLambda
import receipts.ReceiptItem
import receipts.StateLambda
import app.ui.compose.ChipRenderer
import app.ui.compose.DrawableRenderer
import renderstate.ItemRenderState
import renderstate.ItemRenderer
import topbar.ContextContentLambda
import topbar.TopBarTitles
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.y
import p2.S
import p2.T
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.w
import p1.a

/**
 * Composable and callback bodies selected by [kind]; [capturedFirst] and [capturedSecond]
 * hold the values each body works on.
 */
class ComposeLambda : Function2<Any?, Any?, Any?> {

    /**
     * This selects the branch in invoke. Values 0–28 have their own branch, and any other value
     * runs the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The type stored here depends on kind. Each branch casts it and throws ClassCastException on
     * a mismatch.
     */
    @JvmField
    val capturedFirst: Any?

    @JvmField
    val capturedSecond: Any?

    constructor(marker: Int, kind: Int, capturedFirst: Any?, capturedSecond: Any?) {
        this.kind = kind
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Each kind treats composerAny as a p2.r_2 and changedAny as an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerAny: Any?, changedAny: Any?): Any? {
        // Sentinel the composer returns for a slot that holds no remembered value
        val empty = p2.m_2.a
        val modifierCompanion = b3.q_2.i
        when (kind) {
            0 -> {
                val capturedFirst = capturedFirst as VATReturnData
                val modifier = capturedSecond as b3.t_2
                val composer = composerAny as p2.r_2
                // The cast only checks the type; the value is not used. A non-Int changedAny still
                // throws here. The callee receives the fixed p2.b_2.A(1), not the incoming flags.
                changedAny as Int
                VatReturnScreen.vatReturnContent(capturedFirst, modifier, composer, p2.b_2.A(1))
            }
            1 -> {
                val body = capturedFirst as String
                val modifier = capturedSecond as b3.t_2
                val composer = composerAny as p2.r_2
                changedAny as Int
                VatReturnScreen.loadingContent(body, modifier, composer, p2.b_2.A(1))
            }
            2 -> {
                val capturedFirst = capturedFirst as VATReturnTotals
                val totals = capturedSecond as VATReturnTotals
                val composer = composerAny as p2.r_2
                changedAny as Int
                showTotalsSummary(capturedFirst, totals, composer, p2.b_2.A(1))
            }
            3 -> {
                val capturedFirst = capturedFirst as VatReturnViewModel
                val capturedSecond = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                // O receives bit 0 of changed and whether the low two bits differ from 2. For
                // changed = 2 both arguments are false or 0, and for 1 or 3 both hold. When O
                // returns false, only composer.R() runs.
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // A null vatReturnData emits no content but still takes the W(604543099)
                    // branch. Each path makes exactly one W call before the shared q(false); keep
                    // that pairing when adding branches.
                    val saveState = (capturedSecond.value as VATReturnUiState).vatReturnData
                    if (saveState != null) {
                        composer.W(608488934)
                        // The instance read from L is reused unless i reports a change in
                        // capturedFirst or L returned the empty sentinel. Only then is a new
                        // VatReturnEffectLambda built and passed to h0.
                        val label = composer.i(capturedFirst)
                        val rememberedValue = composer.L()
                        val capturedFirstOnClick = if (label || rememberedValue === empty) {
                            VatReturnEffectLambda(capturedFirst, 1).apply {
                                composer.h0(this)
                            }
                        }
                        else rememberedValue
                        val colorScheme = h1_2.a
                        f3_2.b(
                            capturedFirstOnClick as Function0<Unit>,
                            null,
                            null,
                            (composer.k(colorScheme) as g1_2).a,
                            (composer.k(colorScheme) as g1_2).b,
                            null,
                            x2.g_2.d(2026984516, ScreenLambda(capturedSecond, 0), composer),
                            composer,
                            12582912,
                            102
                        )
                    }
                    else composer.W(604543099)
                    composer.q(false)
                }
                else composer.R()
            }
            4 -> {
                val receipt = capturedFirst as Receipt
                val onClick = capturedSecond as Function1<*, *>
                val composer = composerAny as p2.r_2
                changedAny as Int
                ReceiptItem(receipt, onClick, composer, p2.b_2.A(1))
            }
            5 -> {
                val capturedFirst = capturedFirst as ItemRenderState
                val opt = capturedSecond as ItemRenderer
                val composer = composerAny as p2.r_2
                changedAny as Int
                ChipRenderer.renderContent(capturedFirst, opt, composer, p2.b_2.A(1))
            }
            6 -> {
                val capturedFirst = capturedFirst as DrawableRenderer
                val drawable = capturedSecond as Drawable
                val composer = composerAny as p2.r_2
                changedAny as Int
                // This call passes p2.b_2.A(49) rather than A(1).
                capturedFirst.renderContent(drawable, composer, p2.b_2.A(49))
            }
            7 -> {
                val saveConfig = capturedFirst as () -> Unit
                val context = capturedSecond as Context
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    c7_2.a
                    val colorScheme = h1_2.a
                    val primary = (composer.k(colorScheme) as g1_2).a
                    val onPrimary = (composer.k(colorScheme) as g1_2).b
                    // The first color comes from field a, while the second, third and fourth all
                    // come from field b. The else branch passes 0L as its fourth color instead.
                    val colors = c7_2.b(
                        primary,
                        (composer.k(colorScheme) as g1_2).b,
                        onPrimary,
                        (composer.k(colorScheme) as g1_2).b,
                        composer,
                        34
                    )
                    // The navigation slot runs saveConfig, and the action slot receives the
                    // captured Context.
                    val navigationIcon = x2.g_2.d(1899031469, ActionContentLambda(2, saveConfig), composer)
                    val actionItems = x2.g_2.d(-899308458, ContextContentLambda(context, 0), composer)
                    m2.y_2.e(TopBarTitles.title, null, navigationIcon, actionItems, 0.0f, null, colors, composer, 3462, 178)
                }
                else composer.R()
            }
            8 -> {
                val mapping = capturedFirst as ProductHsCodeMappingEntity
                val onDelete = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                HsCodeRow(mapping, onDelete, composer, p2.b_2.A(1))
            }
            9 -> {
                val capturedFirst = capturedFirst as HsCodeMappingViewModel
                val onDelete = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                HsCodeMappingList(capturedFirst, onDelete, composer, p2.b_2.A(1))
            }
            10 -> {
                val mappingViewModel = capturedFirst as HsCodeMappingViewModel
                // The value is read through o2_2 and must be a String. A length of 0 emits only
                // W(-1426378724) and no clear action.
                val searchQueryState: o2_2<Any?> = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    if ((searchQueryState.value as String).length > 0) {
                        composer.W(-1421869402)
                        // The ClickHandler stored with h0 is keyed on mappingViewModel alone. The
                        // query text does not cause a rebuild.
                        val label = composer.i(mappingViewModel)
                        val rememberedValue = composer.L()
                        val onClickHandler = if (label || rememberedValue === empty) {
                            ClickHandler(17, mappingViewModel).apply {
                                composer.h0(this)
                            }
                        }
                        else rememberedValue
                        x4_2.h(
                            onClickHandler as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            clearAction,
                            composer,
                            1572864,
                            62
                        )
                    }
                    else composer.W(-1426378724)
                    composer.q(false)
                }
                else composer.R()
            }
            // This kind is not a composable call. composerAny is a z1.a_2 loader and changedAny is
            // a Context, so invoking it with a composer and an Int flag throws ClassCastException.
            11 -> throw IllegalArgumentException("kind 11 is library code, moved to LibraryComposeCallbacks")
            12 -> {
                val capturedFirst = capturedFirst as ItemsState
                val capturedSecond = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                ItemsList(capturedFirst, capturedSecond, composer, p2.b_2.A(1))
            }
            13 -> {
                val capturedFirst = capturedFirst as String?
                val openFoodFactsProduct = capturedSecond as OpenFoodFactsProduct
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    val measurePolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = b3.a_2.c(modifierCompanion, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(modifier, a4.k.d, composer)
                    // A row is emitted only when the value is non-null and fo.p_2.I returns false
                    // for it. Both skip paths share key 461984254, while each shown row has its
                    // own key. Each row then closes with one q(false).
                    if (capturedFirst != null) {
                        if (!fo.p_2.I(capturedFirst)) {
                            composer.W(469585206)
                            y6_2.b(
                                "Name: " + capturedFirst,
                                null,
                                0L,
                                0L,
                                p4.u_2.K1,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                1572864,
                                0,
                                262078
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    // Brand, quantity and category follow the same pattern as the name row. Null
                    // and rejected values emit only W(461984254).
                    val brands = openFoodFactsProduct.brands
                    if (brands != null) {
                        if (!fo.p_2.I(brands)) {
                            composer.W(469745166)
                            y6_2.b(
                                g5.d_2.y(
                                    "Brand: ",
                                    openFoodFactsProduct.brands
                                ),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    val suggestion = openFoodFactsProduct.quantity
                    if (suggestion != null) {
                        if (!fo.p_2.I(suggestion)) {
                            composer.W(469884201)
                            y6_2.b(
                                g5.d_2.y(
                                    "Quantity: ",
                                    openFoodFactsProduct.quantity
                                ),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    val allowed = openFoodFactsProduct.categories
                    if (allowed != null) {
                        if (!fo.p_2.I(allowed)) {
                            composer.W(470030087)
                            y6_2.b(
                                g5.d_2.y(
                                    "Category: ",
                                    openFoodFactsProduct.categories
                                ),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    // An 8-unit spacer separates the product fields from the prompt below.
                    p1.c_2.a(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 8),
                        composer
                    )
                    y6_2.b(
                        "Use these details to fill in the form?",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142
                    )
                    // q(true) follows the last child. Kind 16 ends its block begun by a0 the same
                    // way, while the optional rows above use q(false).
                    composer.q(true)
                }
                else composer.R()
            }
            14 -> {
                val itemsViewModel = capturedFirst as ItemsListViewModel
                val availableCategoriesState = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // Only itemsViewModel is checked with i. A different availableCategoriesState
                    // object keeps the previously stored ViewModelStateAction until the view model
                    // changes or the slot is empty.
                    val label = composer.i(itemsViewModel)
                    val rememberedValue = composer.L()
                    val onExportToCsv = if (label || rememberedValue === empty) {
                        ViewModelStateAction(itemsViewModel, 22, availableCategoriesState).apply {
                            composer.h0(this)
                        }
                    }
                    else rememberedValue
                    f0_2.a
                    x4_2.b(
                        onExportToCsv as () -> Unit,
                        null,
                        false,
                        null,
                        f0_2.a((composer.k(h1_2.a) as g1_2).w, 0L, composer, 14),
                        null,
                        null,
                        null,
                        exportToCsvContent,
                        composer,
                        805306368,
                        494
                    )
                }
                else composer.R()
            }
            15 -> {
                val item = capturedFirst as Item
                val onDelete = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                ItemRow(item, onDelete, composer, p2.b_2.A(1))
            }
            16 -> {
                val onImportItems = capturedFirst as () -> Unit
                val onEditCategories = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // The row fills the full width (fraction 1.0) and uses padding 16 around both
                    // buttons.
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        16
                    )
                    val measurePolicy = q0_2.a(p1.i_2.g(8), b3.d_2.M1, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = b3.a_2.c(rowModifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(modifier, a4.k.d, composer)
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both buttons carry weight 1.0 with the fill flag set, so they split the
                    // width equally after the 8 spacing from i_2.g(8).
                    x4_2.b(
                        onImportItems,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            "importItemsButton"
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        importItemsContent,
                        composer,
                        805306368,
                        508
                    )
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    x4_2.b(
                        onEditCategories,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            "editCategoriesButton"
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        editCategoriesContent,
                        composer,
                        805306368,
                        508
                    )
                    composer.q(true)
                }
                else composer.R()
            }
            17 -> {
                val modifier = capturedSecond as b3.t_2
                val onClick = capturedFirst as Function1<*, *>
                val composer = composerAny as p2.r_2
                changedAny as Int
                // Here the fixed p2.b_2.A(1) comes first, followed by the modifier and onClick,
                // which differs from the other direct calls.
                f6_2.a(p2.b_2.A(1), modifier, onClick, composer)
            }
            18 -> {
                val cardRenderer = capturedFirst as CardRenderer
                val cardState = capturedSecond as CardState
                val composer = composerAny as p2.r_2
                changedAny as Int
                cardRenderer.render(cardState, composer, p2.b_2.A(1))
            }
            19 -> {
                val viewModel = capturedFirst as ManualConfigViewModel
                val isLoadingState = capturedSecond as o2_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // The stored ActionDispatcher is rebuilt only when i reports a change in
                    // viewModel or L returns the empty sentinel.
                    val label = composer.i(viewModel)
                    val rememberedValue = composer.L()
                    val onSaveConfig = if (label || rememberedValue === empty) {
                        ActionDispatcher(5, viewModel).apply {
                            composer.h0(this)
                        }
                    }
                    else rememberedValue
                    x4_2.b(
                        onSaveConfig as Function0<Unit>,
                        androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                                16,
                                8
                            ),
                            "saveConfigButton"
                        ),
                        !(isLoadingState.value as Boolean),
                        null,
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(928109414, StateButtonContent(isLoadingState, 1), composer),
                        composer,
                        805306416,
                        504
                    )
                }
                else composer.R()
            }
            20 -> {
                val invoiceHolder = capturedFirst as g7.x_2
                val viewModel = capturedSecond as ManualConfigViewModel
                val composer = composerAny as p2.r_2
                changedAny as Int
                NavHostScreens.ManualConfigScreen(invoiceHolder, viewModel, composer, p2.b_2.A(1))
            }
            21 -> throw IllegalArgumentException("kind 21 is library code, moved to LibraryComposeCallbacks")
            22 -> throw IllegalArgumentException("kind 22 is library code, moved to LibraryComposeCallbacks")
            23 -> {
                val viewModel = capturedFirst as PaymentMethodSettingsViewModel
                val onBack = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                PaymentMethodSettings(viewModel, onBack, composer, p2.b_2.A(1))
            }
            24 -> {
                val item = capturedFirst as PaymentMethodOption
                val onSelected = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                PaymentMethodOptionRow(item, onSelected, composer, p2.b_2.A(1))
            }
            25 -> throw IllegalArgumentException("kind 25 is library code, moved to LibraryComposeCallbacks")
            26 -> {
                val currencyCode = capturedFirst as String
                val amount = capturedSecond as BigDecimal
                val composer = composerAny as p2.r_2
                changedAny as Int
                // This call passes p2.b_2.A(7) rather than the A(1) used by the other direct
                // calls.
                AmountText(currencyCode, amount, composer, p2.b_2.A(7))
            }
            27 -> {
                val isEditingServer: o2_2<Any?> = capturedFirst as y0_2<Any?>
                val isServerDataFetched = capturedSecond as o2_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // While editing, only t4_2 is drawn, with size 20 and width 2. Otherwise the
                    // icon and label switch on isServerDataFetched, not on isEditingServer.
                    if (isEditingServer.value as Boolean) {
                        composer.W(2064182930)
                        t4_2.a(
                            androidx.compose.foundation.layout.c_2.k(modifierCompanion, 20),
                            (composer.k(h1_2.a) as g1_2).b,
                            2,
                            0L,
                            0,
                            0.0f,
                            composer,
                            390,
                            56
                        )
                        composer.q(false)
                    }
                    else {
                        composer.W(2064502974)
                        i3_2.b(
                            if (isServerDataFetched.value as Boolean) f8_2.f() else o8.b(),
                            if (isServerDataFetched.value as Boolean) "Cancel Edit" else "Edit",
                            null,
                            0L,
                            composer,
                            0,
                            12
                        )
                        composer.q(false)
                    }
                }
                else composer.R()
            }
            28 -> {
                val info = capturedFirst as InvoiceInfo
                val label = capturedSecond as String
                val composer = composerAny as p2.r_2
                changedAny as Int
                InvoiceInfoSection(info, label, composer, p2.b_2.A(1))
            }
            else -> {
                // Every kind outside 0–28 lands here. Such an instance must therefore carry a
                // g7.x_2 and a y0_2, or the casts throw.
                val itemsViewModel = capturedFirst as g7.x_2
                val availableCategoriesState = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    c7_2.a
                    val colorScheme = h1_2.a
                    val primary = (composer.k(colorScheme) as g1_2).a
                    val onPrimary = (composer.k(colorScheme) as g1_2).b
                    // The fourth color is 0L here, unlike kind 7, which repeats field b.
                    val colors = c7_2.b(primary, (composer.k(colorScheme) as g1_2).b, onPrimary, 0L, composer, 50)
                    m2.y_2.e(
                        ListScreenTitles.title,
                        null,
                        x2.g_2.d(-2003361076, NavBackLambda(itemsViewModel, 3), composer),
                        x2.g_2.d(1193334211, StateLambda(availableCategoriesState, 7), composer),
                        0.0f,
                        null,
                        colors,
                        composer,
                        3462,
                        178
                    )
                }
                else composer.R()
            }
        }
        // Every kind returns Unit, including the kinds that emit nothing.
        return Unit
    }

    /**
     * This fixes kind at 17. It stores onClick in capturedFirst and the modifier in
     * capturedSecond, which is the reverse of the parameter order. Kind 17 in invoke reads them
     * back the same way.
     */
    constructor(marker: Int, modifier: b3.t_2?, onClick: Function1<*, *>?) {
        kind = 17
        capturedSecond = modifier
        capturedFirst = onClick
    }

    /**
     * The parameter order here is capturedFirst, kind, capturedSecond. It differs from the
     * four-argument constructor, so a swapped call still compiles but fails its casts in invoke.
     */
    constructor(capturedFirst: Any?, kind: Int, capturedSecond: Any?) {
        this.kind = kind
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }
}
