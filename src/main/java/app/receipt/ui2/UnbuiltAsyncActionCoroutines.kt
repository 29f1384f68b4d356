/*
 * Suspend helpers that each do one step a screen or repository launches: loading and saving
 * receipt lines, submitting a receipt and turning the submitter's result into the view model's
 * submission state, showing a pending message on a snackbar and then clearing it, adding a
 * currency, saving a cashier, seeding default currencies and reading exchange rates. The message
 * helpers all read a state, show it, and only then reset the view model's field, because
 * showSnackbar suspends until the snackbar is dismissed. saveCashier and ensureDefaultCurrencies
 * turn failures into a failed Result. addCurrency writes its failures into the view model's
 * message, which showCurrencyMessage later shows.
 */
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

/**
 * The program's own AsyncActionCoroutine blocks that nothing in the program builds, moved whole
 * out of AsyncActionCoroutine: the receipt screen's item load, line update and submission, the
 * users, overview, currency, catalogue and customers messages and saves, adding a currency (kind 14,
 * which RateStatusItems builds with a CurrencySettingsViewModel that has no message state), the
 * cashier save, the default currencies and the exchange rate lookup. They wait on view models,
 * repositories and result classes in versions that the tree lacks; the object stays out of the
 * build.
 */
internal object UnbuiltAsyncActionCoroutines {

    suspend fun loadReceiptItems(viewModel: ReceiptViewModel, receipt: Receipt, items: MutableState<List<Any>>) {
        // Whatever loadReceiptItems returns replaces the list in one assignment. Nothing is merged
        // with earlier rows.
        items.value = viewModel.loadReceiptItems(receipt)
    }

    suspend fun updateReceiptLine(
        viewModel: ReceiptViewModel,
        receiptToSave: Receipt,
        receipt: Receipt,
        line: ReceiptLine
    ) {
        // The receipt is saved before any mapping is written. If updateReceipt throws, the
        // exception propagates and no mapping is stored.
        viewModel.receiptRepository.updateReceipt(receiptToSave)
        // Lines coming from an external integration remember their HS code for the integration product
        if (receipt.integrationSource != null &&
            receipt.integrationSource != ReceiptIntegrationSources.FISCALAPP &&
            line.integrationProductId != null
        ) {
            // Only a non-blank HS code is remembered. A null or blank code leaves the mapping
            // repository untouched.
            val hsCode = line.receiptLineHSCode
            if (hsCode != null && !hsCode.isBlank()) {
                // The outer check already ruled out a null source, so the !! does not throw here.
                // The source is passed by its enum name.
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
        // An explicit vatInclusionMethod wins. Only when it is null does receiptLinesTaxInclusive
        // choose: true gives INCLUSIVE, false gives EXCLUSIVE.
        val vatInclusionMethod = receipt.vatInclusionMethod
            ?: if (receipt.receiptLinesTaxInclusive) VatInclusionMethod.INCLUSIVE else VatInclusionMethod.EXCLUSIVE
        // Each branch shown ends by writing submissionState. The three failure kinds all become
        // SubmitReceiptError carrying this receipt's uuid.
        when (val result = viewModel.receiptSubmitter.submitReceipt(receipt, vatInclusionMethod)) {
            is SubmitSuccess -> {
                if (result.printMode != PrintMode.NONE) {
                    // The print flow is collected to completion with an empty collector, so the
                    // success state is written only after printing ends. If printing throws,
                    // submissionState is not updated at all.
                    viewModel.receiptPrinter.printReceipt(result.receipt, context).collect { }
                }
                val submitted = result.receipt
                // The response is built from the receipt the submitter returned, not the one
                // passed in. Its signature fields are left null, and a null id becomes 0.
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
                // Rejection errors are joined one per line. A null error list gives the fallback
                // text.
                val message = result.errors?.joinToString("\n") ?: "Something went wrong"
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

    suspend fun onUserSaved(
        snackbarHostState: SnackbarHostState,
        viewModel: UserViewModel,
        onSaved: () -> Unit,
        saveSuccess: State<Boolean>
    ) {
        // The helper acts only while saveSuccess is true. The flag is reset and onSaved runs only
        // after the snackbar is dismissed.
        if (!saveSuccess.value) {
            return
        }
        snackbarHostState.showSnackbar("User saved successfully")
        viewModel.saveSuccess.value = false
        onSaved()
    }

    suspend fun showUsersMessage(
        message: State<String?>,
        snackbarHostState: SnackbarHostState,
        viewModel: UsersViewModel
    ) {
        // If the coroutine is cancelled while the snackbar is up, showSnackbar throws and the
        // message is not cleared, so it shows again on the next run.
        val text = message.value
        if (text != null) {
            snackbarHostState.showSnackbar(text)
            viewModel.message.value = null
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
            // uiState.value is read again after the snackbar closes. The copy therefore keeps any
            // other changes made in the meantime and clears only the message.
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
        // Both a thrown exception and a failed Result end as a "Failed to add currency" message.
        // Neither reaches the caller.
        val errorMessage = viewModel.message
        try {
            // Each call makes a fresh random UUID and an active, non-default currency. The code is
            // upper-cased with Locale.ROOT, so "usd" is stored as "USD" whatever the device
            // locale.
            val currency = Currency(
                UUID.randomUUID().toString(),
                currencyCode = currencyCode.uppercase(Locale.ROOT),
                currencyName = currencyName,
                symbol = symbol,
                isDefault = false,
                isActive = true
            )
            val result = viewModel.currencyRepository.addCurrency(currency)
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
            // An existing cashier keeps its stored pinHash and gets localVersion plus one (3
            // becomes 4). It is written with a freshly drawn sync version.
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
                // A new cashier starts at localVersion 1. Its sync version is drawn only after the
                // insert succeeds, and it is then written by a second update.
                val entity = cashier.toEntity("").copy(
                    localVersion = 1,
                    updatedAt = System.currentTimeMillis()
                )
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
            // Each default gets a new UUID, but a code that is already stored is skipped. Repeated
            // calls therefore add no duplicates and keep existing rows. USD is the only one
            // created with the default flag set.
            val defaults = listOf(
                Currency(UUID.randomUUID().toString(), null, "USD", "US Dollar", "$", true, true),
                Currency(UUID.randomUUID().toString(), null, "ZWG", "Zimbabwe Gold", "Z$", false, true),
                Currency(UUID.randomUUID().toString(), null, "ZAR", "South African Rand", "R", false, true)
            )
            for (currency in defaults) {
                if (currencyDao.getCurrencyByCode(currency.currencyCode) == null) {
                    val entity = currency.toEntity()
                    currencyDao.insertCurrency(entity)
                    val syncVersion = syncVersionGenerator.nextVersion("currencies")
                    currencyDao.updateCurrency(entity.copy(syncVersion = syncVersion))
                }
            }
            // Make USD the default when no currency is marked as default
            if (currencyDao.getDefaultCurrency() == null) {
                // When no currency is default and USD exists, every default flag is cleared first.
                // USD is then marked default, with a new sync version and localVersion plus one.
                // If USD is absent, nothing is marked.
                val usd = currencyDao.getCurrencyByCode("USD")
                if (usd != null) {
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
        // The direction check ignores case. A row stored as USD to ZWG at 25, asked for as ZWG to
        // USD, is returned with the two codes swapped and rate 1/25 = 0.040000. Results are
        // rounded HALF_UP to six places, so 1/3 gives 0.333333.
        val rates = repository.exchangeRateDao.getExchangeRates(companyId, fromCurrency, toCurrency)
        return rates.map { rate ->
            // A rate stored in the opposite direction is inverted
            if (rate.fromCurrency.equals(toCurrency, ignoreCase = true) &&
                rate.toCurrency.equals(fromCurrency, ignoreCase = true)
            ) {
                // A zero rate cannot be inverted, so the row is returned unchanged in its stored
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
        // This follows the same order as onUserSaved: show the snackbar, then reset the flag, then
        // call onSaved.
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
