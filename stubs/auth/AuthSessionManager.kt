// Stands for the static signOut$default of io.github.jan.supabase.auth.Auth (auth-kt 3.2.3),
// re-homed under this name: logout(auth) signs out with the library's default scope.
package auth

import io.github.jan.supabase.auth.Auth

object AuthSessionManager {
    /** auth.signOut() */
    @JvmStatic
    suspend fun logout(auth: Auth) = auth.signOut()
}
