package fo

/** Stands for kotlin.text.StringsKt (fo.StringUtils in the obfuscated tree): isBlank. */
object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
