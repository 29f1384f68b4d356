/*
 * Renders a purchase receipt screen from Compose state holders that are passed in at construction,
 * and all reads and writes go through those holders or the view model. Invoking the instance with
 * padding picks one of three layouts: a centred progress spinner while loading, a scrollable
 * receipt view once a receipt is present, or a fallback column of action buttons when there is
 * neither. The receipt view shows either read-only sections or, when details are switched on,
 * editors that write straight back into the mutable holders. Approval goes straight to the view
 * model, while rejection passes through a reason dialog driven by the isSyncing flag.
 */
package purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import receipts.ReceiptStatus
import app.certificates.ApiResult
import app.certificates.LoadingStatus

/**
 * Holds every piece of screen state by reference rather than by value, so edits made through the
 * editors land in holders the caller owns and can read later. Any write to a holder that is read
 * during composition triggers recomposition. The three click lambdas are reached only from the
 * fallback layout shown when no receipt is loaded.
 */
class PurchaseReceiptContent2(
    private val viewModel: PurchaseReceiptViewModel,
    private val isSyncing: MutableState<Boolean>,
    private val isLoading: State<Boolean>,
    private val receipt: State<PurchaseReceiptData?>,
    private val isProcessing: MutableState<Boolean>,
    private val showDetails: State<Boolean>,
    private val businessName: MutableState<String>,
    private val businessAddress: MutableState<String>,
    private val businessTin: MutableState<String>,
    private val businessVatNumber: MutableState<String>,
    private val businessPhone: MutableState<String>,
    private val businessEmail: MutableState<String>,
    private val customerName: MutableState<String>,
    private val customerTin: MutableState<String>,
    private val customerAddress: MutableState<String>,
    private val customerPhone: MutableState<String>,
    private val items: MutableState<List<Any?>>,
    private val invoiceNumber: MutableState<String>,
    private val invoiceDate: MutableState<String>,
    private val receiptNumber: MutableState<String>,
    private val receiptDate: MutableState<String>,
    private val receiptTime: MutableState<String>,
    private val cashierName: MutableState<String>,
    private val paymentMethod: MutableState<String>,
    private val reference: MutableState<String>,
    private val status: MutableState<ReceiptStatus>,
    private val statusMessage: MutableState<String>,
    private val syncState: MutableState<ApiResult<Unit>>,
    private val onSubmitClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val useBrandedLogo: State<Boolean>,
) {
    // Declared as an operator so the instance is called like a composable function with the
    // caller's padding. Each layout branch applies that padding before any padding of its own.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Composed on every pass, whichever branch follows. It receives the isSyncing value, a
        // callback that only clears the flag, and a callback that takes a reason.
        RejectReasonDialog(
            isSyncing.value,
            { isSyncing.value = false },
            { reason ->
                viewModel.reject(reason)
                // The flag is reset only after the reason has been handed to the view model, so
                // the same flag that the reject button sets is cleared once rejection is
                // requested.
                isSyncing.value = false
            }
        )
        // Loading takes priority: while it is true, only the spinner is shown, even if a receipt
        // is already loaded.
        if (isLoading.value) {
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (receipt.value != null) {
            // The scroll state is remembered, so the scroll position survives recomposition as
            // holders change.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                if (isProcessing.value) {
                    ProcessingBanner()
                }
                // The banner appears only for statuses other than PENDING and APPROVED. Pending
                // receipts get the action buttons below instead, and approved ones get only the
                // status label.
                if (receipt.value != null &&
                    receipt.value!!.status != ReceiptStatus.PENDING &&
                    receipt.value!!.status != ReceiptStatus.APPROVED
                ) {
                    StatusBanner(receipt.value!!.status)
                }
                // Edit mode swaps the read-only sections for editors. Each editor gets a holder's
                // current value and a lambda that writes the new value back into that same holder,
                // so every change updates the holder and recomposes this block.
                if (showDetails.value) {
                    BusinessInfoEditor(
                        businessName.value, { businessName.value = it },
                        businessAddress.value, { businessAddress.value = it },
                        businessTin.value, { businessTin.value = it },
                        businessVatNumber.value, { businessVatNumber.value = it },
                        businessPhone.value, { businessPhone.value = it },
                        businessEmail.value, { businessEmail.value = it },
                        customerName.value, { customerName.value = it }
                    )
                    // Only the three customer fields are editable here; the fiscal day number,
                    // device serial number and device id come straight from the loaded receipt and
                    // have no setters.
                    InvoiceInfoEditor(
                        customerTin.value, { customerTin.value = it },
                        customerAddress.value, { customerAddress.value = it },
                        customerPhone.value, { customerPhone.value = it },
                        receipt.value!!.invoiceInfo.fiscalDayNumber,
                        receipt.value!!.invoiceInfo.deviceSerialNumber,
                        receipt.value!!.invoiceInfo.deviceId
                    )
                    // The whole list is replaced on each change, because the holder is set to
                    // whatever list the editor passes back.
                    ItemsEditor(items.value, { items.value = it })
                    ReceiptDetailsEditor(
                        invoiceNumber.value, { invoiceNumber.value = it },
                        invoiceDate.value, { invoiceDate.value = it },
                        receiptNumber.value, { receiptNumber.value = it },
                        receiptDate.value, { receiptDate.value = it },
                        receiptTime.value, { receiptTime.value = it },
                        cashierName.value, { cashierName.value = it },
                        paymentMethod.value, { paymentMethod.value = it },
                        reference.value, { reference.value = it }
                    )
                    // Changing this selection updates only the status holder; the banner, buttons
                    // and label in this column keep reading the status of the loaded receipt.
                    StatusSelector(status.value, { status.value = it })
                    StatusMessageEditor(statusMessage.value, { statusMessage.value = it })
                } else {
                    // Read-only mode draws everything from the receipt itself and ignores the
                    // editable holders.
                    TotalsSection(receipt.value!!.totals)
                    InvoiceInfoSection(receipt.value!!.invoiceInfo, receipt.value!!.category)
                    BusinessInfoSection(receipt.value!!.businessInfo)
                    ItemsSection(receipt.value!!.items)
                }
                // For example, a PENDING receipt shows approve and reject buttons. Tapping reject
                // sets isSyncing, the flag handed to the reject dialog above. Tapping approve
                // calls the view model directly. The third argument is true while syncState is a
                // LoadingStatus. Any other status shows a label instead.
                if (receipt.value!!.status == ReceiptStatus.PENDING) {
                    ApproveRejectButtons(
                        { isSyncing.value = true },
                        { viewModel.approve() },
                        syncState.value is LoadingStatus
                    )
                } else {
                    StatusLabel(receipt.value!!.status)
                }
            }
        } else if (!isLoading.value) {
            // Reached when nothing is loading and no receipt exists.
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // useBrandedLogo picks between a pair of submit and cancel buttons and a single
                // info card. Both paths end with a 12 dp spacer, so the close button sits the same
                // distance below either one.
                if (useBrandedLogo.value) {
                    Button(
                        onClick = onSubmitClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                        content = submitButtonContent
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Button(
                        onClick = onCancelClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.secondary,
                            contentColor = MaterialTheme.colorScheme.onSecondary
                        ),
                        content = cancelButtonContent
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                        content = infoCardContent
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The close button is shown in both fallback variants and is the only way
                // onCloseClick is reached.
                OutlinedButton(
                    onClick = onCloseClick,
                    modifier = Modifier.fillMaxWidth(),
                    content = closeButtonContent
                )
            }
        }
    }
}
