// Bridge: lj.a_2 is io.github.jan.supabase.serializer.KotlinXSerializer (supabase-kt 3.2.3), the
// client's default serializer; a_2() builds it over its default Json.
package lj

typealias a_2 = io.github.jan.supabase.serializer.KotlinXSerializer
