/*
 * Defines one shared finish action, reached through its INSTANCE field.
 */
package app.onboarding;

public final class FinishAction extends OnboardingAction {
    public static final FinishAction INSTANCE = new FinishAction();
}
