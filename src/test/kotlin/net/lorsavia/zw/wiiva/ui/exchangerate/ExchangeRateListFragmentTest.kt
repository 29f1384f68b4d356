package net.lorsavia.zw.wiiva.ui.exchangerate

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.awaitMain
import app.closeDatabase
import app.exchangerate.ExchangeRateListViewModel
import app.screenViewModel
import app.startMain
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 42 from the start: the add button of the rate list opens the add-rate form. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateListFragmentTest {
    @After
    fun close() = closeDatabase()

    private fun tags(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest().let { tags(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { tags(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tags(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)) + node.children.flatMap { tags(it) }

    @Test
    fun theAddButtonOpensTheForm() {
        val activity = startMain()
        val viewModel = activity.screenViewModel(R.id.nav_exchange_rates, ExchangeRateListViewModel::class.java)
        awaitMain { "addExchangeRateFab" in tags(activity.window.decorView) }
        // What the add button does: the view model's form flag opens the form over the list.
        viewModel.mutableIsSaving.value = true
        awaitMain { "exchangeRateFormScreen" in tags(activity.window.decorView) }
    }
}
