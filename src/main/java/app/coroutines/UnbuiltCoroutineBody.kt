/*
 * Runs one of several unrelated bodies, picked by caseIndex, which is fixed at construction.
 * primary, secondary and tertiary are the values each body closes over, and every case casts them
 * to its own types without a check, so a value of the wrong type ends the call with a
 * ClassCastException. Only cases 7 and 11 read the invoke argument. The result depends on the
 * case: Unit for the side-effect bodies, a sequence for 1, a Result for 10, the second launched
 * job for 11, and a string or null for the last branch.
 */
package app.coroutines

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import auth.AuthClient
import auth.AuthComponent
import auth.ScreenModel
import app.bridge3.BridgeConfig
import category.AddCategoryViewModel
import clients.RequestClient
import com.google.android.gms.internal.measurement.i4_2
import event.RefreshFailureEvent
import export.FileExporter
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence
import logconfig.LoggingDefaults
import logging.LogLevel
import net.lorsavia.zw.wiiva.domain.model.Category
import onboarding.AuthenticatedAction
import app.onboarding.OnboardingAction
import app.onboarding.OnboardingViewModel
import app.onboarding.PostAuthenticationAction
import reflection.TypeDescriptor
import app.repository.ItemRepositoryImpl
import requests.ClientRequest
import requests.ClientRequestTask
import session.UserSession
import status.ExpiredSession
import status.RefreshFailure
import support.elementTypeOf
import support.serializerFor
import app.checkout.tagged.TaggedDelegate
import time.SystemClock
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.net.Socket

// The bodies of CoroutineBody that nothing in the program builds, moved here whole (cases 0-5 and
// 7 onwards; 1, 7, 8 and 11 are library code: a JSON sequence from a byte channel, the auth
// session refresh failure, a lifecycle observer, two undispatched request tasks). It stays out of
// the build; cases 7, 10 and 11 take their receiver from arg.
public class UnbuiltCoroutineBody(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val caseIndex: Int,
) {
    /**
     * Any case number not listed, negative ones included, falls through to the image-saving branch
     * instead of throwing.
     */
    public operator fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val delegate = primary as i4_2
                (delegate.X as TaggedDelegate).writeDelegate(secondary as String, tertiary as String)
                Unit
            }
            1 -> {
                val channel = primary as ByteReadChannel
                val inputStream = channel.toInputStream()
                val elementType = elementTypeOf(secondary as TypeDescriptor)
                val json = tertiary as Json
                val deserializer = serializerFor(json.serializersModule, elementType) as DeserializationStrategy<Any?>
                // The sequence is lazy: elements are decoded from the stream only while it is
                // iterated, so the channel has to stay readable until the caller finishes.
                // AUTO_DETECT accepts either one top-level JSON array or values written one after
                // another.
                json.decodeToSequence(inputStream, deserializer, DecodeSequenceMode.AUTO_DETECT)
            }
            2 -> {
                val saveSuccess = primary as MutableState<Category?>
                Log.d("AddCategoryDialog", "LaunchedEffect triggered, saveSuccess=${saveSuccess.value}")
                val addedCategory = saveSuccess.value
                // Null means no save has finished, so nothing happens. Otherwise the callback
                // receives the category first, and only then is the view model's saveSuccessFlow
                // put back to null.
                if (addedCategory != null) {
                    val onCategoryAdded = secondary as (Category) -> Unit
                    val addCategoryViewModel = tertiary as AddCategoryViewModel
                    Log.d(
                        "AddCategoryDialog",
                        "Save success detected, calling onCategoryAdded with category: ${addedCategory.name}",
                    )
                    onCategoryAdded(addedCategory)
                    Log.d("AddCategoryDialog", "onCategoryAdded called, now clearing saveSuccess")
                    Log.d("AddCategoryViewModel", "clearSaveSuccess called")
                    addCategoryViewModel.saveSuccessFlow.value = null
                }
                Unit
            }
            3 -> {
                val context = (primary as FileExporter).context
                // A null stream from the content resolver becomes an exception, and use closes the
                // stream even when the UTF-8 write throws.
                val outputStream = context.contentResolver.openOutputStream(tertiary as Uri)
                    ?: throw Exception("Could not open output stream")
                val text = secondary as String
                outputStream.use { it.write(text.toByteArray(Charsets.UTF_8)) }
            }
            4 -> {
                val onBoardingState = secondary as MutableState<Boolean>
                val authStore = tertiary as State<OnboardingAction>
                val isAuthenticated = onBoardingState.value
                // The post-authentication action starts only when the flag is true and the current
                // action is an AuthenticatedAction; in every other combination nothing happens. It
                // runs in the view model's scope, not in the caller's.
                if (isAuthenticated && authStore.value is AuthenticatedAction) {
                    val viewModel = primary as OnboardingViewModel
                    viewModel.viewModelScope.launch(block = PostAuthenticationAction(viewModel, null))
                }
                Unit
            }
            5 -> {
                val action = (tertiary as MutableState<OnboardingAction>).value
                Unit
            }
            7 -> {
                val cause = arg as RefreshFailure
                val authClient = secondary as AuthClient
                val params = tertiary as UserSession
                // A session whose expiry is now or already past is marked expired before the
                // failure event goes out. A session that is still valid skips straight to the
                // event, which is emitted in both cases.
                if (params.expiresAt.compareTo(SystemClock.now()) <= 0) {
                    val logger = AuthComponent.logger
                    // A logger without its own level falls back to the shared default, and the
                    // message is written only when DEBUG compares at or above that minimum.
                    val minLevel = logger.level ?: LoggingDefaults.defaultLevel
                    if (LogLevel.DEBUG >= minLevel) {
                        logger.log(
                            LogLevel.DEBUG,
                            null,
                            "Session expired while trying to refresh the session. Updating status...",
                        )
                    }
                    authClient.updateStatus(ExpiredSession(cause))
                }
                val event = RefreshFailureEvent(cause)
                val logger = AuthComponent.logger
                val minLevel = logger.level ?: LoggingDefaults.defaultLevel
                if (LogLevel.DEBUG >= minLevel) {
                    logger.log(LogLevel.DEBUG, null, "Emitting event $event")
                }
                authClient.events.tryEmit(event)
                Unit
            }
            8 -> {
                val x = primary as Lifecycle
                // The observer is built with the auth client and the scope, and from here on the
                // lifecycle calls it on its state changes.
                x.addObserver(ScreenModel(secondary as AuthClient, tertiary as CoroutineScope))
                Unit
            }
            9 -> {
                val cachedCategories = (primary as MutableState<List<*>?>).value
                // A null cache leaves both target states untouched. A cached list, even an empty
                // one, is copied over, and the flag is set to true.
                if (cachedCategories != null) {
                    (secondary as MutableState<List<*>?>).value = cachedCategories
                    (tertiary as MutableState<Boolean>).value = true
                }
                Unit
            }
            10 -> {
                val host = "127.0.0.1"
                val config = secondary as BridgeConfig
                val data = tertiary as ByteArray
                try {
                    // Connects to the loopback host on the configured port. use closes the socket
                    // once the data is written and flushed, whether or not the write throws.
                    val stream = Socket(host, config.port).use { socket ->
                        socket.getOutputStream().apply {
                            write(data)
                            flush()
                        }
                    }
                    kotlin.Result.success(stream)
                } catch (e: Throwable) {
                    // Any failure, from connecting or from writing, comes back as a failed Result
                    // instead of being thrown to the caller.
                    kotlin.Result.failure<OutputStream>(e)
                }
            }
            11 -> {
                val scope = arg as CoroutineScope
                val client = secondary as RequestClient
                val request = tertiary as ClientRequest
                // UNDISPATCHED runs each task on the current thread up to its first suspension
                // before launch returns, so task 1 has started before task 2 is created. The
                // branch yields the second job.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = ClientRequestTask(client, request, null, 1))
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = ClientRequestTask(client, request, null, 2))
            }
            else -> {
                val itemRepository = primary as ItemRepositoryImpl
                val newName = secondary as String
                val sourceUri = tertiary as Uri
                val context = itemRepository.context
                try {
                    // The name joins the item name with the current time in milliseconds; for
                    // example, Tea at 1000 gives item_Tea_1000.jpg, so saves in different
                    // milliseconds land in different files.
                    val destFile = File(itemRepository.imagesDirectory, "item_${newName}_${System.currentTimeMillis()}.jpg")
                    val input = context.contentResolver.openInputStream(sourceUri)
                        ?: throw Exception("Could not open input stream from URI: $sourceUri")
                    input.use {
                        FileOutputStream(destFile).use { output -> input.copyTo(output) }
                    }
                    val savedUri = FileProvider.d(
                        context,
                        destFile,
                        "${context.packageName}.fileprovider",
                    )
                    Log.d("ItemRepositoryImpl", "Saved image for item $newName to ${destFile.absolutePath}")
                    savedUri.toString()
                } catch (e: Exception) {
                    // Any Exception from opening, copying or building the URI is logged, and the
                    // branch returns null.
                    Log.e("ItemRepositoryImpl", "Error saving item image", e)
                    null
                }
            }
        }
    }
}
