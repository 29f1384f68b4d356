package app.state.flags;

import java.util.Collection;
import java.util.Set;

import app.query.Filter;
import app.query.Query;
import app.scope.ScopeKey;

/**
 * Extends ResultProvider with three whole-set accessors and two lookups scoped by ScopeKey, one
 * taking a Filter and one a Query. It also exposes the shared Defaults instance.
 */
public interface SetProvider extends ResultProvider {
    Defaults DEFAULTS = Defaults.INSTANCE;

    Set getValues();
    Set getKeys();
    Collection lookup(ScopeKey scopeKey, Filter filter);
    Set getEntries();
    Collection find(ScopeKey scopeKey, Query query);
}
