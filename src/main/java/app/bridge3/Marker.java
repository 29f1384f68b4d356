package app.bridge3;

/**
 * An empty tag interface; implementing it adds no methods.
 */
public interface Marker {}
