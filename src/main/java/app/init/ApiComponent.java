/*
 * Service-scoped component that keeps the shared AppComponents session and defines no methods of
 * its own.
 */
package app.init;

import app.balance.StateMarker;
import app.bridge3.BridgeMarker;
import dagger.hilt.android.components.ServiceComponent;

public final class ApiComponent implements ki.a_2, BridgeMarker, StateMarker, ServiceComponent {
    public final AppComponents session;

    public ApiComponent(AppComponents session) {
        this.session = session;
    }
}
