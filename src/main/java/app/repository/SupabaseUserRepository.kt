package app.repository

import android.util.Log
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.rpc
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AcceptInviteResponse
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.MembershipSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.toDomain
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership

/**
 * Every lookup is scoped to the signed-in user, and only rows with is_active set to true count as
 * memberships. Each row embeds its organisation, which MembershipSelectDto.toDomain needs.
 */
class SupabaseUserRepository (
    private val supabase: SupabaseClient
) {
    
    suspend fun getUserMemberships(): Result<List<OrganizationMembership>> {
        return try {
            // With no session the query is never sent, and the caller gets a failure rather than
            // an empty list.
            val userId = getCurrentUserId() ?: return Result.failure(Exception("User not authenticated"))
            val memberships = supabase
                .from("membership")
                .select(Columns.raw("*, organisation(*)")) {
                    filter {
                        eq("user_id", userId)
                        eq("is_active", true)
                    }
                }
                .decodeList<MembershipSelectDto>()
                .mapNotNull { dto -> dto.toDomain() }
            Log.d("SupabaseUserRepository", "User memberships: $memberships")
            Result.success(memberships)
        } catch (e: Exception) {
            Log.e("SupabaseUserRepository", "Error getting user memberships", e)
            Result.failure(e)
        }
    }
    
    /**
     * No matching row is a success holding null, not a failure. If several rows match, only the
     * first is used.
     */
    suspend fun getMembershipForOrganization(orgId: String): Result<OrganizationMembership?> {
        return try {
            val userId = getCurrentUserId() ?: return Result.failure(Exception("User not authenticated"))
            val membership = supabase
                .from("membership")
                .select(Columns.raw("*, organisation(*)")) {
                    filter {
                        eq("user_id", userId)
                        eq("org_id", orgId)
                        eq("is_active", true)
                    }
                }
                .decodeList<MembershipSelectDto>()
                .firstOrNull()
                ?.toDomain()
            
            Result.success(membership)
        } catch (e: Exception) {
            Log.e("SupabaseUserRepository", "Error getting membership for organization", e)
            Result.failure(e)
        }
    }
    
    /**
     * Any failure, such as no session or a query error, yields false, the same answer as for a
     * non-member.
     */
    suspend fun isMemberOfOrganization(orgId: String): Boolean {
        return try {
            val membership = getMembershipForOrganization(orgId).getOrNull()
            membership != null
        } catch (e: Exception) {
            Log.e("SupabaseUserRepository", "Error checking membership", e)
            false
        }
    }
    
    suspend fun getCurrentUserId(): String? {
        return try {
            // Any exception here is logged and reported as null, so callers treat it as signed
            // out.
            supabase.auth.currentSessionOrNull()?.user?.id
        } catch (e: Exception) {
            Log.e("SupabaseUserRepository", "Error getting current user ID", e)
            null
        }
    }
    suspend fun acceptInvite(token: String): Result<OrganizationMembership> {
        return try {
            // The RPC runs before the session check; it answers which organization the invitation
            // joined, or why it was refused.
            val accepted = supabase.postgrest.rpc(
                "accept_invite",
                mapOf("p_token" to token)
            ).decodeAs<AcceptInviteResponse>()
            if (!accepted.success) return Result.failure(Exception(accepted.error ?: "Invitation not accepted"))
            // Get user ID from current session
            val userId = getCurrentUserId() ?: return Result.failure(Exception("User not authenticated"))
            // getOrThrow sends a query failure to the catch below. The result is the user's active
            // membership of the organization the invitation was for.
            val membership = accepted.organizationId?.let { getMembershipForOrganization(it).getOrThrow() }
                ?: return Result.failure(Exception("Membership not found after accepting invitation"))
            
            Result.success(membership)
        } catch (e: Exception) {
            Log.e("SupabaseUserRepository", "Error accepting invitation", e)
            Result.failure(e)
        }
    }

    /** The user's membership of the organisation, as getMembershipForOrganization gives it. */
    suspend fun getMembership(orgId: String): Result<OrganizationMembership?> = getMembershipForOrganization(orgId)

    /** Whether the user holds an active membership of the organisation; a failed lookup is no. */
    suspend fun hasMembership(orgId: String): Boolean = getMembershipForOrganization(orgId).getOrNull() != null
}
