package app.integration;

/**
 * Abstract base with no members, extended by EmptyMarker.
 */
public abstract class MarkerBase {
}
