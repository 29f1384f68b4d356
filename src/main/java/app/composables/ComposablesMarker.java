package app.composables;

/**
 * The injector of ActivateComposeFragment in the fragment component (app.init.AppComponent implements it). It
 * declares no members: the fragment only casts its component to it.
 */
public interface ComposablesMarker {
}
