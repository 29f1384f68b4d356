// Bridge: hj.z_2 is io.github.jan.supabase.realtime.Realtime (realtime-kt 3.2.3); a = its
// companion, the plugin provider that install() takes.
package hj

import io.github.jan.supabase.realtime.Realtime

object z_2 {
    @JvmField
    val a: Realtime.Companion = Realtime
}
