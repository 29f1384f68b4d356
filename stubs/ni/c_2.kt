// Bridge: ni.c_2 is io.github.jan.supabase.auth.Auth (auth-kt 3.2.3); b = its companion, the
// plugin provider that install() takes.
package ni

import io.github.jan.supabase.auth.Auth

object c_2 {
    @JvmField
    val b: Auth.Companion = Auth
}
