/*
 * Renders the account section from state the caller owns: when signed in, the account name and a
 * sign-out button; otherwise an email/password form plus Google sign-in. Every form value is a
 * MutableState passed in, so the caller keeps it across recompositions while this function only
 * reads and writes it. Both sign-in buttons follow the same pattern: set a loading flag, clear the
 * error, then call AuthViewModel with the SignInHost and a callback that stores the error and
 * clears the flag. The sign-up flag changes the labels and is passed on to the email call.
 */
package app.account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.model.CustomerSummary
import app.auth.signin.SignInHost
import app.auth.ui.AuthViewModel

@Composable fun AccountSignInContent(isSignedIn:Boolean,account:CustomerSummary?,viewModel:AuthViewModel,host:SignInHost,showModeToggle:Boolean,
    isSignUpMode:MutableState<Boolean>,email:MutableState<String>,isEmailLoading:MutableState<Boolean>,isGoogleLoading:MutableState<Boolean>,
    errorMessage:MutableState<String?>,password:MutableState<String>) {
    Column(modifier=Modifier.padding(16.dp)) {
        Text(text="Account",style=MaterialTheme.typography.titleMedium,modifier=Modifier.padding(bottom=8.dp))
        if(isSignedIn) {
            Text(text="Signed in as:",style=MaterialTheme.typography.bodyMedium,color=MaterialTheme.colorScheme.onSurfaceVariant)
            // Shows "Unknown" when account is null or its displayName yields null.
            Text(text=(account?.displayName ?: "Unknown"),style=MaterialTheme.typography.bodyLarge,modifier=Modifier.padding(bottom=8.dp))
            OutlinedButton(onClick={ viewModel.signOut() },modifier=Modifier.fillMaxWidth()) { Text("Sign out") }
        } else {
            val subtitle = if(isSignUpMode.value) "Create an account to get started" else "Sign in to sync your data across devices"
            Text(text=subtitle,style=MaterialTheme.typography.bodyMedium,color=MaterialTheme.colorScheme.onSurfaceVariant,modifier=Modifier.padding(bottom=16.dp))
            // Input is locked while either the email or the Google sign-in is running
            OutlinedTextField(value=email.value,onValueChange={email.value=it; errorMessage.value=null},modifier=Modifier.fillMaxWidth().padding(bottom=8.dp).testTag("emailField"),enabled=!isEmailLoading.value&&!isGoogleLoading.value,label={Text("Email")},placeholder={Text("Enter your email")},singleLine=true)
            // Typing in either field clears errorMessage, so an old failure stops showing as soon
            // as the user edits.
            OutlinedTextField(value=password.value,onValueChange={password.value=it; errorMessage.value=null},modifier=Modifier.fillMaxWidth().padding(bottom=8.dp).testTag("passwordField"),enabled=!isEmailLoading.value&&!isGoogleLoading.value,label={Text("Password")},placeholder={Text(if(isSignUpMode.value) "Choose a password" else "Enter your password")},visualTransformation=PasswordVisualTransformation(),singleLine=true)
            // The error line is composed only while errorMessage is non-null.
            errorMessage.value?.let{ error -> Text(text=error,style=MaterialTheme.typography.bodySmall,color=MaterialTheme.colorScheme.error,modifier=Modifier.padding(bottom=8.dp)) }
            // Enabled only when both fields hold non-whitespace text and neither flow is loading.
            // For example, an email of "   " keeps the button disabled, and a second tap cannot
            // start another request while isEmailLoading is true.
            Button(onClick={
                isEmailLoading.value=true
                errorMessage.value=null
                viewModel.signInWithEmail(host,email.value,password.value,isSignUpMode.value) { error ->
                    errorMessage.value=error
                    // In this function, only this callback sets isEmailLoading back to false.
                    isEmailLoading.value=false
                }
            },modifier=Modifier.fillMaxWidth().padding(bottom=8.dp).testTag("emailSignIn"),enabled=!email.value.isBlank()&&!password.value.isBlank()&&!isEmailLoading.value&&!isGoogleLoading.value) {
                // While loading, the spinner replaces the label and uses onPrimary so it stands
                // out on the button fill.
                if(isEmailLoading.value) CircularProgressIndicator(modifier=Modifier,strokeWidth=2.dp,color=MaterialTheme.colorScheme.onPrimary) else Text(if(isSignUpMode.value) "Create Account" else "Sign In")
            }
            // Flipping the mode also clears the error and switches the subtitle, the password
            // placeholder and the submit label; the toggle is composed only when showModeToggle is
            // true.
            if(showModeToggle) TextButton(onClick={ isSignUpMode.value=!isSignUpMode.value; errorMessage.value=null },modifier=Modifier.fillMaxWidth()) {
                Text(if(isSignUpMode.value) "Already have an account? Sign in" else "Don't have an account? Create one")
            }
            // While isGoogleLoading is true, the text fields and the email button are disabled, so
            // the email flow cannot start during a Google sign-in.
            Button(onClick={
                isGoogleLoading.value=true
                errorMessage.value=null
                viewModel.signInWithGoogle(host) { error ->
                    errorMessage.value=error
                    isGoogleLoading.value=false
                }
            },modifier=Modifier.fillMaxWidth()) {
                // The spinner shows from the tap until the callback clears isGoogleLoading.
                if(isGoogleLoading.value) CircularProgressIndicator(modifier=Modifier,strokeWidth=2.dp,color=MaterialTheme.colorScheme.onPrimary) else Text("Sign in with Google")
            }
        }
    }
}
