package app.fiscal4

import android.net.Uri
import app.certificates.ApiResult
import app.migration.MigrationRepository
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.usecase.DeviceMigrationData

// The file side of a device migration: the data goes through a document the user picks.

/** Reads the whole migration file at [uri] as UTF-8 text. */
internal fun readMigrationText(repository: MigrationRepository, uri: Uri): String {
    val stream = repository.context.contentResolver.openInputStream(uri)
        ?: throw IOException("Cannot open migration file: $uri")
    return stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
}

/** Writes [json] to the document at [uri], replacing what it held. */
internal fun writeMigrationData(uri: Uri, repository: MigrationRepository, json: String) {
    val stream = repository.context.contentResolver.openOutputStream(uri, "wt")
        ?: throw IOException("Cannot open migration file for writing: $uri")
    stream.bufferedWriter(Charsets.UTF_8).use { it.write(json) }
}

/** The import flow: applies the parsed file to this device, the private key opened with [fileName], the PIN. */
internal class ImportContinuation(
    private val migrationData: DeviceMigrationData,
    private val repository: MigrationRepository,
    private val fileName: String
) : suspend (FlowCollector<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        ApplyMigrationContinuation(migrationData, repository, fileName)
            .applyMigration(collector as FlowCollector<ApiResult<MigrationResult>>)
    }
}
