package fo

/** Stands for kotlin.text.StringsKt__StringNumberConversionsJVMKt (fo.v_2 in the obfuscated tree): h = toDoubleOrNull. */
object v_2 {
    @JvmStatic
    fun h(text: String): Double? = text.toDoubleOrNull()
}
