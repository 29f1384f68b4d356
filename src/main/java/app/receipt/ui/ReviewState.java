/*
 * Four shared ReviewStep instances: LOADING, NONE, SAVING and FAILED, each a separate object.
 */
package app.receipt.ui;

public final class ReviewState extends ReviewStep {
    public static final ReviewState LOADING = new ReviewState();
    public static final ReviewState NONE = new ReviewState();
    public static final ReviewState SAVING = new ReviewState();
    public static final ReviewState FAILED = new ReviewState();
}
