package di

/**
 * Marks the object that builds the app's Room database (AppDatabaseProvider, which the
 * dependency graph calls for its AppDatabase binding). It declares no members of its own.
 */
interface DatabaseFactory
