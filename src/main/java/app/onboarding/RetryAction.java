/*
 * Defines one shared retry action, reached through its INSTANCE field.
 */
package app.onboarding;

public final class RetryAction extends OnboardingAction {
    public static final RetryAction INSTANCE = new RetryAction();
}
