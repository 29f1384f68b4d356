package app.callbacks

import android.content.Context
import android.util.Log
import app.certificates.JsonUtils
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.LambdaDispatcher as DatabaseBlock
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import net.lorsavia.zw.wiiva.domain.model.toEntity
import app.repository.DaoHolder as OrganizationSettingsRepository
import app.balance.CustomerBalanceService
import app.printsync.ba_2

/**
 * Every constructor stores a different object in delegate, and each method casts delegate to the
 * one type it needs, so calling a method on an instance built by another constructor fails with
 * ClassCastException. The library code that R8 merged in stands in LibraryServiceDelegate.
 */
open class ServiceDelegate(@JvmField val delegate: Any?) :
    dagger.hilt.android.internal.managers.ComponentSupplier,
    com.google.android.gms.tasks.OnFailureListener {

    constructor(customerBalanceService: CustomerBalanceService) : this(customerBalanceService as Any)

    constructor(repository: OrganizationSettingsRepository) : this(repository as Any)

    /**
     * Built around the application (WiivaApplication's component manager), this is the supplier
     * of the singleton component: the dependency graph, over the application's context.
     */
    override fun get(): Any = app.init.AppComponents(ji.a_2(delegate as Context))

    override fun onFailure(e: Exception) = H(e)

    fun H(e: Exception) {
        // After logging, the waiting continuation is resumed with the failure, so its caller
        // receives the exception.
        Log.e("PdfQrCodeExtractor", "QR code scanning failed", e)
        (this.delegate as no.h_2<Any?>).resumeWith(Result.failure(e))
    }

    suspend fun updateSettings(settings: OrganizationSettings) {
        // The checks run before the write, so settings that fail them never reach the database.
        if (settings.primaryRateId == null) {
            throw IllegalArgumentException("Primary exchange rate must be configured")
        }
        if (settings.tieringEnabled) {
            if (settings.pricingStrategy != "TIERED") {
                throw IllegalArgumentException("Pricing strategy must be TIERED when tiering is enabled")
            }
            val tieringRulesJson = settings.tieringRulesJson
            if (tieringRulesJson != null) {
                try {
                    val rules = JsonUtils.fromJson(TieringRules::class.java, tieringRulesJson)!!
                    if (rules.currencyRules.values.any { it.useSecondaryRate }) {
                        if (settings.secondaryRateId == null) {
                            throw IllegalArgumentException("Secondary rate must be configured when tiering rules reference it")
                        }
                    }
                } catch (e: Exception) {
                    // Rules that can't be read are ignored; the refusal above is not.
                    if (e is IllegalArgumentException) throw e
                }
            }
        }
        val settingsRepository = this.delegate as OrganizationSettingsRepository
        // Only the stored copy is stamped; the caller's object keeps its old updatedAt.
        val updated = settings.copy(updatedAt = System.currentTimeMillis())
        val dao = settingsRepository.dao
        val entity = updated.toEntity()
        ba_2.f(dao.client, false, true, DatabaseBlock(dao, 15, entity))
    }

    @JvmName("getCustomerBalance")
    suspend fun fetchBalance(first: String, second: String) =
        (this.delegate as CustomerBalanceService).getBalance(first, second)
}
