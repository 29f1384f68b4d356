// Readable re-homed name of material3 TextKt: provideStyle is ProvideTextStyle, as its restart lambda calls it.
package material

object TextKt {
    /** ProvideTextStyle(value, content). */
    @JvmStatic
    fun provideStyle(value: androidx.compose.ui.text.TextStyle, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        composeinterop.compose(composer) {
            androidx.compose.material3.ProvideTextStyle(value) { composeinterop.invokeContent(content, androidx.compose.runtime.currentComposer) }
        }
}
