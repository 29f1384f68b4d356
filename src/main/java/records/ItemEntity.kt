package records

/** A journal entry row (JournalEntryEntity) under the name the journal DAO's insert lambda casts to. */
typealias ItemEntity = app.db.entity.JournalEntryEntity
