package app.fiscal4

import android.util.Log
import app.certificates.ApiResult
import app.certificates.Success
import app.dispatch4.SupabaseClient
import app.repository.SupabaseOrgRepository
import app.repository.SupabaseUserRepository
import app.dispatch3.PrintReceiptUseCase
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.serialization.json.JsonPrimitive
import logging.LogHelper
import app.prinezo.api.DeviceRepository
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.AuthenticationResult
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address

class HandleAuthenticationUseCase(
    private val supabase: SupabaseClient,
    private val userRepository: SupabaseUserRepository,
    private val preferencesRepository: DeviceRepository,
    private val organizationRepository: SupabaseOrgRepository,
    private val prinezoRepository: PrintReceiptUseCase
) {

    suspend fun authenticate(): AuthenticationResult {
        // 1. Check if user is authenticated with the Supabase session
        val sessionInit = supabase.auth
        val session = sessionInit.currentSessionOrNull() ?: run {
            Log.d(TAG, "User not authenticated")
            return AuthenticationResult.Error("User not authenticated", false)
        }

        // 2. Get user details
        val currentUser = session.user ?: run {
            Log.d(TAG, "User information not available")
            return AuthenticationResult.Error("User information not available", true)
        }
        LogHelper.log("User authenticated: ", currentUser.email, TAG)

        // 3. Check for a previously selected organization
        val selectedOrgId = preferencesRepository.loadLogs()

        // A stored org id skips the membership listing and the VAT auto-assignment entirely; only
        // that one org is checked.
        if (selectedOrgId != null) {
            // User previously selected this org, verify access
            return resolveOrganizationAccess(selectedOrgId)
        } else {
            // User hasn't selected an org yet, check memberships
            return determineAuthenticationRoute()
        }
    }

    suspend fun resolveOrganizationAccess(organizationId: String): AuthenticationResult {
        // Block users whose access has been denied
        val memberRes = userRepository.getMembership(organizationId)
        // The denied flag is checked before membership, so a denied member gets AccessDenied
        // rather than JoinOrLogoutRequired. A failed lookup gives null here and falls through to
        // hasMembership.
        if (memberRes.getOrNull()?.accessDenied == true) {
            return AuthenticationResult.AccessDenied
        }
        if (!userRepository.hasMembership(organizationId)) {
            // Not a member of this organization, require join/logout
            return AuthenticationResult.JoinOrLogoutRequired
        }
        return AuthenticationResult.Success(organizationId)
    }
    
    suspend fun determineAuthenticationRoute(): AuthenticationResult {
         val allOrgRes = userRepository.getUserMemberships()
         val allOrgs = allOrgRes.getOrNull()
         
         // Only a fetched, empty list lands here. A failed fetch leaves allOrgs null and is caught
         // by the next check, with the same result.
         if (allOrgs != null && allOrgs.isEmpty()) {
             Log.d("HandleAuthenticationUseCase", "No user memberships, user should create or join organization")
             return AuthenticationResult.CreateJoinOrLogoutRequired
         }
         
         // Check if user has any device management permissions (OWNER or MANAGER)
         val ownedOrgs = allOrgs?.filter { it.canManageDevices }
         // Getting past this check needs allOrgs to be non-null with at least one membership that
         // can manage devices.
         if (ownedOrgs.isNullOrEmpty()) {
             Log.d("HandleAuthenticationUseCase", "No user management roles, user should create or join organization")
             return AuthenticationResult.CreateJoinOrLogoutRequired
         }

         // Check Prinezo activation
         val isActivated = preferencesRepository.loadReceipts()
         // An unactivated device skips the VAT lookup and goes straight to the selection list
         // built from all memberships.
         if (!isActivated) {
             Log.d("HandleAuthenticationUseCase", "Device not activated with Prinezo")
             return resultFromMemberships(allOrgRes.getOrElse {
                 throw IllegalStateException("No user memberships, user should create or join organization")
             })
         }
         
         // Try auto-assignment based on VAT
         Log.d("HandleAuthenticationUseCase", "Preloading VAT")
         // The first result is read (the flow emits its loading status first). Anything other
         // than Success leaves vat null, which routes to manual selection.
         val vat = prinezoRepository.fetchDeviceConfig(false).first { it is Success || it is app.certificates.ErrorStatus }.let { result ->
             if (result is Success) result.data.vatNumber else null
         }
         if (!vat.isNullOrBlank()) {
             Log.d("HandleAuthenticationUseCase", "Preloaded VAT: $vat")
             // VAT is compared ignoring case, and only among orgs the user can manage and is not
             // denied. If several orgs share the VAT, the first in list order wins.
             val matchingOrg = ownedOrgs.find { !it.accessDenied && it.organization.vatNumber?.equals(vat, ignoreCase = true) == true }
             if (matchingOrg != null) {
                 Log.d("HandleAuthenticationUseCase", "Auto-assigning device to matching owned org")
                 return AuthenticationResult.ConfirmAutoAssignment(matchingOrg.organization)
             }
         }

         Log.d("HandleAuthenticationUseCase", "No VAT match found, routing to manual selection")
         return resultFromMemberships(allOrgRes.getOrElse {
             throw IllegalStateException("No user memberships, user should create or join organization")
         })
    }

    suspend fun createOrganization(name: String, businessType: BusinessType): Result<String> {
        val newOrgRes = organizationRepository.createOrganisation(name, businessType, "ZW")
        // If creation fails, no device registration is attempted.
        val newOrg = newOrgRes.getOrElse { return Result.failure(it) }
        val newId = newOrg.id
        
        // Ensure device is registered for this org
        val registration = ensureDeviceRegistered(newId)
        
        // Device info is pushed only after registration succeeds. pushDeviceInfoToOrganization
        // catches its own errors and returns a Result, which is discarded here.
        if (registration.isSuccess) {
            // Push current device info to the new organization
            try {
                pushDeviceInfoToOrganization(newId)
            } catch (e: Exception) {
                Log.w(TAG, "Failed to push device info to new org: ${e.message}")
            }
        }
        
        // If registration fails, the new org still exists but the caller gets the failure instead
        // of its id.
        return registration.map { newId }
    }

    suspend fun validateManagerMembership(organizationId: String): Result<OrganizationMembership> {
        val membership = userRepository.acceptInvite(organizationId)
            .getOrElse { return Result.failure(it) }

        // Block users without management permissions
        if (membership.accessDenied) {
            // Denial is checked before role, so a denied manager gets the suspension message.
            return Result.failure(IllegalStateException("Organization is suspended or access has been denied"))
        }
        if (!membership.canManageDevices) {
            return Result.failure(IllegalStateException("User does not have device management permissions (requires OWNER or MANAGER role)"))
        }
        
        // Ensure device is registered
        val orgId = membership.organization.id
        
        // The membership is returned only when device registration succeeds.
        return ensureDeviceRegistered(orgId).map { membership }
    }

    suspend fun ensureDeviceRegistered(organizationId: String): Result<Unit> {
        // This reads the current auth state once; it does not wait for a later change.
        val authState = supabase.auth.sessionStatus.first()

        if (authState !is SessionStatus.Authenticated) {

            return Result.failure(IllegalStateException("Not authenticated"))
        }
        // Stable Device ID
        val stableDeviceId = preferencesRepository.validateCredentials()
        val isPrinezoActivated = preferencesRepository.loadReceipts()
        val prinezoDeviceId = preferencesRepository.clearHistory()
        
        // Name the device after the last four characters of its ID
        val deviceNameToUse = "Device_${stableDeviceId.takeLast(4)}"

        // Check if the device already exists
        val existingDeviceRes = organizationRepository.getDevice(stableDeviceId)
        
        // Any failed lookup, whatever the cause, is treated as "not found" and leads to a create
        // attempt.
        if (existingDeviceRes.isSuccess) {
            // A success carrying null also fails here, because a null orgId never equals
            // organizationId.
            if (existingDeviceRes.getOrNull()?.orgId != organizationId) {
                return Result.failure(IllegalStateException("Device assigned to organization you don't have access to"))
            }
            Log.d(TAG, "Device already exists for this org")
            return Result.success(Unit)
        }

        Log.d(TAG, "Device not found, creating it")
        // A refused insert leaves the device unlinked, so its failure is the result.
        return organizationRepository.assignDeviceToOrg(
            organizationId, stableDeviceId, linkedMapOf(
                "isPrinezoActivated" to JsonPrimitive(isPrinezoActivated),
                "prinezoDeviceId" to JsonPrimitive(prinezoDeviceId),
                "deviceName" to JsonPrimitive(deviceNameToUse)
            )
        ).map { }
    }

    fun resultFromMemberships(memberships: List<OrganizationMembership>): AuthenticationResult {
        // Include organizations where user has a role that can manage devices
        // and is not explicitly denied
        val ownedNotDenied = memberships.filter {
            it.canManageDevices && !it.accessDenied
        }
        Log.d(TAG, "Owned not denied: ${ownedNotDenied.size}")
        
        return when {
            // Order matters. One managing, non-denied membership is enough to offer selection,
            // even if other memberships are denied.
            ownedNotDenied.isNotEmpty() -> {
                Log.d(TAG, "Owned not denied: ${ownedNotDenied.map { it.organization.name }}")

                AuthenticationResult.OrganizationSelectionRequired(
                ownedNotDenied.map { it.organization }
            )
            }

            memberships.isNotEmpty() -> {
                // AccessDenied only when every membership is denied. A mix of denied and plain
                // member roles falls to create/join.
                if (memberships.all { it.accessDenied }) {
                    Log.d(TAG, "All denied")
                    AuthenticationResult.AccessDenied
                }
                else {
                    Log.d(TAG, "Member roles or no memberships")
                    AuthenticationResult.CreateJoinOrLogoutRequired
                }
            }
            else -> {
                // Reached only with an empty list.
                Log.d(TAG, "Member roles or no memberships")
                AuthenticationResult.CreateJoinOrLogoutRequired
            }
        }

    }
    
    /**
     * Push current device/branch details to the organization.
     * Uses Prinezo config if available, falls back to ManualDeviceConfig.
     */
    suspend fun pushDeviceInfoToOrganization(organizationId: String): Result<Unit> {
        return try {
            val manualConfig = preferencesRepository.countPending()
            // 1. Try to get Prinezo config
            val deviceConfig = if (preferencesRepository.loadReceipts()) {
                prinezoRepository.fetchDeviceConfig(false).first { it is Success || it is app.certificates.ErrorStatus }.let { result ->
                    if (result is Success) result.data else null
                }
            } else null
            
            // Each field prefers the Prinezo value and falls back to the manual one on its own. VAT
            // has no manual fallback.
            val companyName = deviceConfig?.taxPayerName ?: manualConfig?.name
            val tin = deviceConfig?.taxPayerTIN ?: manualConfig?.tin
            val vatNumber = deviceConfig?.vatNumber
            val address = deviceConfig?.deviceBranchAddress ?: manualConfig?.address
            val contacts = deviceConfig?.deviceBranchContacts ?: manualConfig?.contacts
            
            // 2. Update Organization name
            if (companyName != null) {
                organizationRepository.updateOrganisation(organizationId, companyName)
            }
            
            // 3. Update Tax Profile (always attempt if we have any tax info)
            if (tin != null || vatNumber != null) {
                organizationRepository.upsertTaxProfile(
                    orgId = organizationId,
                    tin = tin,
                    vat = vatNumber,
                    countryCode = "ZW",
                    status = "active"
                )
            }
            
            // 4. Update Branch (create main branch if none exists)
            if (address != null) {
                // For example, with no Prinezo branch name and a company name "Acme", the branch is
                // named "Acme".
                val branchName = deviceConfig?.deviceBranchName ?: companyName ?: "Main Branch"
                val existingBranches = organizationRepository.getBranchesForOrg(organizationId).getOrNull()
                // A failed branch fetch counts as no branches, so a new branch gets created.
                if (existingBranches.isNullOrEmpty()) {
                    organizationRepository.createBranch(organizationId, branchName, address, contacts)
                } else {
                    // Only the first branch is updated; any others are left untouched.
                    val branchId = existingBranches.first().id
                    organizationRepository.updateBranch(branchId, branchName, address, contacts)
                }
            }
            
            Log.d(TAG, "Pushed device info to organization $organizationId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing device info to organization", e)
            Result.failure(e)
        }
    }
    
    /**
     * Pull organization details into the device cache.
     */
    suspend fun syncOrganizationToDevice(organizationId: String): Result<Unit> {
        return try {
            // A failed org fetch aborts the whole sync. Missing branches or tax profile only leave
            // those fields null.
            val org = organizationRepository.getOrganisation(organizationId).getOrThrow()
            val branches = organizationRepository.getBranchesForOrg(organizationId).getOrNull()
            val taxProfile = organizationRepository.getTaxProfile(organizationId).getOrNull()
            
            val mainBranch = branches?.firstOrNull()
            
            // Update ManualDeviceConfig for offline use
            val config = ManualDeviceConfig(
                name = org.name,
                address = mainBranch?.address ?: Address(null, "", "", ""),
                contacts = mainBranch?.contacts,
                tin = taxProfile?.tin
            )
            // With no branch, the saved address has a null first field and empty strings. tin is
            // null when the tax profile is missing.
            preferencesRepository.saveManualConfig(config)
            // This runs only after the config is saved, and never if the org fetch failed.
            preferencesRepository.deleteProduct(organizationId)
            
            Log.d(TAG, "Synced organization data to device: ${org.name}")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error syncing organization to device", e)
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "HandleAuthenticationUseCase"
    }
}
