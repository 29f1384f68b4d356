package app.bridge3

import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup

/**
 * Transforms used when combining flows: each case turns the array of latest values
 * into a single item that is emitted to the collector.
 */
class SettingsLoadLambda(
    private val caseIndex: Int
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    /**
     * caseIndex selects the transform. Parameters are read by position, so a changed order or type
     * throws ClassCastException.
     */
    override suspend fun invoke(receiver: FlowCollector<Any?>, parameters: Array<Any?>) {
        when (caseIndex) {
            // Same defaults as loadSettings: a missing enabled flag is false, blank printer fields
            // become null, an unparsable port falls back to 9100, and a missing auto-start is on.
            0 -> {
                receiver.emit(
                    BridgeConfig(
                        enabled = (parameters[0] as String?)?.toBoolean() ?: false,
                        printerMac = (parameters[1] as String?)?.takeUnless { it.isBlank() },
                        printerName = (parameters[2] as String?)?.takeUnless { it.isBlank() },
                        stationLabel = parameters[3] as String? ?: "",
                        port = (parameters[4] as String?)?.toIntOrNull() ?: 9100,
                        autoStart = (parameters[5] as String?)?.toBoolean() ?: true
                    )
                )
            }
            // Missing or unparsable values stay null instead of taking a default.
            1 -> {
                receiver.emit(
                    SyncResult(
                        lastAttemptAt = (parameters[0] as String?)?.toLongOrNull(),
                        success = (parameters[1] as String?)?.toBoolean(),
                        message = (parameters[2] as String?)?.takeUnless { it.isBlank() }
                    )
                )
            }
            // Case 2 was library code that R8 merged in; it stands in LibraryStatusCombine, and
            // nothing builds this class with it.
            2 -> throw IllegalArgumentException("case 2 is LibraryStatusCombine")
            else -> {
                // Keeps parameter order. Any element that is not an IntegrationSetup throws.
                receiver.emit(parameters.map { it as IntegrationSetup })
            }
        }
    }
}
