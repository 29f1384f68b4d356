/*
 * Function of one argument that ignores that argument and branches on kind: kind 0 returns s0_2
 * built from 2 and host, and every other kind calls host.Z only when host.a1.a is true.
 */
package app.tasks

import app.coroutine2.s0_2
import app.tasks.y_2

import kotlin.jvm.internal.Lambda

class ActionCallback(
    val host: y_2,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                return s0_2(2, host)
            }

            else -> {
                if (host.a1.a) {
                    host.Z.invoke()
                }
                return Unit
            }
        }
    }
}
