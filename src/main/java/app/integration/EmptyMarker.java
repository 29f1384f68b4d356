/*
 * Shared single instance of a MarkerBase subclass that has no members.
 */
package app.integration;

public final class EmptyMarker extends MarkerBase {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
