/*
 * Manages an organisation's cashier accounts: creating, listing, logging in, deleting, toggling
 * active status and editing them. CashierRepository handles storage, and CashierSessionManager
 * handles permission checks and the logged-in session. Every method except login calls
 * requirePermission, which needs MANAGE_MANAGERS when a MANAGER or OWNER is involved and
 * MANAGE_CASHIERS otherwise. Validation and repository errors come back as Result.failure, but
 * FiscalException is rethrown, so callers must handle both. Delete, deactivate and demote refuse
 * to act on an owner when countOwners reports one or fewer, and each edit raises version and sets
 * lastModified.
 */
package app.fiscal4

import app.printsync.requirePermission
import app.repository.CashierRepository
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.Permission
import java.util.UUID

class CashierService(
    private val cashierRepository: CashierRepository,
    private val cashierSessionManager: CashierSessionManager
) {

    /**
     * Builds a new active cashier with a random UUID and version 1, then persists it together with
     * its PIN. Permission is checked before any input validation, so an unauthorised caller gets a
     * FiscalException even when the name or PIN is bad.
     */
    suspend fun createCashier(
        name: String,
        pin: String,
        organisationId: String,
        role: CashierRole
    ): Result<Cashier> {
        return try {
            if (role == CashierRole.MANAGER || role == CashierRole.OWNER) {
                cashierSessionManager.requirePermission(Permission.MANAGE_MANAGERS)
            } else {
                cashierSessionManager.requirePermission(Permission.MANAGE_CASHIERS)
            }
            
            if (name.isBlank()) {
                return Result.failure(Exception("Cashier name cannot be empty"))
            }
            
            // Exactly four characters, each passing Char.isDigit, which accepts any Unicode
            // decimal digit and not only 0-9. For example, "0427" passes, while "12a4" and "12345"
            // fail.
            if (pin.length != 4 || !pin.all { it.isDigit() }) {
                return Result.failure(Exception("PIN must be exactly 4 digits"))
            }

            val id = UUID.randomUUID().toString()
            val cashier = Cashier(
                uuid = id,
                name = name.trim(),
                organisationId = organisationId,
                isActive = true,
                role = role,
                cursor = null,
                version = 1,
                lastModified = System.currentTimeMillis()
            )

            // The new record is stored only through setCashierPin; there is no separate
            // saveCashier call on the create path.
            val saveResult = cashierRepository.setCashierPin(cashier, pin)
            if (saveResult.isFailure) {
                return Result.failure(saveResult.exceptionOrNull() ?: Exception("Failed to save cashier"))
            }

            Result.success(cashier)
        } catch (e: FiscalException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The cashiers of [organisationId], only the active ones when [activeOnly]. Throws
     * FiscalException without MANAGE_CASHIERS.
     */
    suspend fun getAllCashiers(activeOnly: Boolean, organisationId: String): List<Cashier> {
        cashierSessionManager.requirePermission(Permission.MANAGE_CASHIERS)
        // When activeOnly is false the predicate is true for every cashier, so the full list is
        // returned.
        return cashierRepository.getCashiersByOrganisation(organisationId).filter { !activeOnly || it.isActive }
    }

    /**
     * Needs no permission. The PIN is verified before the cashier is loaded, so an unknown id
     * reports "Invalid PIN" unless verifyPin returns true for it. Only on success is the cashier
     * handed to the session manager. Every exception, including FiscalException, becomes a failure
     * here.
     */
    suspend fun login(cashierId: String, pin: String): Result<Cashier> {
        return try {
            val isValid = cashierRepository.verifyPin(cashierId, pin)
            if (!isValid) {
                return Result.failure(Exception("Invalid PIN"))
            }

            val cashier = cashierRepository.getCashierById(cashierId)
            if (cashier == null) {
                return Result.failure(Exception("Cashier not found"))
            }
            
            if (!cashier.isActive) {
                return Result.failure(Exception("Cashier is not active"))
            }

            cashierSessionManager.login(cashier)
            Result.success(cashier)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    /**
     * The cashier is loaded first because the required permission depends on its stored role.
     */
    suspend fun deleteCashier(id: String): Result<Unit> {
        return try {
            val cashier = cashierRepository.getCashierById(id) ?: return Result.failure(Exception("Cashier not found"))
            
            if (cashier.role == CashierRole.MANAGER || cashier.role == CashierRole.OWNER) {
                cashierSessionManager.requirePermission(Permission.MANAGE_MANAGERS)
            } else {
                cashierSessionManager.requirePermission(Permission.MANAGE_CASHIERS)
            }
            
            // Only owners are counted. For example, with two owners countOwners returns 2 and the
            // delete proceeds, while with one it is refused.
            if (cashier.role == CashierRole.OWNER) {
                val ownerCount = cashierRepository.countOwners(cashier.organisationId)
                if (ownerCount <= 1) {
                    return Result.failure(Exception("Cannot delete the last owner"))
                }
            }
            
            cashierRepository.deleteCashier(id)
            Result.success(Unit)
        } catch (e: FiscalException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun toggleStatus(id: String): Result<Cashier> {
        return try {
            val cashier = cashierRepository.getCashierById(id) ?: return Result.failure(Exception("Cashier not found"))
            
            if (cashier.role == CashierRole.MANAGER || cashier.role == CashierRole.OWNER) {
                cashierSessionManager.requirePermission(Permission.MANAGE_MANAGERS)
            } else {
                cashierSessionManager.requirePermission(Permission.MANAGE_CASHIERS)
            }
            
            // The owner check applies only when deactivating. Reactivating an inactive owner skips
            // the count.
            if (cashier.role == CashierRole.OWNER && cashier.isActive) {
                val ownerCount = cashierRepository.countOwners(cashier.organisationId)
                if (ownerCount <= 1) {
                    return Result.failure(Exception("Cannot deactivate the last owner"))
                }
            }
            
            // The version is incremented on every change, together with lastModified.
            val updated = cashier.copy(
                isActive = !cashier.isActive,
                version = cashier.version + 1,
                lastModified = System.currentTimeMillis()
            )
            val saveResult = cashierRepository.saveCashier(updated)
            if (saveResult.isFailure) {
                return Result.failure(saveResult.exceptionOrNull() ?: Exception("Failed to toggle cashier status"))
            }
            Result.success(updated)
        } catch (e: FiscalException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * A null pin keeps the current PIN, and a null role keeps the current role. isActive is never
     * changed here.
     */
    suspend fun updateCashier(
        id: String,
        name: String,
        pin: String?,
        role: CashierRole?
    ): Result<Cashier> {
        return try {
            // Input is validated before the lookup, so a bad name or PIN fails even for an unknown
            // id and before any permission check.
            if (name.isBlank()) {
                return Result.failure(Exception("Cashier name cannot be empty"))
            }
            if (pin != null && (pin.length != 4 || !pin.all { it.isDigit() })) {
                return Result.failure(Exception("PIN must be exactly 4 digits"))
            }
            
            val cashier = cashierRepository.getCashierById(id) ?: return Result.failure(Exception("Cashier not found"))
            
            if (cashier.role == CashierRole.MANAGER || cashier.role == CashierRole.OWNER) {
                cashierSessionManager.requirePermission(Permission.MANAGE_MANAGERS)
            } else {
                cashierSessionManager.requirePermission(Permission.MANAGE_CASHIERS)
            }
            
            // The second check covers promotion. For example, turning a plain cashier into a
            // MANAGER needs MANAGE_CASHIERS for the current role and then MANAGE_MANAGERS for the
            // target role.
            if (role == CashierRole.MANAGER || role == CashierRole.OWNER) {
                cashierSessionManager.requirePermission(Permission.MANAGE_MANAGERS)
            }
            
            val newRole = role ?: cashier.role
            // Only an owner moving to a non-owner role is counted. Passing OWNER or null for an
            // existing owner skips the check.
            if (cashier.role == CashierRole.OWNER && newRole != CashierRole.OWNER) {
                val ownerCount = cashierRepository.countOwners(cashier.organisationId)
                if (ownerCount <= 1) {
                    return Result.failure(Exception("Cannot demote the last owner"))
                }
            }
            
            // version is incremented even when name and role are unchanged.
            val updated = cashier.copy(
                name = name.trim(),
                role = newRole,
                version = cashier.version + 1,
                lastModified = System.currentTimeMillis()
            )
            
            // When a new PIN is given, setCashierPin stores the updated cashier along with it;
            // otherwise saveCashier stores it alone.
            val saveResult = if (pin != null) {
                cashierRepository.setCashierPin(updated, pin)
            } else {
                cashierRepository.saveCashier(updated)
            }
            
            if (saveResult.isFailure) {
                return Result.failure(saveResult.exceptionOrNull() ?: Exception("Failed to update cashier"))
            }
            Result.success(updated)
        } catch (e: FiscalException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
