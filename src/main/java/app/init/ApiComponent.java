package app.init;

import app.balance.StateMarker;
import app.bridge3.BridgeMarker;

public final class ApiComponent implements ki.a_2, BridgeMarker, StateMarker {
    public final CheckoutUiState session;

    /**
     * Stores the session; this class has no other state or behaviour.
     */
    public ApiComponent(CheckoutUiState session) {
        this.session = session;
    }
}
