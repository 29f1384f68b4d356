package net.lorsavia.zw.wiiva.domain.model

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.CashierRepository
import app.prinezo.api.PrinezoApi2

/**
 * Holds the logged-in cashier and persists its id so the session can be restored.
 */
class CashierSessionManager(
    private val preferencesRepository: PrinezoApi2,
    private val cashierRepository: CashierRepository
) {
    // Internal backing field for StateFlow
    private val _currentCashier = MutableStateFlow<Cashier?>(null)

    /** Public read-only reference to the logged-in Cashier domain model. */
    val currentCashier: StateFlow<Cashier?> = _currentCashier.asStateFlow()

    /** Public accessor for current role, null if not logged in. */
    val currentRole: CashierRole? get() = _currentCashier.value?.role

    val isAuthenticated: Boolean get() = _currentCashier.value != null

    // -------------------------------------------------------------------------
    // Session Lifecycle
    // -------------------------------------------------------------------------

    suspend fun login(cashier: Cashier) {
        // State is set before persisting, so observers see the login even if saving the id throws.
        _currentCashier.value = cashier
        preferencesRepository.saveCounters(cashier.uuid)
    }

    suspend fun logout() {
        _currentCashier.value = null
        // Clearing the stored id makes the next restoreSession return false.
        preferencesRepository.saveCounters(null)
    }

    suspend fun restoreSession(): Boolean {
        // Any exception is logged and returns false, leaving the current cashier unchanged.
        return try {
            val cashierId = preferencesRepository.loadCounters() ?: return false
            val cashier = cashierRepository.getCashierById(cashierId)
            // A missing or inactive cashier is not restored, and its stored id is cleared so later
            // restores stop early.
            if (cashier != null && cashier.isActive) {
                _currentCashier.value = cashier
                Log.d("CashierSessionManager", "Restored session for ${cashier.name} (${cashier.role})")
                true
            } else {
                preferencesRepository.saveCounters(null)
                false
            }
        } catch (e: Exception) {
            Log.e("CashierSessionManager", "Failed to restore session", e)
            false
        }
    }
}

/**
 * Stores the uuid of the logged-in cashier, or clears it when null: the settings entry that
 * loadCounters reads back (findProduct of the settings store).
 */
suspend fun PrinezoApi2.saveCounters(cashierUuid: String?) = findProduct(cashierUuid)
