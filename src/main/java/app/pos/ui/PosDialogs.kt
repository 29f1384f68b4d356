package app.pos.ui

import android.app.Activity
import app.coroutine2.SuspendTask
import app.dialogs.DialogRestartLambda
import app.home.compose.MultiArgLambda
import app.home.compose.ScreenLambda
import app.home.compose.SnackbarHostLambda
import app.home.compose.StateContentLambda
import app.integrations.ReceiptScreenContent
import app.material.PosScreenRestart
import app.orders.SubmitOrderButtons
import app.overlay.DismissibleRestartLambda
import app.pos.widgets.WidgetContentLambda
import app.shared.ItemColorContent
import app.shared.SubmitOrderDialogRestart
import ev.j3_2
import java.math.BigDecimal
import app.payment.ui.f5_2
import app.payment.ui.f6_2
import app.payment.ui.x4_2
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.ItemKt
import net.lorsavia.zw.wiiva.domain.model.Order
import app.util.fa_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.k
import p2.Y
import p2.s
import p2.g
import p2.i
import p2.h
import p2.f
import p2.m
import p2.l
import p2.r
import p2.d
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import p1.a
import i3.c
import i3.e
import i3.f
import i3.g
import i3.h

// Composable lambda singletons shared by the POS screens and dialogs.
@JvmField val posContent0: x2.b_2 = x2.b_2(PosContentLambda(0), false, -1179774877)
@JvmField val posContent1: x2.b_2 = x2.b_2(PosContentLambda(1), false, 1745630147)
@JvmField val widgetContent3: x2.b_2 = x2.b_2(WidgetContentLambda(3), false, 439905282)
@JvmField val posContent2: x2.b_2 = x2.b_2(PosContentLambda(2), false, 197234595)
@JvmField val widgetContent4: x2.b_2 = x2.b_2(WidgetContentLambda(4), false, -1053744730)
@JvmField val widgetContent5: x2.b_2 = x2.b_2(WidgetContentLambda(5), false, -1574502805)
@JvmField val widgetContent6: x2.b_2 = x2.b_2(WidgetContentLambda(6), false, 252996234)
@JvmField val widgetContent7: x2.b_2 = x2.b_2(WidgetContentLambda(7), false, 2080495273)
@JvmField val widgetContent8: x2.b_2 = x2.b_2(WidgetContentLambda(8), false, 79513801)
@JvmField val widgetContent9: x2.b_2 = x2.b_2(WidgetContentLambda(9), false, 133785091)
@JvmField val widgetContent10: x2.b_2 = x2.b_2(WidgetContentLambda(10), false, -1837328573)
@JvmField val widgetContent11: x2.b_2 = x2.b_2(WidgetContentLambda(11), false, -88559611)
@JvmField val widgetContent12: x2.b_2 = x2.b_2(WidgetContentLambda(12), false, -322559899)
/**
 * Passed to x4_2.a by showFetchOrderDialog in the title position.
 */
@JvmField val fetchOrderDialogTitle: x2.b_2 = x2.b_2(PosContentLambda(3), false, 164325717)
@JvmField val posContent4: x2.b_2 = x2.b_2(PosContentLambda(4), false, 2017951268)
@JvmField val widgetContent13: x2.b_2 = x2.b_2(WidgetContentLambda(13), false, 1155246585)
@JvmField val posContent5: x2.b_2 = x2.b_2(PosContentLambda(5), false, 1272674248)
@JvmField val posContent6: x2.b_2 = x2.b_2(PosContentLambda(6), false, 815698024)
@JvmField val posContent7: x2.b_2 = x2.b_2(PosContentLambda(7), false, 1242312405)
@JvmField val posContent8: x2.b_2 = x2.b_2(PosContentLambda(8), false, 2057917054)
@JvmField val widgetContent14: x2.b_2 = x2.b_2(WidgetContentLambda(14), false, 1506329661)
@JvmField val widgetContent15: x2.b_2 = x2.b_2(WidgetContentLambda(15), false, -501799852)
@JvmField val posContent9: x2.b_2 = x2.b_2(PosContentLambda(9), false, 1642935600)
@JvmField val widgetContent16: x2.b_2 = x2.b_2(WidgetContentLambda(16), false, 2052994739)
@JvmField val posContent10: x2.b_2 = x2.b_2(PosContentLambda(10), false, -215650844)
@JvmField val posContent11: x2.b_2 = x2.b_2(PosContentLambda(11), false, -416062782)
@JvmField val widgetContent17: x2.b_2 = x2.b_2(WidgetContentLambda(17), false, -27188808)
@JvmField val widgetContent28: x2.b_2 = x2.b_2(WidgetContentLambda(28), false, 1792316489)
@JvmField val posContent16: x2.b_2 = x2.b_2(PosContentLambda(16), false, 564001572)
@JvmField val posContent12: x2.b_2 = x2.b_2(PosContentLambda(12), false, 1382913651)
@JvmField val posContent13: x2.b_2 = x2.b_2(PosContentLambda(13), false, 843721813)
@JvmField val posContent14: x2.b_2 = x2.b_2(PosContentLambda(14), false, 1216700341)
@JvmField val widgetContent18: x2.b_2 = x2.b_2(WidgetContentLambda(18), false, 622540310)
@JvmField val widgetContent19: x2.b_2 = x2.b_2(WidgetContentLambda(19), false, 248225762)
@JvmField val widgetContent20: x2.b_2 = x2.b_2(WidgetContentLambda(20), false, 74672793)
@JvmField val widgetContent21: x2.b_2 = x2.b_2(WidgetContentLambda(21), false, -2107554256)
@JvmField val widgetContent22: x2.b_2 = x2.b_2(WidgetContentLambda(22), false, 1699096157)
@JvmField val widgetContent23: x2.b_2 = x2.b_2(WidgetContentLambda(23), false, 1635521904)
@JvmField val widgetContent24: x2.b_2 = x2.b_2(WidgetContentLambda(24), false, 706059481)
@JvmField val widgetContent25: x2.b_2 = x2.b_2(WidgetContentLambda(25), false, 649724156)
@JvmField val posContent15: x2.b_2 = x2.b_2(PosContentLambda(15), false, -1732696586)
@JvmField val widgetContent26: x2.b_2 = x2.b_2(WidgetContentLambda(26), false, -399647845)
@JvmField val widgetContent27: x2.b_2 = x2.b_2(WidgetContentLambda(27), false, -397254120)
@JvmField val widgetContent29: x2.b_2 = x2.b_2(WidgetContentLambda(29), false, 1572620334)
@JvmField val posExtraContent0: x2.b_2 = x2.b_2(PosExtraContentLambda(0), false, 535792112)
@JvmField val posExtraContent1: x2.b_2 = x2.b_2(PosExtraContentLambda(1), false, 1974875371)
@JvmField val posExtraContent2: x2.b_2 = x2.b_2(PosExtraContentLambda(2), false, 1145967499)
/**
 * Passed to x4_2.a by showSubmitOrderDialog in the title position.
 */
@JvmField val submitOrderDialogTitle: x2.b_2 = x2.b_2(PosContentLambda(17), false, -984809349)
@JvmField val posContent18: x2.b_2 = x2.b_2(PosContentLambda(18), false, 805297254)

fun showInvoiceConfirmation(
    cartItems: List<Any>,
    totalAmount: BigDecimal,
    selectedCustomer: String?,
    customer: Customer?,
    invoiceNumber: String,
    paymentDetails: List<Any>,
    pendingPayments: List<Any>,
    changeDue: BigDecimal,
    amountToCredit: BigDecimal,
    isProcessing: Boolean,
    isSuccessful: Boolean,
    error: Boolean,
    generatedInvoice: Boolean,
    onNavigateBack: jl.a_2<Unit>,
    onInvoiceNumberChange: jl.k<Any?, Unit>,
    onSaveDraft: jl.a_2<Unit>,
    onPostSale: jl.a_2<Unit>,
    onFiscalise: jl.a_2<Unit>,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(-1200984605)
    // Each parameter owns a 3-bit group of dirty. The high flag (4, 32, 256, …) is set when the
    // composer check returns true, and the low flag (2, 16, 128, …) otherwise. cartItems uses bits
    // 1–2, totalAmount bits 4–5, and so on up to isProcessing at bits 28–29.
    val dirty = changed or (if (composer.i(cartItems)) 4 else 2) or (if (composer.g(totalAmount)) 32 else 16) or
        (if (composer.g(selectedCustomer)) 256 else 128) or (if (composer.g(customer)) 2048 else 1024) or
        (if (composer.g(invoiceNumber)) 16384 else 8192) or (if (composer.i(paymentDetails)) 131072 else 65536) or
        (if (composer.i(pendingPayments)) 1048576 else 524288) or
        (if (composer.g(changeDue)) 8388608 else 4194304) or
        (if (composer.g(amountToCredit)) 67108864 else 33554432) or
        (if (composer.h(isProcessing)) 536870912 else 268435456)
    // dirty1 does not include changed. The 0x6000 group is preset with both flags, so it always
    // passes the mask below. onSaveDraft gets no group, so it can never force the body to run.
    val dirty1 = 0x6000 or (if (composer.h(isSuccessful)) 4 else 2) or (if (!composer.h(error)) 16 else 32) or
        (if (composer.h(generatedInvoice)) 256 else 128) or (if (composer.i(onNavigateBack)) 2048 else 1024) or
        (if (composer.i(onPostSale)) 1048576 else 524288) or (if (composer.i(onFiscalise)) 8388608 else 4194304)

    // The body runs unless bit 0 is clear and every masked group holds only its low flag.
    // 0x12492493 keeps bit 0 plus bits 1, 4, 7 … 28. 306783378 is 0x12492492, which is exactly
    // that low-flag pattern. For dirty1, 4727954 is 0x482492 under mask 0x482493.
    if (composer.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x482493) != 4727954)) {
        var rememberedToggle = composer.L()
        val empty = p2.m_2.a
        // The toggle is created with false only when the read returns the empty marker p2.m_2.a,
        // and is then stored with h0. Later passes get the same object back.
        if (rememberedToggle === empty) {
            rememberedToggle = p2.b_2.t(false)
            composer.h0(rememberedToggle)
        }
        val toggleState = rememberedToggle as p2.y0_2<Any?>
        val rememberedHost = composer.L()
        val snackbarHostState = (if (rememberedHost === empty) jp.o_2.r(composer) else rememberedHost) as f6_2

        f5_2.a(
            androidx.compose.ui.platform.a_2.a(b3.q_2.i, "confirmationScreen"),
            x2.g_2.d(-682169433, ScreenLambda(19, onNavigateBack), composer),
            null,
            x2.g_2.d(-857291735, SnackbarHostLambda(snackbarHostState, 9), composer),
            null,
            0,
            0L,
            0L,
            null,
            x2.g_2.d(
                390580018,
                FormContentLambda(
                    invoiceNumber, selectedCustomer, totalAmount, changeDue, amountToCredit, cartItems,
                    pendingPayments, paymentDetails, onPostSale, onFiscalise, onInvoiceNumberChange, customer,
                    toggleState, isSuccessful, isProcessing, error, generatedInvoice
                ),
                composer
            ),
            composer,
            805309494,
            500
        )
    } else {
        // Even in this branch the restart below is still registered with the same arguments.
        composer.R()
    }

    // Re-run this screen with the same arguments on recomposition.
    val scope = composer.s()
    if (scope != null) {
        // changed is passed as received, not dirty, so the rerun redoes its own comparisons.
        scope.d = InvoiceConfirmationRestart(
            cartItems, totalAmount, selectedCustomer, customer, invoiceNumber, paymentDetails, pendingPayments,
            changeDue, amountToCredit, isProcessing, isSuccessful, error, generatedInvoice, onNavigateBack,
            onInvoiceNumberChange, onSaveDraft, onPostSale, onFiscalise, changed
        )
    }
}

fun showFetchOrderDialog(
    onDismiss: jl.a_2<Unit>,
    onFetch: jl.k<Any?, Unit>,
    onListOrders: jl.a_2<Unit>,
    modifier: b3.t_2,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(324763425)
    // 0xc00 presets the modifier group (bits 10–11). onDismiss gets only what changed carries, so
    // neither of them forces the body to run.
    val dirty = changed or (if (composer.i(onFetch)) 32 else 16) or (if (composer.i(onListOrders)) 256 else 128) or 0xc00
    val resolvedModifier: b3.t_2
    // 0x493 keeps bit 0 and the groups at bits 1, 4, 7 and 10. 1170 is 0x492, the all-low-flag
    // pattern.
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        var remembered = composer.L()
        if (remembered === p2.m_2.a) {
            // The order number starts empty. The same state object goes to both the confirm
            // buttons and the text content.
            remembered = p2.b_2.t("")
            composer.h0(remembered)
        }
        val orderNumberState = remembered as p2.y0_2<Any?>
        val defaultModifier = b3.q_2.i
        val taggedModifier = androidx.compose.ui.platform.a_2.a(defaultModifier, "fetchOrderDialog")
        val confirmButton = x2.g_2.d(-656895015, FetchOrderButtons(onListOrders, onFetch, orderNumberState, 0), composer)
        val dismissButton = x2.g_2.d(-246284649, ScreenLambda(21, onDismiss), composer)
        val text = x2.g_2.d(-1777852748, StateContentLambda(orderNumberState, 12), composer)
        x4_2.a(
            onDismiss, confirmButton, taggedModifier, dismissButton, null, fetchOrderDialogTitle, text, null,
            0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16272
        )
        // When the body ran, the restart receives the default modifier. When it was skipped, the
        // caller's modifier is kept.
        resolvedModifier = defaultModifier
    } else {
        composer.R()
        resolvedModifier = modifier
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = DialogRestartLambda(onDismiss, onFetch, onListOrders, resolvedModifier, changed, 12)
    }
}

fun showScaleAlphaDialog(onDismiss: jl.a_2<Unit>, callback: jl.k<Any?, Unit>?, composer: p2.r_2, changed: Int) {
    composer.Y(-356111752)
    // Only bit 0 and the low two bits of changed decide here. A value of 2 in those bits lets the
    // body be skipped.
    if (composer.O(changed and 1, (changed and 3) != 2)) {
        // Pulsing scale and alpha driven by one infinite transition.
        val transition = h1.d_2.k(0, composer)
        val easing: j3_2 = h1.x_2.c
        val tween = h1.d_2.m(1000, easing, 2)
        val repeatMode = h1.p0.Restart
        // Scale runs 0.8 to 1.2 and alpha 0.5 to 1.0. Both use the same transition, duration and
        // easing, so they stay in step.
        val scale = h1.d_2.d(transition, 0.8f, 1.2f, h1.d_2.j(tween, 4), "scale_animation", composer, 29112, 0)
        val alpha = h1.d_2.d(
            transition, 0.5f, 1.0f, h1.d_2.j(h1.d_2.m(1000, easing, 2), 4), "alpha_animation", composer, 29112, 0
        )
        fa_2.a(
            onDismiss,
            null,
            x2.g_2.d(-878264383, PulsingDialogContent(onDismiss, scale, alpha, 0), composer),
            composer,
            390,
            2
        )
    } else {
        composer.R()
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = DismissibleRestartLambda(onDismiss, callback, changed, 1)
    }
}

fun showItemColorChip(item: Item, onClick: jl.a_2<Unit>, modifier: b3.t_2, composer: p2.r_2, changed: Int) {
    composer.Y(1343425884)
    val dirty = changed or (if (composer.i(item)) 4 else 2) or (if (composer.i(onClick)) 32 else 16) or
        (if (composer.g(modifier)) 256 else 128)
    // 0x93 keeps bit 0 plus the item, onClick and modifier groups. 146 is 0x92.
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        var remembered = composer.L()
        val empty = p2.m_2.a
        // The colour map is built only when the read returns the empty marker, so it is created
        // once and then reused.
        if (remembered === empty) {
            // Named colours an item can be tagged with.
            remembered = vk.y_2.d(
                arrayOf(
                    uk.l("GREY", i3.s_2(i3.s_2.c)),
                    uk.l("RED", i3.s_2(i3.s_2.e)),
                    uk.l("PINK", i3.s_2(i3.s_2.h)),
                    uk.l("ORANGE", i3.s_2(i3.h0_2.d(4294940672L))),
                    uk.l("GREEN", i3.s_2(i3.s_2.f)),
                    uk.l("BLUE", i3.s_2(i3.s_2.g)),
                    uk.l("PURPLE", i3.s_2(i3.h0_2.d(4288423856L)))
                )
            )
            composer.h0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val colorMap = remembered as Map<String?, i3.s_2>
        // This value is the result whenever item.color is null.
        var color = (composer.k(m2.h1_2.a) as m2.g1_2).a
        // `or` rather than `||` makes both checks run on every pass. The cached colour is rebuilt
        // when the colour string or the value read from m2.h1_2.a changes, and on first use.
        val colorChanged = composer.g(item.color) or composer.f(color)
        var rememberedColor = composer.L()
        if (colorChanged || rememberedColor === empty) {
            // Named colours come from the map, anything else is parsed with the theme colour as fallback.
            if (item.color != null) {
                if (colorMap.containsKey(item.color)) {
                    color = colorMap[item.color]!!.a
                } else {
                    color = ItemKt.toComposeColor_4WTKRHQ(item.color, color)
                }
            }
            rememberedColor = i3.s_2(color)
            composer.h0(rememberedColor)
        }
        val cardColor = (rememberedColor as i3.s_2).a
        x4_2.c(
            androidx.compose.foundation.a_2.c(
                15, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), null, onClick, false
            ),
            null,
            null,
            x4_2.r(62, 2),
            null,
            x2.g_2.d(1080234282, ItemColorContent(item, cardColor, 1), composer),
            composer,
            196608,
            22
        )
    } else {
        composer.R()
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = MultiArgLambda(item, onClick, modifier, changed, 14)
    }
}

fun showPosScreen(
    viewModel: PosViewModel,
    onNavigateBack: jl.a_2<Unit>,
    onNavigateToCustomerList: jl.a_2<Unit>,
    onShowPaymentDialog: jl.a_2<Unit>,
    onShowSubmitOrderDialog: jl.a_2<Unit>,
    onShowFetchOrderDialog: jl.a_2<Unit>,
    activity: Activity?,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(49678920)
    // Each callback group is computed only when changed leaves it at zero. A non-zero group from
    // the caller is used as is.
    var dirty = (if (composer.i(viewModel)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onNavigateBack)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onNavigateToCustomerList)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onShowPaymentDialog)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onShowSubmitOrderDialog)) 16384 else 8192)
    }

    // 0x12493 covers bit 0 and the groups at bits 1 to 16. 74898 is 0x12492. The group at bits
    // 16–17 (onShowFetchOrderDialog) comes from changed alone, and activity is never compared.
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        val uiState = p2.b_2.l(viewModel.uiState, composer)
        val rememberedHost = composer.L()
        val empty = p2.m_2.a
        val snackbarHostState = (if (rememberedHost === empty) jp.o_2.r(composer) else rememberedHost) as f6_2
        var rememberedDraft = composer.L()
        if (rememberedDraft === empty) {
            rememberedDraft = p2.b_2.t(false)
            composer.h0(rememberedDraft)
        }
        // Two separate false-initialised flags: this one goes to the top bar content, and the next
        // one to the scaffold body.
        val showDraftDialog = rememberedDraft as p2.y0_2<Any?>
        var rememberedToggle = composer.L()
        if (rememberedToggle === empty) {
            rememberedToggle = p2.b_2.t(false)
            composer.h0(rememberedToggle)
        }
        val contentToggleState = rememberedToggle as p2.y0_2<Any?>

        // Effect keyed on the state's message, restarted when the state or view model changes.
        val message = (uiState.value as PosUiState).errorMessage
        // The task captures snackbarHostState, viewModel and uiState. It is rebuilt only when
        // uiState or viewModel compare as changed, or on first use. `or` keeps both checks
        // running.
        val effectChanged = composer.g(uiState) or composer.i(viewModel)
        var effect = composer.L()
        if (effectChanged || effect === empty) {
            val task = SuspendTask(snackbarHostState, viewModel, uiState, null, 23)
            composer.h0(task)
            effect = task
        }
        p2.b_2.f(message, effect as jl.n_2<Any?, Any?, Unit>, composer)

        f5_2.a(
            androidx.compose.ui.platform.a_2.a(b3.q_2.i, "posScreen"),
            x2.g_2.d(
                -204352764,
                ReceiptScreenContent(onNavigateBack, onNavigateToCustomerList, viewModel, showDraftDialog, uiState, 8),
                composer
            ),
            x2.g_2.d(
                -1861359005,
                MultiArgLambda(onShowSubmitOrderDialog as Any, onShowFetchOrderDialog as Any, uiState as Any, 13),
                composer
            ),
            x2.g_2.d(776602050, SnackbarHostLambda(snackbarHostState, 10), composer),
            null,
            0,
            0L,
            0L,
            null,
            x2.g_2.d(
                -1135716519,
                ScaffoldContent(uiState, viewModel, onShowPaymentDialog, contentToggleState),
                composer
            ),
            composer,
            805309878,
            496
        )
    } else {
        composer.R()
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = PosScreenRestart(
            viewModel, onNavigateBack, onNavigateToCustomerList, onShowPaymentDialog,
            onShowSubmitOrderDialog, onShowFetchOrderDialog, activity, changed
        )
    }
}

fun showSubmitOrderDialog(
    onDismiss: jl.a_2<Unit>,
    onSubmit: jl.k<Any?, Unit>,
    onCombine: jl.a_2<Unit>,
    onUseDifferentName: jl.a_2<Unit>,
    order: Order?,
    modifier: b3.t_2,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(1755822919)
    // onSubmit's group is computed only when changed leaves bits 4–5 at zero. 0x30000 presets the
    // modifier group (bits 16–17). onDismiss and onUseDifferentName take their groups from
    // changed.
    val dirty = (if ((changed and 0x30) == 0) changed or (if (composer.i(onSubmit)) 32 else 16) else changed) or
        (if (composer.i(onCombine)) 256 else 128) or (if (composer.i(order)) 16384 else 8192) or 0x30000
    val resolvedModifier: b3.t_2
    // This is the same check as in showPosScreen. 74898 is the low-flag pattern over bit 0 and the
    // groups at bits 1 to 16.
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        var rememberedName = composer.L()
        val empty = p2.m_2.a
        if (rememberedName === empty) {
            rememberedName = p2.b_2.t("")
            composer.h0(rememberedName)
        }
        val nameState = rememberedName as p2.y0_2<Any?>
        var rememberedChoice = composer.L()
        if (rememberedChoice === empty) {
            // The name starts empty and the choice starts null. Both state objects go to the
            // buttons and the text content, so those parts read and write one shared value.
            rememberedChoice = p2.b_2.t(null)
            composer.h0(rememberedChoice)
        }
        val choiceState = rememberedChoice as p2.y0_2<Any?>
        val defaultModifier = b3.q_2.i
        val taggedModifier = androidx.compose.ui.platform.a_2.a(defaultModifier, "submitOrderDialog")
        val confirmButton = x2.g_2.d(
            -889318913,
            SubmitOrderButtons(order, onSubmit, onUseDifferentName, onCombine, nameState, choiceState),
            composer
        )
        val dismissButton = x2.g_2.d(1210419517, ScreenLambda(25, onDismiss), composer)
        val text = x2.g_2.d(65059866, MultiArgLambda(order, nameState, choiceState, 16), composer)
        x4_2.a(
            onDismiss, confirmButton, taggedModifier, dismissButton, null, submitOrderDialogTitle, text, null,
            0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16272
        )
        // When the body ran, the restart receives the default modifier. When it was skipped, the
        // caller's modifier is kept.
        resolvedModifier = defaultModifier
    } else {
        composer.R()
        resolvedModifier = modifier
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = SubmitOrderDialogRestart(onDismiss, onSubmit, onCombine, onUseDifferentName, order, resolvedModifier, changed)
    }
}
