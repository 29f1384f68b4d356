/*
 * This file defines the account sign-in screen as Compose UI: a top bar whose back arrow calls
 * navigateUp on the passed controller, and a body driven by three flows from AuthViewModel. The
 * form's fields and loading flags are held in remembered states and handed to
 * AccountSignInContent. A LaunchedEffect keyed on the auth state and the sign-in flag either opens
 * the error dialog or moves to onboarding through the navigation controller found from the hosting
 * view.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.account.ui.AccountSignInContent
import net.lorsavia.zw.wiiva.R

/** The back arrow of the sign-in screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthTopBar(navController: NavController) {
    TopAppBar(
        title = { Text("Account") },
        navigationIcon = {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    )
}

/**
 * The sign-in form while no account is signed in, a spinner while authentication runs. Once an
 * account is signed in, every route that needs an organisation (chosen, created, joined or
 * confirmed) continues on the onboarding screen, which also pulls the organisation's data. An
 * error is shown in a dialog that [showDialog] keeps open.
 */
@Composable
fun AuthContent(
    showDialog: MutableState<Boolean>,
    paddingValues: PaddingValues,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val state by viewModel.stateFlow.collectAsState()
    val isSignedIn by viewModel.isSignedIn.collectAsState()
    val account by viewModel.currentUser.collectAsState()
    val view = LocalView.current
    val context = LocalContext.current
    // These states use remember rather than rememberSaveable, so they survive recomposition but
    // not recreation of the screen.
    val isSignUpMode = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isEmailLoading = remember { mutableStateOf(false) }
    val isGoogleLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    // The effect restarts whenever either key changes. Because errors are checked first, an
    // AuthError never navigates.
    LaunchedEffect(state, isSignedIn) {
        val current = state
        when {
            // Opened for a signed-in account, the dialog stays open when the error ends the session.
            current is AuthError -> if (isSignedIn) showDialog.value = true
            // Any settled result while signed in, such as Register, Login or Reset, navigates;
            // Idle and Verify wait for the next change.
            isSignedIn && current !is AuthDestination.Idle && current !is AuthDestination.Verify ->
                view.findNavController().navigate(R.id.nav_onboarding)
        }
    }

    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // During Verify only the spinner shows, while the remembered form values are kept for when
        // the form returns.
        if (state is AuthDestination.Verify) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                AccountSignInContent(
                    isSignedIn, account, viewModel, context, true, isSignUpMode, email,
                    isEmailLoading, isGoogleLoading, errorMessage, password
                )
            }
        }
    }

    // The dialog needs both the flag and a current AuthError. If the state moves away from the
    // error while the flag is still true, the dialog disappears, and it reappears with the next
    // error.
    val error = state as? AuthError
    if (showDialog.value && error != null) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = { TextButton(onClick = { showDialog.value = false }) { Text("OK") } },
            title = { Text("Sign-in") },
            text = { Text(error.message) }
        )
    }
}
