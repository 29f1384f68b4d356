package app.checkout

/**
 * The injector of OrdersListFragment: the fragment component (app.init.AppComponent) implements it
 * as CheckoutMarker, and the fragment reads its repositories through the same object as an
 * AppComponent.
 */
typealias OrdersListComponent = CheckoutMarker
