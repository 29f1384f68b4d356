/*
 * Runs device migration export and import and reports progress to a collector supplied by the
 * caller. Both operations emit a loading status first and then a result or an ErrorStatus.
 * Exceptions are caught and turned into code-0 errors, so they never escape to the caller. Export
 * needs a device ID and then collects the day-status flow through MigrationExportCollector, which
 * writes the file. Import reads the file text on the IO dispatcher, parses it into
 * DeviceMigrationData and forwards whatever the flow built from ImportContinuation emits.
 */
package app.fiscal4

import android.net.Uri
import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.JsonUtils
import app.certificates.LoadingStatus
import app.migration.MigrationRepository
import app.prinezo.api.DeviceRepository
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.usecase.DeviceMigrationData

class MigrationTransferLambda(
    private val repository: MigrationRepository,
    private val fileName: String,
    private val uri: Uri
) {
    suspend fun export(downstream: FlowCollector<Any?>) {
        downstream.emit(LoadingStatus())

        try {
            val deviceRepository: DeviceRepository = repository.deviceRepository
            val dayApi: PrinezoDayApi = repository.dayApi

            val deviceId = deviceRepository.getDeviceId()

            // A null ID means the device has no stored identity yet, so export ends with a 400
            // error before the day status is fetched.
            if (deviceId == null) {
                downstream.emit(
                    ErrorStatus(
                        code = 400,
                        message = "Device ID not found. Device not activated yet."
                    )
                )
                return
            }

            // Fetch current day status
            val collector = MigrationExportCollector(
                downstream = downstream,
                repository = repository,
                deviceId = deviceId,
                fileName = fileName,
                uri = uri
            )
            val upstream = dayApi.fetchDayStatus(deviceId)
            // This suspends until the day-status flow completes; exceptions thrown while
            // collecting reach the catch below.
            upstream.collect(collector)

        } catch (e: Exception) {
            Log.e("DeviceMigration", "Error exporting migration data", e)
            downstream.emit(
                ErrorStatus(
                    code = 0,
                    message = "Export failed: ${e.message}"
                )
            )
        }
    }

    suspend fun import(downstream: FlowCollector<Any?>) {
        downstream.emit(LoadingStatus())

        try {
            // Read file content
            val text = withContext(Dispatchers.IO) {
                // Reading is moved off the caller's dispatcher because the text is read through
                // the repository from the URI.
                readMigrationText(repository, uri)
            }
            Log.d("DeviceMigration", "Read ${text.length} characters from URI: $uri")

            // Parse JSON
            val migrationData = JsonUtils.fromJson2(
                clazz = DeviceMigrationData::class.java,
                text = text
            )

            // A null parse result ends the import with an error before any import step begins.
            if (migrationData == null) {
                downstream.emit(
                    ErrorStatus(
                        code = 0,
                        message = "Failed to parse migration data from file"
                    )
                )
                return
            }

            Log.d("DeviceMigration", "Migration data parsed successfully")
            Log.d(
                "DeviceMigration",
                "Receipts: ${migrationData.receipts.size}, Counters: ${migrationData.fiscalCounters.size}, Preferences: ${migrationData.preferences.size}"
            )

            // Import runs as a flow whose values are forwarded downstream
            val importContinuation = ImportContinuation(
                migrationData = migrationData,
                repository = repository,
                fileName = fileName
            )

            // Each value from the import flow is forwarded unchanged, so the caller sees those
            // statuses after the initial loading status.
            val flow = flow(importContinuation)
            flow.collect { downstream.emit(it) }

        } catch (e: Exception) {
            // A failure in reading, parsing or the import flow becomes one code-0 error that
            // carries the exception message.
            Log.e("DeviceMigration", "Error importing migration data", e)
            downstream.emit(
                ErrorStatus(
                    code = 0,
                    message = "Import failed: ${e.message}"
                )
            )
        }

    }
}
