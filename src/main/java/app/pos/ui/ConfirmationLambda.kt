/*
 * Builds the confirmation screen as a callable whose branch is picked by index. Index 0 wraps a
 * copy of itself with index 1 inside AppTheme. Index 1 sets up note, ready, loading and busy
 * states, a LaunchedAction effect, and back, note, confirm and two payment callbacks, then passes
 * them all to ConfirmationScreen. Each held value comes from composer.L() and is rebuilt only when
 * it is the marker in empty or when a tracked input is reported changed. When composer.O(...)
 * returns false, both branches call composer.R() and draw nothing.
 */
package app.pos.ui

import app.callbacks.FragmentAction
import app.effects.LaunchedAction
import app.state.StateSetter
import app.theme.AppTheme
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import app.bridge2.o2_2
import app.bridge2.r_2
import app.bridge2.y0_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.g
import p2.i
import p2.h
import p2.f

class ConfirmationLambda(
    private val fragment: ConfirmationFragment,
    private val items: List<*>?,
    private val total: BigDecimal?,
    private val orderLabel: String?,
    private val customer: Customer?,
    private val payments: List<*>?,
    private val amountPaid: BigDecimal?,
    private val change: BigDecimal?,
    private val prepaid: Boolean,
    private val initialNote: String?,
    private val index: Int
) : (r_2, Int) -> Unit {
    override fun invoke(composer: r_2, changed: Int) {
        // index is fixed at construction: 0 is the outer theme layer, and any other value is the
        // content.
        when (index) {
            // Wraps the confirmation content in the app theme.
            0 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The inner lambda gets every constructor value unchanged except index, which
                // becomes 1, so the content branch sees the same fragment, items and amounts.
                AppTheme(
                    x2.g_2.d(
                        819936415,
                        ConfirmationLambda(
                            fragment, items, total, orderLabel, customer, payments,
                            amountPaid, change, prepaid, initialNote, 1
                        ),
                        composer
                    ),
                    composer,
                    6
                )
            } else {
                composer.R()
            }

            else -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                // Each held value is compared with this marker by identity (===), so only the
                // marker object itself triggers a rebuild.
                val empty = p2.m_2.a
                var noteValue = composer.L()
                if (noteValue === empty) {
                    // The note starts from initialNote, which may be null; this initial value is
                    // used only when the slot holds nothing yet.
                    noteValue = p2.b_2.t(initialNote)
                    composer.h0(noteValue)
                }
                val noteState = noteValue as y0_2<Any?>
                var readyValue = composer.L()
                if (readyValue === empty) {
                    // ready, loading and busy all start false. LaunchedAction receives ready and
                    // loading, and both payment callbacks receive busy and ready.
                    readyValue = p2.b_2.t(false)
                    composer.h0(readyValue)
                }
                val readyState = readyValue as y0_2<Any?>
                var loadingValue = composer.L()
                if (loadingValue === empty) {
                    loadingValue = p2.b_2.t(false)
                    composer.h0(loadingValue)
                }
                val loadingState: o2_2<Any?> = loadingValue as y0_2<Any?>
                var busyValue = composer.L()
                if (busyValue === empty) {
                    busyValue = p2.b_2.t(false)
                    composer.h0(busyValue)
                }
                val busyState = busyValue as y0_2<Any?>
                // The effect is rebuilt when composer.i(fragment) reports a change or when nothing
                // is held yet; p2.b_2.f receives Unit alongside it.
                val effectChanged = composer.i(fragment)
                var effect = composer.L()
                if (effectChanged || effect === empty) {
                    effect = LaunchedAction(fragment, readyState, loadingState, null, 21)
                    composer.h0(effect)
                }
                p2.b_2.f(Unit, effect as Function2<*, *, *>, composer)
                // Payment entries are computed only once ready is true. Until then
                // ConfirmationScreen gets an empty list, so paymentEntries(items) is not called.
                val showEntries = readyState.value as Boolean
                val entries = if (showEntries) ConfirmationFragment.paymentEntries(items) else emptyList()
                // total, amountPaid and change must be non-null by this point. A null value throws
                // NullPointerException from !! on the content pass.
                val totalAmount = total!!
                val note = noteState.value as String?
                val paid = amountPaid!!
                val changeAmount = change!!
                val ready = readyState.value as Boolean
                val loading = loadingState.value as Boolean
                val busy = busyState.value as Boolean
                val backChanged = composer.i(fragment)
                var onBack = composer.L()
                if (backChanged || onBack === empty) {
                    onBack = FragmentAction(11, fragment)
                    composer.h0(onBack)
                }
                var onNoteChange = composer.L()
                if (onNoteChange === empty) {
                    // onNoteChange depends only on noteState, which stays the same object once it
                    // is held, so it is built a single time.
                    onNoteChange = StateSetter(noteState, 12)
                    composer.h0(onNoteChange)
                }
                // The non-short-circuit or runs every composer.i/g call on each pass, whatever an
                // earlier call returns.
                val confirmChanged = composer.i(fragment) or composer.i(items) or composer.i(payments) or
                        composer.g(totalAmount) or composer.g(orderLabel) or composer.g(customer)
                var onConfirm = composer.L()
                if (confirmChanged || onConfirm === empty) {
                    // ConfirmCallback receives the note and ready state holders rather than their
                    // current values.
                    onConfirm = ConfirmCallback(
                        fragment, items, payments, totalAmount, orderLabel, customer, noteState, readyState
                    )
                    composer.h0(onConfirm)
                }
                // Both payment callbacks track the same nine inputs. They differ only in the final
                // argument: 0 for the primary action and 1 for the secondary.
                val primaryChanged = composer.i(fragment) or composer.g(paid) or composer.h(prepaid) or
                        composer.g(changeAmount) or composer.g(orderLabel) or composer.i(items) or
                        composer.i(payments) or composer.g(totalAmount) or composer.g(customer)
                var onPrimaryPayment = composer.L()
                if (primaryChanged || onPrimaryPayment === empty) {
                    onPrimaryPayment = ConfirmPaymentCallback(
                        fragment, paid, prepaid, changeAmount, orderLabel, items, payments,
                        totalAmount, customer, busyState, noteState, readyState, 0
                    )
                    composer.h0(onPrimaryPayment)
                }
                val secondaryChanged = composer.i(fragment) or composer.g(paid) or composer.h(prepaid) or
                        composer.g(changeAmount) or composer.g(orderLabel) or composer.i(items) or
                        composer.i(payments) or composer.g(totalAmount) or composer.g(customer)
                var onSecondaryPayment = composer.L()
                if (secondaryChanged || onSecondaryPayment === empty) {
                    onSecondaryPayment = ConfirmPaymentCallback(
                        fragment, paid, prepaid, changeAmount, orderLabel, items, payments,
                        totalAmount, customer, busyState, noteState, readyState, 1
                    )
                    composer.h0(onSecondaryPayment)
                }
                // The held callbacks come back from the composer untyped and are cast to the
                // function shapes ConfirmationScreen takes. A held value of any other type would
                // throw ClassCastException here.
                ConfirmationScreen(
                    items,
                    totalAmount,
                    orderLabel,
                    customer,
                    note,
                    payments,
                    entries,
                    paid,
                    changeAmount,
                    prepaid,
                    ready,
                    loading,
                    busy,
                    onBack as () -> Unit,
                    onNoteChange as Function1<*, *>,
                    onConfirm as () -> Unit,
                    onPrimaryPayment as () -> Unit,
                    onSecondaryPayment as () -> Unit,
                    composer,
                    0
                )
            } else {
                composer.R()
            }
        }
    }
}
