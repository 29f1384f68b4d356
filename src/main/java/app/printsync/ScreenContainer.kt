package app.printsync

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.colorResource
import net.lorsavia.zw.wiiva.R

/**
 * The app's Compose theme, around each screen's content (the content lambdas call it as
 * ScreenContainerKt.ScreenContainer): Material 3 with the app's brand colours
 * (res/values/colors.xml).
 */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.wiiva_primary),
            secondary = colorResource(R.color.wiiva_secondary),
        ),
        content = content,
    )
}

/**
 * The screen container as a composable lambda, so that the lowered form below can run it (the
 * compiler makes it the runtime's ComposableLambda, whose invoke takes the composer).
 */
private val screenContainerCall: @Composable (ComposableLambda) -> Unit = { content ->
    ScreenContainer { content.invoke(currentComposer, 0) }
}

/**
 * The form in which the lowered content lambdas (Java and Kotlin) call it: their content is the
 * runtime's ComposableLambda (rememberComposableLambda), and they hand in the composer and the
 * $changed flags themselves.
 */
fun ScreenContainer(content: ComposableLambda, composer: Composer, changed: Int) {
    (screenContainerCall as ComposableLambda).invoke(content, composer, changed)
}
