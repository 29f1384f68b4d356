package app.daldara

import androidx.lifecycle.x0_2
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import coroutines.z_2

/**
 * The own SettingsUpdateHandler branches that nothing in the program builds (indexes 4 and 5),
 * moved whole out of it, which throws IllegalArgumentException for them. They launch FormBinder,
 * a coroutine body that the tree does not hold; the class stays out of the build.
 */
class UnbuiltSettingsUpdates(val viewModel: CurrencySettingsViewModel, val index: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            4 -> {
                val id = p1 as String
                val organizationId = id
                val viewModel5 = viewModel
                // Cases 4 and 5 pass the same organization id to FormBinder and differ only in the
                // last argument, 0 or 1.
                z_2.z(x0_2.i(viewModel5), null, null, FormBinder(viewModel5, organizationId, null, 0), 3)
            }
            5 -> {
                val id = p1 as String
                val organizationId2 = id
                val viewModel6 = viewModel
                z_2.z(x0_2.i(viewModel6), null, null, FormBinder(viewModel6, organizationId2, null, 1), 3)
            }
            else -> throw IllegalArgumentException("UnbuiltSettingsUpdates kind $index")
        }
    }
}
