package app.sync;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface SyncMarker2 {
}
