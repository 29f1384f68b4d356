package app.bridge3

import kotlinx.coroutines.flow.FlowCollector
import v8.NoStatus
import v8.Status

/**
 * Library code (a constraint tracker combining its controllers' statuses) that R8 merged into
 * SettingsLoadLambda as case 2: of the latest statuses it emits the first that differs from the
 * neutral one. No job of the program builds it; it stays out of the build, with
 * LibraryStatusFlow, which combines the flows into it.
 */
class LibraryStatusCombine : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(receiver: FlowCollector<Any?>, parameters: Array<Any?>) {
                val statuses = parameters.map { it as Status? }
                // First status that differs from the neutral one, otherwise the neutral one
                receiver.emit(statuses.firstOrNull { it != NoStatus } ?: NoStatus)
    }
}
