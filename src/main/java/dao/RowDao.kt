package dao

import app.orders.store.OrganizationSettingsInsertAdapter
import app.orders.store.ShoppingListRemoteSource

/** The organisation-settings DAO of AppDatabase under the name its insert lambda casts to. */
typealias RowDao = ShoppingListRemoteSource

/** The organisation-settings insert adapter, under the name the insert lambda reads. */
val ShoppingListRemoteSource.insertAdapter: OrganizationSettingsInsertAdapter
    get() = OrganizationSettingsInsertAdapter
