/*
 * Final BaseSettings subclass that passes the timeout seconds, TLS flag and logging flag to its
 * parent.
 */
package app.config;

public final class PrimitiveSettings extends BaseSettings {
    public PrimitiveSettings(int timeoutSeconds, boolean useTls, boolean enableLogging) {
        super(timeoutSeconds, useTls, enableLogging);
    }
}
