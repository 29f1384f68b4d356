package app.auth.signin

/** What a sign-in runs against: the context that shows the Google account picker. */
typealias SignInHost = android.content.Context
