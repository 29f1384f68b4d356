/*
 * Exposes one shared NoOpAction instance through a public static field.
 */
package app.common;

public abstract class Actions {
    public static final NoOpAction instance = new NoOpAction();
}
