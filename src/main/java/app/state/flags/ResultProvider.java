package app.state.flags;

import java.util.Collection;

import app.query.Query;
import app.resolve.Resolution;
import app.scope.ScopeKey;

import kotlin.jvm.functions.Function1;

/**
 * Lookup interface: resolve maps a ScopeKey and Query to a Resolution, and select filters with a
 * Function1 predicate given a CurrencyFormViewModel.
 */
public interface ResultProvider {
    Resolution resolve(ScopeKey scopeKey, Query query);
    Collection select(CurrencyFormViewModel record, Function1 predicate);
}
