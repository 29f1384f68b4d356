package app.ui.compose

import android.os.Looper
import android.view.ActionMode
import app.certificates.ErrorStatus
import app.certificates.Success
import app.concurrent.PostRunnable
import app.database.ExchangeRateRepo
import app.orders.store.SyncStatusDao
import app.repository.OpenFoodFactsHolder
import app.transaction.ExchangeRateRefreshAction
import app.ui.state.ActiveRequest
import app.ui.state.ActiveRequestHolder
import app.ui.state.ItemStore
import auth.ScreenModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Suspendable actions selected by [caseIndex], run on [receiver] with [argument]. */
class SuspendActionContinuation(val receiver: Any?, val argument: Any?, val caseIndex: Int) : suspend () -> Any? {

    /**
     * Selects case 6, with repo as receiver and block as argument.
     */
    constructor(block: suspend () -> Any?, repo: ExchangeRateRepo) : this(repo, block, 6)

    /**
     * Each case casts receiver and argument to its own types; a mismatched pair throws
     * ClassCastException.
     */
    override suspend fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val host = receiver as ComposeHost
                val observer = host.readObserver
                val view = host.view
                val menuState = PendingResult()
                val store = argument as ItemStore
                var population = MenuPopulator(menuState, DeferredFactory(host, store, 0), DeferredFactory(host, store, 1), view)
                val block = host.menuCustomizer
                // The customizer may replace the populator; a null result keeps the default.
                if (block != null) population = block.invoke(population) as MenuPopulator? ?: population
                // startActionMode must run on the view's looper. Otherwise the show is posted,
                // reusing one cached runnable so the finally block can remove it.
                if (Looper.myLooper() !== view.handler?.looper) {
                    var runnable = host.pendingShow
                    if (runnable == null) {
                        runnable = PostRunnable(host, population, menuState, 2)
                        host.pendingShow = runnable
                    }
                    view.post(runnable)
                } else {
                    // If no action mode starts, this returns at once without awaiting or the
                    // cleanup below.
                    host.actionMode = view.startActionMode(BaseRepositoryCallback(population), ActionMode.TYPE_FLOATING) ?: return Unit
                }
                // The finally block also runs on cancellation, so observation, action mode and any
                // pending post never outlive the await.
                try {
                    menuState.completion.await()
                } finally {
                    observer.clear()
                    host.actionMode?.finish()
                    host.pendingShow?.let { view.removeCallbacks(it) }
                    host.actionMode = null
                }
                Unit
            }
            1 -> {
                val request = argument as ActiveRequest
                val renderState = (receiver as ActiveRequestHolder).activeRequest
                try {
                    // The request is exposed only while awaited; it is reset to null even on
                    // cancellation.
                    renderState.value = request
                    request.completion.await()
                } finally {
                    renderState.value = null
                }
                Unit
            }
            2 -> {
                val model = receiver as ScreenModel
                val user = argument as app.auth.User
                ScreenModel.handleUser(model, user, model.settings.enabled)
                Unit
            }
            3 -> {
                (receiver as app.bridge2.FetchStep).fetch(argument as app.request.FetchArgs)
            }
            4 -> {
                val ref = argument as Ref.ObjectRef<Any?>
                val value = ref.element
                (receiver as FlowCollector<Any?>).emit(if (value === ro.c_2.b) null else value)
                ref.element = null
                Unit
            }
            5 -> {
                (receiver as SyncStatusDao).summarizeSync(argument as List<*>)
            }
            6 -> {
                val repo = receiver as ExchangeRateRepo
                repo.beginTransaction()
                try {
                    // Success is marked only if the block returns normally; an exception or
                    // cancellation reaches endTransaction unmarked.
                    val result = (argument as suspend () -> Any?).invoke()
                    repo.setTransactionSuccessful()
                    result
                } finally {
                    repo.endTransaction()
                }
            }
            7 -> {
                val response = (receiver as OpenFoodFactsHolder).openFoodFactsService.getProductByBarcode(argument as String)
                if (response.isSuccessful) {
                    val productResponse = response.body()
                    if (productResponse != null) {
                        if (productResponse.isProductFound) {
                            val product = productResponse.product
                            if (product != null) Success(product) else ErrorStatus(0, "Product data is null")
                        } else {
                            ErrorStatus(productResponse.status, productResponse.statusVerbose ?: "Product not found in Open Food Facts database")
                        }
                    } else {
                        ErrorStatus(response.code(), "Empty response body")
                    }
                } else {
                    // For example, a 404 with no error body yields ErrorStatus(404, "Unknown
                    // error").
                    ErrorStatus(response.code(), response.errorBody()?.string() ?: "Unknown error")
                }
            }
            else -> {
                val repo = receiver as ExchangeRateRepo
                repo.withConnection(false, ExchangeRateRefreshAction(repo, null, argument as suspend () -> Any?, 0))
            }
        }
    }
}
