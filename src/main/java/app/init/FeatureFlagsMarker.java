package app.init;

/**
 * This interface declares no members; implementing it only tags the type.
 */
public interface FeatureFlagsMarker {
    // Marker interface with no methods
}
