package app.backup

/**
 * The injection component of MigrationFragment: the fragment component (app.init.AppComponent)
 * implements it as BackupMarker; no members are injected, the fragment is only tagged through it.
 */
typealias MigrationComponent = BackupMarker
