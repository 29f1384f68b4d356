/*
 * A composable lambda that takes a composer and a changed value and renders one of seven screens
 * or parts, chosen by kind: the receipt screen, an x4_2.l layout, the order buttons, the purchase
 * receipt screen, a cashier card, the debit items content or the settings screen. Each typed
 * constructor packs its arguments into six untyped slots in a fixed order, plus its kind. invoke
 * casts each slot back, so a constructor and its branch must agree on slot positions. Only kind 2
 * reads the changed argument, and every branch returns Unit.
 */
package app.receipt2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.SnackbarHostState

import app.query.q_2
import app.query.t_2

import cashierselection.CashierCard

import com.google.android.gms.internal.measurement.e2_2

import debititems.DebitItemsContent
import app.receipt4.DebitItemsUiState

import i3.k0_2

import app.payment.ui.n0_2
import app.payment.ui.o0_2
import app.payment.ui.x4_2

import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Order

import orderbuttons.OrderButtonLabels

import ordersubmit.SubmitOrderClick

import app.bridge2.r_2
import app.bridge2.y0_2

import purchasereceipt.PurchaseReceiptScreen
import purchase.PurchaseReceiptViewModel

import settings.SettingsScreen

import u6.v_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T

class PendingInvoicesLambda private constructor(
    val kind: Int, val first: Any?, val second: Any?, val third: Any?,
    val fourth: Any?, val fifth: Any?, val sixth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kinds 0 and 1 have no typed constructor and come through this one: the slots are filled in
     * argument order, kind comes last, and changed is not stored.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Function<*>?,
        changed: Int,
        kind: Int,
    ) : this(kind, first, second, third, fourth, fifth, sixth)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            // The slot order matches the general constructor's arguments: view model, navigator,
            // snackbar host, then the back, detail and add-receipt callbacks.
            0 -> {
                val viewModel = first as PendingInvoicesViewModel
                val navigator = second as v_2
                val snackbarHostState = third as SnackbarHostState?
                val onNavigateBack = fourth as Function0<*>
                val onNavigateToDetail = fifth as Function1<*, *>
                val onNavigateToAddReceipt = sixth as Function1<*, *>
                val composer = composerArg as r_2
                ReceiptScreen(viewModel, navigator, snackbarHostState, onNavigateBack, onNavigateToDetail, onNavigateToAddReceipt, composer, p2.b_2.A(3457))
            }
            // All six slots pass unchanged to x4_2.l; their types come only from these casts, so
            // callers must supply exactly these types.
            1 -> {
                val modifier = first as t_2
                val text = second as k0_2
                val textFieldState = third as n0_2
                val textFieldState2 = fourth as o0_2
                val textFieldState3 = fifth as j1.r_2
                val content = sixth as x2.b_2
                val composer = composerArg as r_2
                x4_2.l(modifier, text, textFieldState, textFieldState2, textFieldState3, content, composer, p2.b_2.A(196609))
            }
            2 -> {
                val order = first as Order?
                val onSubmitOrder = fifth as Function1<*, *>
                val onUseDifferentName = fourth as Function0<*>
                val onCombineOrder = second as Function0<*>
                val inputState = third as y0_2<Any?>
                val secondInputState = sixth as y0_2<Any?>
                val composer = composerArg as r_2
                val changed = changedArg as Int
                // The buttons are emitted only when composer.O returns true for the low bit of
                // changed and for the test that its two low bits are not 2; otherwise only
                // composer.R() is called.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = q_2.i
                    // A non-null order shows two buttons, use-different-name and combine-order; a
                    // null order shows only the submit button.
                    if (order != null) {
                        // Row holding the two order buttons side by side
                        composer.W(1953578462)
                        val weight = 1.0F
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                        val arrangement = p1.i_2.g(8)
                        val measurePolicy = p1.q0_2.a(arrangement, b3.d_2.M1, composer, 6)
                        val compoundKeyHash = java.lang.Long.hashCode(composer.T)
                        val localMap = composer.m()
                        val materializedModifier = b3.a_2.c(rowModifier, composer)
                        val nodeFactory = a4.k.b
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(measurePolicy, a4.k.f, composer)
                        p2.b_2.x(localMap, a4.k.e, composer)
                        // e2_2.o runs when composer.S is set or when the value from composer.L()
                        // differs from compoundKeyHash, for example a hash of 5 against a stored
                        // 7.
                        if (composer.S || composer.L() != compoundKeyHash) {
                            e2_2.o(compoundKeyHash, composer, compoundKeyHash, a4.k.g)
                        }
                        p2.b_2.x(materializedModifier, a4.k.d, composer)
                        if (!(1.0F > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Both buttons get LayoutWeightElement with weight 1.0 and fill true, so
                        // their equal weights give them equal shares of the space; the clamp to
                        // Float.MAX_VALUE leaves 1.0 unchanged.
                        x4_2.k(onUseDifferentName, androidx.compose.ui.platform.a_2.a(LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else 1.0F, true), "useDifferentNameButton"), false, null, null, null, null, OrderButtonLabels.useDifferentName, composer, 805306368, 508)
                        if (!(1.0F > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The layout matches the previous button; only the callback, the
                        // "combineOrderButton" string and the label differ, and this one goes
                        // through x4_2.b.
                        x4_2.b(onCombineOrder, androidx.compose.ui.platform.a_2.a(LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), "combineOrderButton"), false, null, null, null, null, null, OrderButtonLabels.combineOrder, composer, 805306368, 508)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.W(1954403341)
                        // The submit click is rebuilt only when composer.g reports onSubmitOrder
                        // as changed or when the value from composer.L() equals p2.m_2.a;
                        // otherwise that earlier value is reused, so changes to inputState or
                        // secondInputState alone do not rebuild it.
                        val callbackChanged = composer.g(onSubmitOrder)
                        var onSubmitClick = composer.L()
                        if (callbackChanged || onSubmitClick == p2.m_2.a) {
                            onSubmitClick = SubmitOrderClick(onSubmitOrder, inputState, secondInputState, 1)
                            composer.h0(onSubmitClick)
                        }
                        // The submit button takes q_2.i directly, with no weight, together with
                        // the string "submitOrderButton".
                        x4_2.b(onSubmitClick as Function0<*>, androidx.compose.ui.platform.a_2.a(modifier, "submitOrderButton"), false, null, null, null, null, null, OrderButtonLabels.submitOrder, composer, 805306416, 508)
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }
            3 -> {
                // The slots follow the kind 3 constructor, which stores addSupplier second,
                // productsSelected third and backClick fourth.
                val viewModel = first as PurchaseReceiptViewModel
                val onBackClick = fourth as Function0<*>
                val onAddSupplier = second as Function0<*>
                val onSupplierSelected = fifth as Function1<*, *>
                val onProductsSelected = third as Function0<*>
                val onReceiptClick = sixth as Function0<*>
                val composer = composerArg as r_2
                PurchaseReceiptScreen(viewModel, onBackClick, onAddSupplier, onSupplierSelected, onProductsSelected, onReceiptClick, composer, p2.b_2.A(1))
            }
            4 -> {
                // The kind 4 constructor puts onCashierSelect in the fourth slot and
                // onAdminLoginAttempt in the fifth, the reverse of its parameter order.
                val cashier = first as Cashier
                val text = second as String
                val secondText = third as String
                val onAdminLoginAttempt = fifth as Function1<*, *>
                val onCashierSelect = fourth as Function0<*>
                val onOtpConfirm = sixth as Function0<*>
                val composer = composerArg as r_2
                CashierCard(cashier, text, secondText, onAdminLoginAttempt, onCashierSelect, onOtpConfirm, composer, p2.b_2.A(1))
            }
            5 -> {
                // The kind 5 constructor stores removeItem second, bulkReturn third, update fourth
                // and details fifth, and these casts read them back in that order.
                val uiState = first as DebitItemsUiState
                val onDebitItemDetails = fifth as Function1<*, *>
                val onRemoveItem = second as Function2<*, *, *>
                val onDebitItemUpdate = fourth as Function0<*>
                val onEditItem = sixth as Function1<*, *>
                val onBulkReturn = third as Function2<*, *, *>
                val composer = composerArg as r_2
                DebitItemsContent(uiState, onDebitItemDetails, onRemoveItem, onDebitItemUpdate, onEditItem, onBulkReturn, composer, p2.b_2.A(1))
            }
            else -> {
                // Reached for kind 6 and for any unlisted kind; a general-constructor lambda with
                // another kind ends up here and fails the List cast unless its first slot holds a
                // list.
                val list = first as List<*>
                val text = second as String
                val secondText = third as String
                val onTextChange = fifth as Function1<*, *>
                val onSecondTextChange = sixth as Function1<*, *>
                val onAction = fourth as Function0<*>
                val composer = composerArg as r_2
                SettingsScreen(list, text, secondText, onTextChange, onSecondTextChange, onAction, composer, p2.b_2.A(196609))
            }
        }
        return Unit
    }

    /**
     * Kind 6: onAction goes into the fourth slot, ahead of the two text callbacks.
     */
    constructor(
        list: List<*>,
        text: String,
        secondText: String,
        onTextChange: Function1<*, *>,
        onSecondTextChange: Function1<*, *>,
        onAction: Function0<*>,
        changed: Int,
    ) : this(
        6, list, text, secondText, onAction, onTextChange, onSecondTextChange
    )


    /**
     * Kind 4; changed is accepted but not stored, as in every typed constructor here except kind
     * 2, which has no such parameter.
     */
    constructor(
        cashier: Cashier,
        text: String,
        secondText: String,
        onAdminLoginAttempt: Function1<*, *>,
        onCashierSelect: Function0<*>,
        onOtpConfirm: Function0<*>,
        changed: Int,
    ) : this(
        4, cashier, text, secondText, onCashierSelect, onAdminLoginAttempt, onOtpConfirm
    )

    /**
     * Kind 2: the slot order is order, onCombineOrder, inputState, onUseDifferentName,
     * onSubmitOrder, secondInputState, which matches the casts in branch 2.
     */
    constructor(
        order: Order?,
        onSubmitOrder: Function1<*, *>,
        onUseDifferentName: Function0<*>,
        onCombineOrder: Function0<*>,
        inputState: y0_2<Any?>,
        secondInputState: y0_2<Any?>,
    ) : this(
        2, order, onCombineOrder, inputState, onUseDifferentName, onSubmitOrder, secondInputState
    )

    /**
     * Kind 3: the parameter names differ from the branch's names; backClick becomes onBackClick,
     * onSelected becomes onSupplierSelected and clicked becomes onReceiptClick.
     */
    constructor(
        viewModel: PurchaseReceiptViewModel,
        backClick: Function0<*>,
        addSupplier: Function0<*>,
        onSelected: Function1<*, *>,
        productsSelected: Function0<*>,
        clicked: Function0<*>,
        changed: Int,
    ) : this(
        3,
        viewModel,
        addSupplier,
        productsSelected,
        backClick,
        onSelected,
        clicked
    )

    /**
     * Kind 5: details becomes onDebitItemDetails and update becomes onDebitItemUpdate in the
     * branch.
     */
    constructor(
        uiState: DebitItemsUiState,
        details: Function1<*, *>,
        removeItem: Function2<*, *, *>,
        update: Function0<*>,
        editItem: Function1<*, *>,
        bulkReturn: Function2<*, *, *>,
        changed: Int,
    ) : this(5, uiState, removeItem, bulkReturn, update, details, editItem)
}
