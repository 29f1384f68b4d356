package app.onboarding

/**
 * Base type of the values held in the onboarding view model's state flow.
 */
abstract class OnboardingAction {
    /** The session and the stored organisation are being checked. */
    object CheckingAuth : OnboardingAction()

    /** The organisation's data is being pulled onto the device. */
    object ShowSyncing : OnboardingAction()

    companion object {
        /** The user has no organisation yet and is offered to create or join one. */
        @JvmField
        val ShowCreateJoinDialog: OnboardingAction = RetryAction.INSTANCE

        /** Onboarding is over and the screen is left. */
        @JvmField
        val DismissAction: OnboardingAction = app.onboarding.DismissAction.INSTANCE
    }
}
