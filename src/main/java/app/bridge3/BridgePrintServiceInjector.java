package app.bridge3;

/**
 * Entry point of the service component for BridgePrintService. ComponentService casts the service
 * component to it and fills the service's fields itself, so it declares no members.
 */
public interface BridgePrintServiceInjector {}
