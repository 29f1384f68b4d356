/*
 * Renders Compose content for one of several numbered kinds, chosen by the kind passed at
 * construction, using two captured values cast to the types that kind expects. invoke receives the
 * composer and a changed-flags Int. Most kinds hand both captures straight to a screen composable.
 * Kinds 7, 14, 16, 19, 27 and the else branch build their content inline instead, and run it only
 * when composer.O returns true, calling composer.R otherwise. The kinds share no state beyond the
 * composer, and each call returns Unit.
 */
package app.coroutine

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.LayoutWeightElement
import com.google.android.gms.internal.measurement.e2_2
import java.math.BigDecimal
import app.payment.ui.c7_2
import app.payment.ui.f0_2
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.Item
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
import handlers.ClickHandler
import app.product.HsCodeMappingViewModel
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
import p2.S
import p2.T
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.w
import p1.a

/**
 * Own branches of app.coroutine.ComposeLambda (kinds 4 to 7, 12, 14 to 20, 23, 24, 26 to 28
 * and its last, else branch) that nothing in the program builds (VATReturnScreen builds kind 3,
 * HsCodeComposables kinds 8 and 9, the HS code list kind 10); their lines stand here unchanged, out of the build. They wait
 * on screen classes and composables that the tree does not hold under these names (the combo,
 * invoices, items, listscreen, paymentmethods, receipts, renderstate and topbar packages, f6_2,
 * ClickHandler, ChipRenderer, DrawableRenderer). ComposeLambda throws IllegalArgumentException
 * for these kinds.
 */
class UnbuiltComposeLambdas(@JvmField val kind: Int, @JvmField val capturedFirst: Any?, @JvmField val capturedSecond: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Needed because captures are cast to generic function and state types such as Function1<*,
     * *>, () -> Unit, Function0<Unit> and y0_2<Any?>, whose type arguments cannot be checked at
     * run time, so a lambda of the wrong shape only fails when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerAny: Any?, changedAny: Any?): Any? {
        // Sentinel the composer returns for a slot that holds no remembered value
        val empty = p2.m_2.a
        // Read once here and used as the start of the modifier chains in kinds 16, 19, 27 and the
        // else branch.
        val modifierCompanion = b3.q_2.i
        // Each kind casts capturedFirst and capturedSecond to fixed types, so a kind paired with
        // the wrong captures fails with ClassCastException before anything is emitted; any kind
        // not listed falls to the else branch rather than throwing.
        when (kind) {
            4 -> {
                val receipt = capturedFirst as Receipt
                val onClick = capturedSecond as Function1<*, *>
                val composer = composerAny as p2.r_2
                // The cast is kept only for its check: a changed value that is not an Int throws
                // here before the composable is called.
                changedAny as Int
                // The caller's changed flags are not forwarded; the plain delegating kinds pass
                // p2.b_2.A(1) instead, except kind 6, which passes 49, and kind 26, which passes
                // 7.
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
                // Here the renderer is the receiver of the call rather than an argument, unlike
                // ChipRenderer in kind 5.
                capturedFirst.renderContent(drawable, composer, p2.b_2.A(49))
            }
            7 -> {
                val saveConfig = capturedFirst as () -> Unit
                val context = capturedSecond as Context
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                // The gate arguments come from the low two bits of changed: 2 gives (0, false), 3
                // gives (1, true) and 5 gives (1, true). The top bar below is emitted only when
                // composer.O returns true.
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    c7_2.a
                    val colorScheme = h1_2.a
                    val primary = (composer.k(colorScheme) as g1_2).a
                    val onPrimary = (composer.k(colorScheme) as g1_2).b
                    // The colors use field a of the g1_2 read from h1_2.a once and field b three
                    // times. The else branch builds its colors from the same reads, but with 0L in
                    // the fourth slot and 50 instead of 34 as the last argument.
                    val colors = c7_2.b(
                        primary,
                        (composer.k(colorScheme) as g1_2).b,
                        onPrimary,
                        (composer.k(colorScheme) as g1_2).b,
                        composer,
                        34
                    )
                    // saveConfig reaches the navigation slot through ActionContentLambda kind 2,
                    // and the Context reaches the action slot through ContextContentLambda kind 0;
                    // x2.g_2.d wraps each one under its own fixed integer key.
                    val navigationIcon = x2.g_2.d(1899031469, ActionContentLambda(2, saveConfig), composer)
                    val actionItems = x2.g_2.d(-899308458, ContextContentLambda(context, 0), composer)
                    // The title comes from TopBarTitles.title, the two wrapped lambdas fill the
                    // third and fourth parameters, and colors fills the seventh.
                    m2.y_2.e(TopBarTitles.title, null, navigationIcon, actionItems, 0.0f, null, colors, composer, 3462, 178)
                }
                else composer.R()
            }
            12 -> {
                val capturedFirst = capturedFirst as ItemsState
                val capturedSecond = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                ItemsList(capturedFirst, capturedSecond, composer, p2.b_2.A(1))
            }
            14 -> {
                val itemsViewModel = capturedFirst as ItemsListViewModel
                val availableCategoriesState = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    val label = composer.i(itemsViewModel)
                    val rememberedValue = composer.L()
                    // A new ViewModelStateAction (kind 22, holding the view model and the
                    // categories state) is built only when composer.i reports true for
                    // itemsViewModel or composer.L returns the empty sentinel. In that case the
                    // new action is handed to composer.h0; otherwise the value from composer.L is
                    // used as it is.
                    val onExportToCsv = if (label || rememberedValue === empty) {
                        ViewModelStateAction(itemsViewModel, 22, availableCategoriesState).apply {
                            composer.h0(this)
                        }
                    }
                    else rememberedValue
                    f0_2.a
                    // The fifth argument comes from f0_2.a applied to field w of the same g1_2
                    // scheme, and exportToCsvContent supplies the button content.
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
                    // Kind 16 builds a layout node by hand before emitting its two x4_2.b buttons.
                    // It sets up the modifier (full width via c_2.d with 1.0f, then a_2.k with
                    // 16), a measure policy from q0_2.a with p1.i_2.g(8), and the node itself, all
                    // between composer.a0 and the closing composer.q(true).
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
                    // composer.S selects between composer.l with the node factory and composer.k0.
                    // The p2.b_2.x calls that follow then pair the measure policy, the local map
                    // and the modifier with their a4.k entries.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    // e2_2.o receives the composite key hash only when composer.S is true or the
                    // value from composer.L differs from that hash.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(modifier, a4.k.d, composer)
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight 1.0f passes through the Float.MAX_VALUE clamp unchanged, so both
                    // buttons get the same weight. Each button also carries its own string tag.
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
                    // Same setup as the import button, but with onEditCategories, the
                    // "editCategoriesButton" tag and editCategoriesContent.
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
                // The argument order differs from the other delegating kinds: the flag value comes
                // first, then the modifier from capturedSecond, then the click handler from
                // capturedFirst.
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
                    val label = composer.i(viewModel)
                    val rememberedValue = composer.L()
                    // Same remember step as kind 14: ActionDispatcher kind 5 is rebuilt only when
                    // composer.i reports true for the view model or the slot holds the empty
                    // sentinel.
                    val onSaveConfig = if (label || rememberedValue === empty) {
                        ActionDispatcher(5, viewModel).apply {
                            composer.h0(this)
                        }
                    }
                    else rememberedValue
                    // The third argument is the negation of isLoadingState.value, so it is false
                    // while that state holds true. Because the value is cast to Boolean, a null or
                    // non-Boolean state throws here.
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
            26 -> {
                val currencyCode = capturedFirst as String
                val amount = capturedSecond as BigDecimal
                val composer = composerAny as p2.r_2
                changedAny as Int
                AmountText(currencyCode, amount, composer, p2.b_2.A(7))
            }
            27 -> {
                val isEditingServer: o2_2<Any?> = capturedFirst as y0_2<Any?>
                val isServerDataFetched = capturedSecond as o2_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // Each branch pairs its own composer.W key with a composer.q(false). The true
                    // branch draws t4_2.a on a modifier built with 20; the false branch draws an
                    // i3_2.b icon.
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
                        // The icon and its text both follow isServerDataFetched: true gives
                        // f8_2.f() with "Cancel Edit", and false gives o8.b() with "Edit". The
                        // state is read separately for each argument.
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
                // The first capture is a g7.x_2, as in kind 20. It goes to NavBackLambda kind 3,
                // and the categories state goes to StateLambda kind 7, each wrapped under its own
                // key.
                val itemsViewModel = capturedFirst as g7.x_2
                val availableCategoriesState = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    c7_2.a
                    val colorScheme = h1_2.a
                    val primary = (composer.k(colorScheme) as g1_2).a
                    val onPrimary = (composer.k(colorScheme) as g1_2).b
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
        // Every branch, the else branch included, ends here, so invoke returns Unit for any kind
        // whose casts succeed.
        return Unit
    }
}
