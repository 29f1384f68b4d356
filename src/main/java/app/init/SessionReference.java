/*
 * Holds one ComponentProvider reference in a final field; no behavior.
 */
package app.init;

public final class SessionReference {
    public final ComponentProvider session;

    public SessionReference(ComponentProvider session) {
        this.session = session;
    }
}
