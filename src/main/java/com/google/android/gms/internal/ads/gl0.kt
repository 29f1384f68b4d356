package com.google.android.gms.internal.ads

import android.util.Log
import app.dispatch4.SupabaseClient
import app.prinezo.api.BillingRepository
import app.prinezo.api.PrinezoApi
import com.squareup.moshi.Moshi
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse

/**
 * The program's own activation-code redemption, which R8 merged under this ads class name (the
 * app's graph builds it from the Supabase client, the preferences and the billing repository, and
 * ConfigViewModel.redeemCode calls [s]). The backend decides whether a code is good; a code it
 * refuses is a failure, and the products owned are read back from the backend afterwards.
 */
class gl0(
    private val supabase: SupabaseClient,
    private val preferencesRepository: PrinezoApi,
    private val billingRepository: BillingRepository
) {

    /**
     * Redeems [code] for the stored organisation. The failures carry the texts that
     * ConfigViewModel.redeemErrorMessage tells apart.
     */
    suspend fun s(code: String): Result<RedeemCodeResponse> {
        return try {
            val orgId = preferencesRepository.getOrganisationId()
                ?: return Result.failure(IllegalStateException("No organisation selected"))
            val reply = supabase.postgrest.rpc(
                "redeem_activation_code",
                buildJsonObject {
                    put("p_code", JsonPrimitive(code.trim()))
                    put("p_org_id", JsonPrimitive(orgId))
                }
            )
            val response = Moshi.Builder().build().adapter(RedeemCodeResponse::class.java).fromJson(reply.data)
                ?: return Result.failure(IllegalStateException("Empty reply to the activation code"))
            if (!response.success) {
                return Result.failure(IllegalStateException(response.error ?: "Invalid activation code"))
            }
            // The subscription the code created is read back like any other.
            billingRepository.fetchSubscriptions()
            Result.success(response)
        } catch (e: Exception) {
            Log.e("RedeemCode", "Error redeeming activation code", e)
            Result.failure(e)
        }
    }
}
