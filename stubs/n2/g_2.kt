// Stands for androidx.compose.material3.internal.Strings_androidKt (material3 1.4.0), obfuscated
// n2.g_2: f(id, composer) is getString, the string resource behind a material3 string id.
package n2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import composeinterop.composeValue

object g_2 {
    @JvmStatic
    fun f(id: Int, composer: Composer): String = composeValue(composer) { stringResource(id) }
}
