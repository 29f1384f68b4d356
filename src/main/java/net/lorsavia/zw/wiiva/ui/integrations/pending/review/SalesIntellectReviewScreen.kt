package net.lorsavia.zw.wiiva.ui.integrations.pending.review

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkout2.BuyerScreens
import app.coroutine.ScreenLambda
import app.receipt.ui.BuyerCardContent
import app.receipt.ui.BuyerSubmitLambda
import app.receipt.ui.IncompleteBuyerState
import app.receipt.ui.LineReview
import app.receipt.ui.ReviewState
import app.receipt.ui.ReceiptViewModel
import app.receipt.ui.ReconcileState
import app.receipt.ui.ReconciliationContent
import composeinterop.invokeContent
import composeinterop.slot
import functions.BuyerCallback
import kotlinx.coroutines.launch

/**
 * The review of an imported receipt (nav_si_review; its receipt_id argument is the receipt's uuid,
 * or its id, and a missing one reads as empty). The view model builds the reconcile state from the
 * stored receipt: the top bar names the step (ScreenLambda 5), and the body shows the totals check
 * (ReconciliationContent), the VAT mode, each line with its HS code, and the buyer; then the HS code
 * of the first unmapped line, the buyer's missing fields and Edit Buyer, the submit button once
 * the lines and the buyer are complete, or the submit errors. Edit Buyer opens the buyer form, whose
 * save stores the buyer on the receipt and checks it again (BuyerSubmitLambda).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SalesIntellectReviewScreen(
    onNavigateBack: () -> Unit,
    viewModel: ReceiptViewModel = viewModel(),
    receiptId: String = LocalView.current.let { FragmentManager.findFragment<Fragment>(it).arguments?.getString("receipt_id") } ?: "",
) {
    val state = remember { mutableStateOf<Any?>(viewModel.state.value) }
    LaunchedEffect(viewModel) { viewModel.state.collect { state.value = it } }
    LaunchedEffect(receiptId) {
        // A screen made anew (the device turned) keeps the review that its view model holds.
        if (viewModel.state.value.receipt != null) return@LaunchedEffect
        val receipts = viewModel.receiptRepository
        val stored = receipts.findByUuid(receiptId) ?: receiptId.toLongOrNull()?.let { receipts.findById(it) }
        if (stored != null) viewModel.buildReconcileState(stored)
    }
    val editBuyer = remember { mutableStateOf(false) }
    (state.value as ReconcileState).let { review ->
        if (editBuyer.value && review.step is IncompleteBuyerState) {
            @Suppress("UNCHECKED_CAST")
            BuyerScreens.addBuyerScreen(BuyerSubmitLambda(viewModel) as BuyerCallback, { editBuyer.value = false }, null, null, review.receipt?.buyerData, currentComposer, 0, 12)
            return
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = slot(ScreenLambda(state, 5))!!,
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        val review = state.value as ReconcileState
        val receipt = review.receipt
        if (receipt == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                invokeContent(
                    ReconciliationContent(review.reconciled, receipt, review.targetTotal, review.fiscalTotal, 0),
                    this, currentComposer
                )
                Text("VAT mode: ${review.vatMode}")
                receipt.receiptLines.forEach { line ->
                    Text("${line.receiptLineName}: ${line.receiptLineTotal.toPlainString()}, HS code ${line.receiptLineHSCode ?: "-"}")
                }
                receipt.buyerData?.let { buyer -> invokeContent(BuyerCardContent(buyer, 0), this, currentComposer) }
                when (review.step) {
                    // The first unmapped line takes the typed HS code (reconcileFirstLine); the
                    // next line starts with an empty field.
                    is LineReview -> {
                        val hsCode = remember(review.unmappedLineIndices) { mutableStateOf("") }
                        val scope = rememberCoroutineScope()
                        OutlinedTextField(hsCode.value, { hsCode.value = it }, label = { Text("HS code") }, singleLine = true)
                        Button(onClick = { scope.launch { viewModel.reconcileFirstLine(hsCode.value.trim()) } }, enabled = hsCode.value.isNotBlank()) {
                            Text("Map line")
                        }
                    }
                    is IncompleteBuyerState -> {
                        (review.step as IncompleteBuyerState).missingFields.forEach { Text("Missing: $it") }
                        Button(onClick = { editBuyer.value = true }) { Text("Edit Buyer") }
                    }
                    ReviewState.SAVING, ReviewState.NONE -> Button(onClick = viewModel::submitReceipt) { Text("Submit") }
                    else -> review.submitErrors.forEach { Text(it) }
                }
            }
        }
    }
}
