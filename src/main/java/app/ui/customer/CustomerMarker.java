package app.ui.customer;

/**
 * Declares no members: the component (AppComponent) implements it, so a fragment of these screens
 * can cast the component to it when attached, as the other Hilt fragments do.
 */
public interface CustomerMarker {
}
