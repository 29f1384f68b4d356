// Bridge: mi.d_2 is io.github.jan.supabase.SupabaseClient (supabase-kt 3.2.3).
package mi

typealias d_2 = io.github.jan.supabase.SupabaseClient
