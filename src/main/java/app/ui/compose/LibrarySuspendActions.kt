package app.ui.compose

import android.os.Looper
import android.view.ActionMode
import app.concurrent.PostRunnable
import app.database.ExchangeRateRepo
import app.transaction.ExchangeRateRefreshAction
import app.ui.state.ActiveRequest
import app.ui.state.ActiveRequestHolder
import app.ui.state.ItemStore
import auth.ScreenModel

/**
 * Library code that R8 merged into SuspendActionContinuation: the text toolbar's floating action
 * mode shown until its menu completes (case 0), a request exposed while awaited (1), a sign-in
 * user handed to its screen model (2), a fetch step (3), and a Room transaction and connection
 * around a block (6 and the catch-all). No job of the program builds these cases; the class stays
 * out of the build. The cases are the ones SuspendActionContinuation held under the same numbers.
 */
class LibrarySuspendActions(val receiver: Any?, val argument: Any?, val caseIndex: Int) : suspend () -> Any? {
    /**
     * Selects case 6, with repo as receiver and block as argument.
     */
    constructor(block: suspend () -> Any?, repo: ExchangeRateRepo) : this(repo, block, 6)

    override suspend fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val host = receiver as ComposeHost
                val observer = host.readObserver
                val view = host.view
                val menuState = PendingResult()
                val store = argument as ItemStore
                var population = LibraryMenuPopulator(menuState, LibraryDeferredFactory(host, store, 0), LibraryDeferredFactory(host, store, 1), view)
                val block = host.menuCustomizer
                // The customizer may replace the populator; a null result keeps the default.
                if (block != null) population = block.invoke(population) as LibraryMenuPopulator? ?: population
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
            else -> {
                val repo = receiver as ExchangeRateRepo
                repo.withConnection(false, ExchangeRateRefreshAction(repo, null, argument as suspend () -> Any?, 0))
            }
        }
    }
}
