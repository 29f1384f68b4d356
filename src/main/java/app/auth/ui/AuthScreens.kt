/*
 * Builds the sign-in screen frame: a Scaffold whose top bar gets the nav controller.
 */
package app.auth.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import g7.x_2

@Composable
fun AuthNavigation(
    navController: x_2,
    viewModel: AuthViewModel
) {

    // Remembered across recompositions, and AuthContent gets the holder itself, so it can both
    // read and toggle it.
    val showDialog = remember { mutableStateOf(false) }

    val context = LocalContext.current
    
    Scaffold(
        topBar = { AuthTopBar(navController) }
    ) { paddingValues -> 
        AuthContent(showDialog, paddingValues)
    }
}
