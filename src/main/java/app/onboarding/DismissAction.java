/*
 * Defines one shared dismiss action, reached through its INSTANCE field.
 */
package app.onboarding;

public final class DismissAction extends OnboardingAction {
    public static final DismissAction INSTANCE = new DismissAction();
}
