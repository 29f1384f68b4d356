/*
 * Builds the login screen and a few shared Compose pieces: a banner ad, an activation card, an
 * error message card and a centered processing indicator. LoginScreen owns every form and status
 * state holder and passes them, with its callbacks, into AccountSignInContent inside a card.
 * AdBanner creates one AdView, loads it through AdViewFactory inside a disposable effect and only
 * reveals it after the ad listener reports a load. ProcessingIndicator also has a static overload
 * that takes the changed flags and a composer and runs a stored composable lambda with them.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.activation.ActivationStatus
import app.auth.model.CustomerSummary
import app.auth.ui.AuthViewModel
import app.navigation.Navigator
import app.auth.signin.SignInHost
import androidx.compose.runtime.Composer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

object LoginComposables {
    @Composable
    fun LoginScreen(
        isSignUpMode: Boolean,
        viewModel: AuthViewModel = hiltViewModel(),
        onNavigate: SignInHost,
        onAuthSuccess: CustomerSummary?,
        showAd: Boolean = true,
    ) {
        // Each remember keeps its state holder across recompositions, so AccountSignInContent
        // receives the same objects every time instead of fresh ones reset to their defaults.
        val showForgotPassword = remember { mutableStateOf(false) }
        val emailState = remember { mutableStateOf("") }
        val passwordState = remember { mutableStateOf("") }
        val passwordVisible = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }
        val errorMessage = remember { mutableStateOf<String?>(null) }
        Card(modifier = Modifier.fillMaxWidth()) {
            // The arguments are positional, and several share the type MutableState<Boolean> or
            // MutableState<String>, so swapping two of them still compiles but wires the wrong
            // state.
            AccountSignInContent(
                isSignUpMode,
                onAuthSuccess,
                viewModel,
                onNavigate,
                showAd,
                isLoading,
                emailState,
                passwordVisible,
                showForgotPassword,
                errorMessage,
                passwordState,
            )
        }
    }

    /**
     * Writes through the holder, so composables that read this state recompose.
     */
    fun setBooleanState(
        mutableState: MutableState<Boolean>,
        value: Boolean,
    ) {
        mutableState.value = value
    }

    /**
     * LoginSubmitAction uses this to read its remember flag.
     */
    fun getBooleanState(mutableState: MutableState<Boolean>): Boolean = mutableState.value

/** Banner ad. Stays hidden until the ad has loaded. Not shown when [isSignedIn] is true. */
@Composable
fun AdBanner(
    modifier: Modifier = Modifier,
    isSignedIn: Boolean,
) {
    // The return comes before any remember, so a signed-in user never gets an AdView created or an
    // ad request sent.
    if (isSignedIn) return
    val context = LocalContext.current
    val hasLoadedAd = remember { mutableStateOf(false) }
    // One AdView is kept per composition. The listener sets hasLoadedAd, and that write causes the
    // recomposition that shows the banner.
    val adView = remember {
        AdView(context).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
            // Listen for ad load to trigger animation
            adListener =
                object : AdListener() {
                    override fun onAdLoaded() {
                        hasLoadedAd.value = true
                    }
                }
        }
    }
    // Keyed on adView, so the load runs once for each remembered view. Kind 0 calls loadAd and
    // returns the onDispose result, which destroys the view when the banner leaves composition.
    DisposableEffect(adView) { AdViewFactory(adView, 0).invoke(this) as DisposableEffectResult }
    val loaded = hasLoadedAd.value
    // Visibility follows only onAdLoaded. No failure callback is overridden, so an ad that never
    // loads keeps the banner hidden. Kind 1 returns the already loaded AdView as the AndroidView
    // instead of building a new one.
    AnimatedVisibility(
        visible = loaded,
        modifier = modifier.testTag("bannerAdView"),
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) { AndroidView(factory = { AdViewFactory(adView, 1).invoke(it) as AdView }) }
}

/** Card showing [text] with callbacks to activate or refresh. */
@Composable
fun ActivationCard(
    isLoading: Boolean,
    text: String,
    onNavigateToActivate: () -> Unit,
    status: ActivationStatus?,
    onRefresh: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // The card only adds width and elevation. ActivationCardContent lays out the text, status
        // and both callbacks.
        ActivationCardContent(isLoading, status, text, onNavigateToActivate, onRefresh)
    }
}

/** Message text */
@Composable
fun MessageText(message: String) {
    // The card uses the theme's error container colour, so the message reads as an error.
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Text(text = message)
    }
}

/** Loading indicator */
@Composable
fun ProcessingIndicator() {
    // The box fills the space it is given and centres the spinner and its label there.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Processing...",
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

    /**
     * The loading indicator in the form that the lowered Java content (SettingsScreenContent 4)
     * calls: the changed flags, then the composer.
     */
    @JvmStatic
    fun ProcessingIndicator(changed: Int, composer: Composer) {
        (processingIndicatorCall as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * The composable lambda is stored once. The static overload casts it to a plain function of
     * the composer and the changed flags and calls it with those values.
     */
    private val processingIndicatorCall: @Composable () -> Unit = { ProcessingIndicator() }
}
