package app.bridge3;

/**
 * The name under which the service component (app.init.ApiComponent) implements
 * BridgePrintServiceInjector.
 */
public interface BridgeMarker extends BridgePrintServiceInjector {}
