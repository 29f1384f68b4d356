package app.backup

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.certificates.ApiResult
import kotlinx.coroutines.launch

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
