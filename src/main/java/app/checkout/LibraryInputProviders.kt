package app.checkout

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Lambda
import o3.j0_2

/**
 * Library code (Compose text input and its helpers) that R8 merged into ViewFactory: it hands out
 * the input method manager and an input connection for a text field, advances a counter and reads
 * two t3 values. No job of the program uses it; it stays out of the build. The branches are the
 * ones ViewFactory held under the same indices.
 */
class LibraryInputProviders(
    @JvmField val index: Int,
    @JvmField val source: Any
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            7 -> {
                val name = source as j0_2
                val sharedPreferences = name.O1
                val editor = name.L1
                // The counter advances only while O1 still equals g(). With O1 = 3 and g() = 3,
                // h(4) is called. With O1 = 2 and g() = 3, nothing changes, so a repeat call
                // cannot advance the counter twice.
                if (sharedPreferences == editor.g()) {
                    editor.h(editor.g() + 1)
                }
                // This branch is used for its side effect and returns Unit.
                return Unit
            }
            16 -> {
                val container = source as me.i_2
                val owner = container.X
                // X must be a View. Otherwise the cast throws before any context is read.
                val context = (owner as View).context
                // "input_method" is the platform's Context.INPUT_METHOD_SERVICE name.
                val manager = context.getSystemService("input_method")
                return manager as InputMethodManager
            }
            17 -> {
                val binding = source as r4.z_2
                val editText = binding.a
                // false creates the connection in non-full-editor mode.
                val connection = BaseInputConnection(editText, false)
                return connection
            }
            28 -> {
                val fragment = source as t3.d_2
                val value = fragment.d
                return value
            }
            else -> {
                // Catch-all branch: every index other than 0..28 lands here, so source must be a
                // t3.g_2.
                val holder = source as t3.g_2
                val result = holder.I0()
                return result
            }
        }
    }
}
