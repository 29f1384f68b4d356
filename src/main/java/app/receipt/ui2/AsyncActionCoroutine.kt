package app.receipt.ui2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.viewModelScope
import app.auth.ui.AuthViewModel
import catalog.CatalogViewModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import currency.CurrencyViewModel
import customers.CustomerViewModel
import customers.CustomersViewModel
import app.fiscal4.PrintMode
import fiscal.SubmitNetworkError
import fiscal.SubmitRejected
import fiscal.SubmitSuccess
import fiscal.SubmitUnknown
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.IDToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.receiver.NotificationActionReceiver
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import net.lorsavia.zw.wiiva.domain.model.toEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import overview.OverviewUiState
import overview.OverviewViewModel
import repository.CashierRepositoryImpl
import repository.CurrencyRepositoryImpl
import repository.ExchangeRateRepositoryImpl
import repository.SearchRepositoryImpl
import users.UserViewModel
import users.UsersViewModel
import p2.e

internal object AsyncActionCoroutine {

    suspend fun loadReceiptItems(viewModel: ReceiptViewModel, receipt: Receipt, items: MutableState<List<Any>>) {
        items.value = viewModel.loadReceiptItems(receipt)
    }

    suspend fun updateReceiptLine(
        viewModel: ReceiptViewModel,
        receiptToSave: Receipt,
        receipt: Receipt,
        line: ReceiptLine
    ) {
        // The receipt is saved before any product mapping, so a mapping failure does not undo the
        // receipt update.
        viewModel.receiptRepository.updateReceipt(receiptToSave)
        // Lines coming from an external integration remember their HS code for the integration product
        if (receipt.integrationSource != null &&
            receipt.integrationSource != ReceiptIntegrationSources.FISCALAPP &&
            line.integrationProductId != null
        ) {
            val hsCode = line.receiptLineHSCode
            if (hsCode != null && !hsCode.isBlank()) {
                // Reached only for a non-null source other than FISCALAPP, a non-null product id
                // and a non-blank HS code, so the !! below cannot throw.
                viewModel.integrationProductRepository.saveProductMapping(
                    receipt.integrationSource!!.name,
                    line.integrationProductId,
                    line.receiptLineName,
                    line.integrationProductId,
                    line.receiptLineHSCode
                )
            }
        }
    }

    suspend fun submitReceipt(receipt: Receipt, viewModel: ReceiptViewModel, context: Context) {
        val submissionState = viewModel.submissionState
        // A receipt without an explicit VAT method falls back to its receiptLinesTaxInclusive
        // flag: true gives INCLUSIVE, false gives EXCLUSIVE.
        val vatInclusionMethod = receipt.vatInclusionMethod
            ?: if (receipt.receiptLinesTaxInclusive) VatInclusionMethod.INCLUSIVE else VatInclusionMethod.EXCLUSIVE
        when (val result = viewModel.receiptSubmitter.submitReceipt(receipt, vatInclusionMethod)) {
            is SubmitSuccess -> {
                if (result.printMode != PrintMode.NONE) {
                    // The print flow is collected to completion before the success state is set,
                    // so the UI sees success only after printing ends; PrintMode.NONE skips
                    // printing.
                    viewModel.receiptPrinter.printReceipt(result.receipt, context).collect { }
                }
                val submitted = result.receipt
                // The response carries the submitted receipt's number, id and date; its signature
                // data is built with all fields null.
                val response = SubmitReceiptResponse(
                    submitted.receiptGlobalNo.toString() ?: "",
                    submitted.id ?: 0L,
                    submitted.receiptDate,
                    SignatureDataEx(null, null, null),
                    null
                )
                submissionState.value = SubmitReceiptSuccess(response)
            }
            is SubmitRejected -> {
                val message = result.errors?.joinToString("\n") ?: "Something went wrong"
                // Every error state carries the receipt uuid so the failed receipt can be
                // identified.
                submissionState.value = SubmitReceiptError(message, receipt.uuid)
            }
            is SubmitUnknown -> {
                submissionState.value = SubmitReceiptError(
                    "Submission status unknown - please check with PRINEZO support",
                    receipt.uuid
                )
            }
            is SubmitNetworkError -> {
                val message = result.errors.joinToString("\n") ?: "Network failure"
                submissionState.value = SubmitReceiptError(message, receipt.uuid)
            }
        }
    }

    suspend fun signInWithEmail(
        authViewModel: AuthViewModel,
        email: String,
        password: String,
        isLoading: MutableState<Boolean>,
        emailInput: MutableState<String>,
        passwordInput: MutableState<String>,
        errorMessage: MutableState<String?>
    ) {
        // Inputs are cleared only on success, so a failed attempt keeps what the user typed.
        val result = try {
            authViewModel.supabaseClient.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
            // handleAuthentication is launched and not awaited, so this function returns before it
            // completes.
            authViewModel.viewModelScope.launch { authViewModel.handleAuthentication() }
            isLoading.value = false
            emailInput.value = ""
            passwordInput.value = ""
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AuthViewModel", "signInWithEmail failed", e)
            Result.failure(Exception(e.message ?: "An unexpected error occurred"))
        }
        result.exceptionOrNull()?.let {
            isLoading.value = false
            errorMessage.value = it.message ?: "Sign in failed"
        }
    }

    suspend fun signInWithGoogle(
        context: Context,
        authViewModel: AuthViewModel,
        isLoading: MutableState<Boolean>,
        errorMessage: MutableState<String?>
    ) {
        val result = try {
            Log.d("AuthViewModel", "signInWithGoogle: Creating CredentialManager")
            val credentialManager = CredentialManager.create(context)
            Log.d("AuthViewModel", "signInWithGoogle: Generating nonce")
            val rawNonce = UUID.randomUUID().toString()
            val digest = MessageDigest.getInstance("SHA-256").digest(rawNonce.toByteArray())
            // Google receives the SHA-256 of the nonce, Supabase the raw value
            var hashedNonce = ""
            // Each byte becomes two lowercase hex digits, negative bytes included (-1 gives "ff"),
            // so the 32-byte SHA-256 digest yields 64 characters.
            for (b in digest) {
                hashedNonce += "%02x".format(b)
            }
            Log.d("AuthViewModel", "signInWithGoogle: Nonce generated successfully")
            Log.d(
                "AuthViewModel",
                "signInWithGoogle: Building GoogleIdOption with clientId: YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
            )
            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .setNonce(hashedNonce)
                .build()
            Log.d("AuthViewModel", "signInWithGoogle: Building credential request")
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            Log.d("AuthViewModel", "signInWithGoogle: Calling getCredential - this should show Google account picker")
            // Suspends while the account picker is shown; a user cancel is thrown as
            // GetCredentialCancellationException.
            val response = credentialManager.getCredential(context, request)
            Log.d("AuthViewModel", "signInWithGoogle: Credential received successfully")
            Log.d("AuthViewModel", "signInWithGoogle: Extracting Google ID token")
            val googleIdToken = GoogleIdTokenCredential.createFrom(response.credential.data).idToken
            Log.d("AuthViewModel", "signInWithGoogle: Google ID token extracted, length: " + googleIdToken.length)
            Log.d("AuthViewModel", "signInWithGoogle: Signing in to Supabase")
            // The raw nonce goes to Supabase so it can be matched against the hash sent to Google.
            authViewModel.supabaseClient.auth.signInWith(IDToken) {
                idToken = googleIdToken
                provider = Google
                nonce = rawNonce
            }
            Log.d("AuthViewModel", "signInWithGoogle: Supabase sign-in successful")
            Log.d("AuthViewModel", "signInWithGoogle: Calling handleAuthentication")
            // handleAuthentication is launched in viewModelScope and not awaited, so isLoading is
            // cleared before it finishes.
            authViewModel.viewModelScope.launch { authViewModel.handleAuthentication() }
            Log.d("AuthViewModel", "signInWithGoogle: handleAuthentication completed")
            Log.d("AuthViewModel", "signInWithGoogle: Sign-in flow completed successfully")
            isLoading.value = false
            Result.success(Unit)
        } catch (e: GetCredentialCancellationException) {
            Log.w("AuthViewModel", "signInWithGoogle: User cancelled the sign-in flow")
            Result.failure(Exception("Sign-in cancelled"))
        } catch (e: GetCredentialException) {
            Log.e("AuthViewModel", "signInWithGoogle: GetCredentialException", e)
            Result.failure(Exception(e.message ?: "Google sign-in failed"))
        } catch (e: Exception) {
            Log.e("AuthViewModel", "signInWithGoogle: Unexpected exception", e)
            Result.failure(Exception(e.message ?: "Google sign-in failed"))
        }
        // Every failure clears isLoading and shows a message; a cancel shows "Sign-in cancelled".
        result.exceptionOrNull()?.let {
            isLoading.value = false
            errorMessage.value = it.message ?: "Google sign-in failed"
        }
    }

    suspend fun signUpWithEmail(
        authViewModel: AuthViewModel,
        email: String,
        password: String,
        isLoading: MutableState<Boolean>,
        emailInput: MutableState<String>,
        passwordInput: MutableState<String>,
        isSignUpMode: MutableState<Boolean>,
        errorMessage: MutableState<String?>
    ) {
        val result = try {
            authViewModel.supabaseClient.auth.signUpWith(Email) {
                this.email = email
                this.password = password
            }
            isLoading.value = false
            emailInput.value = ""
            passwordInput.value = ""
            // A successful sign-up switches the form back to sign-in mode.
            isSignUpMode.value = false
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AuthViewModel", "signUpWithEmail failed", e)
            Result.failure(Exception(e.message ?: "An unexpected error occurred"))
        }
        result.exceptionOrNull()?.let {
            isLoading.value = false
            errorMessage.value = it.message ?: "Sign up failed"
        }
    }

    suspend fun onUserSaved(
        snackbarHostState: SnackbarHostState,
        viewModel: UserViewModel,
        onSaved: () -> Unit,
        saveSuccess: State<Boolean>
    ) {
        // Nothing happens unless a save has been flagged.
        if (!saveSuccess.value) {
            return
        }
        snackbarHostState.showSnackbar("User saved successfully")
        // The flag is reset before onSaved so that a later run does not show the snackbar again.
        viewModel.saveSuccess.value = false
        onSaved()
    }

    suspend fun showUsersMessage(
        message: State<String?>,
        snackbarHostState: SnackbarHostState,
        viewModel: UsersViewModel
    ) {
        val text = message.value
        if (text != null) {
            // showSnackbar suspends until the snackbar is dismissed, so the message is cleared
            // only after it has been shown.
            snackbarHostState.showSnackbar(text)
            viewModel.message.value = null
        }
    }

    suspend fun search(
        repository: SearchRepositoryImpl,
        query: State<String>,
        results: MutableState<List<Any>>,
        isSearching: MutableState<Boolean>
    ) {
        // A blank query clears results without querying. Otherwise collect suspends for the flow's
        // lifetime, and each emission replaces the results.
        if (!query.value.isBlank()) {
            repository.search(query.value).collect { items ->
                results.value = items
                isSearching.value = false
            }
        } else {
            results.value = emptyList()
            isSearching.value = false
        }
    }

    suspend fun runInTransaction(
        scope: CoroutineScope,
        database: u7.r_2,
        continuation: Continuation<Any?>,
        block: suspend CoroutineScope.() -> Any?
    ) {
        // Throws if the scope's context has no ContinuationInterceptor; the block then runs on
        // that same dispatcher.
        val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
        val transactionContext = dispatcher + u7.w_2(dispatcher)
        val context = transactionContext + database.i.asContextElement(transactionContext)
        // The caller's continuation is resumed with the block's result only after withContext
        // returns, so a thrown exception skips the resume.
        continuation.resume(withContext(context, block))
    }

    suspend fun observeTables(
        collector: FlowCollector<Any?>,
        tracker: u7.h0_2,
        tableIds: IntArray,
        tableNames: Array<String>
    ) {
        val observedTables = tracker.h
        val lock = observedTables.a
        // The per-table counts are changed only while holding this lock, and it is released before
        // any suspending call below.
        lock.lock()
        val needsSync: Boolean
        try {
            var added = false
            for (tableId in tableIds) {
                // Each table id is counted once per call, so ids repeated in tableIds are counted
                // more than once; a count leaving zero marks the set as changed.
                if (observedTables.b[tableId]++ == 0L) {
                    observedTables.d = true
                    added = true
                }
            }
            needsSync = added || observedTables.d || observedTables.f
        } finally {
            lock.unlock()
        }
        // The sync runs outside the lock because withContext suspends.
        if (needsSync) {
            withContext(tc.ba_2.b(tracker.a, false), t1.h0_2(tracker, null, 4))
        }
        // If collecting fails or is cancelled, every count taken above is given back before the
        // exception is rethrown, so the totals stay balanced.
        try {
            tracker.i.u(j1.z_2(kotlin.jvm.internal.Ref.ObjectRef<Any?>(), collector, tableNames, tableIds, 2))
        } catch (e: Throwable) {
            // Release the observer counts taken above before propagating
            lock.lock()
            try {
                for (tableId in tableIds) {
                    // A count dropping from one to zero marks the set as changed again.
                    if (observedTables.b[tableId]-- == 1L) {
                        observedTables.d = true
                    }
                }
            } finally {
                lock.unlock()
            }
            throw e
        }
    }

    suspend fun handleNotificationAction(
        intent: Intent,
        receiver: NotificationActionReceiver,
        context: Context,
        pendingResult: BroadcastReceiver.PendingResult
    ) {
        // Any failure is logged rather than thrown, so finish() in the finally block always runs
        // and releases the broadcast.
        try {
            when (intent.action) {
                "example.zw.wiiva.action.CLOSE_FISCAL_DAY" -> receiver.closeFiscalDay(context)
                "example.zw.wiiva.action.DISMISS_NOTIFICATION" -> receiver.dismissNotification()
                else -> Log.w("NotificationActionReceiver", "Unknown notification action: " + intent.action)
            }
        } catch (e: Exception) {
            Log.e("NotificationActionReceiver", "Error handling notification action", e)
        } finally {
            pendingResult.finish()
        }
    }

    suspend fun showOverviewMessage(
        state: State<OverviewUiState>,
        snackbarHostState: SnackbarHostState,
        viewModel: OverviewViewModel
    ) {
        val message = state.value.message
        if (message != null) {
            snackbarHostState.showSnackbar(message)
            // Only the message is cleared; the rest of the current UI state is kept by copy.
            viewModel.uiState.value = viewModel.uiState.value.copy(message = null)
        }
    }

    suspend fun showCurrencyMessage(
        message: State<String?>,
        snackbarHostState: SnackbarHostState,
        viewModel: CurrencyViewModel
    ) {
        val text = message.value
        if (text != null) {
            snackbarHostState.showSnackbar(text)
            viewModel.message.value = null
        }
    }

    suspend fun addCurrency(
        currencyCode: String,
        currencyName: String,
        symbol: String,
        viewModel: CurrencyViewModel
    ) {
        val errorMessage = viewModel.message
        try {
            // Codes are uppercased with Locale.ROOT so the device locale cannot change letters
            // (for example, Turkish dotted i).
            val currency = Currency(
                UUID.randomUUID().toString(),
                currencyCode = currencyCode.uppercase(Locale.ROOT),
                currencyName = currencyName,
                symbol = symbol,
                isDefault = false,
                isActive = true
            )
            val result = viewModel.currencyRepository.addCurrency(currency)
            // A failure may come back either as a failed Result or as a thrown exception; both set
            // the same message prefix.
            result.exceptionOrNull()?.let {
                errorMessage.value = "Failed to add currency: " + it.message
            }
        } catch (e: Exception) {
            errorMessage.value = "Failed to add currency: " + e.message
        }
    }

    suspend fun showCatalogMessage(
        message: State<String?>,
        snackbarHostState: SnackbarHostState,
        viewModel: CatalogViewModel
    ) {
        val text = message.value
        if (text != null) {
            snackbarHostState.showSnackbar(text)
            viewModel.message.value = null
        }
    }

    suspend fun saveCashier(repository: CashierRepositoryImpl, cashier: Cashier): Result<Unit> {
        val cashierDao = repository.cashierDao
        val syncVersionGenerator = repository.syncVersionGenerator
        return try {
            // An existing cashier keeps its stored PIN hash, and its localVersion goes up by one
            // (3 becomes 4).
            val existing = cashierDao.getCashierByUuid(cashier.uuid)
            if (existing != null) {
                val syncVersion = syncVersionGenerator.nextVersion("cashiers")
                val updated = cashier.toEntity(existing.pinHash).copy(
                    syncVersion = syncVersion,
                    localVersion = existing.localVersion + 1,
                    updatedAt = System.currentTimeMillis()
                )
                cashierDao.updateCashier(updated)
            } else {
                val entity = cashier.toEntity("").copy(
                    localVersion = 1,
                    updatedAt = System.currentTimeMillis()
                )
                // A new cashier is inserted first and given a sync version only afterwards, so a
                // failed insert uses up no version.
                cashierDao.insertCashier(entity)
                val syncVersion = syncVersionGenerator.nextVersion("cashiers")
                cashierDao.updateCashier(entity.copy(syncVersion = syncVersion))
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CashierRepositoryImpl", "Error saving cashier", e)
            Result.failure(e)
        }
    }

    suspend fun ensureDefaultCurrencies(repository: CurrencyRepositoryImpl): Result<Unit> {
        val currencyDao = repository.currencyDao
        val syncVersionGenerator = repository.syncVersionGenerator
        return try {
            val defaults = listOf(
                Currency(UUID.randomUUID().toString(), null, "USD", "US Dollar", "$", true, true),
                Currency(UUID.randomUUID().toString(), null, "ZWG", "Zimbabwe Gold", "Z$", false, true),
                Currency(UUID.randomUUID().toString(), null, "ZAR", "South African Rand", "R", false, true)
            )
            for (currency in defaults) {
                // Matched by code, so existing currencies are never overwritten and repeat calls
                // insert nothing new.
                if (currencyDao.getCurrencyByCode(currency.currencyCode) == null) {
                    val entity = currency.toEntity()
                    currencyDao.insertCurrency(entity)
                    val syncVersion = syncVersionGenerator.nextVersion("currencies")
                    currencyDao.updateCurrency(entity.copy(syncVersion = syncVersion))
                }
            }
            // Make USD the default when no currency is marked as default
            if (currencyDao.getDefaultCurrency() == null) {
                val usd = currencyDao.getCurrencyByCode("USD")
                if (usd != null) {
                    // Any stale default flags are cleared before USD is marked, leaving exactly
                    // one default.
                    currencyDao.clearDefaultCurrency()
                    val syncVersion = syncVersionGenerator.nextVersion("currencies")
                    currencyDao.updateCurrency(
                        usd.copy(
                            isDefault = true,
                            syncVersion = syncVersion,
                            localVersion = usd.localVersion + 1,
                            updatedAt = System.currentTimeMillis()
                        )
                    )
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CurrencyRepositoryImpl", "Error ensuring default currencies", e)
            Result.failure(e)
        }
    }

    suspend fun getExchangeRates(
        repository: ExchangeRateRepositoryImpl,
        companyId: String,
        fromCurrency: String,
        toCurrency: String
    ): List<ExchangeRate> {
        val rates = repository.exchangeRateDao.getExchangeRates(companyId, fromCurrency, toCurrency)
        return rates.map { rate ->
            // A rate stored in the opposite direction is inverted
            if (rate.fromCurrency.equals(toCurrency, ignoreCase = true) &&
                rate.toCurrency.equals(fromCurrency, ignoreCase = true)
            ) {
                // A zero rate cannot be inverted and is returned unchanged, still in its stored
                // direction.
                val inverseRate = if (rate.rate.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal.ONE.divide(rate.rate, 6, RoundingMode.HALF_UP)
                } else {
                    null
                }
                if (inverseRate != null) {
                    rate.copy(fromCurrency = fromCurrency, toCurrency = toCurrency, rate = inverseRate).toDomainModel()
                } else {
                    rate.toDomainModel()
                }
            } else {
                rate.toDomainModel()
            }
        }
    }

    suspend fun onCustomerSaved(
        snackbarHostState: SnackbarHostState,
        viewModel: CustomerViewModel,
        onSaved: () -> Unit,
        saveSuccess: State<Boolean>
    ) {
        // Nothing happens unless a save has been flagged; the flag is reset before onSaved so a
        // repeat run shows nothing.
        if (!saveSuccess.value) {
            return
        }
        snackbarHostState.showSnackbar("Customer saved successfully")
        viewModel.saveSuccess.value = false
        onSaved()
    }

    suspend fun showCustomersMessage(
        message: State<String?>,
        snackbarHostState: SnackbarHostState,
        viewModel: CustomersViewModel
    ) {
        val text = message.value
        if (text != null) {
            snackbarHostState.showSnackbar(text)
            viewModel.message.value = null
        }
    }
}
