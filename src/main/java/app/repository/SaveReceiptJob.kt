package app.repository

import app.sync.OutboxOperation
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

class SaveReceiptJob(
    private val owner: ReceiptRepositoryImpl,
    private val receiptData: Receipt,
) {
    suspend fun run(): Receipt? {
        val dao = owner.receiptDao
        var entity = owner.toEntity(receiptData)
        // The row is inserted first to get localId; remoteId is assigned afterwards.
        val localId = dao.insertWithChecksumRetry(entity)
        val remoteId = owner.cursorSequenceService.incrementSequence("receipts")
        // Carrying localId makes the upsert hit the row just inserted.
        entity = entity.copy(localId = localId, remoteId = remoteId)

        // Persist updated entity with remoteId via upsert
        dao.upsert(entity)

        // Also enqueue into sync outbox for async reliable upsert
        owner.addToOutbox(entity, OutboxOperation.UPSERT)

        // Re-read from the DAO; returns null if the row is absent.
        val storedEntity = dao.getById(localId)
        return storedEntity?.let { owner.entityToReceipt(it) }
    }
}
