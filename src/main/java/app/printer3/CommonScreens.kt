package app.printer3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.config2.SettingsSection

/**
 * The shared screen parts as the lowered callers name them, each taking the composer, the
 * changed flags and the defaults mask last.
 */
object CommonScreens {
    /** A settings card with an icon and a title over [content]: config2's SettingsSection. */
    @JvmStatic
    fun SectionCard(
        title: String,
        icon: ImageVector,
        modifier: Modifier?,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val card: @Composable () -> Unit = {
            SettingsSection(title, icon, if (default and 4 != 0) Modifier else modifier ?: Modifier) {
                content.invoke(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit)(composer, 0)
    }
}
