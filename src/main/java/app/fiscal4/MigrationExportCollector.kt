/*
 * Turns device day-status results into an export of migration data. Error, loading and empty
 * results pass downstream unchanged. A success must first show a closed fiscal day. The repository
 * then supplies the export data, which is serialised to JSON and written to the target URI on the
 * IO dispatcher. Each outcome, including a failure, reaches the downstream collector as a status
 * value instead of being thrown back into the upstream flow.
 */
package app.fiscal4

import android.net.Uri
import android.util.Log
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.JsonUtils
import app.certificates.LoadingStatus
import app.certificates.Success
import app.migration.MigrationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.usecase.DeviceMigrationData

internal class MigrationExportCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: MigrationRepository,
    private val deviceId: Int,
    private val fileName: String,
    private val uri: Uri,
) : FlowCollector<ApiResult<DeviceStatus>> {

    override suspend fun emit(value: ApiResult<DeviceStatus>) {
        when (value) {
            is ErrorStatus -> {
                downstream.emit(value)
            }

            is LoadingStatus -> {
                downstream.emit(value)
            }

            is ApiEmpty -> {
                downstream.emit(value)
            }

            is Success -> {
                val status = value.data
                // Any fiscal day status other than CLOSED stops the export here with a 400 error,
                // before any data is read or written.
                if (status.fiscalDayStatus != FiscalDayStatusType.CLOSED) {
                    downstream.emit(
                        ErrorStatus(
                            code = 400,
                            message = "Cannot export - fiscal day must be closed. Current status: ${status.fiscalDayStatus}"
                        )
                    )
                    return
                }

                // Failures in fetching, serialising or writing are caught and reported downstream
                // with code 0, so the upstream collection keeps running.
                try {
                    val data = repository.exportData(deviceId, fileName)

                    val json = JsonUtils.toJson5(
                        clazz = DeviceMigrationData::class.java,
                        data = data
                    )
                    // Only the write moves to the IO dispatcher; the following emit runs back in
                    // the collector's own context.
                    withContext(Dispatchers.IO) {
                        writeMigrationData(uri, repository, json)
                    }

                    Log.d("DeviceMigration", "Migration data exported to URI: $uri")
                    // Each successful status that passes the closed-day check repeats the whole
                    // export and emits its own success message.
                    downstream.emit(Success("Backup saved successfully"))

                } catch (e: Exception) {
                    Log.e("DeviceMigration", "Error preparing migration data", e)
                    downstream.emit(
                        ErrorStatus(
                            code = 0,
                            message = "Failed to prepare migration data: ${e.message}"
                        )
                    )
                }
            }
        }
    }
}
