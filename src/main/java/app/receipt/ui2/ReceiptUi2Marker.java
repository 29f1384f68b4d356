package app.receipt.ui2;

/**
 * A fragment injector that declares no members: the fragment component (app.init.AppComponent)
 * implements it.
 */
public interface ReceiptUi2Marker {
}
