// Bridge: wi.a_2 is io.github.jan.supabase.logging.LogLevel (supabase-kt 3.2.3).
package wi

typealias a_2 = io.github.jan.supabase.logging.LogLevel
