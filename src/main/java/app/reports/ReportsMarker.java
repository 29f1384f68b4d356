package app.reports;

/**
 * The injector of ReportsFragment, which the fragment component (app.init.AppComponent) implements.
 * It declares no members: the fragment has no injected fields, and its attach only checks that the
 * component is its injector.
 */
public interface ReportsMarker {
}
