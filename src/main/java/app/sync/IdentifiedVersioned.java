package app.sync;

/**
 * Versioned records that also carry a string uuid.
 */
public interface IdentifiedVersioned extends Versioned {
    String getUuid();
}
