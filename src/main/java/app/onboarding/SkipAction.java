/*
 * Defines one shared skip action, reached through its INSTANCE field.
 */
package app.onboarding;

public final class SkipAction extends OnboardingAction {
    public static final SkipAction INSTANCE = new SkipAction();
}
