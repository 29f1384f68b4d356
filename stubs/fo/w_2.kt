package fo

/** Stands for kotlin.text.StringsKt__StringNumberConversionsKt (fo.w_2 in the obfuscated tree): u = toIntOrNull. */
object w_2 {
    @JvmStatic
    fun u(text: String): Int? = text.toIntOrNull()
}
