package app.receipt4;

/**
 * A fragment injector that declares no members: the fragment component (app.init.AppComponent)
 * implements it.
 */
public interface Receipt4Marker {
}
