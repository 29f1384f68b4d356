package app.backup

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.certificates.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

fun MigrationViewModel.transferFromUri(fileName: String, fileUri: Uri) {
    viewModelScope.launch {
        // Each emission replaces the import status the screen shows, so observers see every
        // intermediate state as well as the last one.
        discoveryRepository.importFromUri(fileName, fileUri).collect { exportStatusState.value = it as ApiResult<*> }
    }
}

fun MigrationViewModel.transferToUri(fileName: String, fileUri: Uri) {
    viewModelScope.launch {
        // Collects until the export flow completes or viewModelScope is cancelled. The last
        // emitted value stays in migrationState.
        discoveryRepository.exportToUri(fileName, fileUri).collect { migrationState.value = it as ApiResult<*> }
    }
}

/**
 * The transfer that MigrationFragment's file pickers start once a file is picked (UriPickCallback):
 * kind 0 exports to the picked file and kind 1 imports from it, each with the PIN that was waiting.
 */
class UriTransferCoroutine(
    private val viewModel: MigrationViewModel,
    private val pin: String,
    private val uri: Uri,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form UriPickCallback launches; the continuation is the coroutine's own and is not kept. */
    constructor(viewModel: MigrationViewModel, pin: String, uri: Uri, completion: Continuation<*>?, kind: Int) :
        this(viewModel, pin, uri, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) viewModel.transferToUri(pin, uri) else viewModel.transferFromUri(pin, uri)
    }
}
