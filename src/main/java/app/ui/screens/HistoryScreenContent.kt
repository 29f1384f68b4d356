/*
 * Builds the scrolling body of the receipt history screen from one HistoryUiState snapshot. It
 * shows a sync indicator while syncing, then the summary and filter cards once loading has ended,
 * an error card, a pulsing placeholder while loading, one row per receipt and an empty-state card.
 * Every value is read through uiState.value, so the body recomposes whenever the held state
 * changes. Actions leave through viewModel, which the filter and error content receive, and
 * through navController when a receipt is clicked.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ui.screens.HistoryComponents.ReceiptItem
import net.lorsavia.zw.wiiva.staging.R

/**
 * entitlementState and filtersExpanded are passed unchanged to the summary and filter content. The
 * receipts are emitted in a plain scrolling Column, so every row is composed at once rather than
 * lazily.
 */
@Composable
fun ReceiptListContent(
    paddingValues: PaddingValues,
    uiState: State<HistoryUiState>,
    entitlementState: State<*>,
    filtersExpanded: MutableState<Boolean>,
    viewModel: HistoryViewModel,
    context: Context,
    navController: NavController
) {
    // The order of the modifiers matters: the scaffold padding comes before verticalScroll, so
    // those insets stay fixed, and the 8.dp after it pads the scrolled content itself.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(8.dp)
    ) {
        // The indicator animates in and out as isSyncing flips, independently of isLoading.
        AnimatedVisibility(visible = uiState.value.isSyncing) {
            SyncProgressIndicator()
        }

        // Summary and filters appear only after loading has finished, and the summary card only
        // once a summary is present.
        if (!uiState.value.isLoading) {
            uiState.value.summary?.let { summary ->
                Card(modifier = Modifier.fillMaxWidth()) {
                    ReceiptSummaryContent(summary, entitlementState)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            Card(modifier = Modifier.fillMaxWidth()) {
                HistoryFiltersContent(filtersExpanded, uiState, viewModel, entitlementState, context)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The error card does not depend on loading. An empty receipt list gets an error text from
        // HistoryViewModel, so an empty history shows this card and the empty-state card together.
        uiState.value.error?.let { error ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
            ) {
                ErrorMessageContent(error, viewModel)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (uiState.value.isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // The transition exists only while isLoading is true. The alpha runs from 0.3 to 1
                // over 1000 ms, then jumps back to 0.3 (Restart), so the text pulses rather than
                // fading back and forth.
                val infiniteTransition = rememberInfiniteTransition()
                val alpha by infiniteTransition.animateFloat(
                    initialValue = 0.3f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Restart)
                )
                Text(
                    text = "Loading invoice history...",
                    modifier = Modifier.alpha(alpha),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Each click callback is remembered per receipt and passes that receipt's id to the detail
        // screen as receiptId; a receipt without an id is passed as 0.
        uiState.value.receipts.forEach { receipt ->
            val onClick = remember(navController, receipt) {
                { _: Any? -> navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to (receipt.id ?: 0L))) }
            }
            ReceiptItem(receipt = receipt, onClick = onClick)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Waiting for loading to end keeps the empty-state card from flashing while the first
        // query is still running.
        if (uiState.value.receipts.isEmpty() && !uiState.value.isLoading) {
            Card(modifier = Modifier.fillMaxWidth()) {
                EmptyHistoryContent()
            }
        }
    }
}
