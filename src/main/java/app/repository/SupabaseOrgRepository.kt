package app.repository

import android.util.Log
import common.toAttributeValue
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert.CloudDeviceInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert.OrganisationBranchInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert.OrganizationInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert.toMap
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.CloudDeviceSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganisationBranchSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganisationTaxProfileSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganizationSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.toDomain
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.update.OrganisationBranchUpdateDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.update.OrganizationUpdateDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.update.toUpdateMap
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

/**
 * Holds no state beyond the client, so calls are independent and can run concurrently as far as
 * this class is concerned.
 */
class SupabaseOrgRepository(private val supabase: SupabaseClient) {

    /** Calls the upsert_tax_profile RPC. */
    suspend fun upsertTaxProfile(
        orgId:       String,
        tin:         String?,
        vat:         String?,
        countryCode: String,
        status:      String,
    ) = try {
        // tin and vat may be null; JsonPrimitive of a null String yields JsonNull, so the RPC
        // receives an explicit JSON null rather than a missing key.
        val params = buildJsonObject {
            put("org_id",         JsonPrimitive(orgId))
            put("tin",            JsonPrimitive(tin))
            put("vat",            JsonPrimitive(vat))
            put("country_code",   JsonPrimitive(countryCode))
            put("status",         JsonPrimitive(status))
            // effective_from is always sent as JSON null and attributes as an empty object, so
            // callers cannot set either through this method.
            put("effective_from", JsonNull)
            put("attributes",     JsonObject(emptyMap()))
        }
        Result.success(
            supabase.postgrest.rpc(
                function = "upsert_tax_profile",
                parameters = params
            ).decodeAs<OrganisationTaxProfileSelectDto>()
                .toDomain()
        )
    } catch (e: Exception) {
        // Catching Exception would also swallow CancellationException and break structured
        // cancellation, so it is rethrown before any logging.
        if (e is kotlinx.coroutines.CancellationException) throw e
        // Any other exception, including a decode failure of the RPC result, is logged and
        // returned as Result.failure rather than thrown.
        Log.e("SupabaseOrgRepository", "Error upserting tax profile for org $orgId", e)
        Result.failure(e)
    }

    /** GET /organisation_tax_profile?org_id=eq.{id} */
    suspend fun getTaxProfile(orgId: String) = try {
        // An org with no tax profile yields Result.success(null), not a failure; only the first
        // row is used if several match.
        Result.success(
            supabase.from("organisation_tax_profile")
                .select { filter { eq("org_id", orgId) } }
                .decodeList<OrganisationTaxProfileSelectDto>()
                .firstOrNull()
                ?.toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error getting tax profile for org $orgId", e)
        Result.failure(e)
    }

    /**
     * Assigns a device to an organisation.
     * Inserts into the "device" table.
     */
    suspend fun assignDeviceToOrg(
        orgId: String,
        serial: String,
        attributes: LinkedHashMap<String, JsonElement>?
    ) = try {
        // ISO 8601 timestamp in UTC, independent of the device's locale and time zone.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        // Null when no user is signed in, in which case the insert carries a null user id rather
        // than failing here.
        val userId = supabase.auth.currentSessionOrNull()?.user?.id
        // A null attributes map stays null; otherwise each value is passed through
        // toAttributeValue while keys are kept.
        val attrs = attributes?.mapValues { toAttributeValue(it.value) }
        // Arguments are positional, so their order must match the DTO constructor; the third is
        // always null here.
        val dto = CloudDeviceInsertDto(
            orgId,
            serial,
            null,
            userId,
            now,
            attrs
        )
        // first() throws NoSuchElementException if the insert returns no rows, which the catch
        // turns into Result.failure.
        Result.success(
            supabase.from("device")
                .insert(dto) {
                    // Without select(), Postgrest returns no body for the insert, so decodeList
                    // would give an empty list and first() would fail.
                    select()
                }
                .decodeList<CloudDeviceSelectDto>()
                .first()
                .toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error assigning device $serial to org $orgId", e)
        Result.failure(e)
    }

    /** GET /device?serial=eq.{serial} */
    suspend fun getDevice(serial: String) = try {
        val dto = supabase.from("device")
            .select {
                filter { eq("serial", serial) }
            }
            .decodeList<CloudDeviceSelectDto>()
            .firstOrNull()

        // Unlike getTaxProfile, a missing row is reported as a NoSuchElementException failure, not
        // as success(null).
        if (dto == null) {
            Log.e("SupabaseOrgRepository", "Device not found: $serial")
            Result.failure(NoSuchElementException("Device with serial $serial not found"))
        } else {
            Result.success(dto.toDomain())
        }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error getting device $serial", e)
        Result.failure(e)
    }

    suspend fun createOrganisation(name: String, type: BusinessType, email: String) = try {
        // The business type is stored by its enum constant name, so renaming a BusinessType
        // constant changes the value written; the last argument is always null.
        val dto = OrganizationInsertDto(name, email, type.name, null)
        Result.success(
            supabase.from("organisation")
                .insert(dto) {
                    select()
                }
                .decodeList<OrganizationSelectDto>()
                .first()
                .toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error creating organisation", e)
        Result.failure(e)
    }

    /**
     * Creates a branch for the specified organisation.
     * Inserts into the "organisation_branch" table.
     */
    suspend fun createBranch(
        orgId: String,
        name: String,
        address: Address,
        contacts: Contacts?
    ) = try {
        // Address and contacts are converted to maps before building the DTO; contacts may be null
        // and stays null.
        val addressJson = address.toMap()
        val contactsJson = contacts?.toMap()
        val dto = OrganisationBranchInsertDto(
            orgId,
            name,
            addressJson,
            contactsJson,
            null
        )
        Result.success(
            supabase.from("organisation_branch")
                .insert(dto) {
                    select()
                }
                .decodeList<OrganisationBranchSelectDto>()
                .first()
                .toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error creating branch for org $orgId", e)
        Result.failure(e)
    }

    /**
     * No matching id gives an empty list, so first() throws and the result is a failure rather
     * than null.
     */
    suspend fun getOrganisation(orgId: String) = try {
        Result.success(
            supabase.from("organisation")
                .select { filter { eq("id", orgId) } }
                .decodeList<OrganizationSelectDto>()
                .first()
                .toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error getting organisation $orgId", e)
        Result.failure(e)
    }

    /**
     * Updates an existing organisation.
     */
    suspend fun updateOrganisation(orgId: String, name: String) = try {
        // Only the name is set; the other two DTO fields are null, and toUpdateMap decides what is
        // actually sent.
        val dto = OrganizationUpdateDto(name, null, null)
        Result.success(
            supabase.from("organisation")
                .update(dto.toUpdateMap()) {
                    // The id filter limits the update to one organisation; if no row matches, the
                    // returned list is empty and first() makes it a failure.
                    filter { eq("id", orgId) }
                    select()
                }
                .decodeList<OrganizationSelectDto>()
                .first()
                .toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error updating organisation $orgId", e)
        Result.failure(e)
    }

    /**
     * Retrieves branches for a specific organisation.
     */
    suspend fun getBranchesForOrg(orgId: String) = try {
        // An organisation with no branches gives Result.success with an empty list.
        Result.success(
            supabase.from("organisation_branch")
                .select { filter { eq("org_id", orgId) } }
                .decodeList<OrganisationBranchSelectDto>()
                .map { it.toDomain() }
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error getting branches for org $orgId", e)
        Result.failure(e)
    }

    /**
     * Updates an existing branch.
     */
    suspend fun updateBranch(
        branchId: String,
        name: String?,
        address: Address?,
        contacts: Contacts?
    ) = try {
        // Each of name, address and contacts may be null; the update map built from this DTO
        // determines which columns are written.
        val dto = OrganisationBranchUpdateDto(
            name,
            address?.toMap(),
            contacts?.toMap(),
            null
        )
        Result.success(
            supabase.from("organisation_branch")
                .update(dto.toUpdateMap()) {
                    // As with updateOrganisation, an unknown branchId yields an empty result, and
                    // first() turns that into Result.failure.
                    filter { eq("id", branchId) }
                    select()
                }
                .decodeList<OrganisationBranchSelectDto>()
                .first()
                .toDomain()
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("SupabaseOrgRepository", "Error updating branch $branchId", e)
        Result.failure(e)
    }
}
