/*
 * Draws the reports screen: a top bar with a back button, and two buttons that each launch one
 * export through ExportReportAction. The screen reads the view model's state flow, disables both
 * buttons while an export runs and shows any error in a snackbar. A separate object also holds the
 * top bar's title and back icon as prebuilt composable lambda instances.
 */
package app.reports

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsScreen(
    viewModel: ReportsViewModel,
    onNavigateBack: () -> Unit,
) {
    // Recomposes whenever the export coroutine replaces the state.
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on the message text, so the snackbar appears when the error changes; setting an equal
    // message again does not restart the effect, and null shows nothing.
    LaunchedEffect(uiState.error) {
        uiState.error?.let { snackbarHostState.showSnackbar(it) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Reports") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // A new action object is built on each recomposition; it only captures the view model,
            // the context and the kind.
            Button(
                onClick = ExportReportAction(viewModel, context, 0),
                enabled = !uiState.isExporting,
            ) {
                Text("End of Day Sales Report")
            }
            Button(
                onClick = ExportReportAction(viewModel, context, 1),
                enabled = !uiState.isExporting,
            ) {
                Text("Items Sold Report")
            }
        }
    }
}

/**
 * The top bar slots of the reports screen as composable lambda objects, the form in which the
 * merged content lambdas (purchase.ComposeScreenLambda 20 and 21) pass them on: the title and the
 * back icon.
 */
object ReportsScreenKt {
    private val title: @Composable () -> Unit = { Text("Reports") }
    private val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }

    /**
     * JvmField exposes each wrapped lambda as a plain static field; each is created once when the
     * object initializes, so every read gets the same instance.
     */
    @JvmField
    val topBarTitle: ComposableLambda = composableLambdaInstance(-1250466478, false, title)

    @JvmField
    val navigationIconContent: ComposableLambda = composableLambdaInstance(1934713373, false, backIcon)
}
