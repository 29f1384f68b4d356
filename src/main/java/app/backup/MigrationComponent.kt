package app.backup

/**
 * The injection component of MigrationFragment; it declares no members, the fragment is only
 * tagged through it.
 */
interface MigrationComponent
