package app.integration

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import net.lorsavia.zw.wiiva.domain.model.ImportResult

/**
 * An import's ApiResult as the Result that IntegrationBgService logs: Success carries the counts,
 * ErrorStatus fails with its code and message.
 */
internal fun ApiResult<ImportResult>.toResult(): Result<ImportResult> = when (this) {
    is Success -> Result.success(data)
    is ErrorStatus -> Result.failure(IllegalStateException("Import failed (code $code): $message"))
    else -> Result.failure(IllegalStateException("Import ended without a result"))
}
