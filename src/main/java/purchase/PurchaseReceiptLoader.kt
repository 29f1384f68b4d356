/*
 * Runs one receipt operation as a suspend lambda for a PurchaseReceiptViewModel and writes the
 * outcome straight into the owner's mutable state. Kind 0 loads the receipt by id between setting
 * and clearing the loading flag; any other kind deletes it in a database transaction and reports
 * through the save state.
 */
package purchase

import androidx.room.util.performSuspending
import app.sync.SyncDatabaseAction
import kotlinx.coroutines.CoroutineScope
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus

class PurchaseReceiptLoader(
  private val owner: PurchaseReceiptViewModel,
  private val receiptId: Long,
  private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  /** The form the launches build it in: completion is the continuation slot of a suspend lambda. */
  constructor(owner: PurchaseReceiptViewModel, receiptId: Long, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(owner, receiptId, kind)

  override suspend fun invoke(scope: CoroutineScope) {
      if (kind == 0) {
          owner.mutableLoading.value = true
          // Clearing the error first keeps a message from an earlier failure from showing beside
          // fresh data.
          owner.mutableError.value = ""
          try {
              val data = owner.purchaseReceiptRepository.getReceiptById(receiptId)
              owner.mutableReceiptData.value = data
          } catch (e: Exception) {
              // On failure the previous receipt data stays as it was.
              owner.mutableError.value = "Failed to load purchase receipt: ${e.message}"
          } finally {
              // The flag is cleared whether the load succeeded or threw.
              owner.mutableLoading.value = false
          }
      } else {
          owner.mutableSaveState.value = LoadingStatus()
          try {
              val repository = owner.purchaseReceiptRepository
              // Delete the receipt inside a write transaction
              performSuspending(repository.purchaseReceiptDao.client, false, true, SyncDatabaseAction(receiptId, 3))
              // The receipt data and saved id are cleared only after the delete returns without
              // throwing; a failure leaves both as they were.
              owner.mutableReceiptData.value = null
              owner.savedReceiptId = null
              owner.mutableSaveState.value = LoadingStatus("Receipt rejected and deleted.")
          } catch (e: Exception) {
              owner.mutableSaveState.value = ErrorStatus(500, "Failed to reject receipt: ${e.message}")
          }
      }
  }
}
