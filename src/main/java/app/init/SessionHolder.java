/*
 * Holds one ComponentProvider reference in a final field; no behavior.
 */
package app.init;

public final class SessionHolder {
    public final ComponentProvider session;

    public SessionHolder(ComponentProvider session) {
        this.session = session;
    }
}
