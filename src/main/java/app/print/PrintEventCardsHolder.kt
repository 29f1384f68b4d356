package app.print

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.text.SimpleDateFormat

/**
 * The print card pieces of PrintScreens.kt as the lowered card contents name them: the time
 * format, the print type pill and the reprint badge, with the composer and the changed-flags int
 * in the order each caller passes them.
 */
object PrintEventCards {
    @JvmField
    val dateFormat: SimpleDateFormat = printTimeFormat

    @JvmStatic
    fun typePill(type: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { printTypeCard(type) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @JvmStatic
    fun flagBadge(changed: Int, composer: Composer) = reprintSection(changed, composer)
}
