package purchase;

/**
 * The injector of ManualPurchaseInputFragment, which the fragment component (app.init.AppComponent)
 * implements. It declares no members: the fragment has no injected fields, and its attach only
 * checks that the component is its injector.
 */
public interface PurchaseMarker {
}
