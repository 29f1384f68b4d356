// Bridge: app.dispatch4.SupabaseClient (re-homed mi.d_2) is io.github.jan.supabase.SupabaseClient
// (supabase-kt 3.2.3).
package app.dispatch4

typealias SupabaseClient = io.github.jan.supabase.SupabaseClient
