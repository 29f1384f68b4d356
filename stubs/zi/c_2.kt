// Bridge: zi.c_2 is io.github.jan.supabase.postgrest.Postgrest (postgrest-kt 3.2.3); c = its
// companion, the plugin provider that install() takes.
package zi

import io.github.jan.supabase.postgrest.Postgrest

object c_2 {
    @JvmField
    val c: Postgrest.Companion = Postgrest
}
