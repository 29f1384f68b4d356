package net.lorsavia.zw.wiiva.ui.exchangerate

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.awaitMain
import app.closeDatabase
import app.exchangerate.ExchangeRateListViewModel
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 42 through the start: the list's "Add rate" button opens the form for a new rate. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateListFragmentTest {
    @After
    fun close() = closeDatabase()

    private fun tagged(view: View, tag: String) = semanticsNodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun addRateOpensTheRateForm() {
        val activity = startMain()
        val viewModel = activity.screenViewModel(R.id.nav_exchange_rates, ExchangeRateListViewModel::class.java)
        val root = activity.window.decorView
        awaitMain { tagged(root, "addExchangeRateFab") != null }
        tagged(root, "addExchangeRateFab")!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        awaitMain { tagged(root, "rateField") != null }
        assertTrue(viewModel.showFormFlow.value)
    }
}
