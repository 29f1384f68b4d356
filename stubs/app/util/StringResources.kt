// app.util.StringResources: androidx.compose.ui.res.StringResources_androidKt under a re-homed name;
// load(id, composer) is stringResource(id), run in the composer that the lowered code hands in.
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import composeinterop.composeValue

object StringResources {
    @JvmStatic
    fun load(id: Int, composer: Composer): String = composeValue(composer) { stringResource(id) }
}
