package app.backup;

/**
 * A fragment injector that declares no members: the fragment component (app.init.AppComponent)
 * implements it.
 */
public interface BackupMarker {
}
