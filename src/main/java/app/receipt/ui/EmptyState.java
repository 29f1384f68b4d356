/*
 * Defines a single shared EmptyState instance as one ReviewStep variant.
 */
package app.receipt.ui;

public final class EmptyState extends ReviewStep {
    public static final EmptyState INSTANCE = new EmptyState();
}
