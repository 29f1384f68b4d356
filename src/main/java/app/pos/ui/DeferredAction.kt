/*
 * Packs many small UI callbacks into one class: a DeferredAction holds two untyped values and an
 * integer kind, and calling it casts those values to the types that kind expects and runs that
 * kind's action. The actions include sending cart or payment state to the next screen as a Bundle,
 * cutting an overpayment down to the total, toggling credit editing, adding the selected combo,
 * exporting the database through a share chooser, signing out, and handing values to callbacks or
 * view models. Branches that read state read its current value when the action is invoked, not
 * when it is built. The pair passed to the constructor must match the kind, or the cast fails when
 * the action is invoked.
 */
package app.pos.ui

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import app.auth.ui.AuthViewModel
import app.canteen.ui.CanteenPosUiState
import app.canteen.ui.CanteenViewModel as ReceiptViewModel
import app.fiscal4.ActivationTask
import app.orders.store.DatabaseQueryLambda
import app.print.PrintRange as DateRange
import app.print.SalesViewModel
import app.config2.ConfigViewModel
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment
import net.lorsavia.zw.wiiva.ui.pos.canteen.CanteenPOSFragment
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import p2.h
import r8.a
import b3.f
import qo.k
import g7.b

/**
 * A no-argument callback whose behaviour is chosen by kind; first and second are cast differently
 * in each branch, so a wrong pairing throws ClassCastException only when invoke runs, not when the
 * object is built.
 */
class DeferredAction(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Every handled kind returns Unit; kinds with no working branch, including any number
        // outside 0 to 19, throw IllegalArgumentException.
        when (kind) {
            0 -> {
                val fragment = first as POSFragment
                val localCartState = second as p2.o2_2<*>
                // Builds the arguments for the payment screen from the cart state; amounts travel
                // as their toString text, so the receiver has to parse them back, and the customer
                // key is written only when a customer is set.
                val bundle = Bundle().apply {
                    putParcelableArrayList(
                        "lineItems",
                        ArrayList((localCartState.value as PosUiState).lineItems)
                    )
                    putString(
                        "totalAmount",
                        (localCartState.value as PosUiState).totalAmount.toString()
                    )
                    putString(
                        "currency",
                        (localCartState.value as PosUiState).currency
                    )
                    (localCartState.value as PosUiState).customer?.let {
                        putParcelable("customer", it)
                    }
                }
                // The bundle is passed along with the R.id.nav_payment destination id.
                tc.v_2.b(fragment)
                    .b(R.id.nav_payment, bundle, null)
                return Unit
            }

            1 -> {
                val fragment = first as PaymentFragment
                val localPaymentState = second as p2.o2_2<*>
                // Reads the view model's current payment state to decide whether enough has been
                // tendered; the bundle below reads the separately passed state holder.
                val pState = fragment.paymentViewModel.uiState.value as PaymentUiState
                var paid = BigDecimal.valueOf(0L)
                for (payment in pState.selectedPayments) {
                    paid = paid.add(payment.amount)
                }
                // Nothing happens unless at least one payment is selected and the payments add up
                // to at least the total; a short or empty tender leaves the screen as it is.
                if (paid >= pState.totalAmount && pState.selectedPayments.isNotEmpty()) {
                    val bundle = Bundle().apply {
                        putParcelableArrayList(
                            "lineItems",
                            ArrayList((localPaymentState.value as PaymentUiState).lineItems)
                        )
                        putString(
                            "totalAmount",
                            (localPaymentState.value as PaymentUiState).totalAmount.toString()
                        )
                        putString(
                            "currency",
                            (localPaymentState.value as PaymentUiState).currency
                        )
                        // Pass selected customer to confirmation (nullable Customer)
                        putParcelable(
                            "customer",
                            (localPaymentState.value as PaymentUiState).customer
                        )
                        // Pass invoice number to confirmation
                        putString(
                            "invoiceNumber",
                            (localPaymentState.value as PaymentUiState).invoiceNumber
                        )
                        
                        // Calculate net payment amounts: any overpayment is taken off the last payment
                        val finalState = fragment.paymentViewModel.uiState.value as PaymentUiState
                        // The state is read again here, and an empty selection yields an empty
                        // payments list rather than failing.
                        val payments: List<Payment> = if (finalState.selectedPayments.isEmpty()) {
                            emptyList()
                        } else {
                            // Copies each selected payment into a Payment model so the amounts can
                            // be changed without touching the view model's list.
                            val rawPayments = finalState.selectedPayments.map { payment ->
                                Payment(
                                    payment.method,
                                    payment.amount
                                )
                            }.toMutableList()
                            
                            // BigDecimal comparison below uses compareTo, so totals with different
                            // scales such as 10 and 10.00 count as equal and leave the payments
                            // untouched.
                            val tendered = rawPayments.fold(BigDecimal.valueOf(0L)) { acc, payment ->
                                acc.add(payment.paymentAmount)
                            }
                            val total = finalState.totalAmount
                            
                            // When the tender exceeds the total, the excess comes off the last
                            // payment, then off earlier ones once a payment reaches zero, so the
                            // passed amounts add up to the total. For example, a total of 10 paid
                            // with 5 and 8 tenders 13, the overpayment is 3, and the last payment
                            // becomes 5.
                            if (tendered.compareTo(total) > 0) {
                                var lastIndex = rawPayments.lastIndex
                                var overpayment = tendered.subtract(total)
                                // Stops once the overpayment is used up or every payment has been
                                // cut; with a total of 1 paid by 2 and 3, the overpayment of 4
                                // takes the 3 down to 0 and then the 2 down to 1, so the amounts
                                // sum to 1.
                                while (overpayment.signum() > 0 && lastIndex >= 0) {
                                    val lastPayment = rawPayments[lastIndex]
                                    // Taking the smaller of the payment and the remaining
                                    // overpayment keeps every amount at zero or above.
                                    val taken = lastPayment.paymentAmount.min(overpayment)
                                    rawPayments[lastIndex] = lastPayment.copy(
                                        paymentAmount = lastPayment.paymentAmount.subtract(taken)
                                    )
                                    overpayment = overpayment.subtract(taken)
                                    lastIndex--
                                }
                            }
                            rawPayments
                        }
                        putParcelableArrayList("payments", ArrayList(payments))
                        
                        // Change due and the credit choice are passed as they stand in the state;
                        // the trimmed payments above do not alter them.
                        putString(
                            "changeDue",
                            (localPaymentState.value as PaymentUiState).changeDue.toString()
                        )
                        putBoolean(
                            "creditChangeToCustomer",
                            (localPaymentState.value as PaymentUiState).creditChangeToCustomer
                        )
                        putString(
                            "amountToCredit",
                            (localPaymentState.value as PaymentUiState).amountToCredit.toString()
                        )
                    }
                    tc.v_2.b(fragment)
                        .b(R.id.nav_confirmation, bundle, null)
                }
                return Unit
            }

            2 -> {
                val viewModel = first as PaymentViewModel
                val header = (second as p2.y0_2<*>).value as PaymentUiState
                // The credit toggle: opens the credit editor while change is not credited to the
                // customer, and clears the credit when it is.
                viewModel.setEditing(!header.creditChangeToCustomer)
                return Unit
            }

            3 -> throw IllegalArgumentException("kind 3 is library code, moved to LibraryDeferredActions")
            4 -> {
                // Passes 0f to state.h and then sets the boolean holder to false, in that order.
                val state = first as p2.c1_2
                val result = second as p2.y0_2<Boolean>
                state.h(0f)
                result.value = false
                return Unit
            }

            5 -> {
                val fragment = first as CanteenPOSFragment
                val posState = second as p2.o2_2<*>
                // Same bundle layout as kind 0 but built from the canteen state, so both routes
                // give the payment screen the same keys.
                val bundle = Bundle().apply {
                    putParcelableArrayList(
                        "lineItems",
                        ArrayList((posState.value as CanteenPosUiState).lineItems)
                    )
                    putString(
                        "totalAmount",
                        (posState.value as CanteenPosUiState).totalAmount.toString()
                    )
                    putString(
                        "currency",
                        (posState.value as CanteenPosUiState).currency
                    )
                    (posState.value as CanteenPosUiState).customer?.let {
                        putParcelable("customer", it)
                    }
                }
                tc.v_2.b(fragment)
                    .b(R.id.nav_payment, bundle, null)
                return Unit
            }

            6 -> {
                val state = first as p2.y0_2<*>
                val viewModel = second as ReceiptViewModel
                val combo = (state.value as CanteenPosUiState).selectedCombo
                // With no combo selected the action does nothing; otherwise addComboItems runs in
                // a coroutine tied to the view model.
                if (combo != null) {
                    val addCombo: suspend CoroutineScope.() -> Unit = { ActivationTask().addComboItems(viewModel, combo) }
                    no.z_2.z(
                        androidx.lifecycle.x0_2.i(viewModel),
                        null,
                        null,
                        addCombo as Function2<Any?, Any?, Any?>,
                        3
                    )
                }
                return Unit
            }

            7 -> throw IllegalArgumentException("kind 7 is library code, moved to LibraryDeferredActions")
            8 -> {
                val collection = first as Function1<List<*>, Unit>
                val block = second as List<*>
                // Appending builds a new list, so the list held in second is left unchanged and
                // only the callback sees the extra pair.
                collection.invoke(block + Pair("", ""))
                return Unit
            }

            9 -> throw IllegalArgumentException("kind 9 is library code, moved to LibraryDeferredActions")
            10 -> {
                val tax = first as Tax
                val sizeState = second as p2.d1_2
                // Passes the tax's taxID to sizeState.h.
                sizeState.h(tax.taxID)
                return Unit
            }

            11 -> {
                val callback = first as Function1<u6.v_2, Unit>
                val viewModel = second as u6.v_2
                // Hands the value in second straight to the callback in first.
                callback.invoke(viewModel)
                return Unit
            }

            12 -> throw IllegalArgumentException("kind 12 is library code, moved to LibraryDeferredActions")
            13 -> throw IllegalArgumentException("kind 13 is library code, moved to LibraryDeferredActions")
            14 -> throw IllegalArgumentException("kind 14 is library code, moved to LibraryDeferredActions")
            15 -> {
                val vm = first as ConfigViewModel
                val context = second as Context
                val shareIntent = try {
                    run {
                        // A missing database file ends the block with null, which falls through to
                        // the failure toast below.
                        val dbPath = vm.context.getDatabasePath("fiscal_pos_database")
                        if (!dbPath.exists()) return@run null

                        val exportDir = File(vm.context.cacheDir, "export")
                        // Creates the export folder inside the cache directory when it is absent;
                        // an existing folder is reused, and the export files are passed to
                        // fl.c_2.b at fixed names on every export.
                        exportDir.mkdirs()
                        val exportFile = File(exportDir, "wiiva_database_export.db")
                        fl.c_2.b(dbPath, exportFile)
                        // The -wal and -shm files are SQLite's write-ahead log and shared-memory
                        // side files; they are handled only when present, and a missing one is
                        // skipped without error.
                        val copyIfExists = { source: File, destinationFile: File ->
                            if (source.exists()) {
                                fl.c_2.b(source, destinationFile)
                            }
                        }
                        copyIfExists(File("${dbPath.path}-wal"), File(exportDir, "wiiva_database_export.db-wal"))
                        copyIfExists(File("${dbPath.path}-shm"), File(exportDir, "wiiva_database_export.db-shm"))

                        // The authority must match a FileProvider declared for this package, and
                        // the export file must lie in a path that provider shares, or
                        // getUriForFile throws and the export fails.
                        val fileUri = FileProvider.getUriForFile(
                            vm.context,
                            "${vm.context.packageName}.fileprovider",
                            exportFile
                        )

                        // The generic type lets any receiving app accept the file, and the subject
                        // and text only describe it.
                        Intent(Intent.ACTION_SEND).apply {
                            type = "*/*"
                            putExtra(Intent.EXTRA_STREAM, fileUri)
                            putExtra(
                                Intent.EXTRA_SUBJECT,
                                "Wiiva Database Export"
                            )
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "Database export for support reconciliation"
                            )
                            // Putting the URI in ClipData as well as in EXTRA_STREAM lets the read
                            // grant below reach the app chosen through the chooser.
                            clipData = ClipData.newRawUri("", fileUri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while preparing the file is logged and turned into null, so
                    // the user sees the toast instead of a crash.
                    Log.e("ConfigViewModel", "Error exporting database", e)
                    null
                }


                // The chooser is started with the context passed in second, not the view model's
                // context, so it opens from the caller's screen.
                if (shareIntent != null) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share Database"))
                } else {
                    Toast.makeText(
                        context,
                        "Failed to export database",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return Unit
            }

            16 -> {
                val viewModel = first as AuthViewModel
                val holder = second as p2.y0_2<Boolean>
                // The holder is cleared before signOut, so it is already false even if signOut
                // throws.
                holder.value = false
                viewModel.signOut()
                return Unit
            }

            17 -> throw IllegalArgumentException("kind 17 is library code, moved to LibraryDeferredActions")
            18 -> {
                val block = first as Function1<String, Unit>
                val item = second as Combo
                // Passes only the combo's id to the callback, not the whole Combo.
                block.invoke(item.id)
                return Unit
            }

            19 -> {
                val frame = first as SalesViewModel
                val state = second as DateRange
                // Forwards the chosen range to the sales view model.
                frame.selectRange(state)
                return Unit
            }

            else -> throw IllegalArgumentException("kind $kind is library code, moved to LibraryDeferredActions")
        }
    }

}
