// Stands for supabase-kt's io.github.jan.supabase.auth.AuthKt (auth-kt 3.2.3), re-homed as
// app.util.ka_2: c is getAuth (the client's Auth plugin), and g on that Auth is
// currentSessionOrNull.
package app.util

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession

object ka_2 {
    @JvmStatic
    fun c(client: SupabaseClient): Auth = client.auth
}

fun Auth.g(): UserSession? = currentSessionOrNull()
