package app.product;

/**
 * The injector of HsCodeMappingFragment in the fragment component (app.init.AppComponent implements it). It
 * declares no members: the fragment only casts its component to it.
 */
public interface ProductMarker {
}
