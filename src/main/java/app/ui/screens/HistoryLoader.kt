/*
 * Refreshes two fields of the history UI state: a count read from the outbox database through
 * Transactions.runQuery, and the repository's receipt summary. Each copies uiStateFlow's current
 * value with one field changed, and logs any exception instead of throwing, leaving the state
 * unchanged.
 */
package app.ui.screens

import android.util.Log
import app.printsync.Transactions
import app.sync.OutboxDaoImpl
import app.sync.db
import app.sync.UtilityLambda

internal suspend fun HistoryViewModel.loadPendingSyncCount() {
    try {
        // outboxDao must be an OutboxDaoImpl and the result an Int; a failed cast throws
        // ClassCastException, which the catch below logs.
        val pendingUploads: Int = Transactions.runQuery(
            (outboxDao as OutboxDaoImpl).db,
            true,
            false,
            UtilityLambda(2)
        ) as Int
        uiStateFlow.value = uiStateFlow.value.copy(pendingSyncCount = pendingUploads)
    } catch (e: Exception) {
        Log.e(TAG, "Failed to load pending sync count", e)
    }
}

internal suspend fun HistoryViewModel.loadSummary() {
    try {
        val summary = receiptRepository.getSummary()
        uiStateFlow.value = uiStateFlow.value.copy(summary = summary)
    } catch (e: Exception) {
        Log.e(TAG, "Failed to load summary", e)
    }
}
