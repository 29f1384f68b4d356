package app.onboarding;

/**
 * Base type of the values held in the onboarding view model's state flow.
 */
public abstract class OnboardingAction {}
