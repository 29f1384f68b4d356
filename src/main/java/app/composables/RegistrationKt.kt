@file:OptIn(ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.Success
import net.lorsavia.zw.wiiva.R

/**
 * The activation screen (nav_activate), which ActivateScreenLambda shows: the registration form of
 * ProformaFieldsContent (device id, serial number, activation key, proforma and invoice prefixes).
 * Once the device is registered the app goes on to the home screen.
 */
object RegistrationKt {
    const val SelectedIndex = 0

    /** [viewModel] is the screen's view model, or null for the one of the showing fragment. */
    @JvmStatic
    @Composable
    fun RegistrationScreen(navController: NavController, viewModel: RegistrationViewModel?) {
        val vm = viewModel ?: viewModel<RegistrationViewModel>()
        val status by vm.uiState.collectAsState()
        // The form reads the registration state and its fields through mutable states.
        val statusState = remember { mutableStateOf<ApiResult<*>>(ApiEmpty) }
        val deviceId = remember { mutableStateOf("") }
        val deviceIdError = remember { mutableStateOf<String?>(null) }
        val serialNumber = remember { mutableStateOf("") }
        val serialNumberError = remember { mutableStateOf<String?>(null) }
        val activationKey = remember { mutableStateOf("") }
        val activationKeyError = remember { mutableStateOf<String?>(null) }
        val proformaPrefix = remember { mutableStateOf("") }
        val proformaPrefixError = remember { mutableStateOf<String?>(null) }
        val invoicePrefix = remember { mutableStateOf("") }
        val invoicePrefixError = remember { mutableStateOf<String?>(null) }
        LaunchedEffect(status) {
            statusState.value = status
            if (status is Success<*>) {
                navController.navigate(
                    R.id.nav_home, null,
                    NavOptions.Builder().setPopUpTo(R.id.nav_activate, true).build(),
                )
            }
        }
        Scaffold(
            modifier = Modifier.testTag("activateScreen"),
            topBar = { TopAppBar(title = { Text("Activate Device") }) },
        ) { padding ->
            ProformaFieldsContent(
                statusState, vm, deviceId, deviceIdError, serialNumber, serialNumberError, activationKey,
                activationKeyError, proformaPrefix, proformaPrefixError, invoicePrefix, invoicePrefixError, 0,
            ).invoke(padding, currentComposer, 0)
        }
    }
}
