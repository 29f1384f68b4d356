package app.print;

/**
 * A fragment injector that declares no members: the fragment component (app.init.AppComponent)
 * implements it. It is BridgeSettingsFragment's injector, which the fragment reads as
 * app.bridge.BridgeSettingsListener.
 */
public interface PrintMarker extends app.bridge.BridgeSettingsListener {
}
