// Bridge: dj.c_2 is io.github.jan.supabase.postgrest.query.filter.FilterOperator (postgrest-kt 3.2.3).
package dj

typealias c_2 = io.github.jan.supabase.postgrest.query.filter.FilterOperator
