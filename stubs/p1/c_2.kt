// Stands for androidx.compose.foundation.layout.SpacerKt (foundation-layout 1.9.0), obfuscated
// p1.c_2, with imePadding (WindowInsetsPadding_androidKt) that R8 merged into it.
package p1

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.compose

object c_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun a(modifier: Modifier?, composer: Composer) = compose(composer) { Spacer(modifier ?: Modifier) }

    /** imePadding(). */
    @JvmStatic
    fun d(modifier: Modifier?): Modifier = (modifier ?: Modifier).imePadding()
}
