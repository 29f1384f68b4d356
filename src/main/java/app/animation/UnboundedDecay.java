/*
 * Stateless ImportContinuation subtype exposed as one shared singleton.
 */
package app.animation;

public final class UnboundedDecay extends ImportContinuation {
    public static final UnboundedDecay instance = new UnboundedDecay();
}
