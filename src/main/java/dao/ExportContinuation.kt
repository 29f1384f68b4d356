package dao

/** The orders DAO of AppDatabase (getExportContinuation) under the name the dependency graph casts to. */
typealias ExportContinuation = app.orders.store.SettingsSyncRepository
