/*
 * Holds one ComponentProvider reference in a final field; no behavior.
 */
package app.init;

public final class SessionHandle {
    public final ComponentProvider session;

    public SessionHandle(ComponentProvider session) {
        this.session = session;
    }
}
