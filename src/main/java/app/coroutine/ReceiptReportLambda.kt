/*
 * Draws a VAT return screen body in one of three states read from a UI state holder: loading, an
 * error with a retry action, or the return data. Each state's content gets the same modifier,
 * built from a_2.j applied to b3.q_2.i and the padding. invoke reads the view model and state
 * holder from the constructor fields, and takes the padding, the composer and an Int flag word
 * from its arguments. The retry callback is kept across calls through composer.L and composer.h0,
 * so it is not rebuilt on every call. Any id other than 0 throws IllegalArgumentException.
 */
package app.coroutine

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.foundation.layout.LayoutWeightElement

import app.print.BridgeSettingsViewModel
import app.currency.ui.ItemFormViewModel
import purchase.LineItemUpdater
import app.sync.MultiFunction
import app.ui.cashier.LoginViewModel
import app.ui.customer.CustomerFormViewModel
import app.ui.customer.CustomerSearchViewModel
import app.ui.customer.ViewModelLaunchLambda
import app.ui.screens.HistoryComponents
import app.ui.screens.HistoryViewModel
import app.ui.screens.NavigationActions

import com.google.android.gms.internal.measurement.e2_2

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar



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

import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.staging.R


import o3.h0_2

import p1.l0_2
import p1.q0_2

import app.bridge2.d1_2
import app.bridge2.o2_2
import app.bridge2.y0_2

import app.util.cf_2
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
@Suppress("UNCHECKED_CAST")
class ReceiptReportLambda(
    @JvmField val first: Any?,
    @JvmField val id: Int,
    @JvmField val second: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Dispatches on id. Only 0 is built (VATReturnScreen); the kinds that nothing builds stand in
     * UnbuiltReceiptReportLambda (the program's own) and LibraryReceiptReportLambda (library code).
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (id) {
            0 -> {
                val viewModel = first as VatReturnViewModel
                val uiState: o2_2<Any?> = second as y0_2<Any?>
                val padding = arg1 as l0_2
                val composer = arg2 as p2.r_2
                var changed = arg3 as Int
                // The padding bits are only filled in when bits 2 and 4 (mask 6) are both clear:
                // then 4 is added if composer.g(padding) is true, else 2. For example, changed = 0
                // becomes 4 or 2; changed = 18 already has bit 2 set and stays 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                // The second argument is false only when changed masked with 0x13 is exactly 18.
                // So changed = 18 gives false with a first argument of 0, and that path goes to
                // composer.R(). changed = 4 gives 4 and 0x13 = 0, so the argument is true.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The states are checked in a fixed order: loading wins even if an error
                    // message or data is also set, and an error wins over data.
                    val loading = (uiState.value as VATReturnUiState).isLoading
                    val modifierCompanion = b3.q_2.i
                    if (loading) {
                        composer.W(-1836147619)
                        VatReturnScreen.loadingContent((uiState.value as VATReturnUiState).loadingMessage,
                            androidx.compose.foundation.layout.a_2.j(modifierCompanion, padding), composer, 0)
                        composer.q(false)
                    } else if ((uiState.value as VATReturnUiState).errorMessage != null) {
                        composer.W(-1835923117)
                        val errorMessage = (uiState.value as VATReturnUiState).errorMessage
                        // errorMessage is read again from uiState.value and null-checked a second
                        // time. If it is null here, only the shared key -1841000173 is passed and
                        // no content is drawn.
                        if (errorMessage != null) {
                            composer.W(-1835834178)
                            val viewModelChanged = composer.i(viewModel)
                            // The stored value is compared against p2.m_2.a to detect that no
                            // callback has been saved yet, so the first call always builds one.
                            var onRetry = composer.L()
                            if (viewModelChanged || onRetry == p2.m_2.a) {
                                // VatReturnEffectLambda is given mode 0 and rebuilt only when viewModel
                                // changes.
                                onRetry = VatReturnEffectLambda(viewModel, 0)
                                composer.h0(onRetry)
                            }
                            VatReturnScreen.errorContent(errorMessage, onRetry as () -> Unit,
                                androidx.compose.foundation.layout.a_2.j(modifierCompanion, padding), composer, 0)
                        } else {
                            composer.W(-1841000173)
                        }
                        // On every path, q(false) is called as many times as W is. The error path
                        // makes two W calls, so it closes with two q(false) calls here.
                        composer.q(false)
                        composer.q(false)
                    } else {
                        // The data path mirrors the error path. The outer W(-1835528363) and inner
                        // W(-1835429814) are closed by the q(false) calls below. When the data is
                        // null, only one W(-1841000173) and one q(false) run.
                        if ((uiState.value as VATReturnUiState).vatReturnData != null) {
                            composer.W(-1835528363)
                            val vatReturn: VATReturnData? = (uiState.value as VATReturnUiState).vatReturnData
                            if (vatReturn != null) {
                                composer.W(-1835429814)
                                VatReturnScreen.vatReturnContent(vatReturn,
                                    androidx.compose.foundation.layout.a_2.j(modifierCompanion, padding), composer, 0)
                            } else {
                                composer.W(-1841000173)
                            }
                            composer.q(false)
                        } else {
                            composer.W(-1841000173)
                        }
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
                // Every path that does not throw returns Unit, including the one that skips
                // drawing through composer.R().
                return Unit
            }
            else -> throw IllegalArgumentException("ReceiptReportLambda: unknown kind $id")
        }
    }
}
