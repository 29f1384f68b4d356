package app.auth.ui;

/**
 * A fragment injector that declares no members: the fragment component (app.init.AppComponent)
 * implements it.
 */
public interface AuthMarker {
}
