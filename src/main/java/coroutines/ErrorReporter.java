/*
 * Callback contract that receives a ScopeTask together with an int id.
 */
package coroutines;

public interface ErrorReporter {
    public void report(scopes.ScopeTask continuation, int id);
}
