/*
 * Function of two arguments that ignores its own flags and forwards its stored callback,
 * properties, content and defaults, with the given composer, to fa_2.a.
 */
package app.tasks

import app.tasks.x_2
import app.bridge2.b_2
import app.bridge2.r_2
import app.util.fa_2

import kotlin.jvm.internal.Lambda

class ComposeRenderer(
    val callback: () -> Unit,
    val properties: x_2,
    val content: x2.b_2,
    val changed: Int,
    val defaults: Int
) : Lambda<Any?>(2), (r_2, Int) -> Any? {
    override fun invoke(composer: r_2, flags: Int): Any? {
        // Bit 0 is forced on before b_2.A, so changed 4 becomes 5 and 5 stays 5.
        val updateChangedFlags = b_2.A(changed or 1)
        fa_2.a(
            callback,
            properties,
            content,
            composer,
            updateChangedFlags,
            defaults
        )
        return Unit
    }
}
