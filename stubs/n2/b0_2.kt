// Stands for androidx.compose.material3.internal.TextFieldImplKt (material3 1.4.0), obfuscated
// n2.b0_2: c(contentColor, content, composer, changed) is its private Decoration(contentColor,
// content), called through its JVM name.
package n2

import androidx.compose.runtime.Composer
import composeinterop.callStatic

object b0_2 {
    @JvmStatic
    fun c(contentColor: Long, content: Any?, composer: Composer, changed: Int) {
        callStatic(
            Class.forName("androidx.compose.material3.internal.TextFieldImplKt"), "Decoration-Iv8Zu3U",
            contentColor, content, composer, changed,
        )
    }
}
