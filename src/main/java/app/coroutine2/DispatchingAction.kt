/*
 * Many unrelated zero-argument actions share one class. The kind code picks a branch, the receiver
 * is cast to that branch's type, and the branch's result is returned, usually Unit. Branches set
 * up content capture, deliver focus events after an invalidation, edit debit-note UI state, shut a
 * database down, and refresh or sync printers. A receiver of the wrong type for its kind fails the
 * cast.
 */
package app.coroutine2

import android.app.Application
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import checks.Preconditions
import contentcapture.ContentCaptureSessionHandle
import database.DatabaseHandle
import app.receipt4.DebitNoteViewModel
import dispatch.ActionDispatcher
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStatus
import focus.FocusTarget
import focusable.FocusableNode
import helper.OpenHelper
import holder.DataHolder
import java.io.Closeable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import layout.LayoutTreeNode
import layout.NodeLookup
import layout.TailNode
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import node.ChainNode
import pool.ConnectionPool
import printer.PrinterBridgeViewModel
import screen.ReloadableViewModel
import viewapi.ViewCompatApi29
import viewcompat.ViewCompatApi30

class DispatchingAction(
    private val kind: Int,
    private val receiver: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val view = receiver as View
            val sdkInt = Build.VERSION.SDK_INT
            // Marking the view for content capture needs API 30. On API 29 only the session is
            // looked up, and below 29 the branch returns null.
            if (sdkInt >= 30) {
                ViewCompatApi30.setImportantForContentCapture(view)
            }
            val session: ContentCaptureSession? =
                if (sdkInt >= 29) ViewCompatApi29.getContentCaptureSession(view) else null
            if (session != null) ContentCaptureSessionHandle(session, view) else null
        }
        1 ->
            (receiver as DataHolder).data()
        2 -> {
            (receiver as ActionDispatcher).dispatch()
            Unit
        }
        3 -> {
            (receiver as ActionDispatcher).dispatch()
            Unit
        }
        // Flushes a scheduled focus invalidation. It sends focus events to the queued event nodes,
        // then empties both queues and clears the scheduled flag.
        4 -> {
            val receiver = this.receiver as FocusInvalidator
            val data = receiver.targetNodes
            val runtimeData = receiver.eventNodes
            val result = receiver.owner
            val node = result.activeTarget
            // With no active target there is no ancestor walk, so every queued event node simply
            // receives Inactive.
            if (node == null) {
                // Scans the set's slot groups; a metadata byte below 0x80 marks an occupied slot.
                val nodes = runtimeData.elements
                val metadata = runtimeData.metadata
                // Words 0 through size - 2 are scanned; for example, a metadata array of size 3
                // scans words 0 and 1.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index0 = 0
                    while (true) {
                        var group = metadata[index0]
                        // A group is skipped only when every byte has its high bit set and its
                        // lowest bit clear, so groups with no occupied slot are passed over.
                        if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This gives 8 slots for each word before lastIndex and 7 for the last
                            // one. At index0 == lastIndex the difference is 0, its inv() is -1,
                            // and ushr 31 gives 1.
                            val count = 8 - ((index0 - lastIndex).inv() ushr 31)
                            for (index1 in 0 until count) {
                                if ((group and 0xFFL) < 128L) {
                                    (nodes[(index0 shl 3) + index1] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                }
                                group = group shr 8
                            }
                            // A count below 8 occurs only on the last word, so the scan is
                            // finished.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index0 == lastIndex) {
                            break
                        }
                        index0++
                    }
                }
            } else if (node.isAttached) {
                // A target queued for invalidation recomputes its focus before its status is read
                // below.
                if (data.contains(node)) {
                    node.invalidateFocus()
                }
                val state = node.currentStatus()
                if (!node.node.isAttached) {
                    Preconditions.reportIllegalState("visitAncestors called on an unattached node")
                }
                // Walks from the target's own node up its chain, then up each ancestor layout
                // node's chain from its tail, until no parent layout node remains.
                var child: ChainNode? = node.node
                var visited: LayoutTreeNode? = NodeLookup.requireLayoutNode(node)
                var inactiveVisited = 0
                while (visited != null) {
                    // Layout nodes whose chain aggregate has neither the 0x400 nor the 0x1000 bit
                    // set are passed over without visiting their nodes.
                    if (((visited.nodes.head as ChainNode).aggregateKindSet and 0x1400) != 0) {
                        while (child != null) {
                            val kindSet = child.kindSet
                            if ((kindSet and 0x1400) != 0) {
                                if ((kindSet and 0x400) != 0) {
                                    inactiveVisited++
                                }
                                if (child is FocusEventNode && runtimeData.contains(child)) {
                                    // Event nodes reached before a second 0x400 node get the
                                    // target's status; later ones get ActiveParent. For example, a
                                    // 0x400 target makes the count 1, so an event node above it
                                    // gets state; a 0x400 ancestor then makes the count 2, so
                                    // event nodes above that get ActiveParent.
                                    if (inactiveVisited <= 1) {
                                        child.onFocusEvent(state)
                                    } else {
                                        child.onFocusEvent(FocusStatus.ActiveParent)
                                    }
                                    // Removal means each queued node gets one event from the walk,
                                    // and the sweep below sends Inactive only to queued nodes the
                                    // walk did not reach.
                                    runtimeData.remove(child)
                                }
                            }
                            child = child.parent
                        }
                    }
                    visited = visited.parentNode()
                    // The parent layout node's chain is entered at its tail, so the inner loop
                    // climbs that whole chain.
                    child = visited?.nodes?.tail as TailNode?
                }
                // Scans the set's slot groups; a metadata byte below 0x80 marks an occupied slot.
                val nodes = runtimeData.elements
                val metadata = runtimeData.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index0 = 0
                    while (true) {
                        var group = metadata[index0]
                        if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((index0 - lastIndex).inv() ushr 31)
                            for (index1 in 0 until count) {
                                if ((group and 0xFFL) < 128L) {
                                    (nodes[(index0 shl 3) + index1] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                }
                                group = group shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index0 == lastIndex) {
                            break
                        }
                        index0++
                    }
                }
            }
            // The owner's own focus is also invalidated when no target is active or the root
            // target reports Inactive.
            if (result.activeTarget == null || result.rootTarget.currentStatus() == FocusStatus.Inactive) {
                result.invalidateOwnerFocus()
            }
            // Both queues are emptied only after all events are sent, and resetting the flag lets
            // a new invalidation be scheduled.
            data.clear()
            runtimeData.clear()
            receiver.invalidationScheduled = false
            Unit
        }
        5 ->
            FocusTarget.resolve((receiver as FocusableNode).focusTarget)
        6 -> {
            (receiver as ReloadableViewModel).reload()
            Unit
        }
        7 -> {
            (receiver as ReloadableViewModel).reload()
            Unit
        }
        8 -> {
            val uiState = (receiver as DebitNoteViewModel).uiState
            val value = uiState.value
            // Selects every line and totals vatAmount over all of them. For example, lines with
            // 1.5 and 2.0 give 3.5, and canSubmit becomes true because the list is non-empty.
            val list = value.debitLines.map { it.copy(selected = true) }
            var total = 0.0
            for (line in list) {
                total += line.vatAmount()
            }
            uiState.value = value.copy(debitLines = list, totalDebitAmount = total, canSubmit = list.isNotEmpty())
            Unit
        }
        9 -> {
            val uiState = (receiver as DebitNoteViewModel).uiState
            val value = uiState.value
            // Deselects every line, ends editing and drops any quantity input, so the total is 0.0
            // and submitting is disabled.
            val list = value.debitLines.map { it.copy(selected = false, editing = false, quantityInput = null) }
            uiState.value = value.copy(debitLines = list, totalDebitAmount = 0.0, canSubmit = false)
            Unit
        }
        10 -> {
            val receiver = this.receiver as DebitNoteViewModel
            val uiState = receiver.uiState
            val value = uiState.value
            val receipt: Receipt? = value.receipt
            // Without a receipt nothing happens; with one, a state that cannot submit only gets an
            // error message.
            if (receipt != null) {
                if (!value.canSubmit) {
                    uiState.value = value.copy(error = "Please select at least one item to debit")
                } else {
                    // The coroutine submits the state and receipt read here, not any state set
                    // after the launch.
                    receiver.viewModelScope.launch {
                        receiver.submitDebit(value, receipt)
                    }
                }
            }
            Unit
        }
        11 -> {
            val uiState = (receiver as DebitNoteViewModel).uiState
            uiState.value = uiState.value.copy(error = null)
            Unit
        }
        12 -> {
            // Shuts the database down in this order: cancel its coroutine scope, stop invalidation
            // tracking, close the connection pool, then close the open helper when one is present.
            val receiver = this.receiver as DatabaseHandle
            receiver.coroutineScope.cancel(null)
            receiver.stopInvalidationTracking()
            val connectionManager = receiver.connectionManager
            (connectionManager.connectionPool as ConnectionPool).close()
            val openHelper: Closeable? = connectionManager.openHelper as OpenHelper?
            openHelper?.close()
            Unit
        }
        13 -> {
            val receiver = this.receiver as PrinterBridgeViewModel
            receiver.viewModelScope.launch {
                receiver.refreshPrinters()
            }
            Unit
        }
        else -> {
            val receiver = this.receiver as PrinterBridgeViewModel
            val application = receiver.getApplication<Application>()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The sync worker waits for a connected network. REPLACE makes a new request under
            // this unique name replace any pending one.
            val syncWork = OneTimeWorkRequest.Builder(PrintEventSyncWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(application)
                .enqueueUniqueWork("print_event_sync_oneshot", ExistingWorkPolicy.REPLACE, syncWork)
            // pairingState reports only that the work was queued, not that it ran.
            receiver.pairingState.value = "Sync queued"
            Unit
        }
    }
}
