package app.sync

/** The synced-table contract under the names its repositories and callers use. */
typealias SyncRepository = AccountRepository

typealias PageStore = AccountRepository

typealias BaseRepository = PageCacheGateway

/** A synced row, local or remote. */
typealias ReceiptRecord = Versioned
