package app.init;

/**
 * This interface declares no members; implementing it only tags the type.
 */
public interface ComponentMarker {
    // Marker interface with no methods
}
