package app.sync;

// Marker interface
public interface SyncMarker {
}
