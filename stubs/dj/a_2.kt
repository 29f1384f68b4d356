// Bridge: dj.a_2 is io.github.jan.supabase.postgrest.query.filter.FilterOperation (postgrest-kt 3.2.3).
package dj

typealias a_2 = io.github.jan.supabase.postgrest.query.filter.FilterOperation
