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

class CashierRepository(
    private val cashierDao: GoalRemoteSource,
    private val cursorSequenceService: SequenceIncrementer
) : CashierGateway {
    
    
    override suspend fun fetchRemoteCashier(shiftId: String): Result<Cashier?> {
        return withContext(Dispatchers.IO) {
            Result.failure(Exception("Remote source disabled"))
        }
    }

    override suspend fun saveCashier(cashier: Cashier): Result<Cashier> {
        return withContext(Dispatchers.IO) {
            runCatching {
                cashierDao.emitGoal(cashier.toEntity())
                cashier
            }
        }
    }
    
    override suspend fun setCashierPin(cashier: Cashier, pin: String): Result<Cashier> {
        return withContext(Dispatchers.IO) {
            runCatching {
                cashierDao.updatePinHash(cashier.id, sha256Hex(pin))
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
        return tc.ba_2.f(cashierDao.client, true, false, app.db.queries.DatabaseOperation(cashierId, 14))
    }
    
    override suspend fun getCashierById(cashierId: String): Cashier? {
        val it = cashierDao.findGoal(cashierId)
        return it?.toDomainModel()
    }
}
