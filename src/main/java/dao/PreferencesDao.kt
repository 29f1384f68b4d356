package dao

import app.orders.store.PreferencesRemoteSource
import app.sync.EntityInsertAdapter

/** The preferences DAO of AppDatabase (getOrderActivityDao) under the name its insert lambda casts to. */
typealias PreferencesDao = PreferencesRemoteSource

/** The preferences insert adapter (INSERT OR REPLACE), under the name the insert lambda reads. */
val PreferencesRemoteSource.insertAdapter: EntityInsertAdapter
    get() = client
