// Bridge: app.dispatch4.d_2 (= mi.d_2) is io.github.jan.supabase.SupabaseClient (supabase-kt 3.2.3).
package app.dispatch4

typealias d_2 = io.github.jan.supabase.SupabaseClient
