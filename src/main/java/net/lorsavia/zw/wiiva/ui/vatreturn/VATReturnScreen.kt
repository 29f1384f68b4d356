package net.lorsavia.zw.wiiva.ui.vatreturn

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.findNavController
import app.coroutine.ComposeLambda
import app.coroutine.ReceiptReportLambda
import app.coroutine.VatReturnViewModel
import app.fiscal4.ExportSuccess
import composeinterop.invokeContent
import composeinterop.slot
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The VAT return for the period and currency that the view model was opened with (the startDate,
 * endDate and currency arguments of nav_vat_return). The body shows the generator's progress, its
 * error with a retry, or the return; the floating button exports the return, and the exported file
 * is handed to the share sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VATReturnScreen(
    viewModel: VatReturnViewModel = viewModel(),
    onNavigateBack: () -> Unit = LocalView.current.let { view -> { view.findNavController().navigateUp() } },
) {
    val uiState = viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Each export result is handed on once: a file goes to the share sheet, an error to the
    // snackbar, and both are then cleared from the state.
    val shareResult = uiState.value.shareResult
    val shareError = uiState.value.shareError
    LaunchedEffect(shareResult, shareError) {
        if (shareResult is ExportSuccess) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"
                putExtra(Intent.EXTRA_STREAM, shareResult.fileUri)
                putExtra(Intent.EXTRA_SUBJECT, shareResult.fileName)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(send, "Share VAT Return"))
            viewModel.reset()
        } else if (shareError != null) {
            snackbarHostState.showSnackbar(shareError)
            viewModel.reset()
        }
    }

    val day = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text("VAT Return")
                        Text(
                            "${day.format(viewModel.startDate)} to ${day.format(viewModel.endDate)}, ${viewModel.currency}",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        // Shown once the return is there: it exports it, with progress while the file is written.
        floatingActionButton = slot(ComposeLambda(0, 3, viewModel, uiState))!!,
    ) { padding ->
        invokeContent(ReceiptReportLambda(viewModel, 0, uiState), padding, currentComposer)
    }
}
