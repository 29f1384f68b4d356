/*
 * Builds two onboarding screens in Compose: a form for entering business details by hand, and a
 * step-driven screen for choosing an organisation. Both read view model flows with collectAsState,
 * so each emission recomposes the screen, and both send user actions back to the view model
 * through callbacks. The form sends each field edit through a TextUpdateAction and saves from its
 * bottom button. It shows the saved message in a snackbar and leaves when the finished flag turns
 * true. The step screen loads once, toasts and clears each error, reports every step change and
 * navigates home when the dismiss step arrives.
 */
package app.onboarding

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.receipt2.ActionButtonRenderer
import app.currency.ui.ScreenContentLambda
import u6.ViewModelHolder
import net.lorsavia.zw.wiiva.staging.R

/**
 * Groups the screens with the composable lambdas they use as titles and labels; because these are
 * fields, each lambda is created once and shared by every call.
 */
object NavHostScreens {
    const val defaultKind: Int = 0

    const val emptyKind: Int = 0

    const val noneKind: Int = 0

    @JvmField
    val initialState: Int = 0

    // Shared composable lambdas that capture nothing
    val firstComposable: ComposableLambda = composableLambdaInstance(1436141361, false, ScreenContentLambda(13))

    val secondComposable: ComposableLambda = composableLambdaInstance(-1747987823, false, ScreenContentLambda(20))

    val thirdComposable: ComposableLambda = composableLambdaInstance(-1647520563, false, ScreenContentLambda(21))

    val fourthComposable: ComposableLambda = composableLambdaInstance(2063270710, false, ScreenContentLambda(22))

    val fifthComposable: ComposableLambda = composableLambdaInstance(597555876, false, ScreenContentLambda(23))

    val sixthComposable: ComposableLambda = composableLambdaInstance(-489882995, false, ScreenContentLambda(24))

    val seventhComposable: ComposableLambda = composableLambdaInstance(-1074059018, false, ScreenContentLambda(25))

    val eighthComposable: ComposableLambda = composableLambdaInstance(-2083835466, false, ScreenContentLambda(14))

    val ninthComposable: ComposableLambda = composableLambdaInstance(-836277793, false, ScreenContentLambda(15))

    val tenthComposable: ComposableLambda = composableLambdaInstance(-311471682, false, ScreenContentLambda(16))

    val eleventhComposable: ComposableLambda = composableLambdaInstance(213334429, false, ScreenContentLambda(17))

    val twelfthComposable: ComposableLambda = composableLambdaInstance(-286385003, false, ScreenContentLambda(18))

    val thirteenthComposable: ComposableLambda = composableLambdaInstance(961172670, false, ScreenContentLambda(19))

    /**
     * This one and the next are built from ActionButtonRenderer instead of ScreenContentLambda.
     */
    val fourteenthComposable: ComposableLambda = composableLambdaInstance(-1840338204, false, ActionButtonRenderer(27))

    val fifteenthComposable: ComposableLambda = composableLambdaInstance(-520007461, false, ActionButtonRenderer(28))

    /**
     * Reads every form value and status flag from the view model, which owns all the state; the
     * composable itself remembers only the snackbar host. Typing, saving and leaving all go
     * through view model calls or the nav controller.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun hostScreen(
        navController: NavController,
        viewModel: ManualConfigViewModel = hiltViewModel()
    ) {
        // Each field shows the value its flow emits, not what was typed, so an edit appears only
        // after TextUpdateAction's write reaches the matching flow.
        val invoicePrefixFlow = viewModel.invoicePrefixFlow.collectAsState()
        val businessNameFlow = viewModel.businessNameFlow.collectAsState()
        val tinFlow = viewModel.tinFlow.collectAsState()
        val provinceFlow = viewModel.provinceFlow.collectAsState()
        val cityFlow = viewModel.cityFlow.collectAsState()
        val streetFlow = viewModel.streetFlow.collectAsState()
        val houseNoFlow = viewModel.houseNoFlow.collectAsState()
        val phoneNoFlow = viewModel.phoneNoFlow.collectAsState()
        val emailFlow = viewModel.emailFlow.collectAsState()
        val proformaPrefixFlow = viewModel.proformaPrefixFlow.collectAsState()
        val errorMessageFlow = viewModel.errorMessageFlow.collectAsState()
        val savingFlow = viewModel.savingFlow.collectAsState()
        val savedFlow = viewModel.savedFlow.collectAsState()
        val finishedFlow = viewModel.finishedFlow.collectAsState()
        // Remembered so the same host survives recomposition; a new host on every pass would drop
        // the snackbar being shown.
        val snackbarHostState = remember { SnackbarHostState() }
        val savedMessage = savedFlow.value
        // Keyed on the message, so each new non-empty message is shown once. Repeating the same
        // message keeps the key and shows nothing, and null or empty is skipped. A new key cancels
        // the running effect before the next one starts.
        LaunchedEffect(savedMessage) {
            if (!savedMessage.isNullOrEmpty()) {
                snackbarHostState.showSnackbar(savedMessage)
            }
        }
        val finished = finishedFlow.value
        // Pops the form once finished turns true; a false value, including the first one, does
        // nothing.
        LaunchedEffect(finished) {
            if (finished) {
                navController.popBackStack()
            }
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { firstComposable(currentComposer, 0) },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            bottomBar = {
                Button(
                    onClick = { viewModel.save() },
                    enabled = !savingFlow.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    if (savingFlow.value) {
                        CircularProgressIndicator()
                    } else {
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = { padding ->
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The error line appears only while the flow holds a non-null message.
                    errorMessageFlow.value?.let {
                        Text(text = it, color = MaterialTheme.colorScheme.error)
                    }
                    // The number given to TextUpdateAction picks the state it writes. Here 10
                    // falls to its default branch, the business name, while the fields below use
                    // 2, 3, 1, 0, 4, 5, 6, 9 and 7 in their own order.
                    OutlinedTextField(
                        value = businessNameFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 10),
                        label = { sixthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = tinFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 2),
                        label = { seventhComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = provinceFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 3),
                        label = { tenthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = cityFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 1),
                        label = { eleventhComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = streetFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 0),
                        label = { ninthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = houseNoFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 4),
                        label = { eighthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = phoneNoFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 5),
                        label = { twelfthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = emailFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 6),
                        label = { thirteenthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = invoicePrefixFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 9),
                        label = { fourthComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Index 7 writes proformaPrefix, which matches the flow shown here; if a pair
                    // did not match, typing would change another field.
                    OutlinedTextField(
                        value = proformaPrefixFlow.value,
                        onValueChange = TextUpdateAction(viewModel, 7),
                        label = { thirdComposable(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        )
    }

    /**
     * Drives onboarding from the view model's step flow: it starts loading, reports steps and
     * reacts to errors and dismissal. It also renders the screen for the current step beneath a
     * loading card.
     */
    @Composable
    fun stateScreen(
        navController: NavController,
        viewModelHolder: ViewModelHolder,
        viewModel: OnboardingViewModel = hiltViewModel()
    ) {
        val stepStateFlow = viewModel.stepStateFlow.collectAsState()
        val loadingFlow = viewModel.loadingFlow.collectAsState()
        val errorStateFlow = viewModel.errorStateFlow.collectAsState()
        // Keyed on Unit, so load runs when the screen enters composition and not again on
        // recomposition; coming back to the destination starts it again.
        LaunchedEffect(Unit) {
            viewModel.load()
        }
        val errorState = errorStateFlow.value
        val context = LocalContext.current
        // The error is shown once, then cleared. No error does nothing.
        LaunchedEffect(errorState) {
            if (errorState != null) {
                Toast.makeText(context, errorState, Toast.LENGTH_LONG).show()
                // Called right after the toast. The effect relaunches only when the error value
                // changes, so an error that stayed set would not be toasted again.
                viewModel.clearError()
            }
        }
        val stepState = stepStateFlow.value
        // Each distinct step value is reported to the view model, including the first one
        // collected. The dismiss step, set once the organisation's sync was tried, leaves
        // onboarding for the main screen.
        LaunchedEffect(stepState) {
            viewModel.onStepChanged(stepState)
            // === matches only that exact instance, so an equal but separate value would not
            // navigate.
            if (stepState === OnboardingAction.DismissAction) {
                // popUpTo with inclusive true removes nav_onboarding and everything above it from
                // the back stack, so pressing back on home does not return here.
                navController.navigate(R.id.nav_home, null, NavOptions.Builder().setPopUpTo(R.id.nav_onboarding, true).build())
            }
        }
        // Centres the card and the step content, and lets them scroll when they are taller than
        // the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card holds only the spinner; when loading is false it stays as an empty padded
            // card.
            Card(
                modifier = Modifier.fillMaxWidth(1.0f),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (loadingFlow.value) {
                        CircularProgressIndicator()
                    }
                }
            }
            // Reads the same flow value as stepState; steps other than these two, the dismiss step
            // among them, add nothing below the card.
            when (val currentStep = stepStateFlow.value) {
                is SelectOrganization -> {
                    val organizations = currentStep.organizations
                    // The three callbacks pass selection, confirmation and dismissal to the view
                    // model, in that order of arguments.
                    SelectOrganizationScreen(
                        organizations,
                        { organization -> viewModel.selectOrganization(organization) },
                        { viewModel.confirmOrganization() },
                        { viewModel.dismissOrganizationSelection() }
                    )
                }
                is RetryAction -> {
                    // The middle callback passes its two values straight to submit; retry and
                    // dismiss take none.
                    RetryScreen(
                        { viewModel.retry() },
                        { first, second -> viewModel.submit(first, second) },
                        { viewModel.dismissRetry() }
                    )
                }
                else -> {}
            }
        }
    }
}
