/*
 * Holds a set of UI bodies behind one three-argument function. invoke switches on id and casts the
 * captured values first and second to the types that body needs; arg2 is the p2.r_2 composer, arg3
 * is an Int of change bits, and only id 10 reads arg1. Each body passes bits of arg3 to composer.O
 * and emits content only when that call returns true, otherwise composer.R() is its only call.
 * Nested layout nodes are built through one repeated call sequence, and click and change callbacks
 * are reused or rebuilt through composer.L and composer.h0 before being handed to widget calls.
 * Besides values given to composer.h0, the one value any body stores is the clock icon in
 * tc.f7_2.a, and a value of the wrong type in first, second, arg2 or arg3 makes its cast throw
 * ClassCastException.
 */
package app.coroutine

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

import app.animation.LambdaPair
import app.bridge.BridgeStatus
import app.print.BridgeSettingsViewModel
import app.checkout.CheckoutButtonContent
import app.checkout.CheckoutUiState
import app.checkout.PaymentConfirmLambda
import app.currency.ui.MenuItemText
import app.dialogs.PaymentDialog
import app.drawer.DrawerItems
import app.items.ItemFormActions
import app.currency.ui.ItemFormViewModel
import app.items.ItemListIcons
import app.items.ItemSearchViewModel
import app.items.SearchModeToggle
import app.main.MainViewModel
import purchase.LineItemUpdater
import app.printer.PrinterListUiState
import app.printer.PrinterListViewModel
import app.receipt.LineFieldUpdater
import app.receipt.ReceiptComposables
import app.currency.ui.StateSetter
import app.status.ActiveStatusViewModel
import app.status.ActiveToggleLambda
import app.sync.MultiFunction
import app.ui.cashier.LoginActions
import app.ui.cashier.LoginTopBarIcons
import app.ui.cashier.LoginViewModel
import app.ui.customer.CustomerFormViewModel
import app.ui.customer.CustomerScreens
import app.ui.customer.CustomerSearchViewModel
import app.ui.customer.SaveButtonContent
import app.ui.customer.ValueSelectLambda
import app.ui.customer.ViewModelLaunchLambda
import app.ui.screens.HistoryActions
import app.ui.screens.HistoryComponents
import app.ui.screens.HistoryViewModel
import app.ui.screens.NavigationActions
import app.ui.screens.ReceiptsSummaryData

import com.google.android.gms.internal.measurement.e2_2

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import app.animation.i1_2

import l4.e0_2

import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.i4_2
import app.payment.ui.t4_2
import app.payment.ui.v4
import app.payment.ui.x4_2
import app.payment.ui.y6_2

import net.lorsavia.zw.wiiva.data.remote.supabase.sync.ListContentLambda
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.staging.R

import auth.d0_2

import o3.h0_2

import p1.l0_2
import p1.q0_2

import app.bridge2.d1_2
import app.bridge2.o2_2
import app.bridge2.y0_2

import app.util.cf_2
import app.util.oc_2
import app.util.te_2
import app.util.xd_2

import app.printsync.b9_2
import app.printsync.d8_2
import app.printsync.r6_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.s
import p2.g
import p2.i
import p2.e
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.f
import app.payment.ui.h
import app.payment.ui.k_2
import app.payment.ui.l
import app.payment.ui.o
import app.payment.ui.s
import app.payment.ui.w
import app.payment.ui.z
import p1.a
import i3.d

/** Merged composable and callback bodies; [id] selects which one runs. */
/**
 * Kinds of ReceiptReportLambda that are the program's own and that nothing in the program builds
 * (1 to 7, 9 to 17, 19 to 23 and the item-search toggles that were its else case), moved here whole
 * out of the R8-merged class. It stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
class UnbuiltReceiptReportLambda(
    @JvmField val first: Any?,
    @JvmField val id: Int,
    @JvmField val second: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Lays out a column with 16 padding and 8 spacing, headed "Invoice Information". It then adds
     * one infoRow per InvoiceInfo field in a fixed order: invoice number, fiscal day number,
     * customer reference, device serial number, device ID and date. A Category row comes last, and
     * only when the captured category string is non-empty. first must be an InvoiceInfo and second
     * a String; arg1 is not read.
     */
    private fun invoiceDetails(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val info = first as InvoiceInfo
        val category = second as String
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        // Gate shared by every body: the low bit of changed and the test (changed and 0x11) != 16
        // go to composer.O, and the content runs only when it returns true. For changed = 17, 17
        // and 0x11 is 17, so the test is true. For changed = 16 the masked value equals 16, so the
        // test is false and the low bit is 0. When composer.O returns false, composer.R() in the
        // else branch is the only call.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val padded = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
            val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
            // Node block, repeated for every row, column and box in these bodies. The hash of
            // composer.T is taken before composer.m() and b3.a_2.c run. After the policy and local
            // map are applied, it is compared with composer.L(). e2_2.o runs when composer.S is
            // true or the two values differ, and it receives the hash twice plus the a4.k.g
            // setter.
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = b3.a_2.c(padded, composer)
            val nodeFactory = a4.k.b
            // Each composer.a0() opens a node that a later composer.q(true) closes, nested like
            // brackets; here the matching close is the composer.q(true) after the Category group.
            // Any content added or removed must keep every a0 paired with its own q(true) in the
            // same nesting order.
            composer.a0()
            // composer.S chooses between composer.l with the node factory a4.k.b and
            // composer.k0(). The same flag is tested again in the key-hash check below, and both
            // branches then apply the same setters.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            // Setters are applied in one fixed order in every node block: measure policy with
            // a4.k.f, local map with a4.k.e, the key-hash step with a4.k.g, then the materialized
            // modifier with a4.k.d. Every block passes the same a4.k values; only the policy and
            // the modifier differ from block to block.
            p2.b_2.x(columnPolicy, a4.k.f, composer)
            p2.b_2.x(localMap, a4.k.e, composer)
            val setKeyHash = a4.k.g
            if (composer.S || composer.L() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            p2.b_2.x(materialized, a4.k.d, composer)
            val titleStyle = (composer.k(g7_2.a) as f7_2).h
            // Title text takes the h field of the f7_2 read through composer.k(g7_2.a), with
            // p4.u_2.K1 as the fifth argument. The trailing integers are passed to y6_2.b as they
            // stand, as in every other text call here.
            y6_2.b("Invoice Information", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 1572870, 0, 131006)
            ReceiptComposables.infoRow("Invoice Number", info.invoiceNumber, composer, 6)
            ReceiptComposables.infoRow("Fiscal Day Number", info.fiscalDayNumber, composer, 6)
            ReceiptComposables.infoRow("Customer Reference", info.customerReference, composer, 6)
            ReceiptComposables.infoRow("Device Serial Number", info.deviceSerialNumber, composer, 6)
            ReceiptComposables.infoRow("Device ID", info.deviceId, composer, 6)
            // info.date is turned into text with toString(), so the shown date is whatever that
            // type's toString returns. No DateFormat is applied here, unlike in the date line
            // body.
            val date = info.date.toString()
            ReceiptComposables.infoRow("Date", date, composer, 6)
            // An empty category, e.g. "", takes the else branch: only composer.W(-86457478) runs
            // and no row is added. Both branches open a group with their own key and share the
            // composer.q(false) after the if, so that close must stay outside both branches.
            if (category.length > 0) {
                composer.W(-41371171)
                ReceiptComposables.infoRow("Category", category, composer, 6)
            } else {
                composer.W(-86457478)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Edits a list of key/value pairs. A header row shows "Items (n)" and an icon button, and each
     * element becomes a row with two text fields and a remove button. first must be a List of
     * Pair<String, String>. An element of another type, or a non-String key or value, throws
     * ClassCastException at the casts in the loop. second is the change callback handed to every
     * updater.
     */
    private fun itemsCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val items = first as List<*>
        val onItemsChanged = second as Function1<*, *>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        val verticalAlignment = b3.d_2.N1
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = b3.q_2.i
            val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f)
            val spacing = 8f
            val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = b3.a_2.c(padded, composer)
            val nodeFactory = a4.k.b
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = a4.k.f
            p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = a4.k.e
            p2.b_2.x(localMap, setLocalMap, composer)
            val setKeyHash = a4.k.g
            if (composer.S || composer.L() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = a4.k.d
            p2.b_2.x(materialized, setModifier, composer)
            val headerModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
            val headerPolicy = q0_2.a(p1.i_2.g, verticalAlignment, composer, 54)
            val headerKeyHash = composer.T.hashCode()
            val headerLocalMap = composer.m()
            val headerMaterialized = b3.a_2.c(headerModifier, composer)
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            p2.b_2.x(headerPolicy, setMeasurePolicy, composer)
            p2.b_2.x(headerLocalMap, setLocalMap, composer)
            if (composer.S || composer.L() != headerKeyHash) {
                e2_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            p2.b_2.x(headerMaterialized, setModifier, composer)
            // The title counts every element: a list of three pairs gives "Items (3)", and an
            // empty list gives "Items (0)" with no rows below it.
            val title = "Items (" + items.size + ")"
            val titleStyle = (composer.k(g7_2.a) as f7_2).h
            y6_2.b(title, null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864,
                0, 131006)
            // Uses Boolean or, not ||, so composer.g and composer.i both run on every pass even
            // when the first returns true. Switching to || would drop the second call on those
            // passes and change the sequence of calls made on composer.
            val headerChanged = composer.g(onItemsChanged) or composer.i(items)
            var onHeaderClick = composer.L()
            val empty = p2.m_2.a
            // Callback cache used throughout. composer.L() returns a stored value; if it equals
            // the p2.m_2.a marker or an input check returned true, a fresh callback is built and
            // given to composer.h0, otherwise the stored one is reused. Here the header callback
            // is LambdaPair(onItemsChanged, 8, items), rebuilt whenever either argument reports a
            // change.
            if (headerChanged || onHeaderClick == empty) {
                onHeaderClick = LambdaPair(onItemsChanged, 8, items)
                composer.h0(onHeaderClick)
            }
            x4_2.h(onHeaderClick as () -> Unit, null, false, null, null, ReceiptComposables.itemsHeaderIcon, composer,
                1572864, 62)
            // Closes the header row after its button. The outer column stays open until the final
            // composer.q(true) of this body.
            composer.q(true)
            // Group key set once around the whole loop and closed by composer.q(false) after it.
            // Each row inside opens its own node with composer.a0() and closes it with
            // composer.q(true) at the end of its iteration.
            composer.W(1118361106)
            // index is the element's current position and is part of every row's change check.
            // After a removal, the rows that move up rebuild their updaters with their new index.
            items.forEachIndexed { index, item ->
                val pair = item as Pair<*, *>
                val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val rowPolicy = q0_2.a(p1.i_2.g(spacing), verticalAlignment, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap = composer.m()
                val rowMaterialized = b3.a_2.c(rowModifier, composer)
                val rowNodeFactory = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(rowNodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(rowPolicy, a4.k.f, composer)
                p2.b_2.x(rowLocalMap, a4.k.e, composer)
                val rowSetKeyHash = a4.k.g
                if (composer.S || composer.L() != rowKeyHash) {
                    e2_2.o(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                p2.b_2.x(rowMaterialized, a4.k.d, composer)
                val key = pair.first as String
                // Weight guard with the constant 1.0f: 1.0f > 0.0 is true, so the message call is
                // not reached. The clamp on the next line keeps 1.0f because it is not above
                // Float.MAX_VALUE. The same pair appears for the value field, and any other weight
                // placed here must stay positive.
                if (!(1.0f > 0.0)) {
                    q1.a_2.a("invalid weight; must be greater than zero")
                }
                val keyWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                // The key field's callback depends on items, index, pair and onItemsChanged. Each
                // is checked with non-short-circuit or, so all four checks run on every pass.
                val keyChanged = composer.i(items) or composer.e(index) or composer.g(pair) or
                    composer.g(onItemsChanged)
                var onKeyChange = composer.L()
                if (keyChanged || onKeyChange == empty) {
                    // LineFieldUpdater for the key field gets 0 as its last argument. The value
                    // field's updater in the same row gets 1, and its other four arguments are
                    // identical.
                    val updater = LineFieldUpdater(items, index, pair, onItemsChanged, 0)
                    composer.h0(updater)
                    onKeyChange = updater
                }
                i4_2.a(key, onKeyChange as (String) -> Unit, keyWeight, false, false, null,
                    ReceiptComposables.itemKeyLabel, null, null, null, null, false, null, null, null, false, 0, 0,
                    null, null, composer, 1572864, 0, 8388536)
                val value = pair.second as String
                if (!(1.0f > 0.0)) {
                    q1.a_2.a("invalid weight; must be greater than zero")
                }
                val valueWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                val valueChanged = composer.i(items) or composer.e(index) or composer.g(pair) or
                    composer.g(onItemsChanged)
                var onValueChange = composer.L()
                if (valueChanged || onValueChange == empty) {
                    onValueChange = LineFieldUpdater(items, index, pair, onItemsChanged, 1)
                    composer.h0(onValueChange)
                }
                i4_2.a(value, onValueChange as (String) -> Unit, valueWeight, false, false, null,
                    ReceiptComposables.itemValueLabel, null, null, null, null, false, null, null, null, false, 0, 0,
                    null, null, composer, 1572864, 0, 8388536)
                // The remove button's check leaves out pair and depends only on items, index and
                // onItemsChanged. A row whose text changes but stays at the same index keeps its
                // LineItemUpdater.
                val removeChanged = composer.i(items) or composer.e(index) or composer.g(onItemsChanged)
                var onRemove = composer.L()
                if (removeChanged || onRemove == empty) {
                    // LineItemUpdater takes index first, the fixed 3 second, then items and the
                    // callback. This argument order differs from LineFieldUpdater's.
                    onRemove = LineItemUpdater(index, 3, items, onItemsChanged)
                    composer.h0(onRemove)
                }
                x4_2.h(onRemove as () -> Unit, null, false, null, null, ReceiptComposables.itemRowIcon, composer,
                    1572864, 62)
                composer.q(true)
            }
            // Closes the loop group opened by composer.W(1118361106); the composer.q(true) after
            // it closes the outer column.
            composer.q(false)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Top-bar actions for the login screen. When cashierState holds a non-null Cashier, an icon
     * button bound to LoginActions(viewModel, 2) comes first. A second icon button is shown in
     * every case. first must be a LoginViewModel, and second an o2_2 whose value is a Cashier or
     * null.
     */
    private fun cashierTopBar(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as LoginViewModel
        val cashierState = second as o2_2<Any?>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val cashier = cashierState.value as Cashier?
            val empty = p2.m_2.a
            // A null cashier takes the else branch, which only opens an empty group with a
            // different key. The composer.q(false) after the if closes whichever group was opened.
            if (cashier != null) {
                composer.W(-1430386296)
                val viewModelChanged = composer.i(viewModel)
                var onClick = composer.L()
                if (viewModelChanged || onClick == empty) {
                    onClick = LoginActions(viewModel, 2)
                    composer.h0(onClick)
                }
                x4_2.h(onClick as () -> Unit, null, false, null, null, LoginTopBarIcons.primaryActionIcon, composer,
                    1572864, 62)
            } else {
                composer.W(-1434303859)
            }
            composer.q(false)
            var onSecondaryClick = composer.L()
            // There is no input check here. The r1.u_2(7) callback is built only when composer.L()
            // returns the p2.m_2.a marker, and the stored one is used on every other pass.
            if (onSecondaryClick == empty) {
                onSecondaryClick = r1.u_2(7)
                composer.h0(onSecondaryClick)
            }
            x4_2.h(onSecondaryClick as () -> Unit, null, false, null, null, LoginTopBarIcons.secondaryActionIcon,
                composer, 1572870, 62)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Checkout pay button plus a confirmation dialog. The dialog flag is made by p2.b_2.t(false)
     * and stored through composer.h0 when composer.L() returns the p2.m_2.a marker. Otherwise the
     * stored value is read back as a y0_2, so the flag starts false. first must be a
     * CheckoutUiState and second a two-argument callback.
     */
    private fun toggleItem(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val uiState = first as CheckoutUiState
        val onConfirm = second as Function2<*, *, *>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        val enabled = true
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            var dialogVisible = composer.L()
            val empty = p2.m_2.a
            if (dialogVisible == empty) {
                dialogVisible = p2.b_2.t(false)
                composer.h0(dialogVisible)
            }
            val dialogState = dialogVisible as y0_2<Any?>
            var onClick = composer.L()
            if (onClick == empty) {
                // The click and dismiss callbacks are both StateSetter over dialogState, told
                // apart by the last argument: 5 here and 6 for dismiss. Neither has an input
                // check, so each is built only when the marker is read.
                onClick = StateSetter(dialogState, 5)
                composer.h0(onClick)
            }
            // Enabled rule: false while uiState.isProcessing is true or when uiState.total() is
            // not above 0.0, otherwise the constant true. A total of 0.0 or a negative total
            // disables the button, while a total of 12.5 with isProcessing false enables it. The
            // button content is CheckoutButtonContent(uiState, 0) wrapped by x2.g_2.d.
            x4_2.b(onClick as () -> Unit, androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                if (uiState.isProcessing || !(uiState.total() > 0.0)) false else enabled, null, null, null, null, null,
                x2.g_2.d(1203681650, CheckoutButtonContent(uiState, 0), composer), composer, 805306422, 504)
            // The dialog is composed only while dialogState.value is true; the else branch opens
            // an empty group. uiState.total() is called again here for the dialog, separately from
            // the call in the enabled test.
            if (dialogState.value as Boolean) {
                composer.W(-164848721)
                var onDismiss = composer.L()
                if (onDismiss == empty) {
                    onDismiss = StateSetter(dialogState, 6)
                    composer.h0(onDismiss)
                }
                val dismiss = onDismiss as () -> Unit
                val confirmChanged = composer.g(onConfirm)
                var onDialogConfirm = composer.L()
                // PaymentConfirmLambda captures both onConfirm and dialogState, but only onConfirm
                // is checked. dialogState comes from the cached value read at the top of this
                // body.
                if (confirmChanged || onDialogConfirm == empty) {
                    onDialogConfirm = PaymentConfirmLambda(onConfirm, dialogState, 0)
                    composer.h0(onDialogConfirm)
                }
                PaymentDialog.show(dismiss, onDialogConfirm as (Any?, Any?) -> Unit, uiState.currency,
                    uiState.total(), composer, 6)
            } else {
                composer.W(-175497376)
            }
            composer.q(false)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Status row: a full-width row with 16 padding holds a column with a "Status" label and an
     * "Active" or "Inactive" line, followed by a switch tagged "activeSwitch". first must be an
     * ActiveStatusViewModel, and second an o2_2 holding a Boolean; a non-Boolean value throws at
     * the cast.
     */
    private fun statusCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as ActiveStatusViewModel
        val activeState = second as o2_2<Any?>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = b3.q_2.i
            val padded = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), 16f)
            val verticalAlignment = b3.d_2.N1
            val rowPolicy = q0_2.a(p1.i_2.g, verticalAlignment, composer, 54)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = b3.a_2.c(padded, composer)
            val nodeFactory = a4.k.b
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = a4.k.f
            p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
            val setLocalMap = a4.k.e
            p2.b_2.x(localMap, setLocalMap, composer)
            val setKeyHash = a4.k.g
            if (composer.S || composer.L() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = a4.k.d
            p2.b_2.x(materialized, setModifier, composer)
            val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocalMap = composer.m()
            val columnMaterialized = b3.a_2.c(modifierCompanion, composer)
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
            p2.b_2.x(columnLocalMap, setLocalMap, composer)
            if (composer.S || composer.L() != columnKeyHash) {
                e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            p2.b_2.x(columnMaterialized, setModifier, composer)
            val typographyLocal = g7_2.a
            val labelStyle = (composer.k(typographyLocal) as f7_2).h
            val colorsLocal = h1_2.a
            y6_2.b("Status", null, (composer.k(colorsLocal) as g1_2).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                labelStyle, composer, 6, 0, 131066)
            p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 4f), composer)
            // true gives "Active" and false gives "Inactive". activeState.value is read here and
            // again for the switch, as two separate reads.
            val statusText = if (activeState.value as Boolean) "Active" else "Inactive"
            val statusStyle = (composer.k(typographyLocal) as f7_2).k_2
            y6_2.b(statusText, null, (composer.k(colorsLocal) as g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0,
                0, statusStyle, composer, 0, 0, 131066)
            // Closes the text column, so the switch below sits in the row beside it. The last
            // composer.q(true) closes the row.
            composer.q(true)
            val active = activeState.value as Boolean
            val viewModelChanged = composer.i(viewModel)
            var onCheckedChange = composer.L()
            if (viewModelChanged || onCheckedChange == p2.m_2.a) {
                // ActiveToggleLambda(viewModel, 1) is rebuilt only when viewModel changes, while
                // the switch's checked value is passed directly on each pass.
                onCheckedChange = ActiveToggleLambda(viewModel, 1)
                composer.h0(onCheckedChange)
            }
            androidx.compose.material3.b_2.a(active, onCheckedChange as (Boolean) -> Unit,
                androidx.compose.ui.platform.a_2.a(modifierCompanion, "activeSwitch"), false, null, composer, 384, 120)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Tax-rate picker: a padded column titled "Tax Rate". When the list is non-empty it shows a
     * grid of the rates, otherwise a "No tax rates available" text. first must be a List, and
     * second a d1_2 passed into the grid content.
     */
    private fun taxRatesCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val rates = first as List<*>
        val selectedRate = second as d1_2
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = b3.q_2.i
            val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f)
            val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = b3.a_2.c(padded, composer)
            val nodeFactory = a4.k.b
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            p2.b_2.x(columnPolicy, a4.k.f, composer)
            p2.b_2.x(localMap, a4.k.e, composer)
            val setKeyHash = a4.k.g
            if (composer.S || composer.L() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            p2.b_2.x(materialized, a4.k.d, composer)
            y6_2.b("Tax Rate", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(g7_2.a) as f7_2).h, composer, 6, 0, 131070)
            // An empty list takes the else branch, so no grid is built and the message uses the w
            // field of the g1_2 colours. Each branch opens its own group and closes it with
            // composer.q(false) inside the branch.
            if (!rates.isEmpty()) {
                composer.W(-1757812693)
                val gridCells = s1.a_2()
                val gridModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 120f)
                val spacing = p1.i_2.g(4f)
                // Only rates is checked. selectedRate is captured when ListContentLambda(rates,
                // 27, selectedRate) is built and is not part of the check.
                val ratesChanged = composer.i(rates)
                var content = composer.L()
                if (ratesChanged || content == p2.m_2.a) {
                    content = ListContentLambda(rates, 27, selectedRate)
                    composer.h0(content)
                }
                // The grid gets s1.a_2() as its first argument, c_2.e with 120f as its modifier
                // and p1.i_2.g(4f) as spacing. Its content is the cached ListContentLambda.
                cf_2.a(gridCells, gridModifier, null, null, null, spacing, null, false, null,
                    content as (Any?) -> Unit, composer, 1572912, 0, 956)
                composer.q(false)
            } else {
                composer.W(-1756502540)
                y6_2.b("No tax rates available", null, (composer.k(h1_2.a) as g1_2).w, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 262138)
                composer.q(false)
            }
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Payment method chooser: a padded column with a title from R.string.payment_method through
     * te_2.a, a spacer of 8, and one row per code with a radio control and the method's name.
     * first must be an ArrayList<String>; second is a y0_2 holding the selected code as a String
     * or null.
     */
    private fun paymentMethodsCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val codes = first as ArrayList<String>
        val selectedCode = second as y0_2<Any?>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = b3.q_2.i
            val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f)
            val spacing = 8f
            val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = b3.a_2.c(padded, composer)
            val nodeFactory = a4.k.b
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            p2.b_2.x(columnPolicy, a4.k.f, composer)
            p2.b_2.x(localMap, a4.k.e, composer)
            val setKeyHash = a4.k.g
            if (composer.S || composer.L() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            p2.b_2.x(materialized, a4.k.d, composer)
            y6_2.b(te_2.a(R.string.payment_method, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(g7_2.a) as f7_2).h, composer, 0, 0, 131070)
            p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifierCompanion, spacing), composer)
            composer.W(-1512458002)
            for (code in codes) {
                // The name lookup falls back to the raw code: when PaymentMethod.fromCode(code)
                // gives null, the code itself is shown.
                val displayName = PaymentMethod.fromCode(code)?.displayName ?: code
                val verticalAlignment = b3.d_2.N1
                val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val rowPolicy = q0_2.a(p1.i_2.a, verticalAlignment, composer, 48)
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap = composer.m()
                val rowMaterialized = b3.a_2.c(rowModifier, composer)
                val rowNodeFactory = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(rowNodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(rowPolicy, a4.k.f, composer)
                p2.b_2.x(rowLocalMap, a4.k.e, composer)
                val rowSetKeyHash = a4.k.g
                if (composer.S || composer.L() != rowKeyHash) {
                    e2_2.o(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                p2.b_2.x(rowMaterialized, a4.k.d, composer)
                // A row is selected when the stored String equals this code. A null stored value
                // matches no row, and duplicate codes in the list would all show as selected
                // together.
                val selected = (selectedCode.value as String?) == code
                val codeChanged = composer.g(code)
                var onSelect = composer.L()
                // onSelect depends only on code. selectedCode is captured inside
                // ValueSelectLambda(code, selectedCode, 4) and is not checked.
                if (codeChanged || onSelect == p2.m_2.a) {
                    onSelect = ValueSelectLambda(code, selectedCode, 4)
                    composer.h0(onSelect)
                }
                // The test tag is built from the code, e.g. code "01" gives "paymentType01Radio",
                // so tags are unique only as long as the codes are.
                v4.a(selected, onSelect as () -> Unit,
                    androidx.compose.ui.platform.a_2.a(modifierCompanion, "paymentType" + code + "Radio"), false, null,
                    composer, 0, 56)
                y6_2.b(displayName,
                    androidx.compose.foundation.layout.a_2.n(modifierCompanion, spacing, 0.0f, 0.0f, 0.0f, 14), 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
                composer.q(true)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Drawer entry: DrawerItems.contextActionItem receives LambdaPair(viewModel, 15, context). The
     * callback is rebuilt when either the MainViewModel in first or the Context in second changes.
     */
    private fun contextItem(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as MainViewModel
        val context = second as Context
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val inputsChanged = composer.i(viewModel) or composer.i(context)
            var onClick = composer.L()
            if (inputsChanged || onClick == p2.m_2.a) {
                onClick = LambdaPair(viewModel, 15, context)
                composer.h0(onClick)
            }
            DrawerItems.contextActionItem(onClick as () -> Unit, null, composer, 0)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Drawer entry with two forms. When enabledState holds true, DrawerItems.enabledItem gets
     * NavigationActions(navController, 19); when it holds false, DrawerItems.disabledItem gets
     * NavigationActions(navController, 20). Each branch opens its group with its own key and
     * closes it with composer.q(false) inside the branch.
     */
    private fun syncItem(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val navController = first as g7.x_2
        val enabledState = second as o2_2<Any?>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val enabled = enabledState.value as Boolean
            val empty = p2.m_2.a
            if (enabled) {
                composer.W(-588557979)
                val navChanged = composer.i(navController)
                var onClick = composer.L()
                if (navChanged || onClick == empty) {
                    onClick = NavigationActions(navController, 19)
                    composer.h0(onClick)
                }
                DrawerItems.enabledItem(onClick as () -> Unit, null, composer, 0)
                composer.q(false)
            } else {
                composer.W(-588327091)
                val navChanged = composer.i(navController)
                var onClick = composer.L()
                if (navChanged || onClick == empty) {
                    onClick = NavigationActions(navController, 20)
                    composer.h0(onClick)
                }
                DrawerItems.disabledItem(onClick as () -> Unit, null, composer, 0)
                composer.q(false)
            }
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Date line: a clock icon sized 16, an 8 spacer, and calendar.time formatted by the captured
     * SimpleDateFormat, so pattern, locale and time zone come from that format object. first must
     * be a SimpleDateFormat and second a Calendar.
     */
    private fun dateLine(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val format: DateFormat = first as SimpleDateFormat
        val calendar = second as Calendar
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            // Builds the time icon once and caches it.
            var icon = tc.f7_2.a
            // tc.f7_2.a is a static slot shared by every instance and every call. The builder runs
            // only while it is null, and the finished icon is stored back at the end, so later
            // calls skip the path work.
            if (icon == null) {
                // The icon builder is named "Filled.AccessTime" and gets 24.0f for each of its
                // four size arguments; the path coordinates below lie within that 24 range.
                val builder = o3.e_2("Filled.AccessTime", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = h0_2.a
                val black = i3.s_2.b
                val fill = i3.m0_2(black)
                val path = jp.o_2.s(11.99f, 2.0f)
                path.b(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.j(4.47f, 10.0f, 9.99f, 10.0f)
                path.b(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                path.i(17.52f, 2.0f, 11.99f, 2.0f)
                path.a()
                path.h(12.0f, 20.0f)
                path.c(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                path.j(3.58f, -8.0f, 8.0f, -8.0f)
                path.j(8.0f, 3.58f, 8.0f, 8.0f)
                path.j(-3.58f, 8.0f, -8.0f, 8.0f)
                path.a()
                // o3.e_2.a adds path.a with one fill. The second node list, built by hand below,
                // gets its own fill made from the same i3.s_2.b.
                o3.e_2.a(builder, path.a, fill)
                val handsFill = i3.m0_2(black)
                val handsNodes = ArrayList<Any?>(32)
                handsNodes.add(o3.o_2(12.5f, 7.0f))
                handsNodes.add(o3.m_2(11.0f))
                handsNodes.add(o3.a0_2(6.0f))
                handsNodes.add(o3.v_2(5.25f, 3.15f))
                handsNodes.add(o3.v_2(0.75f, -1.23f))
                handsNodes.add(o3.v_2(-4.5f, -2.67f))
                handsNodes.add(o3.k.c)
                o3.e_2.a(builder, handsNodes, handsFill)
                // builder.b() runs only after both node lists are added, and the assignment to
                // tc.f7_2.a comes after it. If the build throws, the slot stays null and the next
                // call builds again.
                icon = builder.b()
                tc.f7_2.a = icon
            }
            i3_2.b(icon, null, androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 16f), 0L, composer, 432, 8)
            p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
            // format.format reads the Calendar's time on each pass. The output depends on the
            // format object's pattern and time zone, which this body does not set.
            val formatted = format.format(calendar.time)
            y6_2.b(formatted, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Bridge settings card: a column spaced 12 holds one full-width row. The row has a weighted
     * text column, with a title and a status line, followed by a switch. first must be a
     * BridgeSettingsViewModel, and second an o2_2 holding a BridgeStatus.
     */
    private fun bridgeStatusCard(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as BridgeSettingsViewModel
        val statusState = second as o2_2<Any?>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = b3.q_2.i
            val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f)
            val spacing = p1.i_2.g(12f)
            val horizontalAlignment = b3.d_2.P1
            val columnPolicy = p1.p_2.a(spacing, horizontalAlignment, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = b3.a_2.c(padded, composer)
            val nodeFactory = a4.k.b
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = a4.k.f
            p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = a4.k.e
            p2.b_2.x(localMap, setLocalMap, composer)
            val setKeyHash = a4.k.g
            if (composer.S || composer.L() != keyHash) {
                e2_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = a4.k.d
            p2.b_2.x(materialized, setModifier, composer)
            val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
            val verticalAlignment = b3.d_2.N1
            val rowPolicy = q0_2.a(p1.i_2.g, verticalAlignment, composer, 54)
            val rowKeyHash = composer.T.hashCode()
            val rowLocalMap = composer.m()
            val rowMaterialized = b3.a_2.c(rowModifier, composer)
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
            p2.b_2.x(rowLocalMap, setLocalMap, composer)
            if (composer.S || composer.L() != rowKeyHash) {
                e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            p2.b_2.x(rowMaterialized, setModifier, composer)
            if (!(1.0f > 0.0)) {
                q1.a_2.a("invalid weight; must be greater than zero")
            }
            // The weight is the constant 1.0f, so the guard above does not fire; unlike itemsCard,
            // there is no clamp to Float.MAX_VALUE.
            val weight = LayoutWeightElement(1.0f, true)
            val textColumnPolicy = p1.p_2.a(p1.i_2.c, horizontalAlignment, composer, 0)
            val textKeyHash = composer.T.hashCode()
            val textLocalMap = composer.m()
            val textMaterialized = b3.a_2.c(weight, composer)
            composer.a0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            p2.b_2.x(textColumnPolicy, setMeasurePolicy, composer)
            p2.b_2.x(textLocalMap, setLocalMap, composer)
            if (composer.S || composer.L() != textKeyHash) {
                e2_2.o(textKeyHash, composer, textKeyHash, setKeyHash)
            }
            p2.b_2.x(textMaterialized, setModifier, composer)
            y6_2.b("Bridge enabled", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                262142)
            // Status text: enabled with port 9100 gives "Listening on port 9100", and disabled
            // gives "Off — orders will not be received". statusState.value is read three times in
            // this body, each time cast to BridgeStatus.
            y6_2.b(if ((statusState.value as BridgeStatus).enabled)
                "Listening on port " + (statusState.value as BridgeStatus).port
            else "Off \u2014 orders will not be received", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(g7_2.a) as f7_2).l, composer, 0, 0, 131070)
            // This body has three closes. This one ends the text column, and the two after the
            // switch end the row and then the outer column.
            composer.q(true)
            val enabled = (statusState.value as BridgeStatus).enabled
            val viewModelChanged = composer.i(viewModel)
            var onCheckedChange = composer.L()
            if (viewModelChanged || onCheckedChange == p2.m_2.a) {
                // The callback is the bound reference viewModel::setEnabled, which takes the
                // switch's Boolean directly. It is rebuilt only when viewModel changes.
                val setEnabled = viewModel::setEnabled
                composer.h0(setEnabled)
                onCheckedChange = setEnabled
            }
            androidx.compose.material3.b_2.a(enabled, onCheckedChange as (Boolean) -> Unit, null, false, null,
                composer, 0, 124)
            composer.q(true)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Save action for the item form: an icon button tagged "saveButton" and bound to
     * ItemFormActions(viewModel, 1), with SaveButtonContent(savingState, 3) as its content. Id 4
     * has the same shape with other callback and content arguments.
     */
    private fun saveTopBar(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val viewModel = first as ItemFormViewModel
        val savingState = second as o2_2<Any?>
        val composer = arg2 as p2.r_2
        val changed = arg3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            // savingState holding true gives enabled false, so the button is passed as disabled
            // while a save is marked in progress. A non-Boolean value throws at the cast.
            val enabled = !(savingState.value as Boolean)
            val tagged = androidx.compose.ui.platform.a_2.a(b3.q_2.i, "saveButton")
            val viewModelChanged = composer.i(viewModel)
            var onClick = composer.L()
            if (viewModelChanged || onClick == p2.m_2.a) {
                onClick = ItemFormActions(viewModel, 1)
                composer.h0(onClick)
            }
            x4_2.h(onClick as () -> Unit, tagged, enabled, null, null,
                x2.g_2.d(-226621161, SaveButtonContent(savingState, 3), composer), composer, 1572912, 56)
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Dispatches on id. 1 to 7 and 9 to 10 run inline, 11 to 23 (but 18) go to the private methods
     * above, and any other id falls through to the item-search toggles.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Ids 8 and 18 have no branch of their own and, like 0 or any negative id, reach else.
        // Each branch returns Unit directly from invoke.
        when (id) {
            // Receipts summary: a column padded 8 with a header row (title, weighted spacer,
            // totals text), then a row of summaryRow cells, and a 12 spacer at the end. showFiscal
            // decides both the totals text and which rows appear, and it is read separately for
            // each of the two.
            1 -> {
                val summary = first as ReceiptsSummaryData
                val showFiscal = second as o2_2<Any?>
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = b3.q_2.i
                    val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 8f)
                    val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(padded, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = a4.k.e
                    p2.b_2.x(localMap, setLocalMap, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(materialized, setModifier, composer)
                    val start = p1.i_2.a
                    val verticalAlignment = b3.d_2.M1
                    val headerPolicy = q0_2.a(start, verticalAlignment, composer, 0)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocalMap = composer.m()
                    val headerMaterialized = b3.a_2.c(modifierCompanion, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(headerPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(headerLocalMap, setLocalMap, composer)
                    if (composer.S || composer.L() != headerKeyHash) {
                        e2_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    p2.b_2.x(headerMaterialized, setModifier, composer)
                    val titleStyle = (composer.k(g7_2.a) as f7_2).f
                    val bottomSpacing = 12f
                    y6_2.b("Summary",
                        androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 0.0f, 0.0f, bottomSpacing, 7),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 131068)
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    p1.c_2.a(LayoutWeightElement(1.0f, true), composer)
                    // When true, the header shows fiscal and proforma totals on two lines; when
                    // false, it shows only the proforma total, labelled "Total". Each branch opens
                    // its own group and closes it inside the branch.
                    if (showFiscal.value as Boolean) {
                        composer.W(1968667985)
                        // BigDecimal.add is exact, and String.format("%.2f") then rounds HALF_UP
                        // to two places. For example, fiscal totals 100.00, 20.005 and 5 give
                        // 125.005, shown as "Fiscalised: $125.01". String.format without a Locale
                        // uses the default locale, so the decimal mark can be a comma.
                        val fiscalTotal = summary.fiscalInvoiceTotal.add(summary.fiscalCreditNoteTotal)
                            .add(summary.fiscalDebitNoteTotal)
                        val fiscalText = String.format("%.2f", fiscalTotal)
                        val proformaTotal = summary.proformaInvoiceTotal.add(summary.proformaCreditNoteTotal)
                            .add(summary.proformaDebitNoteTotal)
                        y6_2.b("Fiscalised: $" + fiscalText + "\nProforma: $" + String.format("%.2f", proformaTotal),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.q(false)
                    } else {
                        composer.W(1969610230)
                        // The non-fiscal view sums only the proforma fields, so fiscal amounts are
                        // not counted in "Total". Proforma totals 40, 2.5 and 0 give "Total:
                        // $42.50".
                        val total = summary.proformaInvoiceTotal.add(summary.proformaCreditNoteTotal)
                            .add(summary.proformaDebitNoteTotal)
                        y6_2.b("Total: $" + String.format("%.2f", total), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262142)
                        composer.q(false)
                    }
                    composer.q(true)
                    val rowsModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    // The rows container uses arrangement p1.i_2.f with the header's vertical
                    // alignment b3.d_2.M1, and its children are the summaryRow calls.
                    val rowsPolicy = q0_2.a(p1.i_2.f, verticalAlignment, composer, 6)
                    val rowsKeyHash = composer.T.hashCode()
                    val rowsLocalMap = composer.m()
                    val rowsMaterialized = b3.a_2.c(rowsModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowsPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(rowsLocalMap, setLocalMap, composer)
                    if (composer.S || composer.L() != rowsKeyHash) {
                        e2_2.o(rowsKeyHash, composer, rowsKeyHash, setKeyHash)
                    }
                    p2.b_2.x(rowsMaterialized, setModifier, composer)
                    // Fiscal mode adds six rows: fiscal invoices, credit notes and debit notes,
                    // then the proforma ones. Each row shows the count as text and the total
                    // formatted like the header. The else branch shows three rows from the
                    // proforma fields only, without the "Proforma" prefix.
                    if (showFiscal.value as Boolean) {
                        composer.W(989713848)
                        HistoryComponents.summaryRow("Fiscal Invoices", summary.fiscalInvoiceCount.toString(),
                            "$" + String.format("%.2f", summary.fiscalInvoiceTotal), composer, 6)
                        HistoryComponents.summaryRow("Fiscal C-Notes", summary.fiscalCreditNoteCount.toString(),
                            "$" + String.format("%.2f", summary.fiscalCreditNoteTotal), composer, 6)
                        HistoryComponents.summaryRow("Fiscal D-Notes", summary.fiscalDebitNoteCount.toString(),
                            "$" + String.format("%.2f", summary.fiscalDebitNoteTotal), composer, 6)
                        HistoryComponents.summaryRow("Proforma Invoices", summary.proformaInvoiceCount.toString(),
                            "$" + String.format("%.2f", summary.proformaInvoiceTotal), composer, 6)
                        HistoryComponents.summaryRow("Proforma C-Notes", summary.proformaCreditNoteCount.toString(),
                            "$" + String.format("%.2f", summary.proformaCreditNoteTotal), composer, 6)
                        HistoryComponents.summaryRow("Proforma D-Notes", summary.proformaDebitNoteCount.toString(),
                            "$" + String.format("%.2f", summary.proformaDebitNoteTotal), composer, 6)
                        composer.q(false)
                    } else {
                        composer.W(991946096)
                        HistoryComponents.summaryRow("Invoices", summary.proformaInvoiceCount.toString(),
                            "$" + String.format("%.2f", summary.proformaInvoiceTotal), composer, 6)
                        HistoryComponents.summaryRow("C-Notes", summary.proformaCreditNoteCount.toString(),
                            "$" + String.format("%.2f", summary.proformaCreditNoteTotal), composer, 6)
                        HistoryComponents.summaryRow("D-Notes", summary.proformaDebitNoteCount.toString(),
                            "$" + String.format("%.2f", summary.proformaDebitNoteTotal), composer, 6)
                        composer.q(false)
                    }
                    composer.q(true)
                    // The final spacer reuses bottomSpacing, the same 12 as the title's bottom
                    // padding.
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifierCompanion, bottomSpacing), composer)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Message banner: a padded row with the message in weighted text coloured by the z
            // field of g1_2. It is followed by an x4_2.o button whose callback,
            // HistoryActions(viewModel, 4), is rebuilt when viewModel changes.
            2 -> {
                val message = first as String
                val viewModel = second as HistoryViewModel
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val padded = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    val verticalAlignment = b3.d_2.N1
                    val rowPolicy = q0_2.a(p1.i_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(padded, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    val textColor = (composer.k(h1_2.a) as g1_2).z
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    y6_2.b(message, LayoutWeightElement(1.0f, true), textColor, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262136)
                    val viewModelChanged = composer.i(viewModel)
                    var onClick = composer.L()
                    if (viewModelChanged || onClick == p2.m_2.a) {
                        onClick = HistoryActions(viewModel, 4)
                        composer.h0(onClick)
                    }
                    x4_2.o(onClick as () -> Unit, null, false, null, null, null, null,
                        HistoryComponents.closeButtonContent, composer, 805306368, 510)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Receipt line card: the line name, then "Amount: " with the currency and the total
            // scaled to two places, then a Product ID line only when integrationProductId is
            // non-null.
            3 -> {
                val line = first as ReceiptLine
                val currency = second as String
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val padded = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    val columnPolicy = p1.p_2.a(p1.i_2.g(6f), b3.d_2.P1, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(padded, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    val receiptLineName = line.receiptLineName
                    val typographyLocal = g7_2.a
                    val nameStyle = (composer.k(typographyLocal) as f7_2).h
                    y6_2.b(receiptLineName, null, 0L, 0L, p4.u_2.J1, null, 0L, null, 0L, 0, false, 0, 0, nameStyle,
                        composer, 1572864, 0, 131006)
                    // setScale(2, RoundingMode.HALF_UP) fixes two places before concatenation. For
                    // example, total 12.345 with currency "USD" gives "Amount: USD 12.35", and 7
                    // gives "Amount: USD 7.00". Unlike String.format, BigDecimal's own text does
                    // not depend on the locale.
                    y6_2.b("Amount: " + currency + " " + line.receiptLineTotal.setScale(2, RoundingMode.HALF_UP),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as f7_2).k_2, composer, 0, 0, 131070)
                    val integrationProductId = line.integrationProductId
                    // A null id opens an empty group. A non-null id adds "Product ID: " plus the
                    // value, using the l style and the s colour. The composer.q(false) after the
                    // if closes whichever group was opened.
                    if (integrationProductId == null) {
                        composer.W(1508997768)
                    } else {
                        composer.W(1508997769)
                        val productText = "Product ID: " + integrationProductId
                        val productStyle = (composer.k(typographyLocal) as f7_2).l
                        y6_2.b(productText, null, (composer.k(h1_2.a) as g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, productStyle, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Customer form save button with the same shape as saveTopBar: tagged "saveButton" and
            // disabled while savingState holds true. Its callback is
            // ViewModelLaunchLambda(viewModel, 5) and its content is
            // SaveButtonContent(savingState, 0).
            4 -> {
                val viewModel = first as CustomerFormViewModel
                val savingState = second as o2_2<Any?>
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val enabled = !(savingState.value as Boolean)
                    val tagged = androidx.compose.ui.platform.a_2.a(b3.q_2.i, "saveButton")
                    val viewModelChanged = composer.i(viewModel)
                    var onClick = composer.L()
                    if (viewModelChanged || onClick == p2.m_2.a) {
                        onClick = ViewModelLaunchLambda(viewModel, 5)
                        composer.h0(onClick)
                    }
                    x4_2.h(onClick as () -> Unit, tagged, enabled, null, null,
                        x2.g_2.d(579243848, SaveButtonContent(savingState, 0), composer), composer, 1572912, 56)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Selection mark: when the two captured strings are equal, a full-size box holds the
            // icon from d8_2.b(); otherwise only an empty group is opened. The comparison is
            // String equality, so "USD" matches "USD" but not "usd".
            5 -> {
                val selected = first as String
                val current = second as String
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    if (selected == current) {
                        composer.W(135535639)
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                        val boxPolicy = p1.n_2.d(b3.d_2.a1, false)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val materialized = b3.a_2.c(fillMaxSize, composer)
                        val nodeFactory = a4.k.b
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(boxPolicy, a4.k.f, composer)
                        p2.b_2.x(localMap, a4.k.e, composer)
                        val setKeyHash = a4.k.g
                        if (composer.S || composer.L() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        p2.b_2.x(materialized, a4.k.d, composer)
                        i3_2.b(d8_2.b(), null, null, i3.s_2.d, composer, 3120, 4)
                        composer.q(true)
                    } else {
                        composer.W(106857570)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Currency menu: one item per currency in the fixed list "USD" then "ZWG". Each item
            // is labelled with MenuItemText(currency, 3) and clicked through
            // a9.u_2(onCurrencySelected, currency, onExpandedChange, 4). Unlike the loops in
            // itemsCard and paymentMethodsCard, this loop has no group call around it.
            6 -> {
                val onCurrencySelected = first as Function1<*, *>
                val onExpandedChange = second as Function1<*, *>
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    for (currency in listOf("USD", "ZWG")) {
                        val itemText = x2.g_2.d(2013372270, MenuItemText(currency, 3), composer)
                        // The check includes the currency string, so each item's callback is tied
                        // to its own currency. All three checks are combined with
                        // non-short-circuit or.
                        val inputsChanged = composer.g(onCurrencySelected) or composer.g(currency) or
                            composer.g(onExpandedChange)
                        var onClick = composer.L()
                        if (inputsChanged || onClick == p2.m_2.a) {
                            onClick = a9.u_2(onCurrencySelected, currency, onExpandedChange, 4)
                            composer.h0(onClick)
                        }
                        m2.p_2.b(itemText, onClick as () -> Unit, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }
            // Customer search field: full width with 16 padding and bound to textState's String.
            // MultiFunction(26, viewModel) receives each edit and is rebuilt only when viewModel
            // changes.
            7 -> {
                val viewModel = first as CustomerSearchViewModel
                val textState = second as o2_2<Any?>
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val text = textState.value as String
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), 16f)
                    val viewModelChanged = composer.i(viewModel)
                    var onValueChange = composer.L()
                    if (viewModelChanged || onValueChange == p2.m_2.a) {
                        onValueChange = MultiFunction(26, viewModel)
                        composer.h0(onValueChange)
                    }
                    i4_2.a(text, onValueChange as (String) -> Unit, padded, false, false, null,
                        CustomerScreens.textFieldLabel, null, null, null, null, false, null, null, null, true, 0, 0,
                        null, null, composer, 1573248, 12582912, 8257464)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Total row: x4_2.d is called first, then a full-width row shows "Total" and the
            // amount. Both texts get p4.u_2.K1 and the f style.
            9 -> {
                val total = first as BigDecimal
                val currency = second as String
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    x4_2.d(null, 0.0f, 0L, composer, 0, 7)
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)
                    val rowPolicy = q0_2.a(p1.i_2.g, b3.d_2.M1, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(rowModifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    val typographyLocal = g7_2.a
                    val labelStyle = (composer.k(typographyLocal) as f7_2).f
                    val bold = p4.u_2.K1
                    y6_2.b("Total", null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                        1572870, 0, 131006)
                    // The amount text puts the currency after the number, e.g. 1234.5 with "USD"
                    // gives "1234.50 USD". "%.2f" has no grouping flag, so there is no thousands
                    // separator, and the default locale picks the decimal mark.
                    y6_2.b(String.format("%.2f", total) + " " + currency, null, 0L, 0L, bold, null, 0L, null, 0L, 0,
                        false, 0, 0, (composer.k(typographyLocal) as f7_2).f, composer, 1572864, 0, 131006)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Printer list, the only body that reads arg1, which it casts to l0_2 and applies as
            // padding. While isLoading is true, a padded full-size column shows t4_2.a. Otherwise
            // xd_2.a gets that padding plus 8 more from a_2.m, with ListContentLambda(uiState, 3,
            // viewModel) as its content.
            10 -> {
                val uiState = first as o2_2<Any?>
                val viewModel = second as PrinterListViewModel
                val padding = arg1 as l0_2
                val composer = arg2 as p2.r_2
                var changed = arg3 as Int
                // When the bit values 2 and 4 of changed are both clear, one of them is set from
                // composer.g(padding): 4 when it returns true, 2 otherwise. The gate below then
                // compares changed and 0x13 against 18. Changed 0 with composer.g false becomes 2,
                // and 2 and 0x13 is 2, not 18, so the test is true. Changed 18 keeps its bits (18
                // and 6 is 2), and 18 and 0x13 equals 18, so the test is false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // uiState.value must be a PrinterListUiState. It is read here once, and the
                    // list content receives uiState itself rather than this value.
                    if ((uiState.value as PrinterListUiState).isLoading) {
                        composer.W(-603411619)
                        val padded = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.c, padding)
                        val centerHorizontally = b3.d_2.Q1
                        val columnPolicy = p1.p_2.a(p1.i_2.e, centerHorizontally, composer, 54)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val materialized = b3.a_2.c(padded, composer)
                        val nodeFactory = a4.k.b
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(columnPolicy, a4.k.f, composer)
                        p2.b_2.x(localMap, a4.k.e, composer)
                        val setKeyHash = a4.k.g
                        if (composer.S || composer.L() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        p2.b_2.x(materialized, a4.k.d, composer)
                        t4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        // Closes the centred column, then the loading group. The list branch opens
                        // no node, so it closes only its group.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.W(-603056576)
                        val listModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding),
                            8f, 0.0f, 2)
                        val spacing = p1.i_2.g(4f)
                        // uiState is checked with composer.g and viewModel with composer.i,
                        // combined with non-short-circuit or.
                        val inputsChanged = composer.g(uiState) or composer.i(viewModel)
                        var content = composer.L()
                        if (inputsChanged || content == p2.m_2.a) {
                            content = ListContentLambda(uiState, 3, viewModel)
                            composer.h0(content)
                        }
                        xd_2.a(listModifier, null, null, spacing, null, null, false, null, content as (Any?) -> Unit,
                            composer, 24576, 494)
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }
            11 -> return invoiceDetails(arg1, arg2, arg3)
            12 -> return itemsCard(arg1, arg2, arg3)
            13 -> return cashierTopBar(arg1, arg2, arg3)
            14 -> return toggleItem(arg1, arg2, arg3)
            15 -> return statusCard(arg1, arg2, arg3)
            16 -> return taxRatesCard(arg1, arg2, arg3)
            17 -> return paymentMethodsCard(arg1, arg2, arg3)
            19 -> return contextItem(arg1, arg2, arg3)
            20 -> return syncItem(arg1, arg2, arg3)
            21 -> return dateLine(arg1, arg2, arg3)
            22 -> return bridgeStatusCard(arg1, arg2, arg3)
            23 -> return saveTopBar(arg1, arg2, arg3)
            else -> {
                // Search mode toggles: two rows, each an icon button followed by a three-line
                // label, "A\nB\nC" for the text row and "1\n2\n3" for the numeric row. Both
                // buttons use SearchModeToggle over the same viewModel and numericMode, told apart
                // by 0 and 1. first must be an ItemSearchViewModel and second a y0_2.
                val viewModel = first as ItemSearchViewModel
                val numericMode = second as y0_2<Any?>
                val composer = arg2 as p2.r_2
                val changed = arg3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = b3.d_2.N1
                    val start = p1.i_2.a
                    val rowPolicy = q0_2.a(start, verticalAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifierCompanion = b3.q_2.i
                    val materialized = b3.a_2.c(modifierCompanion, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = a4.k.e
                    p2.b_2.x(localMap, setLocalMap, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(materialized, setModifier, composer)
                    // Only viewModel is checked for both toggles. numericMode is captured when
                    // each SearchModeToggle is built.
                    val viewModelChanged = composer.i(viewModel)
                    var onTextSearch = composer.L()
                    val empty = p2.m_2.a
                    if (viewModelChanged || onTextSearch == empty) {
                        onTextSearch = SearchModeToggle(viewModel, numericMode, 0)
                        composer.h0(onTextSearch)
                    }
                    // The tags "searchToggleButton" and "numericSearchToggleButton" identify the
                    // two buttons, and both get false as their third argument.
                    x4_2.h(onTextSearch as () -> Unit,
                        androidx.compose.ui.platform.a_2.a(modifierCompanion, "searchToggleButton"), false, null,
                        null, ItemListIcons.textSearchIcon, composer, 1572912, 60)
                    val typographyLocal = g7_2.a
                    val letterStyle = (composer.k(typographyLocal) as f7_2).o
                    val colorsLocal = h1_2.a
                    // Both labels take the o style, the b colour and the same b9_2.b(9) and
                    // b9_2.b(10) arguments, so the two label columns are styled alike.
                    y6_2.b("A\nB\nC", null, (composer.k(colorsLocal) as g1_2).b, b9_2.b(9), null, null, 0L, null,
                        b9_2.b(10), 0, false, 0, 0, letterStyle, composer, 24582, 48, 129002)
                    // Closes the text-search row before the numeric row opens, so the two rows are
                    // siblings, not nested.
                    composer.q(true)
                    val numericRowPolicy = q0_2.a(start, verticalAlignment, composer, 48)
                    val numericKeyHash = composer.T.hashCode()
                    val numericLocalMap = composer.m()
                    val numericMaterialized = b3.a_2.c(modifierCompanion, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(numericRowPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(numericLocalMap, setLocalMap, composer)
                    if (composer.S || composer.L() != numericKeyHash) {
                        e2_2.o(numericKeyHash, composer, numericKeyHash, setKeyHash)
                    }
                    p2.b_2.x(numericMaterialized, setModifier, composer)
                    val numericChanged = composer.i(viewModel)
                    var onNumericSearch = composer.L()
                    if (numericChanged || onNumericSearch == empty) {
                        onNumericSearch = SearchModeToggle(viewModel, numericMode, 1)
                        composer.h0(onNumericSearch)
                    }
                    x4_2.h(onNumericSearch as () -> Unit,
                        androidx.compose.ui.platform.a_2.a(modifierCompanion, "numericSearchToggleButton"), false,
                        null, null, ItemListIcons.numericSearchIcon, composer, 1572912, 60)
                    val digitStyle = (composer.k(typographyLocal) as f7_2).o
                    y6_2.b("1\n2\n3", null, (composer.k(colorsLocal) as g1_2).b, b9_2.b(9), null, null, 0L, null,
                        b9_2.b(10), 0, false, 0, 0, digitStyle, composer, 24582, 48, 129002)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
