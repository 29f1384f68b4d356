package app.repository

import android.util.Log
import app.balance.SequenceIncrementer
import app.db.entity.CustomerEntity
import app.db.queries.QueryDispatcher
import app.dispatch4.SupabaseClient
import app.orders.store.UserRemoteSource
import app.printsync.Transactions
import app.printsync.createFlow
import app.sync.CustomerSyncRepository
import app.sync.OutboxEntity
import app.sync.OutboxOperation
import app.sync.SyncMarker2
import app.sync.findUser
import io.github.jan.supabase.auth.auth
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseDto
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.toDomainModel

/**
 * Customer repository backed by the local database.
 *
 * Handles data operations for customer management including:
 * - Lookup, saving and observing customers
 * - Queuing saved customers in the outbox for cloud synchronization
 */
class CustomerRepositoryImpl(
  internal val customerDao: UserRemoteSource,
  internal val cursorSequenceService: SequenceIncrementer,
  private val outboxDao: SyncMarker2,
  private val customerSyncRepository: CustomerSyncRepository,
  private val preferencesRepository: PrinezoApi2,
  private val supabaseClient: SupabaseClient
) {

  /**
   * Retrieve a customer by unique identifier.
   *
   * @param uuid The customer ID.
   * @return [Customer] instance if found, null otherwise.
   */
  suspend fun findCustomer(uuid: String): Customer? {
    // The lookup runs through Transactions.runQuery on customerDao's database; no matching row
    // gives null.
    val entity = Transactions.runQuery(customerDao.lock, true, false, QueryDispatcher(uuid, 24)) as CustomerEntity?
    return entity?.toDomainModel()
  }

  /**
   * Retrieve a customer by key.
   *
   * @param key The key to look the customer up by.
   * @return [Customer] instance if found, null otherwise.
   */
  suspend fun findCustomerByKey(key: String): Customer? =
    this.customerDao.findUser(key)?.toDomainModel()

  /**
   * Persist or update a customer to the local database.
   *
   * Runs on the IO dispatcher to prevent blocking the main thread.
   *
   * @param customer The customer to save.
   * @return [Result] of the save.
   */
  suspend fun saveCustomer(customer: Customer): Result<Unit> = withContext(Dispatchers.IO) {
    // Any exception from conversion or the writes is returned as a failed Result. addToOutbox
    // catches its own exceptions, so an outbox failure still returns success.
    saveCustomerContinuation(customer, this@CustomerRepositoryImpl)
  }

  /**
   * Adds customer to outbox for cloud sync.
   * Replaces an existing outbox entry for the customer or inserts a new one.
   */
  internal suspend fun addToOutbox(customer: CustomerEntity) {
    // Any failure here is only logged; the customer stays saved locally with no outbox entry.
    try {
      // Device UUID from preferences
      val deviceUUID = preferencesRepository.logout()


      // Get current user from the Supabase client.
      val session = supabaseClient.auth.currentUserOrNull()

      // When there is no current session, updatedBy is stored as null.
      val customerDto = customer.toSupabaseDto()

      // Serialize the DTO
      val customerPayload = customerSyncRepository.toJson(customerDto)

      // Create outbox entry
      val outboxEntry = OutboxEntity(
        entityUuid = customer.uuid,
        entityType = "customer",
        operation = OutboxOperation.UPSERT,
        payload = customerPayload,
        baseVersion = customer.version,
        baseLastModified = customer.lastModified,
        updatedBy = session?.id,
        deviceUUID = deviceUUID,
        createdAt = System.currentTimeMillis()
      )

      // Update existing or insert new outbox entry
      val existingOutbox = outboxDao.updateUuidField(customer.uuid, "customer")
      // Copying the existing entry's id makes the new entry take its place rather than adding a
      // second one for this customer.
      if (existingOutbox != null) {
        outboxDao.update(outboxEntry.copy(id = existingOutbox.id))
      } else {
        outboxDao.insert(outboxEntry)
      }

      Log.d("CustomerRepositoryImpl", "Added customer ${customer.uuid} to outbox")
    } catch (e: Exception) {
      Log.e("CustomerRepositoryImpl", "Failed to add customer to outbox: ${customer.uuid}", e)
    }
  }

  /**
   * Observes a list of customers in real-time.
   *
   * @param query The query used to filter customers.
   * @return [Flow] emitting a list of [Customer] objects.
   */
  fun observeCustomers(query: String): Flow<List<Customer>> =
    createFlow(customerDao.lock, arrayOf("customers"), QueryDispatcher(query, 25))
      .map { entities -> (entities as List<CustomerEntity>).map { it.toDomainModel() } }

  /** observeCustomers under the name that the buyer search effect (AsyncActionCoroutine) calls. */
  fun search(query: String): Flow<List<Customer>> = observeCustomers(query)
}
