package app.home.compose;

/**
 * Declares no members: the component (AppComponent) implements it, and HomeFragment casts the
 * component to it when attached.
 */
public interface HomeMarker {
}
