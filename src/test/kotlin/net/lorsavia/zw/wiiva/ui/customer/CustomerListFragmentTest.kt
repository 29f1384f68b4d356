/*
 * Exercises the customer pick flow under Robolectric on a 1000dp-tall screen. Two customers are
 * saved through the app graph's repository and the POS screen is opened. The test then drives the
 * Compose semantics tree under the activity's decor view. The tap helper polls that tree,
 * advancing the looper between tries, until a clickable, enabled node with the wanted text
 * appears. After a pick, the POS view model shows which customer came back, and a balance button
 * leads to the balance screen with that customer's uuid.
 */
package net.lorsavia.zw.wiiva.ui.customer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.appGraph
import app.awaitMain
import app.closeDatabase
import app.nodeTexts
import app.repository.CustomerRepositoryImpl
import app.semanticsNodes
import app.startMain
import app.typeText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Through the start: the POS opens the customer list, and the customer picked there comes back to the cart. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CustomerListFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own activity,
     * and the nav controller is taken from it at once.
     */
    private val activity = startMain()
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    @After
    fun close() = closeDatabase()

    /** Taps the first control that shows [label], waiting for it to appear. */
    private fun tap(label: String) {
        // This is set inside the polling lambda, so the node found on the successful try is the
        // one clicked after the wait.
        var node: SemanticsNode? = null
        awaitMain {
            // Advances the looper by 100 ms on each try, letting time-delayed main-thread work run
            // before the tree is searched again.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // A node qualifies only with a click action, no Disabled mark and the label among its
            // texts. The Disabled check matters because a disabled control keeps its action. The
            // first match in tree order wins.
            node = semanticsNodes(activity.window.decorView).firstOrNull { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Disabled !in it.config && label in nodeTexts(it) }
            node != null
        }
        // Idling afterwards lets whatever the click started settle before the caller checks the
        // result.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun customerPickedInTheListComesBackToThePos() {
        val graph = appGraph()
        // Saving before navigating means the list has both customers on its first load; getOrThrow
        // fails the test at once on a failed save.
        runBlocking {
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("cust-1", "Chipo Traders", "org-1", buyerRegisterName = "Chipo Traders")).getOrThrow()
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("cust-2", "Tendai Stores", "org-1", buyerRegisterName = "Tendai Stores")).getOrThrow()
        }
        navController.navigate(R.id.nav_pos)
        ShadowLooper.idleMainLooper()
        tap("Customer")
        assertEquals(R.id.customerListFragment, navController.currentDestination?.id)
        // The list's search field narrows it to the customers that match.
        awaitMain { semanticsNodes(activity.window.decorView).any { "Tendai Stores" in nodeTexts(it) } }
        tap("Search")
        typeText("Name or e-mail", "chipo")
        // The query "chipo" matches "Chipo Traders" but not "Tendai Stores", so the wait ends once
        // Tendai's text has left the tree.
        awaitMain { semanticsNodes(activity.window.decorView).none { "Tendai Stores" in nodeTexts(it) } }
        tap("Chipo Traders")
        awaitMain { navController.currentDestination?.id == R.id.nav_pos }
        // The last fragment in the child manager is taken as the POS screen just returned to.
        val pos = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() as POSFragment
        // The picked customer arrives asynchronously, so this wait comes before its uuid is read.
        awaitMain { pos.posViewModel.uiState.value.customer != null }
        assertEquals("cust-1", pos.posViewModel.uiState.value.customer!!.uuid)
        // The card's Balance button opens that customer's balance account.
        tap("Customer")
        awaitMain { semanticsNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == "viewBalance_cust-2" } }
        // The tag carries the uuid, so "viewBalance_cust-2" addresses Tendai Stores' button alone;
        // the action is invoked directly because tap matches text, not tags.
        semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "viewBalance_cust-2" }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { navController.currentDestination?.id == R.id.nav_customer_balance }
        // The balance destination receives the uuid as its customer_uuid argument.
        assertEquals("cust-2", navController.currentBackStackEntry!!.arguments!!.getString("customer_uuid"))
    }
}
