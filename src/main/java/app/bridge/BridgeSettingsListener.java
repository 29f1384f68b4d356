package app.bridge;

/**
 * BridgeSettingsFragment's injector: the fragment component (app.init.AppComponent) implements it
 * through app.print.PrintMarker. It declares no members.
 */
public interface BridgeSettingsListener {
}
