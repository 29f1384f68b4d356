/*
 * Declares composable lambda holders and two composable functions written with the composer and
 * changed as explicit parameters. Each holder wraps a content lambda of one kind together with
 * false and a fixed integer. Both functions take the same steps in order. First they fold each
 * argument into dirty bit masks through calls on the composer. Then they either run their body or
 * call composer.R, depending on a mask test. Finally, when composer.s returns a scope, they store
 * in scope.d a restart object that holds every argument.
 */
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

/*
 * Out of the build. Moved whole, lines unchanged, from PosDialogs.kt: the composable lambda
 * singletons that nothing in the program reads (R8's holder of the POS screens' lambdas; their
 * lambda classes PosContentLambda, WidgetContentLambda and PosExtraContentLambda stand nowhere in
 * the tree), and showInvoiceConfirmation and showItemColorChip, which nothing calls.
 */

// Composable lambda singletons shared by the POS screens and dialogs.
@JvmField val posContent0: x2.b_2 = x2.b_2(PosContentLambda(0), false, -1179774877)
/**
 * Top-level fields are initialised in the order written, all together when the file's class is
 * first used, so reading any of them, or calling either function below, builds every holder.
 */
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
    // The nth argument sets bit 3n-1 when its composer call returns true and bit 3n-2 otherwise.
    // cartItems gives 4 or 2, totalAmount 32 or 16, and isProcessing, the tenth, 536870912 or
    // 268435456. Bit 0 comes only from changed.
    val dirty = changed or (if (composer.i(cartItems)) 4 else 2) or (if (composer.g(totalAmount)) 32 else 16) or
        (if (composer.g(selectedCustomer)) 256 else 128) or (if (composer.g(customer)) 2048 else 1024) or
        (if (composer.g(invoiceNumber)) 16384 else 8192) or (if (composer.i(paymentDetails)) 131072 else 65536) or
        (if (composer.i(pendingPayments)) 1048576 else 524288) or
        (if (composer.g(changeDue)) 8388608 else 4194304) or
        (if (composer.g(amountToCredit)) 67108864 else 33554432) or
        (if (composer.h(isProcessing)) 536870912 else 268435456)
    // error is tested negated but still yields 32 when composer.h returns true, like the other
    // pairs; 0x6000 sets bits 13 and 14 with no call.
    val dirty1 = 0x6000 or (if (composer.h(isSuccessful)) 4 else 2) or (if (!composer.h(error)) 16 else 32) or
        (if (composer.h(generatedInvoice)) 256 else 128) or (if (composer.i(onNavigateBack)) 2048 else 1024) or
        (if (composer.i(onPostSale)) 1048576 else 524288) or (if (composer.i(onFiscalise)) 8388608 else 4194304)

    // 0x12492493 keeps bit 0 and the lower bit of each of the ten pairs, and 306783378 is that
    // mask without bit 0. So the first test fails only when bit 0 is clear and every pair's lower
    // bit is set, as when each call returned false. dirty1 is checked the same way against
    // 0x482493 and 4727954.
    if (composer.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x482493) != 4727954)) {
        // A new value from p2.b_2.t(false) is made and handed to composer.h0 only when composer.L
        // returns the object p2.m_2.a.
        var rememberedToggle = composer.L()
        val empty = p2.m_2.a
        if (rememberedToggle === empty) {
            rememberedToggle = p2.b_2.t(false)
            composer.h0(rememberedToggle)
        }
        val toggleState = rememberedToggle as p2.y0_2<Any?>
        val rememberedHost = composer.L()
        // Chosen the same way, with jp.o_2.r(composer) replacing p2.m_2.a; any value that is not
        // an f6_2 throws at this cast.
        val snackbarHostState = (if (rememberedHost === empty) jp.o_2.r(composer) else rememberedHost) as f6_2

        // FormContentLambda takes seventeen values in an order unlike this function's:
        // pendingPayments comes before paymentDetails and isSuccessful before isProcessing. These
        // swapped pairs share a type, so a mismatch would still compile. onNavigateBack reaches
        // only ScreenLambda 19.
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
        composer.R()
    }

    // Re-run this screen with the same arguments on recomposition.
    val scope = composer.s()
    if (scope != null) {
        // The restart gets the caller's changed, not dirty, so each rerun computes both masks
        // again from its arguments.
        scope.d = InvoiceConfirmationRestart(
            cartItems, totalAmount, selectedCustomer, customer, invoiceNumber, paymentDetails, pendingPayments,
            changeDue, amountToCredit, isProcessing, isSuccessful, error, generatedInvoice, onNavigateBack,
            onInvoiceNumberChange, onSaveDraft, onPostSale, onFiscalise, changed
        )
    }
}

/**
 * Picks the card colour for item from item.color and passes onClick and modifier together into the
 * first argument of x4_2.c.
 */
fun showItemColorChip(item: Item, onClick: jl.a_2<Unit>, modifier: b3.t_2, composer: p2.r_2, changed: Int) {
    composer.Y(1343425884)
    val dirty = changed or (if (composer.i(item)) 4 else 2) or (if (composer.i(onClick)) 32 else 16) or
        (if (composer.g(modifier)) 256 else 128)
    // 0x93 is 128+16+2+1 and 146 is 128+16+2, so the else branch runs only when bit 0 is clear and
    // all three lower bits are set.
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        var remembered = composer.L()
        val empty = p2.m_2.a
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
        // colorMap is read only inside the recompute branch below.
        @Suppress("UNCHECKED_CAST")
        val colorMap = remembered as Map<String?, i3.s_2>
        // color starts as the .a of what composer.k returns and stays that way when item.color is
        // null.
        var color = (composer.k(m2.h1_2.a) as m2.g1_2).a
        // Boolean or does not short-circuit, so composer.f(color) runs even when
        // composer.g(item.color) returns true.
        val colorChanged = composer.g(item.color) or composer.f(color)
        var rememberedColor = composer.L()
        if (colorChanged || rememberedColor === empty) {
            // Named colours come from the map, anything else is parsed with the theme colour as fallback.
            if (item.color != null) {
                if (colorMap.containsKey(item.color)) {
                    // The !! holds because containsKey was just true and none of the seven stored
                    // values is null.
                    color = colorMap[item.color]!!.a
                } else {
                    color = ItemKt.toComposeColor_4WTKRHQ(item.color, color)
                }
            }
            // Stored even when item.color is null, in which case the start colour is kept.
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
        // Like the restart above, it keeps the caller's changed, along with the fixed 14.
        scope.d = MultiArgLambda(item, onClick, modifier, changed, 14)
    }
}

