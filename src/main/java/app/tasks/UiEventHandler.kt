/*
 * One-argument handler whose kind decides what happens to its argument: kinds 0 and 3 cast it to
 * i4.k and call j with t_2.w or t_2.v and Unit, and kinds 1, 2 and 4 do nothing. Any other kind
 * calls m on an a0_2 host. The companion keeps one shared instance for each kind from 0 to 5, all
 * with arity 1.
 */
package app.tasks

import app.tasks.a0_2
import i4.t_2

import kotlin.jvm.internal.Lambda
import i4.j

class UiEventHandler(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val k = obj as i4.k
                k.j(t_2.w, Unit)
                return Unit
            }

            1 -> return Unit
            2 -> return Unit
            3 -> {
                val k2 = obj as i4.k
                k2.j(t_2.v, Unit)
                return Unit
            }

            4 -> return Unit
            else -> {
                val popupHost = obj as a0_2
                // A host that is not attached to a window is left untouched, and the call still
                // returns Unit.
                if (popupHost.isAttachedToWindow) {
                    popupHost.m()
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val HANDLER_0: UiEventHandler = UiEventHandler(1, 0)

        @JvmField
        val HANDLER_1: UiEventHandler = UiEventHandler(1, 1)

        @JvmField
        val HANDLER_2: UiEventHandler = UiEventHandler(1, 2)

        @JvmField
        val HANDLER_3: UiEventHandler = UiEventHandler(1, 3)

        @JvmField
        val HANDLER_4: UiEventHandler = UiEventHandler(1, 4)

        @JvmField
        val HANDLER_5: UiEventHandler = UiEventHandler(1, 5)
    }
}
