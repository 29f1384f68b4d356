package app.gallery.callbacks

import android.os.Build
import android.view.View
import app.bridge2.Holder
import app.compose.DpConstants
import app.service.ServiceError
import app.service.ServiceIdle
import app.service.ServiceRunning
import app.service.ServiceStarted
import app.service.ServiceState
import app.service.ServiceStopped
import app.session.holder.ConnectionStatus
import app.session.holder.RealtimeLogging
import app.session.holder.RealtimeService
import app.logging.LogLevel
import app.logging.config.LogDefaults
import app.flow.channels.DebitNoteService
import app.flow.internal.FlowSymbols
import coroutines.ContextProvider
import app.platform.ComposeUtils
import io.github.jan.supabase.auth.status.SessionStatus as AuthState
import io.github.jan.supabase.auth.status.SessionStatus.Authenticated as AuthenticatedState
import io.github.jan.supabase.auth.status.SessionStatus.NotAuthenticated as UnauthenticatedState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Library code that R8 merged into CoroutineActionHandler under kinds 3, 5, 7, 13 and 16: a height
 * collected into a float state, registering a Compose view from API 34 on, the Supabase realtime
 * client following the auth session (new token, or disconnect when signed out), an interaction
 * counter held in an int state, and a channel flow's collector sending its values (null as the
 * flow's null symbol). No job of the program uses it; it stays out of the build.
 */
class LibraryFlowCollectors(
    val kind: Int,
    val owner: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                // Any Number is accepted: an Int 48 or a Double 48.0 both become 48f.
                val height = value as Number
                ((owner as DpConstants).heightState.update(height.toFloat()))
            }

            5 -> {
                val contextProvider = owner as ContextProvider
                // This does nothing below API 34.
                if (Build.VERSION.SDK_INT >= 34) {
                    ComposeUtils.registerView(contextProvider.context, contextProvider.view as View)
                }
            }

            7 -> {
                val newState = value as AuthState
                val realtimeService = owner as RealtimeService
                // Auth changes are ignored unless the socket is CONNECTED. A signed-out state
                // while disconnected does not call disconnect.
                if ((realtimeService.connection.status.value == ConnectionStatus.CONNECTED)) {
                    when {
                        newState is AuthenticatedState -> {
                            realtimeService.updateAuthToken(newState.session.accessToken)
                        }

                        newState is UnauthenticatedState -> {
                            val logger = RealtimeLogging.logger
                            // A null logger level falls back to the default. The level check
                            // affects only the log line, because disconnect below always runs.
                            val minLevel = logger.level ?: LogDefaults.defaultLevel
                            if (LogLevel.WARNING >= minLevel) {
                                logger.log(
                                    LogLevel.WARNING,
                                    null,
                                    "No auth session found, disconnecting from realtime websocket"
                                )
                            }
                            realtimeService.disconnect()
                        }
                    }
                }
            }

            13 -> {
                val serviceState = value as ServiceState
                val counter = owner as Holder
                when {
                    // Started and Running add one. Stopped, Error and Idle subtract one. Any other
                    // state leaves the count unchanged. Started, Running, Stopped from 0 gives 1.
                    serviceState is ServiceStarted || serviceState is ServiceRunning -> {
                        counter
                            .setCount(value = counter.getCount() + 1)
                    }

                    serviceState is ServiceStopped
                            || serviceState is ServiceError
                            || serviceState is ServiceIdle -> {
                        counter
                            .setCount(counter.getCount() - 1)
                    }
                }
            }

            16 -> {
                // Null values are sent through the channel as a placeholder symbol
                val state = value ?: FlowSymbols.NULL
                (owner as DebitNoteService).channel.submit(state)
            }
        }
    }
}
