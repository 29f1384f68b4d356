/*
 * Immutable pair tying an ActionDispatcher to a FiscalDayState; the field names differ from the
 * constructor parameter names.
 */
package fiscal.coroutines;

import app.sync.ActionDispatcher;

public final class ConfigPair {

    public final ActionDispatcher sessionState;
    public final FiscalDayState options;

    public ConfigPair(final ActionDispatcher ctx, final FiscalDayState config) {
        super();
        this.sessionState = ctx;
        this.options = config;
    }
}
