/*
 * Declares an empty interface with no methods or constants.
 */
package app.print;

public interface BridgeSettingsMarker {
}
