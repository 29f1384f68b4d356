// Stands for androidx.compose.material3.ScaffoldKt (material3 1.4.0), obfuscated m2.f5_2 and
// re-homed here; the readable ScaffoldKt and ScaffoldHelper hand on to it.
package app.payment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.invokeContent
import composeinterop.isDefault
import composeinterop.slot

object f5_2 {
    /**
     * Scaffold-TvnljyQ(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
     * floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content).
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Any?, contentColor: Any?, contentWindowInsets: WindowInsets?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        a(
            modifier, slot(topBar), slot(bottomBar), slot(snackbarHost), slot(floatingActionButton),
            if (default.isDefault(5)) FAB_END else floatingActionButtonPosition,
            if (default.isDefault(6)) Color.Unspecified.packedValue() else containerColor,
            if (default.isDefault(7)) Color.Unspecified.packedValue() else contentColor,
            contentWindowInsets,
        ) { padding -> invokeContent(content, padding, androidx.compose.runtime.currentComposer) }
    }

    /**
     * The same Scaffold, called from composable code; an unspecified colour keeps the default. Its
     * JVM name differs so that Java calls of the lowered shape reach the static bridge above.
     */
    @Composable
    @JvmName("scaffold")
    fun a(
        modifier: Modifier?, topBar: (@Composable () -> Unit)?, bottomBar: (@Composable () -> Unit)?,
        snackbarHost: (@Composable () -> Unit)?, floatingActionButton: (@Composable () -> Unit)?,
        floatingActionButtonPosition: Int, containerColor: Any?, contentColor: Any?, contentWindowInsets: WindowInsets?,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        val container = colorOf(containerColor).takeIf { it.isSpecifiedColor() } ?: MaterialTheme.colorScheme.background
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = topBar ?: {},
            bottomBar = bottomBar ?: {},
            snackbarHost = snackbarHost ?: {},
            floatingActionButton = floatingActionButton ?: {},
            floatingActionButtonPosition = fabPositionOf(floatingActionButtonPosition),
            containerColor = container,
            contentColor = colorOf(contentColor).takeIf { it.isSpecifiedColor() } ?: contentColorFor(container),
            contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
            content = content,
        )
    }

    private const val FAB_END = 1

    private fun Color.packedValue() = value.toLong()

    /**
     * Besides Color.Unspecified, a packed value of 0UL, which is Color.Transparent, also counts as
     * unspecified here, so a transparent container or content colour falls back to the theme
     * background or to contentColorFor, whereas the library's Scaffold would use the transparent
     * colour as given.
     */
    private fun Color.isSpecifiedColor() = this != Color.Unspecified && value != 0UL

    /** FabPosition passed as its int value (Start 0, End 1, Center 2, EndOverlay 3). */
    private fun fabPositionOf(value: Int) = when (value) {
        0 -> FabPosition.Start
        2 -> FabPosition.Center
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
}
