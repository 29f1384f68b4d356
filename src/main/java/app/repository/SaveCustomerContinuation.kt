package app.repository

import android.util.Log
import app.db.entity.CustomerEntity
import app.sync.execute
import app.sync.findUser
import app.sync.syncUser

import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.toEntity

suspend fun saveCustomerContinuation(customer: Customer, repo: CustomerRepositoryImpl): Result<Unit> = try {
        // Every save stamps lastModified with the current time, whether it creates or updates.
        val entity = customer.toEntity().copy(lastModified = System.currentTimeMillis())
        val existing = repo.customerDao.findUser(customer.uuid)

        // A stored row with this uuid means update: version becomes the stored version plus one.
        if (existing != null) {
            // UPDATE: increment version and assign a new cursor
            val newVersion = repo.cursorSequenceService.incrementSequence("customers")
            // What the domain model doesn't carry stays as stored: notes, device and creation time,
            // and the free-text address (as the cloud holds it) while the form's address is unchanged.
            val place = { c: CustomerEntity -> listOf(c.province, c.city, c.street, c.houseNo, c.district) }
            val updated = entity.copy(
                id = existing.id,
                address = existing.address.takeIf { place(existing) == place(entity) },
                notes = existing.notes,
                deviceUUID = existing.deviceUUID,
                createdAt = existing.createdAt,
                version = existing.version + 1,
                cursor = newVersion
            )
            repo.customerDao.syncUser(updated)
            repo.addToOutbox(updated)
        } else {
            // CREATE: insert with version = 1, then assign a cursor
            val newCustomer = entity.copy(version = 1)
            // The row is inserted before a cursor is drawn, then written again through syncUser
            // carrying that cursor.
            repo.customerDao.execute(newCustomer)
            val cursor = repo.cursorSequenceService.incrementSequence("customers")
            val stored = newCustomer.copy(id = repo.customerDao.findUser(customer.uuid)!!.id, cursor = cursor)
            repo.customerDao.syncUser(stored)
            repo.addToOutbox(stored)
        }

        Result.success(Unit)
    } catch (e: Exception) {
        Log.e("CustomerRepositoryImpl", "Error saving customer", e)
        Result.failure(e)
    }
