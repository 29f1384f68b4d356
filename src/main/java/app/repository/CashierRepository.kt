package app.repository

import app.prinezo.api.CashierGateway
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import net.lorsavia.zw.wiiva.domain.model.toEntity
import app.orders.store.GoalRemoteSource
import app.balance.SequenceIncrementer
import app.db.queries.QueryDispatcher
import androidx.room.util.performSuspending
import app.sync.findGoal
import app.sync.upsertGoal
import app.db.entity.CashierEntity
import app.dispatch4.SupabaseClient
import app.prinezo.api.PrinezoApi2
import app.sync.SyncMarker2
import com.squareup.moshi.Moshi
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseInsertDto

class CashierRepository(
    internal val cashierDao: GoalRemoteSource,
    private val cursorSequenceService: SequenceIncrementer,
    private val outboxDao: SyncMarker2,
    private val moshi: Moshi,
    private val preferencesRepository: PrinezoApi2,
    private val supabaseClient: SupabaseClient
) : CashierGateway {
    
    
    override suspend fun fetchRemoteCashier(shiftId: String): Result<Cashier?> {
        return withContext(Dispatchers.IO) {
            Result.failure(Exception("Remote source disabled"))
        }
    }

    override suspend fun saveCashier(cashier: Cashier): Result<Cashier> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The stored PIN and row are kept; only the cashier's own fields change.
                val existing = cashierDao.findGoal(cashier.uuid)
                val entity = cashier.toEntity(existing?.pinHash ?: "").copy(id = existing?.id ?: 0L)
                cashierDao.upsertGoal(entity)
                outboxDao.enqueueUpsert("cashier", entity.uuid, entity, entity.toSupabaseInsertDto(), moshi, preferencesRepository, supabaseClient)
                cashier
            }
        }
    }
    
    override suspend fun setCashierPin(cashier: Cashier, pin: String): Result<Cashier> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The cashier is stored with the hash of the new PIN, so a new cashier is created
                // here and an existing one keeps its row.
                val existing = cashierDao.findGoal(cashier.uuid)
                val entity = cashier.toEntity(sha256Hex(pin)).copy(id = existing?.id ?: 0L)
                cashierDao.upsertGoal(entity)
                outboxDao.enqueueUpsert("cashier", entity.uuid, entity, entity.toSupabaseInsertDto(), moshi, preferencesRepository, supabaseClient)
                cashier
            }
        }
    }
    
    // Lower-case hex encoding of the SHA-256 digest of the UTF-8 input.
    private fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
    }
    
    override suspend fun deleteCashier(cashierId: String): Any? {
        return performSuspending(cashierDao.lock, false, true, QueryDispatcher(cashierId, 15))
    }
    
    override suspend fun getCashierById(cashierId: String): Cashier? {
        val it = cashierDao.findGoal(cashierId)
        return it?.toDomainModel()
    }

    /** True when the cashier exists and the PIN hashes to the stored hash. */
    suspend fun verifyPin(cashierId: String, pin: String): Boolean {
        val cashier = cashierDao.findGoal(cashierId) ?: return false
        return cashier.pinHash == sha256Hex(pin)
    }

    /** The organisation's cashiers, in the order that the table gives them. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getCashiersByOrganisation(organisationId: String): List<Cashier> =
        (performSuspending(cashierDao.lock, true, false, QueryDispatcher(organisationId, 13)) as List<CashierEntity>)
            .map { it.toDomainModel() }

    /** The number of owners of the organisation. */
    suspend fun countOwners(organisationId: String): Int =
        performSuspending(cashierDao.lock, true, false, QueryDispatcher(organisationId, 14)) as Int
}
