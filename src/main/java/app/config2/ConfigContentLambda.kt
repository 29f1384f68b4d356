/*
 * Compose content for ConfigFragment, in one of two forms picked by variant. Variant 0 wraps a
 * fresh variant-1 instance in ScreenContainer. Any other variant builds TaxHomeScreen from the
 * fragment's config and auth view models, a nav controller found from accountSource, and the
 * result of the fragment's P().
 */
package app.config2

import androidx.compose.runtime.Composer
import app.printsync.ScreenContainer
import app.util.ViewUtils
import app.coroutine2.y1_2
import net.lorsavia.zw.wiiva.ui.config.ConfigFragment

/**
 * Lambda for ConfigContentLambda in ConfigFragment
 */
class ConfigContentLambda(
    private val fragment: ConfigFragment,
    private val accountSource: y1_2,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The outer form passes a new instance built from the same fragment and
                // accountSource with variant 1, so the nested call takes the else branch.
                ScreenContainer(x2.g_2.d(-1470437218, ConfigContentLambda(fragment, accountSource, 1), composer), composer, 6)
            }
            else -> {
                val viewModel = fragment.configViewModel
                val context = ViewUtils.findNavController(accountSource)
                val authViewModel = fragment.authViewModel
                val permissionManager = fragment.P()
                TaxScreens.TaxHomeScreen(
                    viewModel,
                    context,
                    null,
                    authViewModel,
                    permissionManager,
                    composer,
                    0
                )
            }
        }
    }
}
