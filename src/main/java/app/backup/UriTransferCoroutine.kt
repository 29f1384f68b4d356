package app.backup

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MigrationViewModel.transferFromUri(fileName: String, fileUri: Uri) {
    viewModelScope.launch {
        // Each emission replaces importStatus, so observers see every intermediate state as well
        // as the last one.
        discoveryRepository.importFromUri(fileName, fileUri).collect { importStatus.value = it }
    }
}

fun MigrationViewModel.transferToUri(fileName: String, fileUri: Uri) {
    viewModelScope.launch {
        // Collects until the export flow completes or viewModelScope is cancelled. The last
        // emitted value stays in migrationStatus.
        discoveryRepository.exportToUri(fileName, fileUri).collect { migrationStatus.value = it }
    }
}
