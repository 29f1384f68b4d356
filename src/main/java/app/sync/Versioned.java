package app.sync;

/**
 * Records that expose an int version and a long last-modified value.
 */
public interface Versioned {
    int getVersion();

    long getLastModified();
}
