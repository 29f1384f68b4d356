package app.coroutine

import android.util.Log
import app.categories.EditCategoriesViewModel
import app.collectors.StateCollector
import app.events.EventHub
import app.fiscal.FiscalLambda
import app.mapping.MapperLambda
import app.runtime.RuntimeLambda
import app.sync.ChangeWatcher
import app.watch.FlowAdapter
import app.integrations.ViewModelLoadLambda as LoadingLambda
import app.printer.ReceiptPrinter
import app.screens.EventScreen
import app.startup.AppStartup
import app.support.Providers
import app.tasks.PendingTask
import app.text.TextStates
import com.google.android.gms.internal.ads.rd0
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import net.lorsavia.zw.wiiva.WiivaApplication

/**
 * Own branches of SuspendLambdaTask (kinds 5, 10, 11, 12, 16, 24 and 26)
 * that nothing in the program builds (kind 12 is built only by app.tasks.UnbuiltSuspendActions);
 * their lines stand here unchanged, out of the build. They wait on classes and members that the
 * tree does not hold: kind 5 on app.categories.EditCategoriesViewModel and app.text.TextStates;
 * kind 10 on WiivaApplication's appInitializer, prepareData, startServices and
 * app.startup.AppStartup (it repeats WiivaApplication's own start-up); kind 11 on the ads class rd0
 * and app.fiscal.FiscalLambda; kind 12 on app.sync.ChangeWatcher, app.mapping.MapperLambda,
 * app.watch.FlowAdapter and app.runtime.RuntimeLambda; kind 16 on app.tasks.PendingTask; kind 24
 * on app.screens.EventScreen, app.support.Providers and app.events.EventHub; kind 26 on the
 * ReceiptPrinter members connect, write, initialize, printText, outputStream and disconnect.
 * SuspendLambdaTask throws IllegalArgumentException for these kinds.
 */
class UnbuiltSuspendLambdaTasks(private val kind: Int, private val capture: Any?) {
	suspend fun execute(receiver: Any?): Any? {
		val a1: Any? = kotlin.Unit
		when (kind) {
			5 -> {
				val viewModel = capture as EditCategoriesViewModel
				val errorMessage = viewModel.errorMessage
				val isLoading = viewModel.isLoading
				try {
					isLoading.value = true
					val organisationId = viewModel.preferencesRepository.getOrganisationId()
					// Returning from inside try bypasses the catch, so loading is cleared here
					// explicitly.
					if (organisationId == null) {
						errorMessage.value = "Organisation ID is not set"
						isLoading.value = false
						return a1
					}
					val categories = viewModel.categoryRepository.getCategories(organisationId)
					qo.p_2(categories, LoadingLambda(viewModel, null, 1)).collect(StateCollector(8, viewModel))
				} catch (e: Exception) {
					Log.e("EditCategoriesVM", "Error loading categories", e)
					TextStates.setJoined("Error loading categories: ", e.message, errorMessage)
					isLoading.value = false
				}
				return a1
			}
			10 -> {
				val application = capture as WiivaApplication
				// The steps run in order. An exception skips the remaining steps, including
				// finish, and is only logged, so it does not propagate.
				try {
					Log.d("FiscalPosApplication", "Starting app initialization...")
					application.appInitializer.initialize()
					application.prepareData()
					application.startServices()
					AppStartup.finish(application)
					Log.d("FiscalPosApplication", "App initialization completed")
				} catch (e: Exception) {
					Log.e("FiscalPosApplication", "App initialization failed", e)
				}
				return a1
			}
			11 -> {
				val channel = (capture as rd0).I1 as Channel<*>
				// The scope returns only after the block and all of its children finish.
				return coroutineScope(FiscalLambda(channel, null, 4))
			}
			12 -> {
				val watcher = capture as ChangeWatcher
				watcher.initialize()
				val source = qo.o0_2.f(watcher.source.changes())
				val mapped = qo.n_2(MapperLambda(19), FlowAdapter(source, 2), null)
				ro.c_2.b(RuntimeLambda(mapped, StateCollector(11, watcher), null, 8))
				return a1
			}
			16 -> {
				(capture as PendingTask).run()
				return a1
			}
			24 -> {
				val screen = capture as EventScreen
				(Providers.resolve(screen.source) as EventHub).events.collect(StateCollector(17, screen))
			}
			26 -> {
				val printer = capture as ReceiptPrinter
				// Any exception, including one thrown from the delay, becomes a failed Result
				// instead of propagating.
				val outcome = try {
					ReceiptPrinter.connect(printer)
					try {
						// ESC @: printer reset command
						printer.write(byteArrayOf(27, 64))
						printer.initialize()
						printer.printText("Test Print - GOOJPRT PT-210\n")
						// Six line feeds are sent after the text.
						printer.write(ByteArray(6) { 10 })
						printer.outputStream?.flush()
						delay(2000L)
					} finally {
						// Disconnect runs even when a write or flush fails.
						ReceiptPrinter.disconnect(printer)
					}
					Result.success(kotlin.Unit)
				} catch (e: Exception) {
					Result.failure<kotlin.Unit>(e)
				}
				return outcome
			}
		}
		return a1
	}
}
