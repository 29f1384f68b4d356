// Stands for io.github.jan.supabase.auth.AuthKt (auth-kt 3.2.3), re-homed under this name:
// getSessionManager(client) is its getAuth, the client's Auth plugin (SupabaseClient.auth).
package app.util

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth

object CustomerSessionProvider {
    /** client.auth */
    @JvmStatic
    fun getSessionManager(client: SupabaseClient): Auth = client.auth
}
