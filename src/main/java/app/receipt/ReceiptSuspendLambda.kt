/*
 * Bundles many unrelated suspend blocks into one callable value. invoke switches on clicks, and
 * each branch casts the five constructor slots (first through fifth) and its incoming argument to
 * the types it needs. A slot holding any other type makes that branch fail with
 * ClassCastException. Branch 6 validates a receipt and creates an invoice under a lock with a
 * five-second timeout. Branches 4 and 10 run branch 6 on Dispatchers.IO through a fresh instance,
 * then turn its InvoiceResult into UI state or view-model events; the other branches drive
 * organization assignment, receipt fetching, channel writing, gesture and text handling, and a
 * recomposer's run loop.
 */
@file:Suppress("UNCHECKED_CAST")

package app.receipt

import android.graphics.Bitmap
import android.util.Log
import app.fiscal4.CreateValidatedInvoiceUseCase
import integrations.SalesIntellectRepository
import invoice.AutoPrintMode
import invoice.InvoiceCounterFull
import invoice.InvoiceCreated
import invoice.InvoiceCreationOptions
import invoice.InvoiceError
import invoice.InvoiceLockBusy
import invoice.InvoiceResult
import invoice.InvoiceValidationFailed
import invoice.LockedInvoiceCreation
import invoice.PermissionDeniedException
import invoice.ReceiptValidationInvalid
import invoice.ReceiptValidationValid
import invoice.SubmissionAccepted
import invoice.SubmissionNetworkFailure
import invoice.SubmissionRejected
import invoice.SubmissionUnknown
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.KSerializer
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.ReceiptsRequest
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import organization.OrganizationAssignFailed
import organization.OrganizationAssigned
import organization.OrganizationAssigning
import organization.OrganizationViewModel
import permissions.requirePermission
import preflight.PreflightFailed
import preflight.PreflightPassed
import receipts.ConfirmSubmissionEvent
import receipts.ReceiptErrorEvent
import receipts.ReceiptPrintCollector
import receipts.ReceiptSubmittedEvent
import receipts.ReceiptViewModel
import review.AutoPrintCollector
import review.ReviewError
import review.ReviewSubmitted
import review.ReviewValidationFailed
import review.SalesIntellectReviewViewModel
import setup.IntegrationSetupViewModel
import validation.InvoiceValidator
import p2.k
import p2.e
import p2.h
import p2.f
import p2.l
import p2.y
import b3.f

/**
 * Suspend block shared by several call sites; [clicks] selects the block that runs and the
 * constructor slots hold the values that block captured.
 */
class ReceiptSuspendLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val clicks: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null; the caller supplies clicks and the remaining four slots.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, clicks: Int) :
        this(null, second, third, fourth, fifth, clicks)

    /**
     * Leaves first and second null; branches 4, 6 and 10 are built this way, with the view model
     * or use case in third and the receipt in fourth.
     */
    constructor(third: Any?, fourth: Any?, fifth: Any?, clicks: Int) :
        this(null, null, third, fourth, fifth, clicks)

    /**
     * Fixes clicks at 5 and puts block in fourth and channel in fifth, the slots branch 5 casts.
     */
    constructor(block: suspend (io.ktor.utils.io.q0_2) -> Unit, channel: io.ktor.utils.io.m_2) :
        this(null, null, null, block, channel, 5)

    /**
     * Fixes clicks at 11 and puts the view model in fourth and the organization id in fifth,
     * matching branch 11.
     */
    constructor(viewModel: OrganizationViewModel, organizationId: String) :
        this(null, null, null, viewModel, organizationId, 11)

    /**
     * Fixes clicks at 8 and fills second through fifth in the order branch 8 reads them.
     */
    constructor(
        gestureScope: u3.v_2,
        pressHandler: Function3<Any?, Any?, Any?, Any?>,
        tapHandler: (Any?) -> Any?,
        gestureState: l1.w0_2
    ) : this(null, gestureScope, pressHandler, tapHandler, gestureState, 8)

    /**
     * Claims the recomposer for the caller's job, registers an apply observer, adds recomposer.x
     * to the shared set in p2.s1_2.y, and runs the already pending compositions. It then suspends
     * in the nested block and finally undoes the ownership and observer registration. input must
     * be a CoroutineScope.
     */
    private suspend fun runRecomposer(input: Any?): Any? {
        val scope = input as CoroutineScope
        val callingJob = scope.coroutineContext.job
        val recomposer = third as p2.s1_2
        // The checks and the assignment of c happen under one monitor, so two concurrent callers
        // cannot both pass. The second one sees a non-null c and throws "already running". A
        // stored close cause is rethrown as is.
        synchronized(recomposer.b) {
            val closeCause = recomposer.d
            if (closeCause != null) {
                throw closeCause
            }
            if ((recomposer.t.value as p2.p1_2) <= p2.p1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.c != null) {
                throw IllegalStateException("Recomposer already running")
            }
            // Recording the job lets the finally block clear ownership only if this run still
            // holds it.
            recomposer.c = callingJob
            recomposer.w()
        }
        // The observer is appended under z2.k.c by building a new collection with +, so code
        // already holding the old collection keeps an unchanged one.
        val applyObserver = `as`.l(19, recomposer)
        z2.k.f(z2.k.a)
        synchronized(z2.k.c) {
            z2.k.h = (z2.k.h as Collection<Any?>) + applyObserver
        }
        // The handle is kept so the finally block can call it once the run ends.
        val observerHandle = u6.x_2(applyObserver)
        val info = recomposer.x
        // Adds the info to the shared persistent ordered set, retrying until the swap succeeds.
        val running = p2.s1_2.y as MutableStateFlow<Any?>
        // If info is already a key, updated stays identical to current and the loop exits without
        // writing. On an empty set, info becomes both ends and maps to (end, end). Otherwise, with
        // old tail T, T's entry keeps its first field and gets info as its second. info maps to
        // (T, end), the head field (updated.i) is kept and info becomes the new tail.
        while (true) {
            val current = running.value as s2.a_2
            var updated = current as v2.b_2
            val endOfChain = w2.b_2.a
            val links = updated.Y
            if (!links.containsKey(info)) {
                if (updated.isEmpty()) {
                    val map = links.f(info, v2.a_2(endOfChain, endOfChain))
                    updated = v2.b_2(info, info, map)
                } else {
                    val last = updated.X
                    val lastLinks = links.get(last)!! as v2.a_2
                    val map = links.f(last, v2.a_2(lastLinks.a, info)).f(info, v2.a_2(last, endOfChain))
                    updated = v2.b_2(updated.i, info, map)
                }
            }
            // The identity test skips the compareAndSet when nothing changed; a failed
            // compareAndSet means another writer replaced the value, so the loop rebuilds from the
            // new value.
            if (current === updated || running.compareAndSet(current, updated)) {
                break
            }
        }
        try {
            // The composition list is read under the monitor, but each t() call runs after the
            // monitor is released.
            val compositions = synchronized(recomposer.b) {
                recomposer.z()
            }
            val size = compositions.size
            for (index in 0 until size) {
                (compositions[index] as p2.x_2).t()
            }
            // coroutineScope returns only after the block and all its children finish, so the
            // finally below runs on normal completion, failure or cancellation alike.
            coroutineScope(
                b4.g2_2(fourth as p2.r1_2, fifth as p2.u0_2, null, 29) as suspend CoroutineScope.() -> Unit
            )
        } finally {
            // Ownership is cleared only when c is still this job, so a run that took ownership
            // later is not reset by this one.
            observerHandle.a()
            synchronized(recomposer.b) {
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.w()
            }
            // Receives the same recomposer.x that the loop above added to the shared set.
            p2.t0_2.b(recomposer.x)
        }
        return Unit
    }

    /**
     * Slots: third is the ReceiptViewModel, fourth the Receipt, fifth the print settings.
     * isSubmitting is true for the whole call and reset in finally, even on exception or
     * cancellation. Each path ends by assigning one value to viewModel.events.
     */
    private suspend fun createProformaInvoice(): Any? {
        val printSettings = fifth as u6.v_2
        val receipt = fourth as Receipt
        val viewModel = third as ReceiptViewModel
        ns.g_2.d()
        viewModel.isSubmitting.value = true
        try {
            // A nested instance with clicks 6 runs the validated-invoice creation on the IO
            // dispatcher; its fifth slot is null, so no creation options are passed.
            val result = withContext(
                Dispatchers.IO,
                ReceiptSuspendLambda(viewModel.createValidatedInvoice, receipt, null, 6)
            ) as InvoiceResult
            when (result) {
                is InvoiceCreated -> {
                    val created = result.receipt
                    // Printing happens before any submission event is emitted, whatever the
                    // submission result.
                    // A print failure is only logged, so the submission result is still reported.
                    if (result.printMode != AutoPrintMode.NONE) {
                        try {
                            viewModel.printer.G0(created, printSettings).collect(ReceiptPrintCollector)
                        } catch (e: Exception) {
                            Log.w("ReceiptVM", "Auto-print failed", e)
                        }
                    }
                    val submission = result.submission
                    // The confirmation prompt is used only when nothing was submitted and
                    // promptBeforeSubmit is true. With no submission and the prompt off, control
                    // reaches the null branch below instead.
                    if (submission == null && viewModel.promptBeforeSubmit.value as Boolean) {
                        viewModel.events.value = ConfirmSubmissionEvent(created)
                    } else {
                        when (submission) {
                            is SubmissionAccepted -> {
                                val fiscalReceipt = submission.receipt
                                // Falls back field by field. For example, a null serverReceiptId
                                // with created.id 42 gives 42, and both null gives 0. A missing
                                // signature becomes an all-null SignatureDataEx and a missing
                                // operationId becomes an empty string.
                                val receiptId = fiscalReceipt.serverReceiptId ?: created.id ?: 0L
                                val signature = fiscalReceipt.receiptServerSignature
                                    ?: SignatureDataEx(null, null, null)
                                val date = fiscalReceipt.serverDate ?: created.receiptDate
                                val operationId = fiscalReceipt.operationId ?: ""
                                val validationErrors = fiscalReceipt.validationErrors
                                // An empty error list is turned into null, so the response carries
                                // errors only when there is at least one.
                                val errors = if (validationErrors != null && validationErrors.isNotEmpty()) {
                                    validationErrors
                                } else {
                                    null
                                }
                                val response = SubmitReceiptResponse(operationId, receiptId, date, signature, errors)
                                viewModel.events.value = ReceiptSubmittedEvent(response)
                            }
                            is SubmissionRejected -> {
                                val validationErrors = submission.validationErrors
                                // A rejection that has validation errors is still reported as a
                                // submitted event carrying those errors. submission.receipt may be
                                // null here, so every field falls back to the created receipt or a
                                // default.
                                if (validationErrors != null && validationErrors.isNotEmpty()) {
                                    val rejected = submission.receipt
                                    val receiptId = rejected?.serverReceiptId ?: created.id ?: 0L
                                    val signature = rejected?.receiptServerSignature
                                        ?: SignatureDataEx(null, null, null)
                                    val date = rejected?.serverDate ?: created.receiptDate
                                    val operationId = rejected?.operationId ?: ""
                                    val response = SubmitReceiptResponse(
                                        operationId, receiptId, date, signature, validationErrors
                                    )
                                    viewModel.events.value = ReceiptSubmittedEvent(response)
                                } else {
                                    // Without validation errors the messages are joined by
                                    // newlines, so ["A", "B"] becomes "A\nB"; a null list gives
                                    // "Submission failed".
                                    val messages = submission.messages ?: listOf("Submission failed")
                                    viewModel.events.value = ReceiptErrorEvent(messages.joinToString("\n"), created.uuid)
                                }
                            }
                            is SubmissionNetworkFailure -> {
                                val message = submission.messages?.joinToString("\n")
                                    ?: "Network failure during submission"
                                viewModel.events.value = ReceiptErrorEvent(message, created.uuid)
                            }
                            is SubmissionUnknown -> {
                                viewModel.events.value = ReceiptErrorEvent(
                                    "Submission status unknown - please check receipt status manually",
                                    created.uuid
                                )
                            }
                            // Reached when nothing was submitted and the prompt is off. It reports
                            // success with an empty operationId, the created id or 0, the receipt
                            // date and a blank signature.
                            null -> {
                                val response = SubmitReceiptResponse(
                                    "",
                                    created.id ?: 0L,
                                    created.receiptDate,
                                    SignatureDataEx(null, null, null),
                                    null
                                )
                                viewModel.events.value = ReceiptSubmittedEvent(response)
                            }
                        }
                    }
                }
                is InvoiceValidationFailed -> {
                    // No invoice was created on this and the following failure paths, so the
                    // events use the uuid of the input receipt.
                    viewModel.events.value = ReceiptErrorEvent(
                        "Validation failed: " + result.errors.joinToString("\n"),
                        receipt.uuid
                    )
                }
                is InvoiceCounterFull -> {
                    viewModel.events.value = ReceiptErrorEvent(
                        "Proforma counter is at maximum capacity (" + result.counter + "). Please reset the counter.",
                        receipt.uuid
                    )
                }
                is InvoiceLockBusy -> {
                    viewModel.events.value = ReceiptErrorEvent(
                        "Another invoice is currently being created. Please wait a moment and try again.",
                        receipt.uuid
                    )
                }
                is InvoiceError -> {
                    viewModel.events.value = ReceiptErrorEvent(result.message, receipt.uuid)
                }
            }
        } catch (e: PermissionDeniedException) {
            viewModel.events.value = ReceiptErrorEvent("Access denied: insufficient permissions", receipt.uuid)
        } catch (e: Exception) {
            viewModel.events.value = ReceiptErrorEvent(
                "Failed to create proforma invoice: " + e.message,
                receipt.uuid
            )
        } finally {
            viewModel.isSubmitting.value = false
        }
        return Unit
    }

    /**
     * Slots: first is the requester, second the selection, third and fourth supply text and
     * layout, fifth maps offsets. The selection's offset is mapped and the rectangle for it is
     * handed to requester.a.
     */
    private suspend fun bringSelectionIntoView(): Any? {
        val requester = first as u1.b_2
        val selection = second as r4.w_2
        val textSource = (third as x1.l0_2).a
        val layout = (fourth as x1.c1_2).a
        val mapping = fifth as r4.p_2
        val offset = mapping.l(l4.l0_2.e(selection.b))
        // The rectangle is picked by offset. For a three-character text, offset 1 uses character
        // 1, and offset 3 (past the end) uses character 2. With offset 0 and no characters, a
        // rectangle is built at the origin, 1 wide and as tall as the low 32 bits of the computed
        // size.
        val rect = if (offset < layout.a.a.X.length) {
            layout.b(offset)
        } else if (offset != 0) {
            layout.b(offset - 1)
        } else {
            val size = x1.s0_2.b(textSource.b, textSource.g, textSource.h)
            h3.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
        return Unit
    }

    /**
     * Slots: second is the repository and third through fifth are strings passed in order after
     * the literal 50. The whole response is emitted to the collector as one value.
     */
    private suspend fun emitReceipts(input: Any?): Any? {
        val collector = input as FlowCollector<Any?>
        val receipts = (second as SalesIntellectRepository).api
            .getReceipts(ReceiptsRequest(50, third as String, fourth as String, fifth as String))
        collector.emit(receipts)
        return Unit
    }

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(input: Any?): Any? {
        // Any clicks value not listed, including negatives, falls to the else branch.
        return when (clicks) {
            0 -> {
                val target = first as o9.i_2
                val items = (second as h_2).g
                val options = third as p9.g_2
                val listener = fourth as c_2
                // Only whether a bitmap is present is passed on, not the bitmap itself; target is
                // passed as both the first and fourth argument.
                val hasBitmap = (fifth as Bitmap?) != null
                d0.k1_2(target, items, 0, target, options, listener, hasBitmap).k(target)
            }
            1 -> {
                // Connects with the view model's integration key followed by the four strings from
                // second through fifth, in slot order. Whatever connect returns is discarded and
                // the branch yields Unit.
                val owner = first as IntegrationSetupViewModel
                owner.repository.connect(
                    owner.integrationKey,
                    second as String,
                    third as String,
                    fourth as String,
                    fifth as String
                )
                Unit
            }
            2 -> {
                val session = fourth as g2.c_2
                val host = second as b4.z0_2
                val scope = input as CoroutineScope
                val inputManager = g2.k(host.i)
                val editor = g2.p_2(host.i, g2.b_2(fifth as g2.l), inputManager)
                // The child coroutine is launched only when the flag is set. It runs in the
                // caller's scope, so it is cancelled along with that scope.
                if (f2.c_2.a) {
                    scope.launch(
                        block = `as`.y_2(session, inputManager, null, 11) as suspend CoroutineScope.() -> Unit
                    )
                }
                (third as ((Any?) -> Any?)?)?.invoke(editor)
                // session.c holds the editor only while host.b runs; the finally block clears it
                // even if host.b throws. The optional callback in third sees the editor before
                // either step.
                session.c = editor
                try {
                    host.b(editor)
                } finally {
                    session.c = null
                }
            }
            3 -> {
                // The channel comes from the invocation argument, and the other four arguments
                // come from second through fifth.
                val channel = input as io.ktor.utils.io.d0_2
                hk.h_2.a(
                    second as hk.h_2,
                    third as Flow<*>,
                    fourth as KSerializer<Any?>,
                    fifth as Charset,
                    channel
                )
                Unit
            }
            4 -> {
                // Slots: third is the review view model, fourth the Receipt, fifth the print
                // settings. A failed pre-flight check returns early and never reaches invoice
                // creation.
                val receipt = fourth as Receipt
                val viewModel = third as SalesIntellectReviewViewModel
                val uiState = viewModel.uiState
                when (val preflight = viewModel.preflightValidator.validate(receipt)) {
                    is PreflightFailed -> {
                        val errors = preflight.errors
                        Log.w("SIReviewVM", "Pre-flight validation failed: " + errors)
                        uiState.update { it.copy(status = ReviewValidationFailed, validationErrors = errors) }
                        return Unit
                    }
                    PreflightPassed -> {}
                }
                try {
                    val result = withContext(
                        Dispatchers.IO,
                        ReceiptSuspendLambda(viewModel.createValidatedInvoice, receipt, null, 6)
                    ) as InvoiceResult
                    when (result) {
                        is InvoiceCreated -> {
                            val submission = result.submission
                            // Unlike branch 10, printing here happens only for an accepted
                            // submission, and a print failure is logged without changing the
                            // ReviewSubmitted status. No submission also counts as
                            // ReviewSubmitted.
                            val status = when (submission) {
                                is SubmissionAccepted -> {
                                    val printSettings = fifth as u6.v_2
                                    try {
                                        viewModel.printer.G0(submission.receipt, printSettings)
                                            .collect(AutoPrintCollector)
                                    } catch (e: Exception) {
                                        Log.w("SIReviewVM", "Auto-print failed", e)
                                    }
                                    ReviewSubmitted
                                }
                                is SubmissionRejected -> ReviewError(
                                    submission.messages?.joinToString("\n")
                                        ?: submission.validationErrors?.joinToString(
                                            "\n",
                                            transform = go.g_2(29) as (Any?) -> CharSequence
                                        )
                                        ?: "Submission rejected by PRINEZO"
                                )
                                is SubmissionNetworkFailure -> ReviewError(
                                    submission.messages?.joinToString("\n") ?: "Network failure"
                                )
                                is SubmissionUnknown -> ReviewError(
                                    "Submission status unknown \u2014 check receipt status manually"
                                )
                                null -> ReviewSubmitted
                            }
                            val accepted = submission as? SubmissionAccepted
                            // The accepted submission's receipt replaces the created one in the UI
                            // state; in every other case the created receipt is kept.
                            val finalReceipt = accepted?.receipt ?: result.receipt
                            uiState.update { it.copy(status = status, receipt = finalReceipt) }
                        }
                        is InvoiceError -> {
                            uiState.update { it.copy(status = ReviewError(result.message)) }
                        }
                        is InvoiceValidationFailed -> {
                            uiState.update { it.copy(status = ReviewError(result.errors.joinToString("\n"))) }
                        }
                        is InvoiceCounterFull -> {
                            uiState.update {
                                it.copy(status = ReviewError("Proforma counter at capacity (" + result.counter + ")"))
                            }
                        }
                        is InvoiceLockBusy -> {
                            uiState.update {
                                it.copy(
                                    status = ReviewError(
                                        "Another invoice is currently being created. Please wait a moment and try again."
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SIReviewVM", "Submit failed", e)
                    uiState.update { it.copy(status = ReviewError(e.message ?: "Submit failed")) }
                }
                Unit
            }
            5 -> {
                // Runs the block in fourth against the channel in fifth, under a Job that is a
                // child of the caller's job. The block's work is therefore cancelled with the
                // caller and can be awaited separately.
                val channel = fifth as io.ktor.utils.io.m_2
                val scope = input as CoroutineScope
                val nested = Job(scope.coroutineContext.job)
                try {
                    val block = fourth as suspend (io.ktor.utils.io.q0_2) -> Unit
                    block(io.ktor.utils.io.q0_2(channel, scope.coroutineContext + nested))
                    // complete lets the nested job finish once its children do. If the caller was
                    // cancelled meanwhile, the channel receives that cancellation exception.
                    nested.complete()
                    if (scope.coroutineContext.job.isCancelled) {
                        channel.b(scope.coroutineContext.job.getCancellationException())
                    }
                } catch (cause: Throwable) {
                    // On failure the nested job is cancelled with a wrapped cause so its children
                    // stop, and the original cause is passed to the channel.
                    nested.cancel(CancellationException("Exception thrown while writing to channel", cause))
                    channel.b(cause)
                } finally {
                    // Waiting for the nested job makes sure its children have finished before
                    // channel.h runs. Any exception from that last call is swallowed by
                    // runCatching.
                    nested.join()
                    runCatching { channel.h() }
                }
                Unit
            }
            6 -> {
                // Slots: third is the use case, fourth the Receipt, fifth the optional creation
                // options. Every exception inside, including a permission failure, comes back as
                // an InvoiceError result, not as a throw.
                val useCase = third as CreateValidatedInvoiceUseCase
                val manager = useCase.K1 as CashierSessionManager
                try {
                    manager.requirePermission(Permission.MAKE_SALE)
                    // With a current cashier, a copy of the receipt is stamped with that cashier's
                    // uuid and name; with none, the receipt is used unchanged.
                    val cashier = manager.currentCashier.value as Cashier?
                    val receipt = if (cashier != null) {
                        (fourth as Receipt).copy(cashierUuid = cashier.uuid, cashierName = cashier.name)
                    } else {
                        fourth as Receipt
                    }
                    when (val validation = (useCase.X as InvoiceValidator).validate(receipt)) {
                        is ReceiptValidationInvalid -> {
                            Log.w("CreateValidatedInvoiceUseCase", "Receipt validation failed: " + validation.errors)
                            // Returns from invoke directly, so no lock is requested for an invalid
                            // receipt.
                            return InvoiceValidationFailed(validation.errors)
                        }
                        is ReceiptValidationValid -> {}
                    }
                    val creation = LockedInvoiceCreation(useCase, receipt, fifth as InvoiceCreationOptions?, null)
                    // withTimeoutOrNull returns null both when 5000 ms pass and when the creation
                    // block itself returns null. Both cases are reported as InvoiceLockBusy.
                    withTimeoutOrNull(5000L, creation as suspend CoroutineScope.() -> InvoiceResult?)
                        ?: run {
                            Log.w("CreateValidatedInvoiceUseCase", "Failed to acquire lock within timeout")
                            InvoiceLockBusy()
                        }
                } catch (e: Exception) {
                    Log.e("CreateValidatedInvoiceUseCase", "Error creating validated invoice", e)
                    InvoiceError(e.message ?: "Unknown error occurred")
                }
            }
            7 -> {
                val state = fourth as l1.c_2
                val node = third as l1.g_2
                val detector = second as l1.c2_2
                val pointerScope = input as l1.n1_2
                // detector.e is assigned before detector.a is called with the two objects built
                // from node, detector and state.
                detector.e = l1.g_2.I0(node, state)
                detector.a(
                    br.t_2(node, detector, fifth as Job, pointerScope),
                    a9.u_2(node, detector, state, 5)
                )
                Unit
            }
            8 -> {
                val scope = input as CoroutineScope
                // Combines the caller's scope with the handlers and state stored by the
                // four-argument constructor for clicks 8.
                sc.v0_2.c(
                    second as u3.v_2,
                    l1.v_2(
                        scope,
                        third as Function3<Any?, Any?, Any?, Any?>,
                        fourth as (Any?) -> Any?,
                        fifth as l1.w0_2,
                        null
                    )
                )
                Unit
            }
            9 -> runRecomposer(input)
            10 -> createProformaInvoice()
            11 -> {
                val organizationId = fifth as String
                val viewModel = fourth as OrganizationViewModel
                // The state moves to Assigning before the repository call. Exactly one of
                // isSuccess and exceptionOrNull holds, so it ends as either Assigned or
                // AssignFailed. If setActiveOrganization throws, the exception propagates and the
                // state stays Assigning.
                viewModel.state.value = OrganizationAssigning
                val result = viewModel.repository.assignOrganization(organizationId)
                if (result.isSuccess) {
                    viewModel.repository.setActiveOrganization(organizationId)
                    viewModel.state.value = OrganizationAssigned(organizationId)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    viewModel.state.value = OrganizationAssignFailed(error.message ?: "Failed to assign organization")
                }
                Unit
            }
            12 -> {
                val state = first as x1.l0_2
                try {
                    val value = second as p2.y0_2<Any?>
                    // Collection suspends until the flow ends. The finally step runs on
                    // completion, failure or cancellation.
                    p2.b_2.y(vr.n_2(value, 6)).collect(
                        j1.z_2(state, third as r4.x_2, fourth as i2.b1_2, fifth as r4.j_2, 3) as FlowCollector<Any?>
                    )
                } finally {
                    x1.h0_2.j(state)
                }
                Unit
            }
            13 -> bringSelectionIntoView()
            14 -> emitReceipts(input)
            else -> {
                // Slots: second and third are the two lifecycle values, fourth a CoroutineContext,
                // fifth a Flow, and input is cast to p2.m1.
                androidx.lifecycle.x0_2.j(
                    second as androidx.lifecycle.q_2,
                    third as androidx.lifecycle.p_2,
                    vq.w_2(fourth as CoroutineContext, fifth as Flow<*>, input as p2.m1, null, 15)
                )
                Unit
            }
        }
    }
}
