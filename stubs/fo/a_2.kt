package fo

import java.nio.charset.Charset

/** Stands for kotlin.text.Charsets (fo.a_2 in the obfuscated tree): a = UTF_8. */
object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
