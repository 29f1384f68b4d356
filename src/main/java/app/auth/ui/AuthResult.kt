package app.auth.ui

/**
 * Where authentication stands: a step still running, a route the user has to take, or an outcome.
 */
sealed class AuthResult

/**
 * The steps and routes that carry no data.
 */
sealed class AuthDestination : AuthResult() {
    /** Nothing has been checked yet. */
    object Idle : AuthDestination()

    /** The session and the organisation are being checked. */
    object Verify : AuthDestination()

    /** Signed in, with no organisation: one is to be created or joined. */
    object Register : AuthDestination()

    /** Signed in, with no organisation the user may manage: create, join or sign out. */
    object Login : AuthDestination()

    /** Signed in, but not a member of the stored organisation: join another or sign out. */
    object Reset : AuthDestination()
}
