/*
 * Runs one of two three-argument callbacks chosen by id. Id 8 handles a pointer change for a node
 * when the node's U1 predicate accepts it. It then sets up the node's channel and coroutine once,
 * feeds the velocity tracker and sends the change's position delta into the channel. Id 18
 * resolves a typeface from a span style and sets it as a span over the given range of the captured
 * Spannable. Any other id throws.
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
 * Kinds of ReceiptReportLambda that are library code (8: a drag node's pointer-change callback; 18:
 * the typeface span of a styled text), moved here whole out of the R8-merged class. It stays out of
 * the build.
 */
@Suppress("UNCHECKED_CAST")
class LibraryReceiptReportLambda(
    @JvmField val first: Any?,
    @JvmField val id: Int,
    @JvmField val second: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Missing style parts get defaults: weight from p4.u_2.a1, style value 0 and synthesis value
     * 65535. These are then passed with the family to the resolver's a1 lookup.
     */
    private fun applyTypeface(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val spannable = first as Spannable
        val resolverHolder = second as g8.a_2
        val spanStyle = arg1 as e0_2
        val start = arg2 as Int
        val end = arg3 as Int
        val fontFamily = spanStyle.f
        val weight = spanStyle.c ?: p4.u_2.a1
        val fontStyle = spanStyle.d
        val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
        val fontSynthesis = spanStyle.e
        val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
        val resolver = resolverHolder.X as u4.c_2
        val result = (resolver.a1 as p4.n_2).b(fontFamily, weight, fontStyleValue, fontSynthesisValue)
        val typeface: Typeface
        // A result that is not a p4.e0_2 is wrapped with the resolver's previous M1 in a d0_2
        // node, which becomes the new M1. Each such lookup therefore extends that chain, and the
        // typeface is read from the new node.
        if (result !is p4.e0_2) {
            val previous = resolver.M1
            val node = d0_2(result, previous)
            resolver.M1 = node
            typeface = node.Z as Typeface
        } else {
            typeface = result.i as Typeface
        }
        // The span covers start to end and wraps the resolved typeface in o4.b_2.
        spannable.setSpan(o4.b_2(1, typeface), start, end, 33)
        return Unit
    }
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (id) {
            8 -> {
                val node = first as i1_2
                val velocityTracker = second as v0.h_2
                val change = arg1 as u3.s_2
                val currentChange = arg2 as u3.s_2
                val offset = arg3 as h3.b_2
                // a2 is cleared on every call, before the predicate runs, whether or not the
                // change is accepted.
                node.a2 = 0L
                // Nothing else happens when U1 rejects the change.
                if (node.U1.invoke(change) as Boolean) {
                    // While Z1 is true this setup does not run again. X1 is created only if it is
                    // still null, and the coroutine is launched in node.w0() with l1.e0_2.
                    if (!node.Z1) {
                        if (node.X1 == null) {
                            node.X1 = oc_2.a(Int.MAX_VALUE, 6, null)
                        }
                        node.Z1 = true
                        no.z_2.z(node.w0(), null, null, l1.e0_2(node, null), 3)
                    }
                    // The velocity tracker is updated with the change before the delta is sent.
                    r6_2.a(velocityTracker, change, 0L)
                    // h3.b_2.d computes the delta from currentChange.c and offset.a, and the
                    // result is wrapped in l1.n_2 for the channel.
                    val delta = h3.b_2.d(currentChange.c, offset.a)
                    val channel = node.X1
                    // If X1 is null at this point, no delta is sent.
                    if (channel != null) {
                        channel.s(l1.n_2(delta))
                    }
                }
                return Unit
            }
            // Id 18 delegates to applyTypeface with the span style, start and end.
            18 -> return applyTypeface(arg1, arg2, arg3)
            else -> throw IllegalArgumentException("LibraryReceiptReportLambda: unknown kind $id")
        }
    }
}
