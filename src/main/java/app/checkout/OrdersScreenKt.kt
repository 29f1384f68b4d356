/*
 * Renders the orders screen and the card for one order as composable functions that take the
 * composer and change bits explicitly. OrdersScreen turns the view model's UI state flow into a
 * state value. It gets a selected-order holder and a coroutine scope back through L(), creating
 * each only when L() returns the m_2.a marker, and passes both to the list content. When the
 * holder's value is non-null, it also builds a dialog whose callbacks share that holder. Both
 * functions fold their parameter checks into a dirty value, then either build content or call R().
 * Last, they give the scope from s() a RecomposeLambda.
 */
@file:JvmName("OrdersScreenKt")

package app.checkout

import app.query.q_2
import app.query.t_2
import app.coroutine.MultiActionLambda as OrderValueLambda
import app.coroutine.ScreenLambda as StateActionLambda
import app.coroutine.ComposableSlot as TopBarLambda
import dialogs.OrderActionLambda
import app.payment.ui.f5_2
import app.payment.ui.x4_2
import net.lorsavia.zw.wiiva.domain.model.Order
import coroutines.x_2
import orderitems.OrderCardContent
import orderitems.OrdersListContent
import actions.StateAction as StateCallbackLambda
import app.bridge2.m_2
import app.bridge2.r_2
import app.bridge2.y0_2
import slots.SlotLambda as ReceiptSlotLambda
import slots.SlotLambda as OrdersSlotLambda
import recompose.RecomposeLambda
import slots.SlotLambda
import u6.v_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.W
import p2.Y
import p2.s
import p2.g
import p2.i
import p2.m
import p2.l
import p2.r
import p2.d

const val DEFAULT_KEY = 0
const val DEFAULT_FLAGS = 0

/**
 * These slot values are built once, when this file's class is initialised. SlotLambda,
 * ReceiptSlotLambda and OrdersSlotLambda are all aliases of slots.SlotLambda, so the slots differ
 * only by the index and key passed.
 */
@JvmField
val DEFAULT_BACK_SLOT: x2.b_2 = x2.b_2(SlotLambda(21), false, 412427710)

@JvmField
val DEFAULT_TITLE_SLOT: x2.b_2 = x2.b_2(SlotLambda(22), false, 1680066846)

@JvmField
val STOWED_HEADER_SLOT: x2.b_2 = x2.b_2(ReceiptSlotLambda(29), false, 537659074)

@JvmField
val DEFAULT_CONTENT_SLOT: x2.b_2 = x2.b_2(OrdersSlotLambda(0), false, -432231424)

@JvmField
val DEFAULT_FOOTER_SLOT: x2.b_2 = x2.b_2(SlotLambda(23), false, -1413239653)

@JvmField
val DEFAULT_ACTION_SLOT: x2.b_2 = x2.b_2(OrdersSlotLambda(1), false, 87549223)

@JvmField
val DEFAULT_EMPTY_SLOT: x2.b_2 = x2.b_2(SlotLambda(24), false, -121068051)

@JvmField
val DEFAULT_ERROR_SLOT: x2.b_2 = x2.b_2(SlotLambda(25), false, 473835044)

/**
 * Card for one order; it can only be clicked while the order is stowed.
 */
fun renderStowedOrder(
    order: Order,
    onClick: () -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    modifier: t_2,
    composer: r_2,
    changed: Int,
) {
    composer.Y(249510220)
    // Change flags of the parameters, as the composer expects them
    val dirty = changed or
        (if (composer.i(order)) 4 else 2) or
        (if (composer.i(onClick)) 32 else 16) or
        (if (composer.i(onPrimaryAction)) 256 else 128) or
        (if (composer.i(onSecondaryAction)) 2048 else 1024) or
        (if (composer.g(modifier)) 16384 else 8192)
    // 0x2493 is 9363, and 9362 is 2+16+128+1024+8192, the sum of what each check adds when it
    // returns false. With changed 0 and every check false, dirty is 9362 and the second argument
    // is false. If only composer.i(order) is true, dirty is 9364, which masks to 9360, so the
    // argument is true.
    if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        // The clickable wrapper gets an exact, case-sensitive comparison of order.status with
        // STOWED. OrderCardContent receives onSecondaryAction before onPrimaryAction, unlike this
        // function's parameter order.
        x4_2.c(
            androidx.compose.foundation.a_2.c(
                14,
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                null,
                onClick,
                order.status == "STOWED",
            ),
            null,
            null,
            x4_2.r(62, 2),
            null,
            x2.g_2.d(1367617598, OrderCardContent(order, onClick, onSecondaryAction, onPrimaryAction, 7), composer),
            composer,
            196608,
            22,
        )
    } else {
        composer.R()
    }
    val scope = composer.s()
    if (scope != null) {
        // The restart lambda gets this call's own arguments and the incoming changed, not dirty.
        scope.d = RecomposeLambda(order, onClick, onPrimaryAction, onSecondaryAction, modifier, changed, 5)
    }
}

/**
 * Orders list screen; shows a dialog while an order is selected.
 */
fun OrdersScreen(
    viewModel: OrdersListViewModel,
    onNavigateBack: () -> Unit,
    onOrderSelected: (Order) -> Unit,
    controller: v_2,
    modifier: t_2,
    composer: r_2,
    changed: Int,
) {
    composer.Y(366183230)
    // Change flags of the parameters, as the composer expects them
    val dirty = changed or
        (if (composer.i(viewModel)) 4 else 2) or
        (if (composer.i(onNavigateBack)) 32 else 16) or
        (if (composer.i(onOrderSelected)) 256 else 128) or
        (if (composer.i(controller)) 2048 else 1024) or
        // modifier is compared with g(), as in renderStowedOrder.
        (if (composer.g(modifier)) 16384 else 8192)
    val restartModifier: t_2
    if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        // state is only passed on to OrdersListContent; this function never reads its value.
        val state = p2.b_2.l(viewModel.uiStateFlow, composer)
        var remembered = composer.L()
        val empty = m_2.a
        // A new holder, starting at null, is made and passed to h0 only when L() returns the m_2.a
        // marker; any other value is used as it is.
        if (remembered === empty) {
            remembered = p2.b_2.t(null)
            composer.h0(remembered)
        }
        // This holder goes to the list content, the dismiss callback and both dialog buttons. Its
        // value, read after the scaffold, alone decides whether the dialog is built.
        val selectedOrder = remembered as y0_2<Any?>
        var rememberedScope = composer.L()
        // The coroutine scope follows the same marker check, so p2.b_2.m runs only when L()
        // returns m_2.a.
        if (rememberedScope === empty) {
            rememberedScope = p2.b_2.m(composer)
            composer.h0(rememberedScope)
        }
        val coroutineScope = rememberedScope as x_2
        val baseModifier = modifier
        f5_2.a(
            androidx.compose.ui.platform.a_2.a(baseModifier, "ordersListScreen"),
            x2.g_2.d(240660738, TopBarLambda(17, onNavigateBack), composer),
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            x2.g_2.d(
                -528232307,
                OrdersListContent(state, onOrderSelected, controller, coroutineScope, viewModel, selectedOrder),
                composer,
            ),
            composer,
            805306416,
            508,
        )
        // value is read once here. The confirm button and the text slot capture this Order, and
        // the confirm button also gets the holder.
        val value = selectedOrder.value as Order?
        if (value == null) {
            // The two branches call W with keys that differ by one, and the q(false) below runs
            // after either of them.
            composer.W(-249045590)
        } else {
            composer.W(-249045589)
            var rememberedDismiss = composer.L()
            // The dismiss callback follows the same marker check, so a StateCallbackLambda is made
            // only when L() returns m_2.a.
            if (rememberedDismiss === empty) {
                rememberedDismiss = StateCallbackLambda(selectedOrder, 24)
                composer.h0(rememberedDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = rememberedDismiss as () -> Unit
            val confirmButton = x2.g_2.d(
                526541343,
                OrderActionLambda(coroutineScope, viewModel, value, selectedOrder, 11),
                composer,
            )
            val dismissButton = x2.g_2.d(-443349155, StateActionLambda(selectedOrder, 9), composer)
            val text = x2.g_2.d(-1898184902, OrderValueLambda(11, value), composer)
            // DEFAULT_FOOTER_SLOT is the only top-level slot that this file passes to any call.
            x4_2.a(
                onDismiss,
                confirmButton,
                null,
                dismissButton,
                null,
                DEFAULT_FOOTER_SLOT,
                text,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276,
            )
        }
        composer.q(false)
        // Whether the body runs or is skipped, the restart lambda receives the caller's modifier.
        restartModifier = baseModifier
    } else {
        composer.R()
        restartModifier = modifier
    }
    val scope = composer.s()
    if (scope != null) {
        // As in renderStowedOrder, the restart lambda gets the incoming changed rather than dirty.
        scope.d = RecomposeLambda(viewModel, onNavigateBack, onOrderSelected, controller, restartModifier, changed, 6)
    }
}
